package unnamed;

public final class Brightener {

	// Adds delta to every palette colour of a PNG in place and rewrites the PLTE chunk's CRC.
	public static void apply(byte[] png, int delta) {
		int offset = 8;
		while (offset + 8 <= png.length) {
			int length = ByteUtil.readInt(png, offset);
			String type = new String(png, offset + 4, 4);
			if (type.equals("IEND"))
				return;
			int dataOffset = offset + 8;
			if (type.equals("PLTE")) {
				for (int i = dataOffset; i < dataOffset + length; i++) {
					int value = (png[i] & 0xff) + delta;
					png[i] = (byte) (value < 0 ? 0 : value > 255 ? 255 : value);
				}
				Crc32.reset();
				int crc = (int) Crc32.update(png, offset + 4, 4 + length);
				System.arraycopy(ByteUtil.toBytes(crc), 0, png, dataOffset + length, 4);
				return;
			}
			offset = dataOffset + length + 4;
		}
	}
}
