package unnamed;

// Angles in degrees, results in Q14 (16384 is 1.0).
public final class FixedTrig {

	public static int sin(int degrees) {
		return (int) (Math.sin(Math.toRadians(degrees)) * 16384);
	}

	public static int cos(int degrees) {
		return (int) (Math.cos(Math.toRadians(degrees)) * 16384);
	}
}
