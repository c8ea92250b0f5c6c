package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.mg.smsgame.main.MGMIDlet;

public class InGameMenuTest {

	/** Opens the stage menu with the left soft key, moves to the item with up/down and picks it with fire. */
	static void choose(GameScreen stage, int id) {
		MenuPanel menu = (MenuPanel) stage.menu;
		if (!menu.isOpen()) {
			GameDriver.press(GameDriver.SOFT_LEFT);
		}
		assertTrue(menu.isOpen() && stage.shopOpen);
		for (int i = 0; i < 6 && menu.getSelectedId() != id; i++) {
			GameDriver.press(GameDriver.DOWN);
		}
		GameDriver.press(GameDriver.FIRE);
	}

	@Test
	public void theStageMenuContinuesMutesCallsShopsAndLeaves() {
		Screen canvas = GameDriver.start();
		GameManager.getInstance().switchScreen(0, 1);
		GameDriver.waitForPage(GameScreen.class);
		GameScreen stage = (GameScreen) GameDriver.page();
		MenuPanel menu = (MenuPanel) stage.menu;

		choose(stage, 2); // Tiếp Tục
		assertFalse(menu.isOpen() || stage.shopOpen);

		choose(stage, 4); // Tắt Nhạc
		assertFalse(Screen.musicOn || Screen.soundOn);
		assertTrue(canvas.hasFlag(7));
		GameDriver.press(GameDriver.FIRE); // Bật Nhạc
		assertTrue(Screen.musicOn && Screen.soundOn && !canvas.hasFlag(7));

		choose(stage, 3); // Tổng Đài
		assertEquals(1, MGMIDlet.hotlineCalls);

		choose(stage, 9); // Cửa hàng
		assertTrue(GameDriver.popup() instanceof GameConfig);
		GameDriver.press(GameDriver.SOFT_RIGHT);
		assertNull(GameDriver.popup());
		assertFalse(stage.shopOpen);

		choose(stage, 0); // Menu, then no, then yes
		assertTrue(GameDriver.popup() instanceof MessageDialog);
		GameDriver.press(GameDriver.SOFT_RIGHT);
		assertSame(stage, GameDriver.page());
		choose(stage, 0);
		GameDriver.press(GameDriver.SOFT_LEFT);
		GameDriver.waitForPage(MainMenu.class);

		// play resumes the saved stage; then Lưu & Thoát, yes
		GameDriver.press(GameDriver.FIRE);
		GameDriver.waitForPage(GameScreen.class);
		stage = (GameScreen) GameDriver.page();
		choose(stage, 5);
		assertTrue(GameDriver.popup() instanceof MessageDialog);
		GameDriver.press(GameDriver.SOFT_LEFT);
		assertNotSame(MGMIDlet.getInstance(), MIDletBridge.getCurrentMIDlet());
		assertTrue(RecordCache.contains(RecordCache.open("CaLonCaBe", 1024, 2048), 2));
	}
}
