/*
 * Base for UI elements with bounds, an optional parent, a dirty flag and a selectable flag that
 * starts true. The input hooks return false and update and paint do nothing, so subclasses
 * override only what they handle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget extends Drawable {

	protected Widget parent;

	protected boolean dirty;

	private boolean selectable = true;

	public Dimension getSize() {
		return new Dimension(width, height);
	}

	public void setBounds(int x, int y, int width, int height) {
		// setBounds changes both position and size, while setSize leaves x and y as they are.
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setParent(Widget parent) {
		this.parent = parent;
	}

	public void refresh() {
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
