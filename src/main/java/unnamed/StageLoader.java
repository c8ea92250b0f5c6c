/*
 * Builds the fixed scenery for one of four stages as an array of Actor2 objects. loadStageObjects
 * picks a hard-coded layout by stage number, creates each AnimatedSprite from a resource path, and
 * sets its position against a baseline of y = 320. That y usually subtracts either the sprite's
 * own height or the first ground tile's height, plus a per-object offset. Each layout starts with
 * a row of ten ground tiles at indices 0 to 9, and later entries read those tiles' sizes, so the
 * creation order inside each case has to be kept. Stage numbers outside 0 to 3 yield null.
 */
package unnamed;

/**
 * Holds no state. Every call creates new sprite instances, so two calls for the same stage return
 * separate arrays and separate objects.
 */
public class StageLoader {
	
	/**
	 * The array length is fixed per case: 37, 36, 44 or 54. Slots are filled by explicit index, so
	 * adding an object means raising the size and using a free index. Any other stage value,
	 * negative ones included, matches no case and returns the initial null, so callers must check
	 * for null.
	 */
	public static Actor2[] loadStageObjects(int stage) {
		Actor2[] objects = null;
		
		switch (stage) {
		case 0:
			// If a constructor or size query throws in this block, the trace is printed and the
			// method still returns the array. The slots from the failing point onward stay null.
			try {
				//create stage beginning objects under the player
				objects = new Actor2[37];
				// Lays ten copies of one tile side by side, with x equal to k times the first
				// tile's width. With a width of 48 the tiles sit at 0, 48 and so on up to 432.
				// Reading objects[0] inside the loop works because it is assigned in the k = 0
				// iteration before its width is used.
				for (int k = 0; k < 10; k++) {
					objects[k] = new AnimatedSprite("/graphics/map/101.opl", 0, null, new int[1], new int[] { 3 });
					// Subtracting the tile height from 320 means a 40-pixel tile gets y = 280, so
					// y + height always equals 320.
					objects[k].setPosition(k * objects[0].getWidth(), 320 - objects[0].getHeight());
				}
				for (int k = 10; k < 20; k++) {
					objects[k] = new AnimatedSprite("/graphics/map/100.opl", 0, null, new int[1], new int[] { 3 });
					// x restarts at 0 through k - 10 and uses objects[10]'s width. y is a fixed
					// 135 above the ground formula rather than stacked on the ground tile. For
					// example, with a height of 30, y = 320 - 30 - 135 = 155.
					objects[k].setPosition((k - 10) * objects[10].getWidth(), 320 - objects[10].getHeight() - 135);
				}
				// other objects
				objects[20] = new AnimatedSprite("/graphics/map/110.opl", 1, null, new int[1], new int[] { 3 });
				// Entries 20 and 21 subtract objects[0]'s height, not their own, so resizing the
				// 101.opl image also moves them.
				objects[20].setPosition(100, 320 - objects[0].getHeight() - 30);
				objects[21] = new AnimatedSprite("/graphics/map/111.opl", 1, null, new int[1], new int[] { 3 });
				objects[21].setPosition(250, 320 - objects[0].getHeight() - 10);
				objects[22] = new AnimatedSprite("/graphics/map/133.opl", 1, null, new int[1], new int[] { 3 });
				// From here on, each entry subtracts its own height, which keeps a fixed gap
				// between y + height and 320 whatever the image size. A 60-pixel sprite with
				// offset 90 gets y = 170, and 170 + 60 = 230 = 320 - 90.
				objects[22].setPosition(50, 320 - objects[22].getHeight() - 90);
				objects[23] = new AnimatedSprite("/graphics/map/132.opl", 1, null, new int[1], new int[] { 3 });
				objects[23].setPosition(200, 320 - objects[23].getHeight() - 90);
				objects[24] = new AnimatedSprite("/graphics/map/134.opl", 1, null, new int[1], new int[] { 3 });
				objects[24].setPosition(320, 320 - objects[24].getHeight() - 90);
				objects[25] = new AnimatedSprite("/graphics/map/120.opl", 1, null, new int[1], new int[] { 3 });
				objects[25].setPosition(10, 320 - objects[25].getHeight() - 36);
				objects[26] = new AnimatedSprite("/graphics/map/131.opl", 1, null, new int[1], new int[] { 3 });
				objects[26].setPosition(120, 320 - objects[26].getHeight() - 40);
				objects[27] = new AnimatedSprite("/graphics/map/135.opl", 1, null, new int[1], new int[] { 3 });
				objects[27].setPosition(150, 320 - objects[27].getHeight() - 10);
				objects[28] = new AnimatedSprite("/graphics/map/138.opl", 1, null, new int[1], new int[] { 3 });
				objects[28].setPosition(100, 320 - objects[28].getHeight() - 10);
				// Entries 28 and 29 load the same file into two separate instances, and only their
				// x differs.
				objects[29] = new AnimatedSprite("/graphics/map/138.opl", 1, null, new int[1], new int[] { 3 });
				objects[29].setPosition(250, 320 - objects[29].getHeight() - 10);
				objects[30] = new AnimatedSprite("/graphics/map/137.opl", 1, null, new int[1], new int[] { 3 });
				objects[30].setPosition(20, 320 - objects[30].getHeight() - 10);
				objects[31] = new AnimatedSprite("/graphics/map/137.opl", 1, null, new int[1], new int[] { 3 });
				objects[31].setPosition(350, 320 - objects[31].getHeight() - 10);
				objects[32] = new AnimatedSprite("/graphics/map/136.opl", 1, null, new int[1], new int[] { 3 });
				objects[32].setPosition(450, 320 - objects[32].getHeight() - 10);
				// The two trailing arrays always have equal lengths. Static entries pass a
				// one-element zero array with { 3 }, while this one passes four values each.
				// Entries 33 and 34 share 140.opl but differ in their x and in their second array
				// (10s versus 8s).
				objects[33] = new AnimatedSprite("/graphics/map/140.opl", 3, null, new int[] { 0, 1, 2, 3 }, new int[] { 10, 10, 10, 10 });
				objects[33].setPosition(25, 320 - objects[33].getHeight());
				objects[34] = new AnimatedSprite("/graphics/map/140.opl", 3, null, new int[] { 0, 1, 2, 3 }, new int[] { 8, 8, 8, 8});
				objects[34].setPosition(285, 320 - objects[34].getHeight());
				objects[35] = new AnimatedSprite("/graphics/map/141.opl", 2, null, new int[] { 0, 1, 2, 3 }, new int[] { 8, 8, 8, 8});
				objects[35].setPosition(210, 320 - objects[35].getHeight() - 10);
				objects[36] = new AnimatedSprite("/graphics/map/142.opl", 2, null, new int[] { 0, 1, 2, 3 }, new int[] { 8, 8, 8, 8});
				objects[36].setPosition(400, 320 - objects[36].getHeight() - 10);
			} catch (Exception e) {
				// A failure here only prints the trace. Control still reaches the break, and
				// whatever was built is returned.
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				//create stage beginning objects under the player
				objects = new Actor2[36];
				for (int k = 0; k < 10; k++) {
					objects[k] = new AnimatedSprite("/graphics/map/201.opl", 0, null, new int[1], new int[] { 3 });
					// This uses the same ten-tile ground formula as stage 0, with 201.opl.
					objects[k].setPosition(k * objects[0].getWidth(), 320 - objects[0].getHeight());
				}
				for (int k = 10; k < 15; k++) {
					objects[k] = new AnimatedSprite("/graphics/map/200.opl", 0, null, new int[1], new int[] { 3 });
					// This row is five tiles that stack directly on the ground row, with y = 320 -
					// h10 - h0. With both heights at 40, y = 240. The row spans only five widths
					// of 200.opl from x = 0.
					objects[k].setPosition((k - 10) * objects[10].getWidth(), 320 - objects[10].getHeight() - objects[0].getHeight());
				}
				for (int k = 15; k < 25; k++) {
					objects[k] = new AnimatedSprite("/graphics/map/202.opl", 0, null, new int[1], new int[] { 3 });
					// The third row stacks on the second but moves 10 down, overlapping it. With
					// heights 40, 40 and 50, y = 320 - 40 - 40 - 50 + 10 = 200. objects[10] and
					// objects[0] are already assigned by the earlier loops.
					objects[k].setPosition((k - 15) * objects[15].getWidth(), 320 - objects[10].getHeight() - objects[0].getHeight() - objects[15].getHeight() + 10);
				}
				// other objects
				objects[25] = new AnimatedSprite("/graphics/map/210.opl", 1, null, new int[1], new int[] { 3 });
				// Entries 25 to 29 are measured from the ground tile height, so changing 201.opl
				// shifts them all.
				objects[25].setPosition(20, 320 - objects[0].getHeight() - 60);
				objects[26] = new AnimatedSprite("/graphics/map/211.opl", 1, null, new int[1], new int[] { 3 });
				objects[26].setPosition(380, 320 - objects[0].getHeight() - 140);
				objects[27] = new AnimatedSprite("/graphics/map/220.opl", 1, null, new int[1], new int[] { 3 });
				objects[27].setPosition(230, 320 - objects[0].getHeight() - 20);
				objects[28] = new AnimatedSprite("/graphics/map/232.opl", 1, null, new int[1], new int[] { 3 });
				objects[28].setPosition(150, 320 - objects[0].getHeight() - 50);
				objects[29] = new AnimatedSprite("/graphics/map/232.opl", 1, null, new int[1], new int[] { 3 });
				objects[29].setPosition(340, 320 - objects[0].getHeight() - 30);
				objects[30] = new AnimatedSprite("/graphics/map/230.opl", 2, null, new int[1], new int[] { 3 });
				objects[30].setPosition(230, 320 - objects[30].getHeight() - 70);
				objects[31] = new AnimatedSprite("/graphics/map/231.opl", 1, null, new int[1], new int[] { 3 });
				objects[31].setPosition(180, 320 - objects[31].getHeight() - 30);
				objects[32] = new AnimatedSprite("/graphics/map/233.opl", 1, null, new int[1], new int[] { 3 });
				objects[32].setPosition(5, 320 - objects[32].getHeight() - 10);
				objects[33] = new AnimatedSprite("/graphics/map/240.opl", 1, null, new int[] { 0, 1, 2, 3 }, new int[] { 8, 8, 8, 8 });
				objects[33].setPosition(350, 320 - objects[33].getHeight() - 10);
				// Entries 34 and 35 use the same file, x and height-based y. They differ in the
				// second argument (2 versus 3) and in the first array ({0,1,2,3} versus
				// {4,5,6,7}).
				objects[34] = new AnimatedSprite("/graphics/map/241.opl", 2, null, new int[] { 0, 1, 2, 3 }, new int[] { 10, 10, 10, 10 });
				objects[34].setPosition(120, 320 - objects[34].getHeight());
				objects[35] = new AnimatedSprite("/graphics/map/241.opl", 3, null, new int[] { 4, 5, 6, 7 }, new int[] { 10, 10, 10, 10 });
				objects[35].setPosition(120, 320 - objects[35].getHeight());
			} catch (Exception e) {
				// As in stage 0, a failure leaves the rest of the array null and the partial array
				// is still returned.
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				//create stage beginning objects under the player
				objects = new Actor2[44];
				for (int k = 0; k < 10; k++) {
					objects[k] = new AnimatedSprite("/graphics/map/301.opl", 0, null, new int[1], new int[] { 3 });
					// This ground row uses 301.opl, the same tile stage 3 reuses.
					objects[k].setPosition(k * objects[0].getWidth(), 320 - objects[0].getHeight());
				}
				for (int k = 10; k < 15; k++) {
					objects[k] = new AnimatedSprite("/graphics/map/300.opl", 0, null, new int[1], new int[] { 3 });
					// Adding 8 pulls the row 8 down into the ground row. Heights of 32 and 40 give
					// y = 320 - 32 - 40 + 8 = 256.
					objects[k].setPosition((k - 10) * objects[10].getWidth(), 320 - objects[10].getHeight() - objects[0].getHeight() + 8);
				}

				// other objects
				objects[15] = new AnimatedSprite("/graphics/map/311.opl", 1, null, new int[1], new int[] { 3 });
				// Entries 15 to 27 all subtract objects[0]'s height, so their y depends on the
				// 301.opl tile. The files 313, 322 and 323 appear more than once, each as a
				// separate instance.
				objects[15].setPosition(80, 320 - objects[0].getHeight() - 80);
				objects[16] = new AnimatedSprite("/graphics/map/310.opl", 1, null, new int[1], new int[] { 3 });
				objects[16].setPosition(340, 320 - objects[0].getHeight() - 60);
				objects[17] = new AnimatedSprite("/graphics/map/313.opl", 1, null, new int[1], new int[] { 3 });
				objects[17].setPosition(10, 320 - objects[0].getHeight() - 50);
				objects[18] = new AnimatedSprite("/graphics/map/313.opl", 1, null, new int[1], new int[] { 3 });
				objects[18].setPosition(290, 320 - objects[0].getHeight() - 50);
				objects[19] = new AnimatedSprite("/graphics/map/313.opl", 1, null, new int[1], new int[] { 3 });
				objects[19].setPosition(420, 320 - objects[0].getHeight() - 50);
				objects[20] = new AnimatedSprite("/graphics/map/312.opl", 2, null, new int[1], new int[] { 3 });
				objects[20].setPosition(50, 320 - objects[0].getHeight() - 50);
				objects[21] = new AnimatedSprite("/graphics/map/312.opl", 1, null, new int[1], new int[] { 3 });
				objects[21].setPosition(220, 320 - objects[0].getHeight() - 40);
				objects[22] = new AnimatedSprite("/graphics/map/320.opl", 2, null, new int[1], new int[] { 3 });
				objects[22].setPosition(265, 320 - objects[0].getHeight() - 15);
				objects[23] = new AnimatedSprite("/graphics/map/321.opl", 1, null, new int[1], new int[] { 3 });
				objects[23].setPosition(360, 320 - objects[0].getHeight());
				objects[24] = new AnimatedSprite("/graphics/map/323.opl", 1, null, new int[1], new int[] { 3 });
				// Positive offsets here (+45, +18, +20) push y below 320 - h0. With h0 = 40, entry
				// 24 gets y = 325, past the 320 baseline.
				objects[24].setPosition(10, 320 - objects[0].getHeight() + 45);
				objects[25] = new AnimatedSprite("/graphics/map/324.opl", 1, null, new int[1], new int[] { 3 });
				objects[25].setPosition(70, 320 - objects[0].getHeight() + 18);
				objects[26] = new AnimatedSprite("/graphics/map/322.opl", 1, null, new int[1], new int[] { 3 });
				objects[26].setPosition(100, 320 - objects[0].getHeight());
				objects[27] = new AnimatedSprite("/graphics/map/323.opl", 1, null, new int[1], new int[] { 3 });
				objects[27].setPosition(150, 320 - objects[0].getHeight() + 20);
				objects[28] = new AnimatedSprite("/graphics/map/322.opl", 2, null, new int[1], new int[] { 3 });
				// From entry 28 onward, most entries subtract their own height instead of the
				// ground height.
				objects[28].setPosition(180, 320 - objects[28].getHeight() - 80);
				objects[29] = new AnimatedSprite("/graphics/map/325.opl", 2, null, new int[1], new int[] { 3 });
				objects[29].setPosition(370, 320 - objects[29].getHeight() - 70);
				objects[30] = new AnimatedSprite("/graphics/map/322.opl", 2, null, new int[1], new int[] { 3 });
				objects[30].setPosition(420, 320 - objects[30].getHeight() - 80);
				objects[31] = new AnimatedSprite("/graphics/map/330.opl", 2, null, new int[1], new int[] { 3 });
				objects[31].setPosition(50, 320 - objects[31].getHeight() - 40);
				objects[32] = new AnimatedSprite("/graphics/map/332.opl", 2, null, new int[1], new int[] { 3 });
				objects[32].setPosition(10, 320 - objects[32].getHeight());
				objects[33] = new AnimatedSprite("/graphics/map/333.opl", 2, null, new int[1], new int[] { 3 });
				objects[33].setPosition(70, 320 - objects[33].getHeight());
				objects[34] = new AnimatedSprite("/graphics/map/332.opl", 2, null, new int[1], new int[] { 3 });
				objects[34].setPosition(130, 320 - objects[34].getHeight());
				// Entry 35 is the only one in this stage whose arrays hold five values (0 to 4,
				// each paired with 8).
				objects[35] = new AnimatedSprite("/graphics/map/334.opl", 2, null,new int[] { 0, 1, 2, 3, 4 }, new int[] { 8, 8, 8, 8, 8 });
				objects[35].setPosition(200, 320 - objects[35].getHeight() - 5);
				objects[36] = new AnimatedSprite("/graphics/map/331.opl", 2, null, new int[1], new int[] { 3 });
				objects[36].setPosition(350, 320 - objects[36].getHeight());
				objects[37] = new AnimatedSprite("/graphics/map/321.opl", 2, null, new int[1], new int[] { 3 });
				// Like entry 23 it loads 321.opl with the ground height, but with second argument
				// 2 and x = 5.
				objects[37].setPosition(5, 320 - objects[0].getHeight());
				objects[38] = new AnimatedSprite("/graphics/map/326.opl", 2, null, new int[1], new int[] { 3 });
				objects[38].setPosition(385, 320 - objects[38].getHeight() - 80);
				objects[39] = new AnimatedSprite("/graphics/map/327.opl", 2, null, new int[1], new int[] { 3 });
				objects[39].setPosition(400, 320 - objects[39].getHeight() - 80);
				objects[40] = new AnimatedSprite("/graphics/map/326.opl", 2, null, new int[1], new int[] { 3 });
				objects[40].setPosition(230, 320 - objects[40].getHeight() - 80);
				objects[41] = new AnimatedSprite("/graphics/map/327.opl", 2, null, new int[1], new int[] { 3 });
				objects[41].setPosition(245, 320 - objects[41].getHeight() - 80);
				objects[42] = new AnimatedSprite("/graphics/map/325.opl", 2, null, new int[1], new int[] { 3 });
				objects[42].setPosition(40, 320 - objects[42].getHeight() - 80);
				objects[43] = new AnimatedSprite("/graphics/map/326.opl", 2, null, new int[1], new int[] { 3 });
				objects[43].setPosition(55, 320 - objects[43].getHeight() - 80);
			} catch (Exception e) {
				// A failure prints the trace and returns the partly filled array.
				e.printStackTrace();
			}
			break;
		// Unlike cases 0 to 2, this block has no try, so an exception from any constructor or
		// setPosition leaves the method and the caller receives no array at all.
		case 3:
			{
				//create stage beginning objects under the player
				objects = new Actor2[54];
				for (int k = 0; k < 10; k++) {
					objects[k] = new AnimatedSprite("/graphics/map/301.opl", 0, null, new int[1], new int[] { 3 });
					// The ground row reuses stage 2's 301.opl, while most other files in this
					// stage come from the 4xx range.
					objects[k].setPosition(k * objects[0].getWidth(), 320 - objects[0].getHeight());
				}

				// other objects
				objects[10] = new AnimatedSprite("/graphics/map/413.opl", 1, null, new int[1], new int[] { 3 });
				// Entries 10 to 12 sit before the second tile row in the array. Only their slot
				// depends on that, because their y uses objects[0], which already exists.
				objects[10].setPosition(70, 320 - objects[0].getHeight() - 90);
				objects[11] = new AnimatedSprite("/graphics/map/413.opl", 1, null, new int[1], new int[] { 3 });
				objects[11].setPosition(330, 320 - objects[0].getHeight() - 90);
				objects[12] = new AnimatedSprite("/graphics/map/414.opl", 1, null, new int[1], new int[] { 3 });
				objects[12].setPosition(220, 320 - objects[0].getHeight() - 30);
				for (int k = 13; k < 19; k++) {
					objects[k] = new AnimatedSprite("/graphics/map/300.opl", 0, null, new int[1], new int[] { 3 });
					// The second row fills slots 13 to 18 with six 300.opl tiles using stage 2's
					// +8 overlap formula. x uses k - 13, so it starts at 0, and objects[13] is set
					// in the first iteration before its width is read.
					objects[k].setPosition((k - 13) * objects[13].getWidth(), 320 - objects[13].getHeight() - objects[0].getHeight() + 8);
				}
				objects[19] = new AnimatedSprite("/graphics/map/410.opl", 1, null, new int[1], new int[] { 3 });
				objects[19].setPosition(80, 320 - objects[0].getHeight() - 60);
				objects[20] = new AnimatedSprite("/graphics/map/411.opl", 1, null, new int[1], new int[] { 3 });
				objects[20].setPosition(200, 320 - objects[0].getHeight() - 125);
				objects[21] = new AnimatedSprite("/graphics/map/412.opl", 1, null, new int[1], new int[] { 3 });
				objects[21].setPosition(400, 320 - objects[0].getHeight() - 70);
				objects[22] = new AnimatedSprite("/graphics/map/413.opl", 1, null, new int[1], new int[] { 3 });
				objects[22].setPosition(10, 320 - objects[0].getHeight() - 90);
				objects[23] = new AnimatedSprite("/graphics/map/420.opl", 1, null, new int[1], new int[] { 3 });
				// Entry 23, like entries 27 and 28 below, uses fixed coordinates that ignore every
				// height, so these entries stay put if the images change size.
				objects[23].setPosition(40, 205);
				objects[24] = new AnimatedSprite("/graphics/map/421.opl", 2, null, new int[1], new int[] { 3 });
				objects[24].setPosition(65, 320 - objects[0].getHeight() - 40);
				objects[25] = new AnimatedSprite("/graphics/map/425.opl", 1, null, new int[1], new int[] { 3 });
				objects[25].setPosition(20, 320 - objects[0].getHeight() + 20);
				objects[26] = new AnimatedSprite("/graphics/map/429.opl", 1, null, new int[1], new int[] { 3 });
				objects[26].setPosition(170, 320 - objects[0].getHeight() - 5);
				objects[27] = new AnimatedSprite("/graphics/map/425.opl", 1, null, new int[1], new int[] { 3 });
				objects[27].setPosition(40, 225);
				objects[28] = new AnimatedSprite("/graphics/map/425.opl", 1, null, new int[1], new int[] { 3 });
				objects[28].setPosition(90, 230);
				objects[29] = new AnimatedSprite("/graphics/map/423.opl", 1, null, new int[1], new int[] { 3 });
				// Entries 29 and 30 subtract their own heights. Entry 29 with a height of 50 and
				// offset 80 gets y = 190.
				objects[29].setPosition(100, 320 - objects[29].getHeight()
						- 80);
				objects[30] = new AnimatedSprite("/graphics/map/424.opl", 1,
						null, new int[1], new int[] { 3 });
				objects[30].setPosition(140, 320 - objects[30].getHeight()
						- 70);
				objects[31] = new AnimatedSprite("/graphics/map/426.opl", 2, null,
						new int[] { 0, 1, 2 }, new int[] { 5, 5, 5 });
				// Entries 31 to 33 share 426.opl with three-value arrays, each value paired with
				// 5.
				objects[31].setPosition(170, 320 - objects[31].getHeight() - 70);
				objects[32] = new AnimatedSprite("/graphics/map/426.opl", 2, null,
						new int[] { 0, 1, 2 }, new int[] { 5, 5, 5 });
				objects[32].setPosition(230, 320 - objects[32].getHeight() - 50);
				objects[33] = new AnimatedSprite("/graphics/map/426.opl", 2, null,
						new int[] { 0, 1, 2 }, new int[] { 5, 5, 5 });
				objects[33].setPosition(250, 320 - objects[33].getHeight() - 50);
				objects[34] = new AnimatedSprite("/graphics/map/425.opl", 2, null,
						new int[1], new int[] { 3 });
				objects[34].setPosition(210, 320 - objects[34].getHeight() - 100);
				objects[35] = new AnimatedSprite("/graphics/map/425.opl", 2, null,
						new int[1], new int[] { 3 });
				objects[35].setPosition(250, 320 - objects[35].getHeight() - 100);
				objects[36] = new AnimatedSprite("/graphics/map/423.opl", 2, null,
						new int[1], new int[] { 3 });
				// Entry 36 reuses 423.opl like entry 29, but with second argument 2 and offset
				// 100.
				objects[36].setPosition(258, 320 - objects[36].getHeight() - 100);
				objects[37] = new AnimatedSprite("/graphics/map/424.opl", 2, null,
						new int[1], new int[] { 3 });
				objects[37].setPosition(298, 320 - objects[37].getHeight() - 100);
				objects[38] = new AnimatedSprite("/graphics/map/422.opl", 2, null,
						new int[1], new int[] { 3 });
				objects[38].setPosition(330, 320 - objects[38].getHeight() - 90);
				objects[39] = new AnimatedSprite("/graphics/map/424.opl", 2, null,
						new int[1], new int[] { 3 });
				objects[39].setPosition(335, 320 - objects[39].getHeight() - 65);
				objects[40] = new AnimatedSprite("/graphics/map/425.opl", 2, null,
						new int[1], new int[] { 3 });
				objects[40].setPosition(380, 320 - objects[40].getHeight() - 75);
				objects[41] = new AnimatedSprite("/graphics/map/425.opl", 2, null,
						new int[1], new int[] { 3 });
				objects[41].setPosition(410, 320 - objects[41].getHeight() - 75);
				objects[42] = new AnimatedSprite("/graphics/map/424.opl", 2, null,
						new int[1], new int[] { 3 });
				objects[42].setPosition(440, 320 - objects[42].getHeight() - 100);
				objects[43] = new AnimatedSprite("/graphics/map/428.opl", 2, null,
						new int[1], new int[] { 3 });
				objects[43].setPosition(70, 320 - objects[43].getHeight() - 42);
				objects[44] = new AnimatedSprite("/graphics/map/427.opl", 2, null,
						new int[1], new int[] { 3 });
				objects[44].setPosition(50, 320 - objects[44].getHeight() - 55);
				objects[45] = new AnimatedSprite("/graphics/map/432.opl", 3, null,
						new int[1], new int[] { 3 });
				// A +5 offset with the sprite's own height makes y + height equal 325, which is 5
				// past the baseline. Entry 46 repeats this at x = 360.
				objects[45].setPosition(100, 320 - objects[45].getHeight() + 5);
				objects[46] = new AnimatedSprite("/graphics/map/432.opl", 3, null,
						new int[1], new int[] { 3 });
				objects[46].setPosition(360, 320 - objects[46].getHeight() + 5);
				objects[47] = new AnimatedSprite("/graphics/map/433.opl", 3, null,
						new int[] { 0, 1, 2, 3 }, new int[] { 5, 5, 5, 5 });
				// Entry 47, like entry 50, is one of two stage 3 entries with four-value arrays (0
				// to 3, each paired with 5).
				objects[47].setPosition(320, 320 - objects[47].getHeight() - 10);
				objects[48] = new AnimatedSprite("/graphics/map/430.opl", 3, null,
						new int[1], new int[] { 3 });
				objects[48].setPosition(5, 320 - objects[48].getHeight());
				objects[49] = new AnimatedSprite("/graphics/map/431.opl", 3, null,
						new int[1], new int[] { 3 });
				objects[49].setPosition(340, 320 - objects[49].getHeight());
				objects[50] = new AnimatedSprite("/graphics/map/434.opl", 3,
						null, new int[] { 0, 1, 2, 3 }, new int[] { 5, 5, 5, 5 });
				// Entry 50 starts at x = 0, and its y + height is 290.
				objects[50].setPosition(0, 320 - objects[50].getHeight() - 30);
				objects[51] = new AnimatedSprite("/graphics/map/425.opl", 1, null,
						new int[1], new int[] { 3 });
				objects[51].setPosition(180, 320 - objects[51].getHeight() - 5);
				objects[52] = new AnimatedSprite("/graphics/map/424.opl", 1, null,
						new int[1], new int[] { 3 });
				objects[52].setPosition(210, 320 - objects[52].getHeight() - 30);
				// Entries 51 to 53 switch back to second argument 1. Entry 53 fills the last slot
				// of the 54-element array, so no slot in this stage stays null.
				objects[53] = new AnimatedSprite("/graphics/map/427.opl", 1, null,
						new int[1], new int[] { 3 });
				objects[53].setPosition(270, 320 - objects[53].getHeight() - 5);
			}
			break;
		}
		
		// Every path ends here. The result is null when no case matched, and may be partly null
		// after a caught failure in cases 0 to 2.
		return objects;
	}

}
