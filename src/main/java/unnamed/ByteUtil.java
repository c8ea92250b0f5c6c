/*
 * Converts between ints or shorts and byte arrays, most significant byte first. Offsets are not
 * checked beyond the array's own bounds.
 */
package unnamed;

// Big-endian conversions between ints/shorts and bytes.
public final class ByteUtil {

	public static byte[] toBytes(int value) {
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
	}

	public static int readInt(byte[] bytes, int offset) {
		// Only the first byte is left unmasked, because its sign extension is shifted out by <<24.
		// Masking the other three keeps a negative byte from setting the high bits.
		return (bytes[offset] << 24) | ((bytes[offset + 1] & 0xff) << 16) | ((bytes[offset + 2] & 0xff) << 8)
				| (bytes[offset + 3] & 0xff);
	}

	public static int toInt(byte[] bytes, int offset) {
		return readInt(bytes, offset);
	}

	public static short readShort(byte[] bytes, int offset) {
		// The cast keeps the low 16 bits, so a high byte of 0xFF gives a negative short.
		return (short) ((bytes[offset] << 8) | (bytes[offset + 1] & 0xff));
	}
}
