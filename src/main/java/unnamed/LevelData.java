/*
 * Holds fixed game data and answers lookups either by species or by level and idx, through switch
 * statements or a linear scan over a static table. Species lookups give a numeric row, mouth
 * rectangles, a label string, template rows and delays. Level lookups give resource names, a bonus
 * flag, a sequence, a three-row layout, growth values, paired chances and two timings. The two
 * static tables, table and sequences, are handed out by reference, while every switch-based method
 * builds new arrays on each call. No method keeps state between calls, so they can be called in
 * any order. Inputs that match nothing yield null, an empty string, null slots, a default Rect or
 * a default delay list, depending on the method.
 */
package unnamed;

public class LevelData {
	
	final public static int intervals[] = {5, 10, 15, 30};

	// Rows keyed by species in the first column
	private static int table[][] = {
		{ 0,   1,  6, 12, 100,  5,    10, 100,  50 },
		{30,   6,  6,  4, 160,  5,    10, 100,  50 },
		{ 1,   0,  1,  4, 100,  0,    10, 200,  50 },
		{ 2,   0,  1,  4, 100,  0,    10, 200,  50 },
		{ 3,   0,  2,  4, 100,  0,     0, 200,  50 },
		{ 4,   0,  1,  0, 100,  0,    20, 200,  50 },
		{ 5,   0,  1,  4, 160,  0,    15, 200,  50 },
		{ 6,   0,  4,  4, 100,  0,   100, 200, 300 },
		
		{ 7,   2,  1,  2, 160,  5,    20, 200,  50 },
		{ 8,   2,  2,  4, 160,  5,    20, 200,  50 },
		{ 9,   2,  1,  4, 160,  5,    20, 200,  50 },
		{10,   4,  1,  4, 160,  5,    30, 200,  50 },
		{11,   4,  1,  4, 160,  5,    30, 200,  50 },
		{12,   4,  1,  4, 160,  5,    30, 200,  50 },
		{13,   6,  2,  4, 250, 10,   100, 100,  50 },

		{14,   6,  1,  0,   0,  0,     0, 100,  50 },
		{15,   6,  1,  0,   0,  0,     0, 100,  50 },
		{16,   4,  1,  2,   5,  5,    30, 100,  50 },

		{20,   6,  1,  4, 250, 10,  1000, 200,  50, 200 },
		{21,   6,  3, 25, 160,  0,  1000, 200,  50, 120 },
		{22,   6,  3,  2, 250, 10,  5000, 200,  50, 200 },
		{23,   6,  3,  4, 160, 10, 10000, 200,  50, 120 },
	};

	/**
	 * Scans table linearly and returns the first row whose column 0 equals species. The stored
	 * array itself is returned, so a caller writing into it changes the row for every later
	 * lookup. Species with no row, such as 17 to 19 or 24, give null. Rows for species 20 to 23
	 * have ten columns while every other row has nine, so index 9 exists only on those four.
	 */
	public static int[] findRow(int species) {
		for (int i=0; i<table.length; i++) if (table[i][0] == species) return table[i];
		return null;
	}
	
	/**
	 * Chooses a rectangle by idx first and then by species. Any pair that is not listed keeps the
	 * default-constructed Rect made on the first line. Unmatched species print a debug line only
	 * when idx is 1 or 2; idx 0, idx 3 and every other idx stay silent.
	 */
	public static Rect getMouthRect(int species, int idx) {
		Rect r = new Rect();
		if (idx==0) {
			switch (species) {
				case  0: r = new Rect(12, 26, 10, 10); break;
				case  7: r = new Rect( 3, 16, 13, 10); break;
				case 10: r = new Rect( 5, 29, 15, 13); break;
				case 20: r = new Rect( 7, 44, 24, 20); break;
			}
				
		} else if (idx==1) {
			switch (species) {
				case  0: r = new Rect(19, 30, 10, 10); break;
				case  8: r = new Rect( 4, 17, 10,  8); break;
				case 11: r = new Rect(16, 29, 11, 11); break;
				case 21: r = new Rect(23, 45, 15, 13); break;
				default: System.out.println("============DEFAUL REC  " + species + "  " + idx);
			}
		} else if (idx==2) {
			switch (species) {
				case  0: r = new Rect( 24, 35, 14, 14); break;
				case  9: r = new Rect(  0, 14, 13, 11); break;
				case 12: r = new Rect( 13, 29, 15, 12); break;
				// Species 15 at idx 2 is listed only so that it skips the default branch's
				// message; it keeps the default Rect.
				case 15: break;
				case 22: r = new Rect(  8, 36, 20, 14); break;
				default: System.out.println("============DEFAUL  " + species + "  " + idx);
			}
		} else if (idx==3) {
			switch (species) {
				case  0: r = new Rect( 20, 25, 10, 10); break;
				case  9: r = new Rect(  1, 14, 12, 18); break;
				case 12: r = new Rect(  1, 20, 14,  8); break;
				case 13: r = new Rect(  2, 17, 15,  8); break;
				case 16: r = new Rect(  0, 25, 18, 12); break;
				case 23: r = new Rect( 12, 43, 30, 15); break;				
			}
		}
		
		// These overrides run after every idx branch, whatever idx was. Species 13 at idx 3 first
		// gets (2,17,15,8) and then returns (13,42,30,18). Species 30 at idx 1 still prints the
		// default message before it is given this rectangle.
		if (species == 30) r = new Rect(9, 27, 15, 14);
		if (species == 13) r = new Rect(13, 42, 30, 18);
		
		return r;
	}
	
