package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Node 4 counts eaten fish against the clock (and fails when it runs out); node 9's boss dies of bites to its hit box. */
public class SpecialStagesTest {

	@BeforeClass
	public static void start() {
		GameDriver.start();
	}

	@Test
	public void theTimedStageCountsFishAndTheBossStageEndsWithTheBoss() {
		GameDriver.start();
		Progress.advance(4);
		Progress.save();
		final GameScreen timed = GameDriver.playFromMenu();
		assertTrue(Progress.timedMode);
		assertEquals(40, timed.levelGoal);
		PlayStageTest.waitUntilFree(timed);
		final Fish prey = PlayStageTest.find(timed, 0);
		assertTrue(PlayStageTest.meet(timed, prey, timed.player, new GameDriver.Condition() {
			public boolean holds() {
				return timed.levelDone == 1;
			}
		}));
		assertFalse(timed.sprites.contains(prey));
		assertEquals("no growing in the timed stage", 1, timed.player.getLevel());
		synchronized (GameDriver.lock()) {
			timed.timeElapsed = timed.timeLimit;
		}
		GameDriver.waitFor("the stage failed", new GameDriver.Condition() {
			public boolean holds() {
				return timed.state == 1;
			}
		});

		Progress.advance(5); // node 9; retrying plays the stage Progress names
		Progress.save();
		GameDriver.press(GameDriver.SOFT_LEFT);
		GameDriver.waitFor("the boss stage", new GameDriver.Condition() {
			public boolean holds() {
				return GameDriver.page() instanceof GameScreen && GameDriver.page() != timed;
			}
		});
		final GameScreen boss = (GameScreen) GameDriver.page();
		assertTrue(boss.focusSprite instanceof Turret);
		final Monster turret = boss.focusSprite;
		assertEquals(5, turret.health2);
		synchronized (GameDriver.lock()) {
			turret.health2 = 1;
		}
		// the hit box follows the turret only where the turret is painted (drawBody): the test places it the same way
		final Graphics scratch = Image.createImage(1, 1).getGraphics();
		GameDriver.waitFor("the boss bitten", new GameDriver.Condition() {
			public boolean holds() {
				synchronized (GameDriver.lock()) {
					if (turret.health2 <= 0) {
						return true; // the dying boss stays where it is, inside the view
					}
					if (boss.player.state < 4 && !boss.player.isHooked()) {
						turret.drawBody(scratch, 0, 0);
						Rect mouth = boss.player.getMouthRect();
						PlayStageTest.move(turret, turret.updateHitBoxes()[0], mouth.x + mouth.width / 2,
								mouth.y + mouth.height / 2);
						turret.drawBody(scratch, 0, 0);
					}
					return false;
				}
			}
		});
		GameDriver.waitForPage(MapScreen.class);
		assertEquals(1, Progress.getWorld());
		assertEquals(0, Progress.getStage());
	}

	/** A boss attacking (state 8) in a scrolled view draws its flash where the view puts the boss. */
	@Test
	public void anAttackingBossDrawsItsFlashOnItself() {
		Charger boss = (Charger) LevelGenerator.createObject(21, 1, 9);
		boss.setState(8);
		GameDriver.Recorder g = new GameDriver.Recorder(boss.effectImage);
		boss.paint(g, -30, -40);
		assertEquals(boss.getY() - 40, g.imageY);
	}
}
