/*
 * Builds a level's contents from the LevelData tables. buildGroups turns a type sequence and
 * per-group counts into three enemy lists through createObject. buildItemSets rolls percentage
 * chances into five item boxes through createItem. New objects are placed at 0,0.
 */
package unnamed;

public class LevelGenerator {
	// Per-call limits on how many items of types 2, 6 and 10 get created.
	private static int type2Count;
	private static int type6Count;
	private static int type10Count;

	public static ObjectList[] buildGroups(int level, int variant) {
		ObjectList[] groups = new ObjectList[3];

		try {
			int[] sequence = LevelData.getSequence(level, variant);
			int[][] layouts = LevelData.getLayouts(level, variant);

			if (sequence != null && layouts != null) {
				for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
					groups[groupIndex] = new ObjectList();

					for (int typeIndex = 0; typeIndex < sequence.length; typeIndex++) {
						// layouts[g][t] is how many copies of sequence[t] go into group g; with
						// sequence {3, 5} and layouts[0] {2, 1}, group 0 gets two PulseSprite
						// objects, then one PhasingSprite.
						for (int copy = 0; copy < layouts[groupIndex][typeIndex]; copy++) {
							Fish fish = createObject(sequence[typeIndex], level, variant);
							groups[groupIndex].add(fish);
						}
					}
				}

				return groups;
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only after an exception, so the array may hold a part-filled list and null
		// entries for groups not yet reached.
		return groups;
	}

	public static Fish createObject(int type, int level, int variant) {
		Fish fish = null;

		switch (type) {
			case -3:
			case -2:
			case -1:
				// Negative types map to FishSchool with the sign removed, so -2 builds
				// FishSchool(2, ...).
				fish = new FishSchool(-type, 0, 0, level, variant);
				break;
			case 3:
				fish = new PulseSprite(type, 0, 0, level, variant);
				break;
			case 4:
				fish = new ChargingSprite(type, 0, 0, level, variant);
				break;
			case 5:
				fish = new PhasingSprite(type, 0, 0, level, variant);
				break;
			case 6:
				fish = new GlowGroup(type, 0, 0, level, variant);
				break;
			case 14:
				fish = new BonusEnemy(type, 0, 0, level, variant);
				break;
			case 15:
				fish = new Clam(type, 0, 0, level, variant);
				break;
			case 20:
				fish = new Turret(type, 0, 0, level, variant);
				break;
			case 21:
				fish = new Charger(type, 0, 0, level, variant);
				break;
			case 22:
				fish = new Launcher(type, 0, 0, level, variant);
				break;
			case 23:
				fish = new Walker(type, 0, 0, level, variant);
				break;
			default:
				fish = new ChaserSprite(type, 0, 0, level, variant);
		}

		return fish;
	}

	public static ItemBox[] buildItemSets(int level, int variant) {
		ItemBox[] boxes = new ItemBox[5];

		try {
			int[] slots = LevelData.getItemChances(level, variant);

			if (slots == null) {
				return boxes;
			}

			for (int boxIndex = 0; boxIndex < boxes.length; boxIndex++) {
				boxes[boxIndex] = new ItemBox();
				// Each box rolls the whole table once or twice, or five to seven times on level 2
				// variant 4.
				int repeats = RandomUtil.between(1, 2);
				if (level == 2 && variant == 4) {
					repeats = RandomUtil.between(5, 7);
				}

				for (int repeat = 0; repeat < repeats; repeat++) {
					// slots holds (type, chance in percent) pairs
					for (int pairIndex = 1; pairIndex < slots.length; pairIndex += 2) {
						// A pair (7, 30) adds a type 7 item when the roll is at most 30.
						if (RandomUtil.between(1, 100) <= slots[pairIndex]) {
							ItemSprite item = null;

							// The counter rises on every successful roll, even past the cap, so
							// across all five boxes at most one type 2, one type 6 and, on variant
							// 4, eight type 10 items are made.
							if (slots[pairIndex - 1] == 2) {
								type2Count++;

								if (type2Count <= 1) {
									item = createItem(slots[pairIndex - 1]);
									boxes[boxIndex].add(item);
								}
							} else if (slots[pairIndex - 1] == 6) {
								type6Count++;

								if (type6Count <= 1) {
									item = createItem(slots[pairIndex - 1]);
									boxes[boxIndex].add(item);
								}
							} else if (variant == 4 && slots[pairIndex - 1] == 10) {
								type10Count++;

								if (type10Count <= 8) {
									item = createItem(slots[pairIndex - 1]);
									boxes[boxIndex].add(item);
								}
							} else {
								item = createItem(slots[pairIndex - 1]);
								boxes[boxIndex].add(item);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reset after the try, so the caps start fresh on the next call even after an exception.
		type6Count = 0;
		type2Count = 0;
		type10Count = 0;
		return boxes;
	}

	public static ItemSprite createItem(int type) {
		ItemSprite item = null;

		switch (type) {
			case 10:
				item = new BouncingItem(type, 0, 0);
				break;
			case 14:
				item = new TimedEffect(type, 0, 0);
				break;
			default:
				item = new ItemSprite(type, 0, 0);
		}

		return item;
	}
}