	/**
	 * Returns a fresh two-slot array filled for levels 0 to 3. Any other level leaves both slots
	 * null, so callers must check them before use. The second rectangle at level 3 equals the one
	 * getMouthRect forces for species 30.
	 */
	public static Rect[] getPlayerMouthRects(int level) {
		Rect rec[] = new Rect[2];
		switch (level) {
			case 0:
				rec[0] = new Rect(10, 28, 10, 9);
				rec[1] = new Rect( 3, 26, 14, 13);
				break;
			case 1:
				rec[0] = new Rect(14, 34, 19, 9);
				rec[1] = new Rect( 9, 38, 19, 10);
				break;
			case 2:
				rec[0] = new Rect(20, 36, 18, 12);
				rec[1] = new Rect(13, 35, 26, 16);
				break;
			case 3:
				rec[0] = new Rect(16, 25, 13, 11);
				rec[1] = new Rect( 9, 27, 15, 14);
				break;
		}
		return rec;
	}
	
	/**
	 * Returns resource names chosen by level, then idx; in every level, idx 4 gets a single name.
	 * A level outside 0 to 3, or an idx outside 0 to 8, returns null. That includes idx 9 and 10,
	 * which getSequence does handle.
	 */
	public static String[] getThinkFiles(int level, int idx) {
		String files[] = null;
		switch (level) {
			case 0:
				switch (idx) {
					case 0: case 1: case 2: case 3:
					case 5: case 6: case 7: case 8:
						files = new String[] { "thinkf1", "think1f7", "think1f10" }; break;
					case 4:
						files = new String[] { "thinkf1" }; break;
				}
				break;
			case 1:
				switch (idx) {
					case 0: case 1: case 2:
						files = new String[] { "thinkf4", "think2f8", "think2f11" }; break;
					// At level 1 these idx values put thinkf2 in front of the same names that idx
					// 0 to 2 get.
					case 3: case 5: case 6: case 7: case 8:
						files = new String[] { "thinkf2", "thinkf4", "think2f8", "think2f11" }; break;
					case 4:
						files = new String[] { "thinkf2" }; break;
				}
				break;
			case 2:
				switch (idx) {
					case 0: case 1: case 2: case 3:
					case 5: case 6: case 7: case 8:
						files = new String[] { "thinkf1", "thinkf5", "think3f9", "think3f12" }; break;
					case 4:
						files = new String[] { "thinkf1" }; break;
				}
				break;
			case 3:
				switch (idx) {
					case 0: case 1: case 2: case 3:
					case 5: case 6: case 7: case 8:
						files = new String[] { "thinkf2", "think4f13", "think4f16" }; break;
					case 4:
						files = new String[] { "thinkf2" }; break;
				}
				break;
		}
		return files;
	}

	/**
	 * All four level branches list the same idx values. The result is therefore true exactly for
	 * idx 1, 3 or 7 at levels 0 to 3; level 6 with idx 1, for example, gives false.
	 */
	public static boolean hasBonus(int level, int idx) {
		switch (level) {
			case 0:
				switch (idx) { case 1: case 3: case 7: return true; }
				break;
			case 1:
				switch (idx) { case 1: case 3: case 7: return true; }
				break;
			case 2:
				switch (idx) { case 1: case 3: case 7: return true; }
				break;
			case 3:
				switch (idx) { case 1: case 3: case 7: return true; }
				break;
		}
		return false;
	}
	
