package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** Job 5: clearing a bonus stage unlocks and keeps the next node, offers the received item, and yes leads to the map. */
public class ClearStageTest {

	@Test
	public void aClearedBonusStageUnlocksTheNextNodeAndOffersTheItem() {
		GameDriver.start();
		Progress.advance(3); // world 0 stage 3, a bonus stage
		Progress.save();
		final GameScreen stage = GameDriver.playFromMenu();
		assertTrue(stage.bonusLevel);

		GameDriver.clearStage(stage);
		GameDriver.press(GameDriver.SOFT_LEFT); // next
		GameDriver.waitFor("the item offer", new GameDriver.Condition() {
			public boolean holds() {
				return GameDriver.popup() instanceof MessageDialog;
			}
		});
		assertEquals(0, Progress.getWorld());
		assertEquals(4, Progress.getStage());
		byte[] kept = RecordCache.read(RecordCache.open("CaLonCaBe", 1024, 2048), 9);
		assertEquals(4, ByteUtil.readInt(kept, 4));

		GameDriver.press(GameDriver.SOFT_LEFT); // yes: the framework's stand-in, unpaid, then the map
		GameDriver.waitForPage(MapScreen.class);
		assertNull(GameDriver.popup());
		assertEquals(4, ((MapScreen) GameDriver.page()).currentNode);
	}
}
