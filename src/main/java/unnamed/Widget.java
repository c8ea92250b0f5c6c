package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {

	protected Widget parent;

	protected boolean active;

	protected boolean dirty;

	private boolean selectable = true;

	private int x;

	private int y;

	private int width;

	private int height;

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

	public Rect getBounds() {
		return new Rect(x, y, width, height);
	}

	public Dimension getSize() {
		return new Dimension(width, height);
	}

	public void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setParent(Widget parent) {
		this.parent = parent;
	}

	public void refresh() {
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void invalidate(boolean dirty) {
		this.dirty = dirty;
	}

	public void update() {
	}

	public void paint(Graphics g, int x, int y) {
	}

	public boolean handleKey(int keyCode) {
		return false;
	}

	public boolean handleKeyReleased(int keyCode) {
		return false;
	}

	public boolean pointerPressed(int x, int y) {
		return false;
	}
}