	/**
	 * Builds the label in two passes: the first switch picks by idx and then species, and the
	 * second switch, by species alone, overwrites the first result whenever that species is
	 * listed. Species 13 with idx 6 therefore gets 4f13 and then returns f13. A pair matched by
	 * neither pass returns the empty string, never null.
	 */
	public static String getLabel(int species, int idx) {
		String label = "";
		
		switch (idx) {		
			case 0:
				switch (species) {
					case  0: label = "1f0";  break;
					case  7: label = "1f7";  break;
					case  8: label = "1f8";  break;
					case  9: label = "1f9";  break;
					case 10: label = "1f10"; break;
					case 11: label = "1f11"; break;
					case 12: label = "1f12"; break;
				}
				break;
			case 1:
				switch (species) {
					case 0:  label = "2f0";  break;
					case 7:  label = "2f7";  break;
					case 8:  label = "2f8";  break;
					case 9:  label = "2f9";  break;
					case 10: label = "2f10"; break;
					case 11: label = "2f11"; break;
					case 12: label = "2f12"; break;
				}
				break;
			case 2:
				switch (species) {
					case 0:  label = "3f0";  break;					
					case 9:  label = "3f9";  break;
					case 12: label = "3f12"; break;
				}
				break;
			case 3:
				switch (species) {
					case  0: label = "4f0";  break;					
					case  9: label = "4f9";  break;
					case 12: label = "4f12"; break;
					case 16: label = "4f16"; break;
				}
				break;
				
			// As the last case of its switch, this needs no break.
			case 6:
				switch (species) {
					case  7: label = "1f7";  break;
					case 10: label = "1f10"; break;
					case 13: label = "4f13"; break;
				}
		}

		// Species 20 to 23 map to f16 to f19 here, so the number in a label need not equal its
		// species number. Species 30 gets the same label that idx 3 gives species 0 in the first
		// pass.
		switch (species) {
			case  1: label = "f1";   break;
			case  2: label = "f2";   break;
			case  3: label = "1f3";   break;
			case  4: label = "f4";   break;
			case  5: label = "f5";   break;
			case  6: label = "f6";   break;
			case 13: label = "f13";  break;
			case 14: label = "f14";  break;
			case 15: label = "f15";  break;
			case 20: label = "f16";  break;
			case 21: label = "f17";  break;
			case 22: label = "f18";  break;
			case 23: label = "f19";  break;
			
			case 30: label = "4f0";  break;
		}
		
		return label;
	}
	
	/**
	 * Returns a new five-row array on each call, or null for unlisted species such as 17 to 19.
	 * Most listed species share one pattern: an eight-entry row, two rows of {5,5}, then two more
	 * eight-entry rows. Species 1 to 6, 14 and 15 use shorter rows of their own.
	 */
	public static int[][] getTemplates(int species) {
		int t[][] = null;
		switch (species) {
			case  0: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
			case  1: case  2: case  3: 
				t = new int[][] {
					{0,1,0,2}, {0}, {0}, {0,1,0,2}, {0,1,0,2}
				};
				break;
			case  4: 
				t = new int[][] {
					{0,1,0,2}, {0,1,0,2}, {0,1,0,2}, {0,1,0,2}, {0,1,0,2}
				};
				break;
			case  5: 
				t = new int[][] {
					{0,1,0,2}, {2,3}, {3,2}, {0,1,0,2}, {0,1,0,2}
				};
				break;
			case  6: 
				t = new int[][] {
					{0,1,0,2}, {2,3}, {3,2}, {0,1,0,2}, {0,1,0,2}
				};
				break;
			case 7: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
			case 8: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
			case 9: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
			case 10: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
			case 11: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
			case 12: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
			case 13: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
			case 14: 
				t = new int[][] {
					{0,1,0,2,2,2}, {0,1,0,2,2,2}, {0,1,0,2,2,2}, {0,1,0,2,2,2}, {0,1,0,2,2,2}
				};
				break;
			case 15: 
				t = new int[][] {
					{0,1}, {0,1}, {0,1}, {0,1}, {0,1}
				};
				break;
			case 16: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
			case 20: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
			case 21: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
			case 22: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
			case 23: 
				t = new int[][] {
					{0,1,2,1, 0,3,4,3}, {5,5}, {5,5}, {0,1,2,1, 0,3,4,3}, {0,1,2,1, 0,3,4,3}
				};
				break;
				
			// Species 30 has the same shape as the shared pattern, with every value raised by 12:
			// 0, 1 and 2 become 12, 13 and 14, and 5 becomes 17.
			case 30: 
				t = new int[][] {
					{12,13,14, 13,12,15,16,15}, {17,17}, {17,17}, {12,13,14, 13,12,15,16,15}, 
						{12,13,14, 13,12,15,16,15} };
				break;
		}
		return t;
	}
	
