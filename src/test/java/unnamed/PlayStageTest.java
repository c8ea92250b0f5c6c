package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 3: in a stage the keys move the fish, 5 sucks in a smaller fish, a star is picked up, a bigger fish eats it. */
public class PlayStageTest {

	@BeforeClass
	public static void start() {
		GameDriver.start();
	}

	@Test
	public void theFishSwimsSucksEatsPicksUpAndIsEaten() {
		GameDriver.start();
		final GameScreen stage = GameDriver.playFromMenu();
		final FishingPlayer player = stage.player;
		waitUntilFree(stage);

		int x = player.getX();
		hold(Screen.KEY_NUM6, 600);
		assertTrue("6 swims right", player.getX() > x);
		int y = player.getY();
		hold(GameDriver.UP, 400);
		assertTrue("up swims up", player.getY() < y);

		// 5 sucks a smaller fish in front of the fish (facing right) towards it; eaten, it fills the gauge by its weight
		// (a bigger fish that the suck pulls in may eat the prey or the fish first: then again)
		int grown = -1;
		for (int tries = 0; tries < 3 && grown <= 0; tries++) {
			waitUntilFree(stage);
			grown = suck(stage, find(stage, 0));
		}
		assertEquals(10, grown);

		// a star rising past the mouth is picked up and flies to the star slots
		synchronized (GameDriver.lock()) {
			ItemSprite star = LevelGenerator.createItem(2);
			Rect mouth = player.getMouthRect();
			star.setX(mouth.x + mouth.width / 2 - star.getWidth() / 2);
			star.setY(mouth.y + mouth.height / 2 - star.getHeight() / 2);
			star.setLimitY(stage.map.mapY);
			stage.itemPool.add(star);
			stage.map.addObject(star);
		}
		GameDriver.waitFor("the star in its slot", new GameDriver.Condition() {
			public boolean holds() {
				return GameScreen.gold == 1;
			}
		});

		// a star picked up while the three slots are full takes those three once: it stays in the first slot (the
		// fish waits at that slot, so the star lands before the gold effect ends)
		waitUntilFree(stage);
		synchronized (GameDriver.lock()) {
			GameScreen.gold = 3;
			Rect view = stage.map.viewport;
			Point centre = player.getCenter();
			player.setPosition(player.getX() + stage.slotX[0] + stage.map.mapX + view.x - centre.x,
					player.getY() + stage.slotY + stage.map.mapY + view.y - centre.y);
		}
		GameDriver.dropItem(stage, 2, true, stage.itemPool);
		GameDriver.waitFor("the gold effect", new GameDriver.Condition() {
			public boolean holds() {
				return stage.goldFull;
			}
		});
		GameDriver.waitFor("the gold effect over", new GameDriver.Condition() {
			public boolean holds() {
				return !stage.goldFull && !GameScreen.aiming;
			}
		});
		assertEquals(1, GameScreen.gold);

		// a finger dragged across the screen steers the fish to where the finger is now
		waitUntilFree(stage);
		synchronized (GameDriver.lock()) {
			Rect view = stage.map.viewport;
			player.setPosition(view.x + 120 - player.getWidth() / 2, view.y + 160 - player.getHeight() / 2);
			GameManager.getCanvas().pointerPressed(120, 160);
			GameManager.getCanvas().pointerDragged(60, 160);
			assertEquals("turned towards the finger, on the left", 0, player.transform);
			GameManager.getCanvas().pointerReleased(60, 160);
		}

		// a bigger fish whose mouth meets the fish eats it; with lives left it comes back from the top
		waitUntilFree(stage);
		assertTrue(meet(stage, player, find(stage, 2), new GameDriver.Condition() {
			public boolean holds() {
				synchronized (GameDriver.lock()) { // the stage leaves its failed state in the same update
					return player.state == 6;
				}
			}
		}));
		assertEquals(0, stage.state);
	}

	/** An item that rose out of the water bursts (state 2); a respawned one bursts and falls the same way again. */
	@Test
	public void aRespawnedItemBurstsAgain() {
		ItemSprite item = LevelGenerator.createItem(6);
		int[] ticks = new int[2];
		for (int burst = 0; burst < 2; burst++) {
			item.setActive(true);
			item.setState(2);
			while (item.isActive() && ticks[burst] < 1000) {
				item.update();
				ticks[burst]++;
			}
		}
		assertTrue(ticks[0] + " then " + ticks[1] + " ticks", ticks[1] > ticks[0] - 5);
	}

