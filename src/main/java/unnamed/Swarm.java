/*
 * Drives a row of five Bubbles centred on x that share one SwarmTimer listener, of which a random
 * count is active after each respawn. While delay is zero the active bubbles tick; otherwise the
 * delay counts down and respawns the group on the way to zero. Static accessors give other classes
 * in the package the phase, count and delay.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Swarm extends Actor2 {

	private int riseLimit;

	private int delay;

	private int count;

	private com.mg.smsgame.main.Inventory listener;

	private Bubble[] children;

	private int phase;

	public Swarm(int x, int y, int riseLimit) {
		setX(x);
		setY(y);
		this.riseLimit = riseLimit;
		initChildren();
	}

	protected void initChildren() {
		
		this.listener = new SwarmTimer(this);
		
		this.children = new Bubble[5];
		
		final int DISTANCE = 10;
		// Bubbles sit at x-20, x-10, x, x+10 and x+20.
		int startX = x - 2 * DISTANCE;
		for (int i = 0; i < children.length; ++i) {
			children[i] = new Bubble(startX + DISTANCE * i, y, riseLimit);
			children[i].setListener(listener);
			children[i].setStyle(0x93CBFB);
		}

		respawn();
	}

	public int getWidth() {
		return children[0].getFrameWidth();
	}

	public int getHeight() {
		return children[0].getFrameHeight();
	}

	private void respawn() {
		this.phase = 0;
		this.count = RandomUtil.nextInt(3) + 2;
		for (int i = 0; i < count; ++i) {
			children[i].reset();
		}
	}

	public void tick() {
		if (delay <= 0) {
			for (int i = 0; i < count; ++i)
				children[i].tick();
		} else {
			--delay;
			// E.g. setDelay(3): the next ticks give 2, then 1 with a respawn, then 0, and bubbles
			// move on the fourth; a delay of 1 reaches 0 without respawning.
			if (delay == 1)
				respawn();
		}
	}

	public void paint(Graphics g) {
		for (int i = 0; i < count; ++i)
			children[i].paint(g);
	}

	public void paintAt(Graphics g, int x, int y) {
		for (int i = 0; i < count; ++i)
			children[i].paintAt(g, x, y);
	}

	static int getPhase(Swarm swarm) {
		return swarm.phase;
	}

	static void setPhase(Swarm swarm, int phase) {
		swarm.phase = phase;
	}

	static int getCount(Swarm swarm) {
		return swarm.count;
	}

	static void setDelay(Swarm swarm, int delay) {
		swarm.delay = delay;
	}
}
