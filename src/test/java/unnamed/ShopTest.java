/*
 * Drives the shop from inside a running stage with 60 diamonds: two presses to the right select
 * item 2, buying it costs 50 (60 leaves 10) and adds one to its count, and using it starts the
 * player casting, spends it and closes the shop.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ShopTest {

	@Test
	public void theShopSellsASharkForDiamondsAndTheStageUsesIt() {
		GameDriver.start();
		GameManager.getInstance().switchScreen(0, 1);
		GameDriver.waitForPage(GameScreen.class);
		GameScreen stage = (GameScreen) GameDriver.page();
		// The score and its display are set separately, so both are given the same 60.
		GameScreen.score = 60; // diamonds picked up before
		GameScreen.scoreDisplay.setScore(60);

		InGameMenuTest.choose(stage, 9); // Cửa hàng
		GameConfig shop = (GameConfig) GameDriver.popup();
		GameDriver.press(GameDriver.RIGHT);
		assertEquals(1, shop.selectedItem);
		GameDriver.press(GameDriver.RIGHT);
		assertEquals(2, shop.selectedItem);

		GameDriver.press(GameDriver.SOFT_LEFT); // Mua
		assertEquals(1, Globals.getCounts()[2]);
		assertEquals(10, GameScreen.score);

		GameDriver.press(GameDriver.FIRE); // Dùng
		assertTrue(stage.player.casting);
		assertEquals(0, Globals.getCounts()[2]);
		assertNull(GameDriver.popup());
		assertFalse(stage.shopOpen);
	}
}