	/**
	 * Only species 1, 2 and 15 are listed. Every other species falls to the default of nine 3s and
	 * prints a debug line on each call, including species 3, which shares its templates with 1 and
	 * 2. Species 15 gets two delays, matching the two-entry rows getTemplates gives it.
	 */
	public static int[] getDelays(int species) {
		int t[] = null;
		switch (species) {
			case 1:  case 2:	t = new int[] { 5, 5, 5, 5, 5, 5, 5, 5, 5 }; break;
			case 15: t = new int[] { 7, 7 }; break;
			default: t = new int[] { 3, 3, 3, 3, 3, 3, 3, 3, 3 };
				     System.out.println("========DELAY DEFAUL  === " + species);
				     break;
		}		
		return t;
	}

	// Each entry: primary row (item type in [0]) and secondary row
	public static int[][][] sequences = {
		{ { 0, 0,  1, 0 }, { 0, 0, 0 } },
		{ { 2, 0,  1, 0 }, { 0, 0, 0 } },
		{ { 3, 0,  1, 0 }, { 0, 0, 0 } },
		{ { 4, 0,  1, 0 }, { 0, 0, 0 } },
		{ { 5, 0,  1, 0 }, { 0, 0, 0 } },
		{ { 6, 0,  1, 0 }, { 0, 0, 0 } },
		{ { 7, 0,  0, 7 }, { 0, 1, 0, 2 } },
		{ { 8, 0,  0, 0 }, { 0, 0, 0 } },
		{ { 9, 0,  1, 0 }, { 0, 0, 0 } },
		{ {10, 0, -1, 0 }, { 0, 0, 0, 0 } },
		{ {11, 0,  1, 0 }, { 0, 0, 0 } },
		{ {12, 0,  1, 7 }, { 0, 1, 0, 2 } },
		{ {13, 0,  1, 0 }, { 0, 0, 0, 0 } },
		{ {14, 0,  0, 7 }, { 0, 1, 2, 3, 4 } },
		{ {15, 0,  0, 7 }, { 0, 0, 0 } }
	};

	/**
	 * Scans sequences for the entry whose primary row starts with itemType and returns that stored
	 * row itself, not a copy. No entry is keyed 1, so findPrimary(1) returns null, as does any
	 * type below 0 or above 15.
	 */
	public static int[] findPrimary(int itemType) {
		for (int i=0; i<sequences.length; i++) if (sequences[i][0][0] == itemType) return sequences[i][0];
		return null;
	}

	/**
	 * Runs the same scan as findPrimary but returns the entry's second row. These rows hold three
	 * to five values (type 14 gives {0,1,2,3,4}), so callers cannot assume a fixed length.
	 */
	public static int[] findSecondary(int itemType) {
		for (int i=0; i<sequences.length; i++) if (sequences[i][0][0] == itemType) return sequences[i][1];
		return null;
	}
	
