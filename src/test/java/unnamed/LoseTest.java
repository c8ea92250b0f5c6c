package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** Job 4: a bomb takes a life; with lives left the fish respawns, with none the stage fails and left soft retries it. */
public class LoseTest {

	@Test
	public void bombsTakeTheLivesThenTheStageFailsAndIsRetried() {
		GameDriver.start();
		final GameScreen stage = GameDriver.playFromMenu();
		assertEquals(3, Globals.getLives());

		for (int lives = 2; lives >= 1; lives--) {
			GameDriver.bombPlayer(stage);
			GameDriver.waitFor("the respawn", new GameDriver.Condition() {
				public boolean holds() {
					synchronized (GameDriver.lock()) { // the stage leaves its failed state in the same update
						return stage.player.state == 6;
					}
				}
			});
			assertEquals(lives, Globals.getLives());
			assertEquals(0, stage.state);
			assertFalse(stage.failed);
		}
		GameDriver.bombPlayer(stage);
		GameDriver.waitFor("the failed stage", new GameDriver.Condition() {
			public boolean holds() {
				return stage.state == 1;
			}
		});
		assertEquals(0, Globals.getLives());
		assertTrue(stage.failed);

		GameDriver.press(GameDriver.SOFT_LEFT); // retry
		GameDriver.waitFor("a new stage", new GameDriver.Condition() {
			public boolean holds() {
				return GameDriver.page() instanceof GameScreen && GameDriver.page() != stage;
			}
		});
		GameScreen retry = (GameScreen) GameDriver.page();
		assertEquals(0, retry.world);
		assertEquals(0, retry.stage);
		assertEquals(0, retry.state);
	}
}
