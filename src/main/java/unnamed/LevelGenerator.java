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

		return groups;
	}

	public static Fish createObject(int type, int level, int variant) {
		Object placeholder = null;

		switch (type) {
			case -3:
			case -2:
			case -1:
				placeholder = new FishSchool(-type, 0, 0, level, variant);
				break;
			case 3:
				placeholder = new PulseSprite(type, 0, 0, level, variant);
				break;
			case 4:
				placeholder = new ChargingSprite(type, 0, 0, level, variant);
				break;
			case 5:
				placeholder = new PhasingSprite(type, 0, 0, level, variant);
				break;
			case 6:
				placeholder = new GlowGroup(type, 0, 0, level, variant);
				break;
			case 14:
				placeholder = new BonusEnemy(type, 0, 0, level, variant);
				break;
			case 15:
				placeholder = new Clam(type, 0, 0, level, variant);
				break;
			case 20:
				placeholder = new Turret(type, 0, 0, level, variant);
				break;
			case 21:
				placeholder = new Charger(type, 0, 0, level, variant);
				break;
			case 22:
				placeholder = new Launcher(type, 0, 0, level, variant);
				break;
			case 23:
				placeholder = new Walker(type, 0, 0, level, variant);
				break;
			default:
				placeholder = new ChaserSprite(type, 0, 0, level, variant);
		}

		return (Fish) placeholder;
	}

	public static ItemBox[] buildItemSets(int level, int variant) {
		ItemBox[] boxes = new ItemBox[5];

		try {
			int[] slots = LevelData.getThresholds(level, variant);

			if (slots == null) {
				return boxes;
			}

			int one = 1;
			int zero = 0;

			for (int boxIndex = 0; boxIndex < boxes.length; boxIndex++) {
				boxes[boxIndex] = new ItemBox();
				int repeats = RandomUtil.between(1, 2);
				if (level == 2 && variant == 4) {
					repeats = RandomUtil.between(5, 7);
				}

				for (int repeat = 0; repeat < repeats; repeat++) {
					// slots holds (type, chance in percent) pairs
					for (int pairIndex = 1; pairIndex < slots.length; pairIndex += 2) {
						if (RandomUtil.between(1, 100) <= slots[pairIndex]) {
							Object placeholder = null;

							if (slots[pairIndex - 1] == 2) {
								type2Count++;

								if (type2Count <= 1) {
									placeholder = createItem(slots[pairIndex - 1]);
									boxes[boxIndex].add((ItemSprite) placeholder);
								}
							} else if (slots[pairIndex - 1] == 6) {
								type6Count++;

								if (type6Count <= 1) {
									placeholder = createItem(slots[pairIndex - 1]);
									boxes[boxIndex].add((ItemSprite) placeholder);
								}
							} else if (variant == 4 && slots[pairIndex - 1] == 10) {
								type10Count++;

								if (type10Count <= 8) {
									placeholder = createItem(slots[pairIndex - 1]);
									boxes[boxIndex].add((ItemSprite) placeholder);
								}
							} else {
								placeholder = createItem(slots[pairIndex - 1]);
								boxes[boxIndex].add((ItemSprite) placeholder);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		type6Count = 0;
		type2Count = 0;
		type10Count = 0;
		return boxes;
	}

	public static ItemSprite createItem(int type) {
		Object placeholder = null;

		switch (type) {
			case 10:
				placeholder = new BouncingItem(type, 0, 0);
				break;
			case 14:
				placeholder = new TimedEffect(type, 0, 0);
				break;
			default:
				placeholder = new ItemSprite(type, 0, 0);
		}

		return (ItemSprite) placeholder;
	}
}
