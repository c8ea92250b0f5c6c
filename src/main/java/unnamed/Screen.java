/*
 * A game canvas that runs a 25-tick-a-second loop on its own thread, driving one current Page and
 * a stack of popup screens under a single lock. Each tick updates the page (skipped while paused)
 * and only the topmost popup. It then repaints the page, every popup in order, and the soft-key
 * commands of whichever is on top. Input is translated to game key codes and sent to the top
 * popup, or to the page when none is open; it is dropped while inactive. Opening a popup pauses
 * the page, and closing the last one unpauses it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Screen extends Canvas implements Runnable {

	public static int width;
	public static int height;
	public static int RAW_SCREEN_WIDTH;
	public static int RAW_SCREEN_HEIGHT;
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int DEFAULT_COLOR = 0x28ABDF;
	public static boolean SMOOTH_SCROLL = true;

	public static boolean musicOn = true;
	public static boolean soundOn = true;
	public static int volume = 100;
	public static boolean canResume;
	public static boolean inGame;
	public static int playMode;
	public static boolean touchMenu;

	private final Object lock = new Object();
	private Page page;
	private Vector popups = new Vector();
	private boolean paused;
	private boolean active = true;

	public void start() {
		new Thread(this).start();
	}

	// 25 ticks a second
	public void run() {
		while (true) {
			long start = System.currentTimeMillis();
			synchronized (lock) {
				if (page != null) {
					if (!paused) {
						page.update();
					}
					// Commands keep updating while paused, so a pressed look still fades out under
					// a popup.
					page.updateCommands();
				}
				if (!popups.isEmpty()) {
					BaseScreen popup = (BaseScreen) popups.lastElement();
					popup.update();
					popup.updateCommands();
				}
			}
			repaint();
			serviceRepaints();
			// Sleeps whatever is left of the 40 ms frame, but at least 1 ms: a 15 ms tick sleeps
			// 25 ms, and a 50 ms tick sleeps 1 ms.
			long wait = 40 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 1 ? wait : 1);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		synchronized (lock) {
			g.setClip(0, 0, width, height);
			if (page != null) {
				page.paint(g);
				// The clip is restored after each paint call so that a clip left by one paint does
				// not cut off the next.
				g.setClip(0, 0, width, height);
				if (popups.isEmpty()) {
					page.paintCommands(g);
				}
			}
			for (int i = 0; i < popups.size(); i++) {
				BaseScreen popup = (BaseScreen) popups.elementAt(i);
				if (popup.background != null) {
					popup.background.paint(g);
				}
				popup.paint(g);
				g.setClip(0, 0, width, height);
			}
			if (!popups.isEmpty()) {
				((BaseScreen) popups.lastElement()).paintCommands(g);
			}
		}
	}

	public Page getPage() {
		return page;
	}

	public void show(Page p, boolean keepHistory) {
		synchronized (lock) {
			hidePage();
			page = p;
			active = true;
			p.onShow();
		}
	}

	// the current page leaves before the next one is built, so its onHide can't stop the next one's music
	void hidePage() {
		synchronized (lock) {
			if (page != null) {
				page.onHide();
			}
			page = null;
			popups.removeAllElements();
			// Clearing the popups and the pause here means the next page starts unpaused, with no
			// popups left over.
			paused = false;
		}
	}

	public void showPopup(BaseScreen popup) {
		synchronized (lock) {
			popups.addElement(popup);
			paused = true;
		}
	}

	public void closePopup() {
		synchronized (lock) {
			if (!popups.isEmpty()) {
				popups.removeElementAt(popups.size() - 1);
				popupClosed();
			}
		}
	}

	void closePopup(BaseScreen popup) {
		synchronized (lock) {
			if (popups.removeElement(popup)) {
				popupClosed();
			}
		}
	}

	/**
	 * While popups remain, the new top one gets onResume, and the page stays paused until the
	 * stack is empty.
	 */
	private void popupClosed() {
		if (popups.isEmpty()) {
			paused = false;
		} else {
			((BaseScreen) popups.lastElement()).onResume();
		}
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setLocked(boolean locked) {
		setActive(!locked);
	}

	// flag 7: sound is off (GameScreen then shows its mute icon)
	public boolean hasFlag(int flag) {
		return flag == 7 && !musicOn;
	}

	public ScrollBar getScrollBar(int orientation) {
		return new ScrollBar(orientation);
	}

	// a vertical gradient from color to shadeColor
	public static void drawGradientBar(Graphics g, int color, int shadeColor, int x, int y, int w, int h) {
		for (int i = 0; i < h; i++) {
			// Each channel is interpolated linearly by row: with h 4, a channel going from 0 to
			// 200 gives 0, 50, 100 and 150, so the last row stops short of shadeColor.
			int r = ((color >> 16) & 0xff) + (((shadeColor >> 16) & 0xff) - ((color >> 16) & 0xff)) * i / h;
			int gr = ((color >> 8) & 0xff) + (((shadeColor >> 8) & 0xff) - ((color >> 8) & 0xff)) * i / h;
			int b = (color & 0xff) + ((shadeColor & 0xff) - (color & 0xff)) * i / h;
			g.setColor(r, gr, b);
			g.drawLine(x, y + i, x + w - 1, y + i);
		}
	}

	private Page target() {
		// Input goes to the most recently shown popup, or to the page when none is open.
		return popups.isEmpty() ? page : (Page) popups.lastElement();
	}

	// keypad 2/4/6/8/5 and the arrows/fire arrive as 99/97/96/98/95, keypad 1/3/7/9 as 149/151/155/157
	private int toGameKey(int keyCode) {
		switch (keyCode) {
		case KEY_NUM1:
		case KEY_NUM3:
		case KEY_NUM7:
		case KEY_NUM9:
			return 100 + keyCode;
		case KEY_NUM2:
			return 99;
		case KEY_NUM4:
			return 97;
		case KEY_NUM6:
			return 96;
		case KEY_NUM8:
			return 98;
		case KEY_NUM5:
			return 95;
		}
		// Keys off the keypad fall back to the device's game action, so arrows and fire map the
		// same way as 2/4/6/8/5. Any other code passes through unchanged.
		switch (getGameAction(keyCode)) {
		case FIRE:
			return 95;
		case RIGHT:
			return 96;
		case LEFT:
			return 97;
		case DOWN:
			return 98;
		case UP:
			return 99;
		}
		return keyCode;
	}

	protected void keyPressed(int keyCode) {
		synchronized (lock) {
			Page target = target();
			if (!active || target == null) {
				return;
			}
			// -6 and -7 are handled as the left and right soft keys, and keyReleased ignores both
			// of them.
			if (keyCode == -6) {
				target.leftSoftKey();
			} else if (keyCode == -7) {
				target.fire(target.rightCommand);
			} else {
				target.keyEvent(toGameKey(keyCode));
			}
		}
	}

	protected void keyReleased(int keyCode) {
		synchronized (lock) {
			Page target = target();
			if (active && target != null && keyCode != -6 && keyCode != -7) {
				target.keyReleased(toGameKey(keyCode));
			}
		}
	}

	protected void pointerPressed(int x, int y) {
		synchronized (lock) {
			Page target = target();
			if (active && target != null) {
				target.pointerPressed(x, y);
			}
		}
	}

	protected void pointerDragged(int x, int y) {
		synchronized (lock) {
			Page target = target();
			if (active && target != null) {
				target.pointerDragged(x, y);
			}
		}
	}

	protected void pointerReleased(int x, int y) {
		synchronized (lock) {
			Page target = target();
			if (active && target != null) {
				target.pointerReleased(x, y);
			}
		}
	}
}
