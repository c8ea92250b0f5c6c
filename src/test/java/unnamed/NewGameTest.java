package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The title's second button asks to start again; yes puts the player back at the first node, keeping settings and items. */
public class NewGameTest {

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
}
