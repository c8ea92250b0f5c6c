package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** Rules of a running stage: who eats whom, and how eating grows the fish (weights of LevelData.getTimings). */
public class FishRulesTest {

	@Test
	public void onlySmallerFishAreEatenAndEatingGrowsTheFish() {
		GameDriver.start();
		final GameScreen stage = GameDriver.playFromMenu();
		final FishingPlayer player = stage.player;
		PlayStageTest.waitUntilFree(stage);
		assertEquals(1, player.getLevel());

		// a fish of the player's own level held at its mouth is not eaten (a bigger fish or a bomb may end it, and the
		// shark of a picked-up item 3 is bigger)
		Fish peer = PlayStageTest.find(stage, 0);
		synchronized (GameDriver.lock()) {
			peer.setLevel(1);
		}
		assertTrue("the player ate a fish of its own level", catchAsItEnds(stage, peer) <= 0 || player.casting);
		synchronized (GameDriver.lock()) {
			peer.setLevel(0);
		}

		// a bigger fish does not eat the fish while it comes back (blinking)
		PlayStageTest.waitUntilFree(stage);
		Fish hunter = PlayStageTest.find(stage, 2);
		assertTrue(PlayStageTest.meet(stage, player, hunter, new GameDriver.Condition() {
			public boolean holds() {
				return player.state == 6;
			}
		}));
		GameDriver.waitFor("the fish back", new GameDriver.Condition() {
			public boolean holds() {
				return player.state == 0;
			}
		});
		final long back = System.currentTimeMillis();
		PlayStageTest.meet(stage, player, hunter, new GameDriver.Condition() {
			public boolean holds() {
				return player.state == 4 || player.state == 6 || System.currentTimeMillis() - back > 800;
			}
		});
		assertTrue("eaten while blinking", player.state != 4 && player.state != 6); // 1: it ate a smaller fish
		assertTrue(player.isHooked());

		// 140 of 150: one more small fish (10) levels up to 3, gives a star and brings the next group of fish
		PlayStageTest.waitUntilFree(stage);
		int fishes;
		synchronized (GameDriver.lock()) {
			fishes = stage.sprites.size();
			player.addWeight(140 - player.getCatchWeight());
			assertEquals(1, player.getLevel());
			assertFalse("a star at 140", player.fishCaught);
		}
		assertEquals(10, catchAsItEnds(stage, PlayStageTest.find(stage, 0)));
		assertEquals(3, player.getLevel());
		GameDriver.pause(200);
		assertEquals(1, stage.startLevel);
		assertTrue(stage.sprites.size() > fishes);

		// now the former hunter (level 2) is prey and weighs 20
		PlayStageTest.waitUntilFree(stage);
		assertEquals(20, catchAsItEnds(stage, PlayStageTest.find(stage, 2)));
	}

	/** PlayStageTest.eat with the catch measured from now. */
	static int catchAsItEnds(GameScreen stage, Fish fish) {
		return PlayStageTest.eat(stage, new PlayStageTest.Ended(fish, stage.player));
	}
}
