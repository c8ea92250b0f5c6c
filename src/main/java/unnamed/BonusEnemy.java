/*
 * A chaser variant that never chases or attacks, ignores requests for state 3 and shows frame id 2
 * in every animation table. It starts in mode 2 with a random delay and thinks only while its
 * current frame is 2. Once it is entirely above minY, it respawns at a random x with y set to minY
 * + maxY.
 */
package unnamed;

public class BonusEnemy extends ChaserSprite {

	public BonusEnemy(int spriteIndex, int x, int y, int variant, int size) {
		super(spriteIndex, x, y, variant, size);
		setMode(2);
		setDelay(RandomUtil.between(5, 10));
	}
    protected void initAnimTables() {
        allFrameIds = new int[] {2};
        altFrameIdsB = new int[] {2};
        lowFrameIds = new int[] {2};
        idleFrameIds = new int[] {2};
        altFrameIdsA = new int[] {2};
    }
    public void think() {
    	if (frameSeq[curFrame]!=2) {
			return ;
		}
    	super.think();
        if (getY() + getHeight() < minY)
            respawn();
    }

    public void chooseMove() {
        canAct = true;
        super.chooseMove();
    }
    
    public void respawn() {
        setPosition(RandomUtil.between(minX, maxX), minY + maxY);
        setRestTime(defaultRest);
        setMode(2);
    }

  
    public void setState(final int newState) {
        if (newState == 3) return;
        super.setState(newState);
    }

    public boolean tryChase(final Fish fish) {
        return false;
    }

    public boolean tryAttack(final Fish fish) {
        return false;
    }
    
    public boolean moveTo(int x, int y, int w, int h)
    {
    	return super.moveTo(x, y, w, h);
    }
}
