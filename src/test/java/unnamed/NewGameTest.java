package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** The title's second button asks to start again; yes puts the player back at the first node, keeping settings and items. */
public class NewGameTest {

	@BeforeClass
	public static void start() {
		GameDriver.start();
	}

	@Test
	public void newGameStartsAgainAtTheFirstNodeKeepingSettingsAndItems() {
		GameDriver.start();
		Progress.advance(13);
		Progress.save();
		Screen.musicOn = false;
		Globals.setOwned(1, 2, 3); // two shields bought
		Globals.commit();

		GameDriver.press(GameDriver.RIGHT);
		GameDriver.press(GameDriver.FIRE);
		assertTrue(GameDriver.popup() instanceof MessageDialog); // GameText.replayPrompt
		GameDriver.press(GameDriver.SOFT_LEFT);
		GameDriver.waitForPage(MapScreen.class);
		assertNull(GameDriver.popup());
		assertEquals(0, Progress.getWorld());
		assertEquals(0, Progress.getStage());
		assertFalse(Screen.musicOn);
		assertEquals(2, Globals.getCounts()[1]);
	}

	/** A question whose title wraps into more lines than its body shows the whole title. */
	@Test
	public void aQuestionShowsItsWholeTitle() {
		MessageDialog dialog = new MessageDialog(new MenuItem(2, GameView.yesButtonSmall, GameView.yesButton),
				new MenuItem(3, GameView.cancelButtonSmall, GameView.cancelButton), "C\u00f3?", 1,
				"Ch\u01a1i l\u1ea1i t\u1eeb \u0111\u1ea7u: b\u1ea1n s\u1ebd b\u1eaft \u0111\u1ea7u l\u1ea1i \u1edf m\u00e0n \u0111\u1ea7u ti\u00ean c\u1ee7a th\u1ebf gi\u1edbi th\u1ee9 nh\u1ea5t");
		GameDriver.Recorder g = new GameDriver.Recorder(null);
		dialog.paint(g);
		assertTrue(g.text.toString(), g.text.toString().indexOf("nh\u1ea5t") >= 0);
	}
}
