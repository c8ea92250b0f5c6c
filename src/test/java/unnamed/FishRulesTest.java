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

		// a fish of the player's own level held at its mouth is not eaten: if it ends (a bigger fish or a bomb may end
		// it), the player's catch has not grown since the check before
		final Fish peer = PlayStageTest.find(stage, 0);
		synchronized (GameDriver.lock()) {
			peer.setLevel(1);
		}
		final int[] weight = { player.getCatchWeight(), -1 }; // while the peer swims, and once it has ended
		PlayStageTest.meet(stage, peer, player, new GameDriver.Condition() {
			public boolean holds() {
				synchronized (GameDriver.lock()) {
					if (peer.state != 4) {
						weight[0] = player.getCatchWeight();
					} else if (weight[1] < 0) {
						weight[1] = player.getCatchWeight();
					}
					return peer.state == 4;
				}
			}
		});
		assertTrue("the player ate a fish of its own level", weight[1] <= weight[0]);
		synchronized (GameDriver.lock()) {
			peer.setLevel(0);
		}

		// a bigger fish does not eat the fish while it comes back (blinking)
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
		assertEquals(0, player.state);
		assertTrue(player.isHooked());

		// 140 of 150: one more small fish (10) levels up to 3, gives a star and brings the next group of fish
		PlayStageTest.waitUntilFree(stage);
		int fishes = stage.sprites.size();
		synchronized (GameDriver.lock()) {
			player.addWeight(140 - player.getCatchWeight());
		}
		GameDriver.pause(200);
		assertEquals(1, player.getLevel());
		assertEquals(0, stage.startLevel);
		final Fish prey = PlayStageTest.find(stage, 0);
		assertTrue(PlayStageTest.meet(stage, prey, player, new GameDriver.Condition() {
			public boolean holds() {
				return prey.state == 4;
			}
		}));
		assertEquals(150, player.getCatchWeight());
		assertEquals(3, player.getLevel());
		GameDriver.pause(200);
		assertEquals(1, stage.startLevel);
		assertTrue(stage.sprites.size() > fishes);

		// now the former hunter (level 2) is prey and weighs 20
		final Fish former = PlayStageTest.find(stage, 2);
		PlayStageTest.waitUntilFree(stage);
		assertTrue(PlayStageTest.meet(stage, former, player, new GameDriver.Condition() {
			public boolean holds() {
				return former.state == 4;
			}
		}));
		assertEquals(170, player.getCatchWeight());
	}
}
