package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the game's own MIDlet in MicroEmulator (headless, 240x320, in-memory record stores) and drives its canvas
 * the way the device does: key codes of MicroEmulator's default device and pointer taps.
 */
class GameDriver {

	static final int SOFT_LEFT = -6;
	static final int SOFT_RIGHT = -7;
	static final int FIRE = -5;
	static final int UP = -1;
	static final int DOWN = -2;
	static final int LEFT = -3;
	static final int RIGHT = -4;

	interface Condition {
		boolean holds();
	}

	private static boolean started;

	/** Starts the game once in this JVM (each test class runs in a JVM of its own) and waits for the main menu. */
	static Screen start() {
		if (!started) {
			started = true;
			Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240",
					"320", "unnamed.GameMIDlet" });
		}
		waitFor("the main menu", new Condition() {
			public boolean holds() {
				return page() instanceof MainMenu;
			}
		});
		return GameManager.getCanvas();
	}

	/** start() with another record store: "file" keeps it under user.home/.microemulator, so a new JVM reopens it. */
	static Screen start(String rms) {
		if (!started) {
			started = true;
			Headless.main(new String[] { "--usesystemclassloader", "--rms", rms, "--resizableDevice", "240", "320",
					"unnamed.GameMIDlet" });
		}
		return start();
	}

	/** The canvas's lock: while a test holds it, no tick runs and no key arrives. */
	static Object lock() {
		try {
			java.lang.reflect.Field f = Screen.class.getDeclaredField("lock");
			f.setAccessible(true);
			return f.get(GameManager.getCanvas());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static Page page() {
		return GameManager.getCanvas().getPage();
	}

	static void press(int keyCode) {
		GameManager.getCanvas().keyPressed(keyCode);
		GameManager.getCanvas().keyReleased(keyCode);
		pause(80);
	}

	static void tap(int x, int y) {
		GameManager.getCanvas().pointerPressed(x, y);
		GameManager.getCanvas().pointerReleased(x, y);
		pause(80);
	}

	static void waitFor(String what, Condition condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " (page " + page() + ")");
			}
			pause(20);
		}
	}

	static void waitForPage(final Class type) {
		waitFor(type.getName(), new Condition() {
			public boolean holds() {
				return type.isInstance(page());
			}
		});
	}

	/** Presses the key until the page is a type (commands appear after a page's opening effect). */
	static void pressUntil(int keyCode, final Class type) {
		long end = System.currentTimeMillis() + 20000;
		while (!type.isInstance(page())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + type.getName() + " (page " + page() + ")");
			}
			press(keyCode);
			pause(200);
		}
	}

	/** Play on the main menu, then the map's Play soft key through the tutorial or hint into the stage. */
	static GameScreen playFromMenu() {
		press(FIRE);
		waitForPage(MapScreen.class);
		pressUntil(SOFT_LEFT, GameScreen.class);
		return (GameScreen) page();
	}

	/** The popup on top of the page, or null. */
	static BaseScreen popup() {
		try {
			java.lang.reflect.Field f = Screen.class.getDeclaredField("popups");
			f.setAccessible(true);
			java.util.Vector popups = (java.util.Vector) f.get(GameManager.getCanvas());
			return popups.isEmpty() ? null : (BaseScreen) popups.lastElement();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Grows the player to the stage's goal size three times (three stars), which clears an ordinary stage. */
	static void clearStage(final GameScreen stage) {
		for (int i = 0; i < 3; i++) {
			waitFor("the player to swim", new Condition() {
				public boolean holds() {
					return stage.state == 0 && !stage.player.fishCaught;
				}
			});
			synchronized (lock()) {
				stage.player.addWeight(FishingPlayer.largeFishWeight);
			}
		}
		waitFor("the cleared stage", new Condition() {
			public boolean holds() {
				return stage.state == 2;
			}
		});
	}

	/** Waits until the player swims freely, then drops a bomb (item 10) on it the way a wave does (effect pool). */
	static void bombPlayer(final GameScreen stage) {
		waitFor("the player to swim", new Condition() {
			public boolean holds() {
				return stage.state == 0 && stage.player.state != 6 && !stage.player.isHooked();
			}
		});
		dropItem(stage, 10, false, stage.effectPool);
	}

	/** Puts item `index` on the player's mouth or body, into the pool the stage checks it in, under the canvas lock. */
	static ItemSprite dropItem(GameScreen stage, int index, boolean atMouth, ItemBox pool) {
		synchronized (lock()) {
			ItemSprite item = LevelGenerator.createItem(index);
			Rect target = atMouth ? stage.player.getMouthRect() : stage.player.getBodyRect();
			Rect at = item.getBounds();
			item.x = target.x + target.width / 2 - at.x - at.width / 2;
			item.y = target.y + target.height / 2 - at.y - at.height / 2;
			stage.map.addObject(item);
			pool.add(item);
			return item;
		}
	}

	/** A Graphics that draws nothing: it keeps the strings drawn, and where one image was drawn last. */
	static class Recorder extends Graphics {
		private final Image watched;
		final StringBuffer text = new StringBuffer();
		int imageY = Integer.MIN_VALUE;

		Recorder(Image watched) {
			this.watched = watched;
		}

		public void drawImage(Image image, int x, int y, int anchor) {
			if (image == watched) {
				imageY = y;
			}
		}

		public void drawString(String s, int x, int y, int anchor) {
			text.append(s).append('\n');
		}

		public void drawRegion(Image image, int x, int y, int w, int h, int transform, int dx, int dy, int anchor) {
		}

		public void fillRect(int x, int y, int w, int h) {
		}

		public void drawRect(int x, int y, int w, int h) {
		}

		public void setColor(int rgb) {
		}

		public void setFont(Font font) {
		}

		public void setClip(int x, int y, int w, int h) {
		}

		public int getClipX() {
			return 0;
		}

		public int getClipY() {
			return 0;
		}

		public int getClipWidth() {
			return Screen.width;
		}

		public int getClipHeight() {
			return Screen.height;
		}
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
