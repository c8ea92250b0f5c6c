package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The rules saving and resuming rest on: the record cache, a saved timed stage, and the two resets. */
public class SaveRulesTest {

	@Test
	public void theRecordCacheKeepsWhatWasFlushedWhenReopened() {
		GameDriver.start();
		byte[] big = new byte[40]; // three 16-byte records
		for (int i = 0; i < big.length; i++) {
			big[i] = (byte) i;
		}
		RecordCache c = RecordCache.open("t4rules", 16, 512);
		RecordCache.write(c, 5, big);
		RecordCache.write(c, 1, new byte[] { 1 });
		RecordCache.write(c, 3, new byte[] { 3 });
		assertArrayEquals(big, RecordCache.read(c, 5)); // still in memory
		RecordCache.flush(c);
		assertArrayEquals(big, RecordCache.read(c, 5)); // from its records
		RecordCache.write(c, 5, new byte[] { 9, 9 });
		RecordCache.invalidate(c, 1);
		assertFalse(RecordCache.contains(c, 1));
		RecordCache.flush(c);
		RecordCache.write(c, 7, new byte[] { 7 }); // never flushed

		RecordCache d = RecordCache.open("t4rules", 16, 512);
		assertArrayEquals(new byte[] { 9, 9 }, RecordCache.read(d, 5));
		assertFalse(RecordCache.contains(d, 1));
		assertFalse(RecordCache.contains(d, 7));
		RecordCache.write(d, 8, big); // takes the freed records
		RecordCache.flush(d);

		RecordCache e = RecordCache.open("t4rules", 16, 512);
		assertArrayEquals(big, RecordCache.read(e, 8));
		assertArrayEquals(new byte[] { 3 }, RecordCache.read(e, 3));
		assertArrayEquals(new byte[] { 9, 9 }, RecordCache.read(e, 5));
	}

	@Test
	public void aFlushThatCannotWriteItsHeaderSaysSoAndIsTriedAgain() {
		GameDriver.start();
		RecordCache c = RecordCache.open("t4small", 16, 16); // a header of 16 bytes has no room for an entry
		RecordCache.write(c, 1, new byte[] { 1 });
		assertTrue(RecordCache.flush(c) < 0);
		assertTrue(RecordCache.flush(c) < 0);
	}

	/** A boss's electric bolt (Launcher) saved mid-flight loads where it was. */
	@Test
	public void aSavedBoltLoadsWhereItWas() {
		GameDriver.start();
		ElectricEffect bolt = new ElectricEffect(1);
		bolt.setLocation(100, 60);
		byte[] saved = new byte[1000];
		int end = bolt.save(0, saved);
		ElectricEffect again = new ElectricEffect(1);
		assertEquals(end, again.load(0, saved));
		assertEquals(bolt.getX(), again.getX());
		assertEquals(bolt.getY(), again.getY());
		assertEquals(bolt.tileX, again.tileX);
	}

	@Test
	public void aSavedTimedStageComesBackOnceWithItsClockAndCatch() {
		GameDriver.start();
		Progress.advance(4); // world 0, the timed stage (the other tests leave world 0 stage 0)
		Progress.save();
		GameManager.getInstance().switchScreen(0, 1);
		GameScreen stage = (GameScreen) GameDriver.page();
		GameDriver.pause(400);
		synchronized (GameDriver.lock()) {
			try {
				stage.levelDone = 5;
				GameScreen.score = 40;
				int elapsed = stage.timeElapsed;
				assertTrue(elapsed > 0);
				stage.saveGame();
				GameScreen.score = 0;
				GameManager.getInstance().switchScreen(1, 1);
				GameScreen again = (GameScreen) GameDriver.page();
				assertNotSame(stage, again);
				assertEquals(4, again.stage);
				assertEquals(5, again.levelDone);
				assertEquals(elapsed, again.timeElapsed);
				assertEquals(40, GameScreen.score);
				assertFalse(Globals.isResumable()); // the saved stage is used up
				GameManager.getInstance().switchScreen(1, 1);
				assertEquals(0, ((GameScreen) GameDriver.page()).levelDone);
			} finally {
				GameManager.getInstance().switchScreen(1, 0); // the other tests start from the title
			}
		}
	}

	@Test
	public void initPartialKeepsSettingsAndItemsWhileInitAllResetsThem() {
		GameDriver.start();
		Progress.advance(25);
		Progress.save();
		Screen.musicOn = false;
		Globals.setOwned(0, 3, 3);
		Globals.recordHit();
		GameScreen.score = 90;
		GameScreen.saveRecord();
		Globals.setPlayState(1);
		RecordCache.write(Globals.cache, 2, new byte[] { 0 }); // a saved stage
		assertTrue(Globals.isResumable());

		GameInit.initPartial();
		assertEquals(0, Progress.getWorld());
		assertEquals(0, Progress.getStage());
		assertEquals(0, GameScreen.score);
		assertEquals(3, Globals.getLives());
		assertFalse(Globals.isResumable());
		assertFalse(RecordCache.contains(Globals.cache, 6));
		assertFalse(Screen.musicOn);
		assertEquals(3, Globals.getCounts()[0]);

		GameInit.initAll();
		assertTrue(Screen.musicOn);
		assertEquals(0, Globals.getCounts()[0]);
	}
}
