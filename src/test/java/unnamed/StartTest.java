/*
 * Checks startup on a 240 by 320 screen that opens on a main menu with two buttons. It also checks
 * that a missing image sheet loads as null rather than failing.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {

	@Test
	public void theMainMenuShowsItsSceneAndTwoButtons() {
		Screen canvas = GameDriver.start();
		assertEquals(240, Screen.width);
		assertEquals(320, Screen.height);
		MainMenu menu = (MainMenu) GameDriver.page();
		assertEquals(2, menu.scene.menuButtons.length);
		assertNotNull(menu.scene.menuButtons[1]);
	}

	@Test
	public void aSheetThatIsNotThereLoadsAsNoImage() {
		GameDriver.start();
		assertNull(ResourceCache.loadImage(StartTest.class, "/graphics/none.opl"));
	}
}
