package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

/** Rules of a running stage: who eats whom, and how eating grows the fish (weights of LevelData.getGrowthWeights). */
public class FishRulesTest {

	@BeforeClass
	public static void start() {
		GameDriver.start();
	}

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

	/** A fish that turns draws with the offsets of its new facing; a school picks its next target near itself. */
	@Test
	public void aTurnTakesTheNewFacingsOffsetsAndASchoolWandersNearby() {
		Fish fish = LevelGenerator.createObject(1, 0, 0);
		fish.setFacing(0);
		fish.setFacing(Sprite.TRANS_MIRROR);
		assertSame(fish.mirroredOffsets, fish.offsets);
		fish.setFacing(0);
		assertSame(fish.normalOffsets, fish.offsets);

		FishSchool school = (FishSchool) LevelGenerator.createObject(-1, 0, 10);
		school.setBounds(0, 0, 10000, 10000);
		school.setX(5000);
		school.setY(5000);
		school.pickTarget();
		int reach = school.computeSpeed();
		assertTrue(school.targetX + " " + school.targetY,
				Math.abs(school.targetX - 5000) <= reach && Math.abs(school.targetY - 5000) <= reach);
	}

	/** A charging fish (type 4) bobs up and down all through its attack, a pixel at a time. */
	@Test
	public void aChargingFishBobsThroughItsAttack() {
		ChargingSprite charger = (ChargingSprite) LevelGenerator.createObject(4, 1, 0);
		charger.setState(5);
		int rises = 0;
		for (int i = 0; i < 100 && charger.state == 5; i++) {
			int y = charger.getY();
			charger.update();
			if (charger.getY() < y) {
				rises++;
			}
		}
		assertTrue("rose " + rises + " times", rises > 1);
	}

	/** Only the player bites a monster: another fish that meets one is left alone. */
	@Test
	public void anotherFishMeetingAMonsterIsLeftAlone() {
		ObjectList fishes = new ObjectList();
		Monster boss = (Monster) LevelGenerator.createObject(21, 1, 9);
		fishes.add(boss);
		Fish other = LevelGenerator.createObject(1, 1, 0);
		int state = boss.state;
		CollisionHandler.resolveCollisions(fishes, new ItemBox(), new ItemBox(), other, null);
		assertEquals(state, boss.state);
	}

	/** PlayStageTest.eat with the catch measured from now. */
	static int catchAsItEnds(GameScreen stage, Fish fish) {
		return PlayStageTest.eat(stage, new PlayStageTest.Ended(fish, stage.player));
	}
}
