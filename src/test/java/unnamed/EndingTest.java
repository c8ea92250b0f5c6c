package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The map's back key returns to the title; beating the last boss shows the ending, and play then shows it again. */
public class EndingTest {

	@Test
	public void theLastBossLeadsToTheEndingAndBackToTheMenu() {
		GameDriver.start();
		Progress.advance(39); // world 3, the boss stage
		Progress.save();
		GameDriver.press(GameDriver.FIRE);
		GameDriver.waitForPage(MapScreen.class);
		GameDriver.pressUntil(GameDriver.SOFT_RIGHT, MainMenu.class);

		GameDriver.playFromMenu().finished = true; // the boss is beaten
		GameDriver.waitForPage(EndingPage.class);
		assertEquals(4, Progress.getWorld());
		GameDriver.press(GameDriver.FIRE);
		GameDriver.waitForPage(MainMenu.class);

		GameDriver.press(GameDriver.FIRE); // play: the game is over, so the ending again
		GameDriver.pause(300);
		assertTrue(String.valueOf(GameDriver.page()), GameDriver.page() instanceof EndingPage);
	}
}