	/**
	 * Returns a new array chosen by level and idx, or null for unlisted pairs such as level 4, or
	 * level 0 with idx 11. Level 6 ignores idx entirely. At levels 0 to 3, idx 9 returns the
	 * single value 20, 21, 22 or 23, which are the species whose table rows have ten columns.
	 */
	public static int[] getSequence(int level, int idx) {
		int seq[] = null;
		try {
			switch (level) {
				case 0:
					switch (idx) {
						case 0:  seq = new int[] {      1, 7, 10 };  break;
						case 1:  seq = new int[] {  15, 1, 7, 10 };  break;
						case 2:  seq = new int[] {  15, 1, 7, 10, 13 };  break;
						case 3:  case 6: case 8:
							seq = new int[] {  15, 1, 7, 10, 13, 3 };  break;
						// Level 0 idx 5 and 7 extend the idx 3 list with a trailing 6.
						case 5:  case 7:
							seq = new int[] {  15, 1, 7, 10, 13, 3, 6 };  break;
						case 4:  seq = new int[] {1};  break;
						case 9:  seq = new int[] {20};  break;
						// idx 10 gives the same list at all four levels and is the only list with
						// negative values. No sequences entry is keyed by a negative number, so
						// passing -1 or -2 to findPrimary yields null.
						case 10: seq = new int[] { -1,-2,  3 };  break;
					}
					break;
				case 1:
					switch (idx) {
						case 0:  case 2: seq = new int[] {  15, 4, 8, 11, 13 };  break;
						case 1:  seq = new int[] {  15, 4, 8, 11, 13, 6 };  break;
						case 3: case 5: case 7:
							seq = new int[] {  15, 2, 4, 8, 11, 13, 6 };  break;
						case 6:   case 8:
							seq = new int[] {  15, 2, 4, 8, 11, 13};  break;
						case 4:   seq = new int[] {2};  break;
						case 9:   seq = new int[] {21};  break;
						case 10:  seq = new int[] {  -1,-2,  3 };  break;
					}
					break;
				case 2:
					switch (idx) {
						case 0:  case 2:case 5:  case 7:
							seq = new int[] {  15, 1, 5, 14, 9, 12, 13, 6 };  break;
						case 1:  case 3:case 6:  case 8:
							seq = new int[] {  15, 1, 5, 14, 9, 12, 13 };  break;  // no 6
						case 4:   seq = new int[] {1};  break;
						case 9:   seq = new int[] {22};  break;
							case 10:  seq = new int[] {  -1,-2,  3 };  break;
					}
					break;
				case 3:
					switch (idx) {
						case 0:  case 2:case 6:  case 8:
							seq = new int[] {  15, 2, 16, 14, 9, 12, 13 };  break;
							case 1:  case 3: case 5:  case 7:
							seq = new int[] {  15, 2, 16, 14, 9, 12, 13, 6 };  break;
						case 4:   seq = new int[] {1};  break;
						case 9:   seq = new int[] {23};  break;
						case 10:  seq = new int[] { -1,-2,  3 };  break;
					}
					break;
					
				case 6:
					seq = new int[] {   1, 2, 3, 4, 14, 7, 10 }; 
					break;
			}
		} catch (Exception e) { e.printStackTrace(); }
		return seq;
	}
	
