package unnamed;

import java.util.Random;

public final class RandomUtil {
	private static final Random random = new Random();

	public static int nextInt() {
		return random.nextInt();
	}

	// [0, n); 0 when the range is empty
	public static int nextInt(int n) {
		if (n <= 0)
			return 0;
		return random.nextInt(n);
	}

	// [min, max)
	public static int nextInt(int min, int max) {
		return min + nextInt(max - min);
	}

	// [min, max]
	public static int between(int min, int max) {
		return min + nextInt(max - min + 1);
	}
}
