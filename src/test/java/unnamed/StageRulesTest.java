/*
 * Tests Progress, the end-of-stage command and lives. They rely on a freshly loaded Progress
 * sitting at world 0, stage 0, and on advance counting ten nodes per world. Node 9 of a world is
 * the boss and node 4 is timed. Each test builds its stage through stageAt, so every stage starts
 * from reloaded Progress, not from whatever the previous test left behind.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under losing and clearing a stage: Progress across worlds, the bonus offer, lives. */
public class StageRulesTest {

	@BeforeClass
	public static void start() {
		GameDriver.start();
	}

	/** Starts the stage world/stage the way the map does (Progress kept in key 9, then screen 1). */
	static GameScreen stageAt(int world, int stage) {
		// Reloading before advancing makes the position absolute: stageAt(3, 9) advances 39 nodes
		// from world 0, stage 0 and lands on the last boss.
		RecordCache.invalidate(Globals.cache, 9);
		Progress.load();
		Progress.advance(world * 10 + stage);
		Progress.save();
		GameManager.getInstance().switchScreen(2, 1);
		return (GameScreen) GameDriver.page();
	}

	@Test
	public void progressCrossesWorldsAndTheLastEndsTheGame() {
		RecordCache.invalidate(Globals.cache, 9);
		Progress.load();
		Progress.advance(9);
		assertTrue(Progress.bossMode);
		// One node past the boss at 9 rolls over into the next world: world 1, stage 0, and boss
		// mode is off again.
		Progress.advance(1);
		assertEquals(1, Progress.getWorld());
		assertEquals(0, Progress.getStage());
		assertFalse(Progress.bossMode);
		Progress.advance(4);
		assertTrue(Progress.timedMode);

		GameScreen boss = stageAt(3, 9);
		// Clearing world 3's boss moves Progress to world 4, stage 0, and shows the ending instead
		// of the map.
		boss.handleCommand(0, 2); // next after the last boss
		GameDriver.waitForPage(EndingPage.class);
		assertEquals(4, Progress.getWorld());
		assertEquals(0, Progress.getStage());
	}

	@Test
	public void onlyABonusStageOffersTheItemAndNoLeadsToTheMap() {
		stageAt(0, 0).handleCommand(0, 2);
		GameDriver.waitForPage(MapScreen.class);
		// An ordinary stage opens no popup, so it goes straight to the map.
		assertNull(GameDriver.popup());

		GameScreen bonus = stageAt(0, 7);
		bonus.handleCommand(0, 2);
		assertTrue(GameDriver.popup() instanceof MessageDialog);
		GameDriver.press(GameDriver.SOFT_RIGHT); // no
		GameDriver.waitForPage(MapScreen.class);
		assertNull(GameDriver.popup());
		// Declining the offer at node 7 still moves the map on to node 8.
		assertEquals(8, ((MapScreen) GameDriver.page()).currentNode);
	}

	@Test
	public void aHeartGivesALifeAndTheTimedStageNeverRespawns() {
		final GameScreen stage = stageAt(0, 0);
		int lives = Globals.getLives();
		GameDriver.waitFor("the player to swim", new GameDriver.Condition() {
			public boolean holds() {
				return stage.state == 0 && stage.player.state != 6;
			}
		});
		final ItemSprite heart = GameDriver.dropItem(stage, 9, true, stage.itemPool);
		GameDriver.waitFor("the heart", new GameDriver.Condition() {
			public boolean holds() {
				return heart.state == 2;
			}
		});
		// The heart is only counted once its state reaches 2, and it raises lives by exactly one.
		assertEquals(lives + 1, Globals.getLives());

		final GameScreen timed = stageAt(0, 4);
		GameDriver.bombPlayer(timed);
		GameDriver.waitFor("the failed stage", new GameDriver.Condition() {
			public boolean holds() {
				return timed.state == 1;
			}
		});
		// lives was read before the heart. Equal to it here means the bombing in the timed stage
		// took one life away from the count after the heart.
		assertEquals(lives, Globals.getLives());
		assertTrue(timed.failed);
	}
}
