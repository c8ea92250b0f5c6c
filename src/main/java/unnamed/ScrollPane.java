/*
 * Scrolls one Measurable content widget inside its bounds with a vertical and a horizontal
 * ScrollBar taken from the game canvas. The bar offsets are scroll targets, while viewport is the
 * position actually drawn: update eases viewport toward the offsets each tick, and in scroll mode
 * 0 scrolling past an end moves only viewport, an overscroll that easing later pulls back.
 * scrollBounds mirrors the offsets. Layout runs through setContent or refresh into updateLayout,
 * and presses on the content are held and forwarded only after 100 ms.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScrollPane extends Widget {

	protected Insets insets;
	protected Widget content;
	protected ScrollBar verticalBar;
	protected ScrollBar horizontalBar;
	protected Rect viewport;
	protected Rect scrollBounds;
	protected boolean showBars = true;

	/**
	 * Set by setContent so the next updateLayout assigns the content bounds even when its size
	 * already matches the view.
	 */
	boolean relayoutPending;

	/**
	 * Fixed at construction; 2 keeps the scroll bars from being painted.
	 */
	private int mode;

	/**
	 * 0 turns on the overscroll handling in scrollHorizontal and scrollVertical; any other value
	 * just adds the step to the bar offset.
	 */
	private int scrollMode;

	/**
	 * Largest per-tick easing step in update, applied only when Screen.SMOOTH_SCROLL is set.
	 */
	private int maxStep = 50;

	/**
	 * Starts negative so the non-negative check in update forwards nothing before a press is
	 * recorded.
	 */
	Point touchPoint = new Point(-1987,-1987);
	boolean dragging = false;

	/**
	 * Time of the press waiting to be forwarded to the content, or -1 when none is pending.
	 */
	private long touchTime = -1;

	public ScrollPane() {
		this(0);
	}

	public ScrollPane(int mode) {
		this.mode = mode;

		verticalBar = GameManager.getCanvas().getScrollBar(2);
		horizontalBar = GameManager.getCanvas().getScrollBar(1);

		viewport = new Rect();
		scrollBounds = new Rect();
		setSize(100, 100);
		setActive(true);
	}
	
	public void setScrollMode(int mode) {
		scrollMode = mode;
	}

	/**
	 * The view is the pane size minus its insets; wm and hm stay 0 in every mode, so a 100x100
	 * pane without insets gives 100x100 whatever the content size. getInsets creates the insets
	 * field the next lines read.
	 */
	Dimension computeViewSize(Dimension contentSize) {
		Dimension size = getSize();
		Insets insets = getInsets();
		int w = size.width - this.insets.left - insets.right;
		int h = size.height - this.insets.top - insets.bottom;
		int wm = 0;
		int hm = 0;

		if (mode == 2) {
			wm = hm = 0;
		} else if (mode == 0) {
			if (w >= contentSize.width)
				hm = 0;
			if (h >= contentSize.height)
				wm = 0;
		}

		return new Dimension(w - wm, h - hm);
	}

	/**
	 * The old content is always detached, but new content is stored and laid out only when it is
	 * Measurable.
	 */
	public void setContent(Widget content) {
		if (this.content != null)
			this.content.parent = null;

		if (content != null && content instanceof Measurable) {
			this.content = content;
			this.content.parent = this;
			relayoutPending = true;

			updateLayout();
		}
	}

	/**
	 * Places the content inside the insets at the view size, gives each bar the content size as
	 * its range while keeping its offset, then resets viewport and scrollBounds to the offsets,
	 * cancelling any overscroll or unfinished easing.
	 */
	protected void updateLayout() {
		Dimension contentSize = ((Measurable) content).getPreferredSize();
		Dimension viewSize = computeViewSize(contentSize);

		Insets insets = getInsets();

		if (relayoutPending || content.getWidth() != viewSize.width || content.getHeight() != viewSize.height) {
			content.setBounds(insets.left + getX(), getY() + insets.top, viewSize.width, viewSize.height);
			relayoutPending = false;
		}

		horizontalBar.setRange(horizontalBar.getOffset(), viewSize.width, 0, contentSize.width);
		horizontalBar.setBounds(getX() + insets.left, getY() + viewSize.height, getWidth() - insets.left
				- insets.right, horizontalBar.getHeight());

		verticalBar.setRange(verticalBar.getOffset(), viewSize.height, 0, contentSize.height);
		verticalBar.setBounds(getX() + insets.left + viewSize.width, getY() + insets.top, verticalBar
				.getWidth(), getHeight() - insets.top - insets.bottom);

		viewport.set(horizontalBar.getOffset(), verticalBar.getOffset(), horizontalBar.getVisibleSize(), verticalBar
				.getVisibleSize());

		scrollBounds.set(horizontalBar.getOffset(), verticalBar.getOffset(), horizontalBar.getVisibleSize(), verticalBar
				.getVisibleSize());
	}

	public Insets getInsets() {
		if (insets == null)
			insets = new Insets(0, 0, 0, 0);
		return insets;
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
	}

	public Rect getViewport() {
		return viewport;
	}

	public Rect getScrollBounds() {
		return scrollBounds;
	}

	/**
	 * scrollBounds follows the target offsets while viewport may lag or overscroll; SelectionMenu
	 * uses scrollBounds as its clip rect during key navigation.
	 */
	private void syncBars() {
		scrollBounds.x = horizontalBar.getOffset();
		scrollBounds.y = verticalBar.getOffset();
	}

	/**
	 * The step length comes from the content's getItemWidth for that axis and direction.
	 */
	public void scrollByKeyStep(int axis, int direction) {
		scrollAxis(axis, direction, ((Measurable) content).getItemWidth(axis, direction));
	}

	/**
	 * @param axis 1 scrolls horizontally, any other value vertically
	 * @param direction negative values scroll backwards
	 * @param step
	 */
	public void scrollAxis(int axis, int direction, int step) {
		if (direction < 0)
			step = -step;
		if (axis == 1)
			scrollHorizontal(step);
		else
			scrollVertical(step);
	}

	/**
	 * In mode 0, while viewport is past an end the bar is untouched and viewport moves a third of
	 * the step capped at 30, e.g. 45 moves 10. Otherwise the target is offset plus step, and if it
	 * lies before the start, or past the end with viewport not behind the offset, viewport jumps
	 * straight there and overscrolls.
	 */
	public void scrollHorizontal(int step) {
		if (scrollMode == 0) {
			if(viewport.x < 0 || viewport.x + horizontalBar.getVisibleSize() > horizontalBar.getTotalSize()) {
				if(Math.abs(step) > 30) {
					if(step < 0)
						step = -30;
					else 
						step = 30;
				}	
				viewport.x += step / 3;
				return;
			} else {
				step += horizontalBar.getOffset();
				if(horizontalBar.getVisibleSize() < horizontalBar.getTotalSize()) {
					if(step < 0 && viewport.x <= 0)
						viewport.x = step;
					else 
						if(step + viewport.width > horizontalBar.getTotalSize() && viewport.x >= horizontalBar.getOffset())
							viewport.x = step;
					horizontalBar.setOffset(step);
				} else {
					horizontalBar.setOffset(step);
					viewport.x = horizontalBar.getOffset();
				}
			}
		} else
			horizontalBar.setOffset(horizontalBar.getOffset() + step);
		syncBars();
	}

	/**
	 * Like scrollHorizontal, but while overscrolled the step is divided by 3 before the cap of 30,
	 * e.g. 120 becomes 40 and then 30.
	 */
	public void scrollVertical(int step) {
		if (scrollMode == 0) {
			if(viewport.y < 0 || viewport.y + verticalBar.getVisibleSize() > verticalBar.getTotalSize()) {
				if(Math.abs(step) > 3)
					step /= 3;
				if(Math.abs(step) > 30) {
					if(step < 0)
						step = -30;
					else 
						step = 30;
				}	
				viewport.y += step;
				return;
			} else {
				step += verticalBar.getOffset();
				if(verticalBar.getVisibleSize() < verticalBar.getTotalSize()) {
					if(step < 0 && viewport.y <= 0)
						viewport.y = step;
					else 
						if(step + viewport.height > verticalBar.getTotalSize() && viewport.y >= verticalBar.getOffset())
							viewport.y = step;
					verticalBar.setOffset(step);
				} else {
					verticalBar.setOffset(step);
					viewport.y = verticalBar.getOffset();
				}
			}
		} else
			verticalBar.setOffset(verticalBar.getOffset() + step);
		syncBars();
	}

	public boolean isAtBottom() {
		if (verticalBar.getOffset() + verticalBar.getVisibleSize() >= verticalBar.getTotalSize())
			return true;
		return false;
	}

	public boolean isAtTop() {
		if (verticalBar.getOffset() <= 0)
			return true;
		return false;
	}

	public boolean isAtLeft() {
		if (horizontalBar.getOffset() <= 0)
			return true;
		return false;
	}

	public boolean isAtRight() {
		if (horizontalBar.getOffset() + horizontalBar.getVisibleSize() >= horizontalBar.getTotalSize())
			return true;
		return false;
	}

	public void setHorizontalOffset(int position) {
		horizontalBar.setOffset(position);
		viewport.x = horizontalBar.getOffset();
		syncBars();
	}

	public void setVerticalOffset(int position) {
		verticalBar.setOffset(position);
		viewport.y = verticalBar.getOffset();
		syncBars();
	}

	public void scrollToStart(boolean reset) {
		verticalBar.setOffset(0);
		syncBars();
		if (!reset)
			viewport.y = verticalBar.getOffset();
	}

	public void scrollToEnd(boolean reset) {
		verticalBar.setOffset(verticalBar.getTotalSize());
		syncBars();
		if (!reset)
			viewport.y = verticalBar.getOffset();
	}

	public void update() {
		if (content == null)
			return;
		
		// A press held for more than 100 ms is passed on to the content.
		if(touchTime > 0 && (System.currentTimeMillis() - touchTime) > 100) {
			touchTime = -1;
			// Snapping the offsets to the dragged viewport ends an overscroll, so the content gets
			// the press point shifted by the resulting viewport.
			if(verticalBar.getOffset() != viewport.y) {
				setVerticalOffset(viewport.y);
				dragging = true;
			}
			if(horizontalBar.getOffset() != viewport.x) {
				setHorizontalOffset(viewport.x);
				dragging = true;
			}
			if(touchPoint.x >= 0 && touchPoint.y >= 0)
				content.pointerPressed(touchPoint.x + viewport.x, touchPoint.y + viewport.y);
		}

		boolean needRepaint = false;
		
		// While a drag holds the view past a vertical end, easing is skipped and only a repaint is
		// requested.
		if(dragging && (viewport.y < 0 || viewport.y + verticalBar.getVisibleSize() > verticalBar.getTotalSize())) {
			needRepaint = true;
		} else {
			// Easing moves a third of the gap when it exceeds 3 pixels, else the whole gap: a gap
			// of 90 closes as 30, 20, 13 and so on.
			if (horizontalBar.getOffset() != viewport.x) {
				int step = horizontalBar.getOffset() - viewport.x;
				if(Math.abs(step) > 3)
					step /= 3;
				if(Screen.SMOOTH_SCROLL && Math.abs(step) > maxStep) {
					if(step < 0)
						step = -maxStep;
					else 
						step = maxStep;
				}
				viewport.x += step;
				needRepaint = true;
			}

			if (verticalBar.getOffset() != viewport.y) {
				int step = verticalBar.getOffset() - viewport.y;
				if(Math.abs(step) > 3)
					step /= 3;
				if(Screen.SMOOTH_SCROLL && Math.abs(step) > maxStep) {
					if(step < 0)
						step = -maxStep;
					else 
						step = maxStep;
				}

				viewport.y += step;
				needRepaint = true;
			}
		}

		if (needRepaint)
			invalidate(true);
		content.update();
	}

	public void invalidate(boolean dirty) {
		super.invalidate(dirty);

		if (content != null)
			content.invalidate(dirty);
	}

	public boolean isSelectable() {
		if (content != null)
			return content.isSelectable();
		return super.isSelectable();
	}

	public void setActive(boolean active) {
		super.setActive(active);
		if (content != null)
			content.setActive(active);
	}

	/**
	 * Bars are drawn only when the content exceeds the visible size; invalidate(false) then clears
	 * the dirty state of pane and content.
	 */
	public void paint(Graphics g, int x, int y) {
		if (content != null) {
			paintBackground(g, x, y);

			content.paint(g, x, y);

			if (showBars && mode != 2) {
				if (verticalBar.getVisibleSize() < verticalBar.getTotalSize())
					verticalBar.paint(g, x, y);
				if (horizontalBar.getVisibleSize() < horizontalBar.getTotalSize())
					horizontalBar.paint(g, x, y);
			}
			invalidate(false);
		}
	}

	protected void paintBackground(Graphics g, int x, int y) {
	}

	/**
	 * Content gets the key first; keys 96 to 99 then scroll one step, returning false at the edge
	 * already reached so the key stays unhandled.
	 */
	public boolean handleKey(int keyCode) {
		boolean handled;
		if (content != null) {
			handled = content.handleKey(keyCode);
			if (!handled)
				switch (keyCode) {
				case 96:
					if (isAtRight())
						return false;
					scrollByKeyStep(1, 1);
					return true;
				case 97:
					if (isAtLeft())
						return false;
					scrollByKeyStep(1, -1);
					return true;
				case 98:
					if (isAtBottom())
						return false;
					scrollByKeyStep(2, 1);
					return true;
				case 99:
					if (isAtTop())
						return false;
					scrollByKeyStep(2, -1);
					return true;
				}

			return handled;
		}
		return false;
	}

	public boolean handleKeyReleased(int key) {
		if (content != null) {
			return content.handleKeyReleased(key);
		}
		return false;
	}
	
	/**
	 * Assumes content is set. A press inside the content is only recorded here and reaches it from
	 * update after 100 ms; presses on a bar go to that bar.
	 */
	public boolean pointerPressed(int x, int y) {
		if (content.getBounds().contains(x, y)) {
			if (!isSelectable())
				setActive(true);
			dragging = false;
			touchTime = System.currentTimeMillis();
			touchPoint.x = x; 
			touchPoint.y = y;
			return true;
		}

		if (horizontalBar.getBounds().contains(x, y))
			return horizontalBar.pointerPressed(x, y);

		if (verticalBar.getBounds().contains(x, y))
			return verticalBar.pointerPressed(x, y);
		return false;
	}

	public void refresh() {
		updateLayout();
	}
}
