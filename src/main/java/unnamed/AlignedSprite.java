/*
 * Abstract base for anchored sprites: it keeps a drawing origin, a separate hit origin and a
 * countdown that tick lowers to zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class AlignedSprite {

	protected int ticks;
	protected int x;
	protected int y;
	protected int hitX;
	protected int hitY;
	protected int width;
	protected int align;

	public AlignedSprite(int align) {
		setAlign(align);
	}

	public int getAlign() {
		return align;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	/**
	 * Uses the passed anchor, not the stored one; e.g. HCENTER with width 40 at x 100 draws from
	 * 80, while the hit box spans SCREEN_HEIGHT/3 anchored the same way.
	 */
	public void setPosition(int x, int y, int align) {
		this.x = x;
		hitX = x;
		switch (align) {
		case Graphics.TOP | Graphics.HCENTER:
			this.x = x - width / 2;
			hitX = x - Screen.SCREEN_HEIGHT / 6;
			break;
		case Graphics.TOP | Graphics.RIGHT:
			this.x = x - width;
			hitX = x - Screen.SCREEN_HEIGHT / 3;
			break;
		}
		this.y = y;
		hitY = y;
	}
	
	public boolean hitTest(int px, int py) {
		// There is no lower y bound, so any point at or below hitY within the span counts.
		if (py < hitY || px < hitX || px > hitX + Screen.SCREEN_HEIGHT / 3)
			return false;
		return true;
	}
	
	public boolean restartTicks() {
		ticks = 3;
		return true;
	}

	public abstract void paint(Graphics g);

	public void tick() {
		if (ticks > 0)
			ticks--;
	}
}
