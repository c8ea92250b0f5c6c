/*
 * Base for pages that own up to two soft-key commands and a menu panel, and pass the chosen
 * command ids to a CommandListener. Screen calls update and updateCommands each tick, calls paint
 * and then paintCommands, and routes keys and pointer events here. The left soft key and left-side
 * taps fire the left command if one is set, otherwise the menu panel. Subclasses supply update and
 * paint and override the input hooks they need.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.mg.smsgame.main.CommandListener;

public abstract class Page {

	public static Image backdropImage;

	public boolean fullScreen;

	protected MenuEntry leftCommand;
	protected MenuEntry rightCommand;
	protected MenuPanel menuPanel;
	protected CommandListener listener;
	private Drawable bar;
	private boolean footerVisible = true;

	public void setHeaderVisible(boolean visible) {
	}

	public void setFooterVisible(boolean visible) {
		footerVisible = visible;
	}

	// page changes are not animated
	public void setTransition(Transition transition) {
	}

	public void setBar(Drawable bar) {
		this.bar = bar;
	}

	public int getPageWidth() {
		return Screen.width;
	}

	public int getPageHeight() {
		return Screen.height;
	}

	public void setLeftCommand(Drawable item) {
		leftCommand = (MenuEntry) item;
		if (leftCommand != null) {
			leftCommand.x = 0;
		}
	}

	public void setRightCommand(Drawable item) {
		rightCommand = (MenuEntry) item;
		if (rightCommand != null) {
			// Right-aligns the entry, so its itemWidth must be set before this call: a width of
			// 240 and an itemWidth of 60 place it at x 180.
			rightCommand.x = Screen.width - rightCommand.itemWidth;
		}
	}

	// the menu takes the left soft key while no left command is set
	public void setMenu(Drawable item) {
		menuPanel = (MenuPanel) item;
		if (menuPanel != null) {
			menuPanel.x = 0;
		}
	}

	public void setCommandListener(CommandListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the entry's pressed look, then reports its id with command type 0. Returns false
	 * without firing for a null entry.
	 */
	boolean fire(MenuEntry item) {
		// MessageDialog's empty slots (id -11) carry no command
		if (item == null || item.getId() == -11) {
			return false;
		}
		item.toggle();
		if (listener != null) {
			listener.handleCommand(0, item.getId());
		}
		return true;
	}

	void leftSoftKey() {
		fire(leftCommand != null ? leftCommand : menuPanel);
	}

	// fire on an open menu works as the left soft key
	void keyEvent(int key) {
		if (key == 95 && menuPanel != null && menuPanel.isOpen()) {
			leftSoftKey();
		} else {
			keyPressed(key);
		}
	}

	static boolean contains(MenuEntry item, int x, int y) {
		// Only the top edge is checked vertically, so any point at or below the entry's y counts
		// as a hit.
		return item != null && x >= item.x && x < item.x + item.itemWidth && y >= item.y;
	}

	void updateCommands() {
		if (menuPanel != null) {
			menuPanel.update();
		}
		if (leftCommand != null) {
			leftCommand.update();
		}
		if (rightCommand != null) {
			rightCommand.update();
		}
	}

	void paintCommands(Graphics g) {
		// A hidden footer skips the bar as well as the menu and commands.
		if (!footerVisible) {
			return;
		}
		if (bar != null) {
			bar.paint(g, 0, 0);
		}
		if (menuPanel != null) {
			menuPanel.paint(g);
		}
		if (leftCommand != null) {
			leftCommand.paint(g);
		}
		if (rightCommand != null) {
			rightCommand.paint(g);
		}
	}

	public void onShow() {
	}

	public void onHide() {
	}

	// GameScreen passes up/down to its open menu itself
	public void keyPressed(int key) {
	}

	public void keyReleased(int key) {
	}

	public void pointerPressed(int x, int y) {
		MenuEntry left = leftCommand != null ? leftCommand : menuPanel;
		if (contains(left, x, y)) {
			fire(left);
		} else if (contains(rightCommand, x, y)) {
			fire(rightCommand);
		}
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}

	public boolean allowsBack() {
		return false;
	}

	protected abstract void update();

	public abstract void paint(Graphics g);
}