	/**
	 * Returns three rows for the level and idx, built anew on each call, or null for unlisted
	 * pairs. At level 0 and level 6, every row has one column per entry of the getSequence array
	 * for the same arguments. Level 0 idx 0, for example, pairs {1,7,10} with three-column rows.
	 */
	public static int[][] getLayouts(int level, int idx) {
		int t[][] = null;
		try {
		switch (level) {
			case 0:
				switch (idx) {
					case 0:  t = new int[][] { { 10, 1, 0 },
											   {  0, 1, 1 },
											   {  2, 1, 1 } }; 
						break;
					case 1:  t = new int[][] { { 2, 5, 1, 0 },
											   { 0, 3, 1, 1 },
											   { 0, 3, 0, 1 } };
						break;
					case 2: t = new int[][] {  { 2, 5, 1, 0, 0 },
											   { 0, 3, 1, 1, 1 },
											   { 0, 3, 0, 1, 0 } };
						break;
					case 3: t = new int[][] {  { 2, 5, 1, 0, 0, 1 },
											   { 0, 3, 1, 1, 1, 0 },
											   { 0, 3, 0, 1, 0, 0 } };
						break;
					// idx 4 uses a single column whose first-row value is large: 40 here and at
					// levels 1 and 2, 60 at level 3. It matches the one-entry sequence that
					// getSequence returns for idx 4.
					case 4:  t = new int[][] { {  40 },
											   {  10 },
											   {  10 } };
						break;
					case 5:  t = new int[][] { { 2, 6, 1, 1, 0, 1, 1 },
											   { 0, 1, 1, 1, 1, 0, 0 },
											   { 0, 4, 1, 1, 0, 0, 0 } };
						break;
					case 6:  t = new int[][] { { 2, 7, 1, 1, 0, 1 },
											   { 0, 0, 1, 1, 1, 0 },
											   { 0, 3, 1, 1, 0, 0 } }; 
						break;
					case 7:  t = new int[][] { { 2, 5, 2, 1, 0, 1, 1 },
											   { 0, 3, 0, 1, 1, 0, 0 },
											   { 0, 2, 1, 1, 0, 0, 0 } }; 
						break;
					case 8:  t = new int[][] { { 2, 5, 3, 1, 0, 1 },
											   { 0, 2, 0, 1, 1, 0 },
											   { 0, 3, 1, 1, 0, 0 } }; 
						break;
					case 9: t = new int[][] { { 1 },{ 0 },{ 0 } };
						break;
					case 10: t = new int[][] { { 1,1,3 },{ 1,1,1 },{ 1,1,1 } };
						break;
				}
				break;
				
			case 1:
				switch (idx) {
					case 0:  t = new int[][] { { 2, 5, 1, 0, 0 },
											   { 0, 3, 1, 1, 0 },
											   { 0, 2, 1, 1, 0 } }; 
						break;
					case 1:  t = new int[][] { { 2, 4, 1, 1, 0, 1 },
											   { 0, 2, 1, 0, 1, 0 },
											   { 0, 2, 1, 1, 0, 0 } }; 
						break;
					case 2: t = new int[][] {  { 2, 3, 4, 1, 0, 0 },
											   { 0, 2, 0, 1, 1, 1 },
											   { 0, 2, 0, 1, 0, 0 } }; break;
					case 3: t = new int[][]  { { 2, 2, 4, 1, 1, 0, 1 },
											   { 0, 3, 0, 1, 0, 1, 0 },
											   { 0, 1, 0, 1, 1, 0, 0 } }; break;
					case 4: t = new int[][] {  { 40          },
											   {  10         },
											   {  10         } }; break;
					case 5: t = new int[][]  { { 2,4,3,2,1,0,0 },
											   { 0,1,1,1,1,1,1 },
											   { 0,0,0,0,0,0,0 } }; break;
					case 6: t = new int[][]  { { 2,4,3,2,2,0 },
											   { 0,1,1,1,0,1 },
											   { 0,0,0,0,1,0 } }; break;
					case 7: t = new int[][]  { { 2,4,3,2,2,1,1 },
											   { 0,1,1,1,0,0,0 },
										       { 0,0,0,1,1,0,0 } }; break;
					case 8: t = new int[][]  { { 2,4,3,2,2,1,1 },
											   { 0,1,1,1,0,0,0 },
										       { 0,0,0,1,1,0,0 } }; break;
					case 9: t = new int[][] { { 1 },{ 0 },{ 0 } };
						break;
					case 10: t = new int[][] { { 1,1,3 },{ 1,1,1 },{ 1,1,1 } };
						break;
				}
				break;

			case 2:
				switch (idx) {
					case 0: t = new int[][] { { 2,3,2,2,2,1,0,1 },
											  { 0,3,1,1,1,1,1,0 },
											  { 0,2,1,1,1,1,0,0 } }; break;											
					case 1: t = new int[][] { { 2,4,3,2,2,1,1 },
						 					  { 0,1,1,1,1,1,0 },
						 					  { 0,1,0,1,1,1,0 } }; break;
					case 2: t = new int[][] { { 2,5,4,2,2,1,1,1 },
											  { 0,0,1,1,1,1,0,0 },
											  { 0,0,0,1,1,1,0,0 } }; break;
					case 3: t = new int[][] { { 2,5,4,2,2,1,1 },
						 					  { 0,0,1,1,2,1,0 },
						 					  { 0,0,0,1,0,1,0 } }; break;
					case 4: t = new int[][] { {  40                  },
											  {  1                   },
											  {  1                   } }; break;
					case 5: t = new int[][] { { 2,4,5,3,2,1,1,1 },
											  { 0,0,1,1,2,2,0,0 },
											  { 0,0,0,1,0,0,0,0 } }; break;
					case 6: t = new int[][] { { 2,4,6,3,1,2,1 },
						 					  { 0,0,0,1,1,1,0 },
											  { 0,0,0,1,1,0,0 } }; break;
					case 7: t = new int[][] { { 2,4,6,3,2,2,1,1 },
											  { 0,0,0,1,0,1,0,0 },
											  { 0,0,0,1,0,0,0,0 } }; break;
					case 8: t = new int[][] { { 2,3,6,3,2,2,1 },
						 					  { 0,0,0,1,0,1,0 },
											  { 0,0,0,1,0,0,0 } }; break;
					case 9: t = new int[][] { { 1 },{ 0 },{ 0 } };
						break;
					case 10: t = new int[][] { { 1,1,3 },{ 1,1,1 },{ 1,1,1 } };
						break;
				}
				break;
			case 3:
				switch (idx) {
					case 0: t = new int[][] { { 2,5,2,3,2,1,0 }, 
											  { 0,3,0,2,0,1,1 },
											  { 0,0,0,1,0,0,0 } }; break;
					case 1: t = new int[][] { { 2,5,3,3,2,1,1,0 }, 
											  { 2,3,0,2,0,2,0,1 },											
											  { 0,0,0,1,0,0,0,0 } }; break;
					case 2: t = new int[][] { { 2,5,4,3,2,1,1 }, 
											  { 0,3,0,2,0,2,0 },
											  { 0,0,0,1,0,0,0 } }; break;
					case 3: t = new int[][] { { 2,5,5,3,3,1,1,1 }, 
										      { 0,2,0,2,0,2,0,0 },
										      { 0,0,0,1,0,0,0,0 } }; break;
					case 4: t = new int[][] { { 60                    }, 
											  {   1,                 	},
											  {    1                 } }; break;
					case 5: t = new int[][] { { 2,5,6,4,3,2,1,1 }, 
											  { 0,2,1,2,0,1,1,0 },
											  { 0,0,1,1,0,0,0,0 } }; break;
					case 6: t = new int[][] { { 2,5,6,4,3,2,1 }, 
											  { 0,1,0,2,0,2,1 },
											  { 0,0,0,1,0,0,0 } }; break;
					case 7: t = new int[][] { { 2,5,6,4,3,3,1,1 }, 
											  { 0,1,0,2,0,1,1,1 },
											  { 0,0,0,1,0,0,1,1 } }; break;
					case 8: t = new int[][] { { 2,5,6,4,3,3,1 }, 
											  { 0,0,1,2,0,1,1 },
											  { 0,0,0,1,0,0,1 } }; break;
					case 9: t = new int[][] { { 1 },{ 0 },{ 0 } };
						break;
					case 10: t = new int[][] { { 1,1,3 },{ 1,1,1 },{ 1,1,1 } };
						break;
				}
				break;
				
			// Level 6 ignores idx, as getSequence does. Its first row differs from the other two,
			// which are identical.
			case 6:
				t = new int[][] { 
					{ 3,3,4,2,  2,1,      1 },
					{ 1,1,1,2,1,    1,1  },
					{ 1,1,1,2,1,    1,1  }
				};
				break;
		} } catch (Exception e) { e.printStackTrace(); }
		return t;
	}
	
