package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import com.mg.smsgame.main.MGMIDlet;

public class ShopRulesTest {

	/** A stage with this many diamonds and its shop open. */
	static GameConfig openShop(int diamonds) {
		GameManager.getInstance().switchScreen(0, 1);
		GameDriver.waitForPage(GameScreen.class);
		GameScreen.score = diamonds;
		GameScreen.scoreDisplay.setScore(diamonds);
		InGameMenuTest.choose((GameScreen) GameDriver.page(), 9);
		return (GameConfig) GameDriver.popup();
	}

	static int saved(int key, int offset) {
		return ByteUtil.readInt(RecordCache.read(RecordCache.open("CaLonCaBe", 1024, 2048), key), offset);
	}

	@Test
	public void onlyDiamondsBuyAndTheCountsAreKept() {
		// too few diamonds: only the SMS sale is offered, and unpaid it changes nothing
		GameDriver.start();
		GameConfig shop = openShop(40);
		GameDriver.press(GameDriver.SOFT_LEFT); // Mua
		assertTrue(GameDriver.popup() instanceof MessageDialog);
		GameDriver.press(GameDriver.SOFT_RIGHT); // no
		assertSame(shop, GameDriver.popup());
		GameDriver.press(GameDriver.SOFT_LEFT);
		GameDriver.press(GameDriver.SOFT_LEFT); // yes: the SMS sale, unpaid
		assertEquals(1, MGMIDlet.smsRequests);
		assertEquals(40, GameScreen.score);
		assertArrayEquals(new int[3], Globals.getCounts());
		assertSame(shop, GameDriver.popup());
		GameDriver.press(GameDriver.RIGHT); // the canvas still takes keys
		assertEquals(1, shop.selectedItem);
		GameDriver.press(GameDriver.SOFT_RIGHT);
		assertNull(GameDriver.popup());

		// enough diamonds: bought and used items are counted in Globals and its record
		openShop(50);
		GameScreen stage = (GameScreen) GameDriver.page();
		stage.player.setSleeping(true); // stunned, no antidote
		assertTrue(stage.player.isSleeping());
		GameDriver.press(GameDriver.SOFT_LEFT); // Mua: 3 antidotes for 50
		assertEquals(3, Globals.getCounts()[0]);
		assertEquals(0, GameScreen.score);
		assertEquals(3, saved(Globals.RECORD_KEY, 0));
		assertEquals(0, saved(6, 0));
		GameDriver.press(GameDriver.FIRE); // Dùng: cures
		assertFalse(stage.player.isSleeping());

		openShop(50);
		GameDriver.press(GameDriver.RIGHT);
		GameDriver.press(GameDriver.SOFT_LEFT); // 2 guardian fish
		GameDriver.press(GameDriver.FIRE); // use one
		assertEquals(1, Globals.getCounts()[1]);
		assertEquals(1, ByteUtil.readInt(RecordCache.read(Globals.cache, Globals.RECORD_KEY), 4));
	}
}
