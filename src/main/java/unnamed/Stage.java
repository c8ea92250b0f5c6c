/*
 * Tracks game progress in static counters: waveIndex picks an entry of waveSizes, and waveCount
 * counts progress within that wave. advance() adds to the count and rolls over to the next wave.
 * updateFlags() derives the bonus and last-in-wave flags from the count. saveState() and
 * loadState() keep both counters as an 8-byte record numbered 5 in the store.
 */
package unnamed;

/**
 * This class holds the current stage's information as well as stage-level state.
 *
 */
public class Stage {

	private static int waveIndex = 0;
	private static int waveCount = 0;
	public static boolean lastInWave = false;
	public static boolean isBonus = false;
	public static final int[] waveSizes = {10, 10, 10, 10, 10};

	public static int getWave() {
		return waveIndex;
	}

	/**
	 * This updates the bools for waves and returns the wave count.
	 */
	public static int updateFlags() {
		
		// A count of exactly 4 marks a bonus step in any wave.
		if(waveCount ==4){
			isBonus = true;
		}else{
			isBonus = false;
		}

		// With every wave sized 10, lastInWave is set when waveCount is 9.
		if (waveCount == waveSizes[waveIndex] - 1) {
			lastInWave = true;
		} else {
			lastInWave = false;
		}

		return waveCount;
	}


	//persistence



	public static int saveState() {
		int curIndex = 0;
		byte[] savedState = new byte[8];
		System.arraycopy(ByteUtil.toBytes(waveIndex), 0, savedState, curIndex, 4);
		curIndex += 4;
		System.arraycopy(ByteUtil.toBytes(waveCount), 0, savedState, curIndex, 4);
		curIndex += 4;

		RecordCache.write(Globals.storeName, 5, savedState,
				0, savedState.length);

		return curIndex;

	}

	public static int loadState() {

		int curIndex = 0;
		byte[] savedState = null;
		if (RecordCache.contains(Globals.storeName,
				5)) {
			savedState = RecordCache.read(Globals.storeName,
					5);
			waveIndex = ByteUtil.toInt(savedState, curIndex);
			curIndex += 4;
			waveCount = ByteUtil.toInt(savedState, curIndex);
			curIndex += 4;
		}
		// Returns 8 when the record was found and read; otherwise it returns 0 and leaves the
		// counters unchanged.
		return curIndex;
	}

	/**
	 * Start another game
	 */
	public static void reset() {
		waveIndex = 0;
		waveCount = 0;
		lastInWave = false;
		isBonus = false;

	}

	/**
	 * Forget the saved stage state
	 */
	public static void clear() {
		RecordCache.invalidate(Globals.storeName, 5);
	}

	public static void advance(int count) {
		if (count < 0) {
			System.out.println("==========wave up ===== invalid parameter");
			return;
		}
		waveCount += count;
		// Any excess past the wave size is dropped: a count of 8 plus 3 gives 11, which moves to
		// the next wave with the count reset to 0.
		if (waveCount >= waveSizes[waveIndex]) {
			// on next wave
			waveIndex++;
			waveCount = 0;
		}
	}

}