	/**
	 * Returns three increasing values for levels 0 to 3 and idx 0 to 9, and null otherwise. idx
	 * 10, which getSequence and getLayouts do handle, gets null here. Level 0 uses 150, 300, 500
	 * for every idx. In the other levels the values vary with idx: level 3 idx 8 gives 500, 1100,
	 * 1800, but idx 9 drops back to 300, 400, 700.
	 */
	public static int[] getGrowthWeights(int level, int idx) {
		int t[] = null;
		switch (level) {
			case 0:
				switch (idx) {
					case 0: t = new int[] {150, 300, 500}; break;
					case 1: t = new int[] {150, 300, 500}; break;
					case 2: t = new int[] {150, 300, 500}; break;
					case 3: t = new int[] {150, 300, 500}; break;
					case 4: t = new int[] {150, 300, 500}; break;
					case 5: t = new int[] {150, 300, 500}; break;
					case 6: t = new int[] {150, 300, 500}; break;
					case 7: t = new int[] {150, 300, 500}; break;
					case 8: t = new int[] {150, 300, 500}; break;
					case 9: t = new int[] {150, 300, 500}; break;
				}
				break;
			case 1:
				switch (idx) {
					case 0: t = new int[] {250, 450,700}; break;
					case 1: t = new int[] {250, 450,700}; break;
					case 2: t = new int[] {300, 550,850}; break;
					case 3: t = new int[] {300, 550,850}; break;
					case 4: t = new int[] {250, 350,600}; break;
					case 5: t = new int[] {310, 580,900}; break;
					case 6: t = new int[] {320, 590,920}; break;
					case 7: t = new int[] {320, 600,930}; break;
					case 8: t = new int[] {330, 610,950}; break;
					case 9: t = new int[] {250, 350,600}; break;
				}
				break;
			case 2:
				switch (idx) {
					case 0: t = new int[] {300, 600,900}; break;
					case 1: t = new int[] {310, 620,930}; break;
					case 2: t = new int[] {320, 640,960}; break;
					case 3: t = new int[] {330, 660,990}; break;
					case 4: t = new int[] {300, 700,1000}; break;
					case 5: t = new int[] {340, 680,1010}; break;
					case 6: t = new int[] {350, 700,1040}; break;
					case 7: t = new int[] {360, 720,1070}; break;
					case 8: t = new int[] {380, 740,1100}; break;
					case 9: t = new int[] {300, 400,700}; break;
				}
				break;
			case 3:
				switch (idx) {
					case 0: t = new int[] {350, 750,1050}; break;
					case 1: t = new int[] {370, 800,1100}; break;
					case 2: t = new int[] {390, 850,1150}; break;
					case 3: t = new int[] {410, 900,1200}; break;
					case 4: t = new int[] {300, 400,700}; break;	
					case 5: t = new int[] {430, 950,1350}; break;
					case 6: t = new int[] {450,1000,1400}; break;
					case 7: t = new int[] {470,1050,1500}; break;
					case 8: t = new int[] {500,1100,1800}; break;
					case 9: t = new int[] {300,400,700}; break;
				}
		}
		return t;
	}
	
