/*
 * Entry point of the app. On the first start it puts the shared canvas in full-screen mode and
 * records its size. It runs first-time setup when the settings record is absent, loads the shared
 * images, shows the title menu and starts the canvas. Later starts only show the current page
 * again. Pause hides the page, and destroy saves a stage that is in play.
 */
package unnamed;

import com.mg.smsgame.main.MGMIDlet;

public class GameMIDlet extends MGMIDlet {

	private boolean started;

	protected void startApp() {
		Screen canvas = GameManager.getCanvas();
		// startApp runs again after a pause, and this flag keeps it from rebuilding everything.
		if (started) {
			if (canvas.getPage() != null) {
				canvas.getPage().onShow();
			}
			return;
		}
		started = true;
		canvas.setFullScreenMode(true);
		// The chained assignment gives all three width fields, and likewise all three height
		// fields, the canvas size.
		Screen.width = Screen.RAW_SCREEN_WIDTH = Screen.SCREEN_WIDTH = canvas.getWidth();
		Screen.height = Screen.RAW_SCREEN_HEIGHT = Screen.SCREEN_HEIGHT = canvas.getHeight();
		Screen.touchMenu = canvas.hasPointerEvents();
		// Globals' record is written by the first GameInit.initAll(); loading Globals and Progress reads the rest
		if (!RecordCache.contains(Globals.cache, Globals.RECORD_KEY)) {
			GameInit.initAll();
		}
		Bootstrap.init();
		javax.microedition.lcdui.Display.getDisplay(this).setCurrent(canvas);
		canvas.show(new MainMenu(), false);
		canvas.start();
	}

	protected void pauseApp() {
		if (GameManager.getCanvas().getPage() != null) {
			GameManager.getCanvas().getPage().onHide();
		}
	}

	protected void destroyApp(boolean unconditional) {
		if (GameManager.getCanvas().getPage() instanceof GameScreen) {
			((GameScreen) GameManager.getCanvas().getPage()).saveGame();
		}
	}
}
