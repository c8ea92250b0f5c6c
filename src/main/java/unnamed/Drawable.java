/*
 * Base of on-screen items. It holds position, size, visibility and an active flag, while
 * subclasses supply update and paint at an offset. paint(g) draws at offset zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Drawable {

	public int x;
	public int y;
	public int width;
	public int height;
	public boolean visible = true;
	public boolean active = true;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		// Deactivating also hides the item and activating shows it, whereas setVisible changes
		// only visibility.
		this.active = active;
		this.visible = active;
	}

	public Rect getBounds() {
		// Builds a new Rect on every call, so changing it does not move the item.
		return new Rect(x, y, width, height);
	}

	/**
	 * Always true here.
	 */
	public boolean isAlive() {
		return true;
	}

	public abstract void update();

	public abstract void paint(Graphics g, int x, int y);

	public void paint(Graphics g) {
		paint(g, 0, 0);
	}
}