	static void waitUntilFree(final GameScreen stage) {
		GameDriver.waitFor("the fish to swim freely", new GameDriver.Condition() {
			public boolean holds() {
				return stage.state == 0 && stage.player.state == 0 && !stage.player.isHooked() && !stage.player.casting;
			}
		});
	}

	static void hold(int keyCode, long ms) {
		GameManager.getCanvas().keyPressed(keyCode);
		GameDriver.pause(ms);
		GameManager.getCanvas().keyReleased(keyCode);
	}

	/** A fish of the stage at the level, visible and swimming. */
	static Fish find(GameScreen stage, int level) {
		synchronized (GameDriver.lock()) {
			for (int i = 0; i < stage.sprites.size(); i++) {
				Fish f = stage.sprites.get(i);
				if (f != null && f.getLevel() == level && f.isVisible() && f.state != 4) {
					return f;
				}
			}
		}
		throw new AssertionError("no fish of level " + level);
	}

	/**
	 * Fills the suck gauge, puts the prey in front of the fish and presses 5; once the prey comes towards the fish, holds
	 * it at the mouth. Returns how much the catch grew as the prey ended, or -1 if the fish was eaten first.
	 */
	static int suck(GameScreen stage, final Fish prey) {
		final FishingPlayer player = stage.player;
		synchronized (GameDriver.lock()) {
			player.idleTimer = player.maxIdle;
		}
		GameDriver.waitFor("the suck gauge full", new GameDriver.Condition() {
			public boolean holds() {
				return player.timedOut;
			}
		});
		final Ended eaten = new Ended(prey, player);
		synchronized (GameDriver.lock()) {
			Rect feeler = player.getFeelerRect();
			move(prey, prey.getBodyRect(), feeler.x + feeler.width / 2, feeler.y + feeler.height / 2);
			GameDriver.press(Screen.KEY_NUM5);
			assertEquals(5, player.state);
		}
		final int from = prey.getX();
		GameDriver.waitFor("the prey sucked towards the fish", new GameDriver.Condition() {
			public boolean holds() {
				return eaten.holds() || prey.getX() < from - 10 || player.state == 4 || player.state == 6;
			}
		});
		if (player.state == 4 || player.state == 6) {
			return -1;
		}
		return eat(stage, eaten);
	}

	/** Holds the fish at the player's mouth until it ends (up to 5 s): how much the catch grew as it ended, or -1. */
	static int eat(GameScreen stage, Ended eaten) {
		meet(stage, eaten.fish, stage.player, eaten);
		return eaten.ended ? eaten.grown : -1;
	}

	/** Holds once the fish has ended; grown is how much the player's catch grew from the check before to that one. */
	static class Ended implements GameDriver.Condition {
		private final Fish fish;
		private final FishingPlayer player;
		private int before;
		boolean ended;
		int grown;

		Ended(Fish fish, FishingPlayer player) {
			this.fish = fish;
			this.player = player;
			before = player.getCatchWeight();
		}

		public boolean holds() {
			synchronized (GameDriver.lock()) {
				if (fish.state != 4) {
					before = player.getCatchWeight();
				} else if (!ended) {
					ended = true;
					grown = player.getCatchWeight() - before;
				}
				return ended;
			}
		}
	}

	/** Keeps the hunter's mouth on the prey's body for up to 5 s, until done holds; tells whether it did. */
	static boolean meet(GameScreen stage, Fish prey, Fish hunter, GameDriver.Condition done) {
		long end = System.currentTimeMillis() + 5000;
		while (!done.holds() && System.currentTimeMillis() < end) {
			synchronized (GameDriver.lock()) {
				Rect mouth = hunter.getMouthRect();
				Rect body = prey.getBodyRect();
				if (hunter == stage.player) {
					move(prey, body, mouth.x + mouth.width / 2, mouth.y + mouth.height / 2);
				} else if (prey.state == 0) {
					move(hunter, mouth, body.x + body.width / 2, body.y + body.height / 2);
				}
			}
			GameDriver.pause(20);
		}
		return done.holds();
	}

	/** Moves the fish so that the centre of its rect r lands on (cx, cy). */
	static void move(Fish f, Rect r, int cx, int cy) {
		f.setPosition(f.getX() + cx - r.x - r.width / 2, f.getY() + cy - r.y - r.height / 2);
	}
}
