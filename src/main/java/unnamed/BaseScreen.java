/*
 * Base for popup pages that adds a third command entry centred on the screen, an optional timeout
 * that closes the popup, and optional closing after any handled command. Key 95 and touches on the
 * third entry fire it. Other keys go to onKey and other touches go to Page. update must run each
 * tick for the timeout to count down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends Page {

	public int originX;
	public int originY;
	Drawable background;
	protected MenuEntry tertiaryItem;
	// MessageDialog closes itself after a soft-key command; GameConfig stays open
	protected boolean closeOnCommand;
	private int timeout;

	public BaseScreen(int alignment) {
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getScreenWidth() {
		return Screen.width;
	}

	public int getScreenHeight() {
		return Screen.height;
	}

	public void setTertiaryItem(MenuEntry item) {
		tertiaryItem = item;
		if (item != null) {
			// Centres the entry horizontally on the full screen width, using its itemWidth.
			item.x = (Screen.width - item.itemWidth) / 2;
		}
	}

	// closes the popup after the given number of seconds
	public void setTimeout(int seconds) {
		// The count is in update calls at 25 per second, as the multiplier assumes, so 2 seconds
		// gives 50 ticks.
		timeout = seconds * 25;
	}

	protected void update() {
		// Zero means no timeout. The pre-decrement closes the popup on the tick that reaches zero,
		// and the count then stays at zero, so the popup is closed only once.
		if (timeout > 0 && --timeout == 0) {
			GameManager.getCanvas().closePopup(this);
		}
	}

	protected void onResume() {
	}

	public void onKey(int key) {
	}

	public void keyPressed(int key) {
		if (key == 95) {
			fire(tertiaryItem);
		} else {
			onKey(key);
		}
	}

	public void pointerPressed(int x, int y) {
		if (contains(tertiaryItem, x, y)) {
			fire(tertiaryItem);
		} else {
			super.pointerPressed(x, y);
		}
	}

	boolean fire(MenuEntry item) {
		// Closes only when Page's fire reports that the item was handled. Otherwise this returns
		// false and the popup stays open.
		if (!super.fire(item)) {
			return false;
		}
		if (closeOnCommand) {
			GameManager.getCanvas().closePopup(this);
		}
		return true;
	}

	void updateCommands() {
		super.updateCommands();
		if (tertiaryItem != null) {
			tertiaryItem.update();
		}
	}

	void paintCommands(Graphics g) {
		super.paintCommands(g);
		if (tertiaryItem != null) {
			tertiaryItem.paint(g);
		}
	}
}
