/*
 * Keeps a scroll offset clamped to a range and draws it as a track with a thumb sized to the
 * visible share of the total. setRange stores the sizes and re-clamps the offset. pointerPressed
 * moves one page of visibleSize toward the side of the thumb that was pressed. The bounds start 4
 * pixels thick across the bar's direction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScrollBar {

	private int orientation;

	private int offset;

	private int visibleSize;

	private int min;

	private int totalSize;

	private Rect bounds;

	// orientation 2 = vertical, 1 = horizontal
	public ScrollBar(int orientation) {
		this.orientation = orientation;
		if (orientation == 2)
			bounds = new Rect(0, 0, 4, 0);
		else
			bounds = new Rect(0, 0, 0, 4);
	}

	public void setRange(int offset, int visibleSize, int min, int totalSize) {
		this.visibleSize = visibleSize;
		this.min = min;
		this.totalSize = totalSize;
		setOffset(offset);
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		// The min bound is applied last, so when totalSize is smaller than visibleSize the offset
		// ends at min rather than at a negative max. For example, total 100, visible 40 and min 0
		// clamp an offset of 80 to 60.
		int max = totalSize - visibleSize;
		if (offset > max)
			offset = max;
		if (offset < min)
			offset = min;
		this.offset = offset;
	}

	public int getVisibleSize() {
		return visibleSize;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setBounds(int x, int y, int width, int height) {
		bounds.set(x, y, width, height);
	}

	public Rect getBounds() {
		return bounds;
	}

	public int getWidth() {
		return bounds.width;
	}

	public int getHeight() {
		return bounds.height;
	}

	public void paint(Graphics g, int x, int y) {
		if (totalSize <= 0)
			return;
		g.setColor(0x28ABDF);
		g.fillRect(bounds.x + x, bounds.y + y, bounds.width, bounds.height);
		g.setColor(0xFFFFFF);
		// Thumb position and length scale with the track: height 100, offset 30, visible 40 and
		// total 200 give a thumb starting at 15 with length 20.
		if (orientation == 2)
			g.fillRect(bounds.x + x, bounds.y + y + bounds.height * offset / totalSize, bounds.width,
					bounds.height * visibleSize / totalSize);
		else
			g.fillRect(bounds.x + x + bounds.width * offset / totalSize, bounds.y + y,
					bounds.width * visibleSize / totalSize, bounds.height);
	}

	// a press before the thumb scrolls one page back, any other one page on
	public boolean pointerPressed(int x, int y) {
		if (totalSize <= 0)
			return false;
		int thumbStart;
		int position;
		if (orientation == 2) {
			thumbStart = bounds.y + bounds.height * offset / totalSize;
			position = y;
		} else {
			thumbStart = bounds.x + bounds.width * offset / totalSize;
			position = x;
		}
		if (position < thumbStart)
			setOffset(offset - visibleSize);
		else
			setOffset(offset + visibleSize);
		return true;
	}
}
