package unnamed;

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

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
