/*
 * Arithmetic on 16.16 fixed-point ints. Products and shifted dividends widen to long, so
 * intermediate values do not overflow an int.
 */
package unnamed;

// 16.16 fixed point; angles are radians in 16.16.
public final class Fixed {

	public static int fromInt(int value) {
		return value << 16;
	}

	public static int toInt(int value) {
		// An arithmetic shift floors negative values, so -0.5 (-32768) gives -1.
		return value >> 16;
	}

	public static int multiply(int a, int b) {
		return (int) (((long) a * b) >> 16);
	}

	public static int divide(int a, int b) {
		// A zero divisor throws ArithmeticException. For example, divide(1<<16, 2<<16) gives
		// 32768, which is 0.5.
		return (int) (((long) a << 16) / b);
	}

	public static int sin(int angle) {
		return (int) (Math.sin(angle / 65536.0) * 65536.0);
	}

	public static int cos(int angle) {
		return (int) (Math.cos(angle / 65536.0) * 65536.0);
	}
}
