/*
 * Draws item sets from LevelGenerator.buildItemSets many times and checks, stage by stage, which
 * item indices appear and how often. count tallies every wave's items by itemIndex and total sums
 * that tally. GameDriver.start() runs first so the game is up before any draw.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The waves' items as LevelGenerator draws them from LevelData.getItemChances (type, chance in percent). */
public class ItemChanceTest {

	@Test
	public void eachStageDrawsOnlyItsItemsWithinTheLimits() {
		GameDriver.start();
		int starStages = 0, supermanStages = 0;
		for (int n = 0; n < 100; n++) {
			int[] counts = count(LevelGenerator.buildItemSets(0, 0));
			assertEquals("world 0 has stars and supermen only", counts[2] + counts[3], total(counts));
			assertTrue("one star a stage at most", counts[2] <= 1);
			starStages += counts[2];
			supermanStages += counts[3] > 0 ? 1 : 0;
			assertEquals("the boss stage has no items", 0, total(count(LevelGenerator.buildItemSets(0, 9))));
		}
		// Over 100 draws the star and superman tallies must land in wide bands, so the random
		// draws rarely push them outside.
		assertTrue(starStages > 20 && starStages < 90);
		assertTrue(supermanStages > 5 && supermanStages < 70);

		for (int n = 0; n < 20; n++) {
			int[] counts = count(LevelGenerator.buildItemSets(2, 4));
			assertTrue("the timed stage of world 2 has up to 8 bombs", counts[10] >= 1 && counts[10] <= 8);
			assertTrue(counts[6] <= 1);
			assertEquals(0, counts[2] + counts[3] + counts[5]);
		}
	}

	static int[] count(ItemBox[] waves) {
		// Sized 16, so an itemIndex of 16 or more throws ArrayIndexOutOfBoundsException.
		int[] counts = new int[16];
		for (int w = 0; w < waves.length; w++) {
			for (int i = 0; i < waves[w].size(); i++) {
				counts[waves[w].get(i).itemIndex]++;
			}
		}
		return counts;
	}

	static int total(int[] counts) {
		int sum = 0;
		for (int i = 0; i < counts.length; i++) {
			sum += counts[i];
		}
		return sum;
	}
}
