/*
 * When finished, advances the owner's phase and, once phase reaches the count, sets a random delay
 * of 20 to 49.
 */
package unnamed;

class SwarmTimer extends com.mg.smsgame.main.Inventory {

	final Swarm owner;

	SwarmTimer(Swarm owner) {
		this.owner = owner;
	}

	public void onFinished() {
		Swarm.setPhase(owner, Swarm.getPhase(owner) + 1);
		if (Swarm.getCount(owner) <= Swarm.getPhase(owner)) 
		{
			Swarm.setDelay(owner, RandomUtil.nextInt(30) + 20);
		}
			
	}

}