	// Pairs of values per entry
	public static int[] getItemChances(int level, int idx) {
		// Each array holds seven pairs whose first values are always 2, 3, 4, 5, 9, 6, 10 in that
		// order. All seven appear as item types in sequences. Only the second values change, so
		// the value for the k-th key sits at index 2k+1. Unlisted idx values, including 10 or
		// negative ones, fall to the default list at levels 0 to 3. Other levels return null. At
		// level 0 idx 9, every second value is zero.
		int t[] = null;
		switch (level) {
			case 0:
				switch (idx) {
					case 9:  t = new int[] { 2,0, 3,0, 4,0, 5,0, 9,0, 6,0, 10,0 }; break;
					default: t = new int[] { 2,10, 3,5, 4,0, 5,0, 9,0, 6,0, 10,0 }; break;
				}
				break;
			case 1:
				switch (idx) {
					case 9:  t = new int[] { 2,0, 3,0, 4,15, 5,0, 9,1, 6,2, 10,0 }; break;
					default: t = new int[] { 2,10, 3,5, 4,15, 5,0, 9,1, 6,2, 10,0 }; break;
				}
				break;
			case 2:
				switch (idx) {
					// Level 2 idx 4 differs from its default by zeros for keys 2 and 3, a lower 6,
					// and 50 instead of 80 for key 10.
					case 4:  t = new int[] { 2,0, 3,0, 4,10, 5,0, 9,1, 6,5, 10,50 }; break;
					case 9:  t = new int[] { 2,0, 3,0, 4,15, 5,0, 9,1, 6,10, 10,0 }; break;
					default: t = new int[] { 2,10, 3,5, 4,15, 5,10, 9,1, 6,10, 10,80 }; break;
				}
				break;
			case 3:
				switch (idx) {
					case 4: t = new int[] { 2,10, 3,5, 4,15, 5,0, 9,1, 6,10, 10,80 }; break;
					case 9: t = new int[] { 2,0, 3,0, 4,15, 5,0, 9,1, 6,10, 10,80 }; break;

					default: t = new int[] { 2,10, 3,5, 4,15, 5,10, 9,1, 6,10, 10,80 }; break;
				}
				break;
		}
		return t;
	}
	
	/**
	 * Returns two values for each of levels 0 to 3, as a new array on each call. Any other level
	 * returns null, including level 6, which getSequence and getLayouts support.
	 */
	public static int[] getTimings(int level) {
		int t[] = null;
		try {
		switch (level) {
			case 0: t = new int[] { 60, 40 }; break;
			case 1: t = new int[] { 45, 30 }; break;
			case 2: t = new int[] { 60, 40 }; break;
			case 3: t = new int[] { 45, 60 }; break;
		} } catch (Exception e) { e.printStackTrace(); }
		return t;
	}
}
