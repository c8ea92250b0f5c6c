/*
 * Extends the inherited save and load by writing x then y as four bytes each after the parent's
 * data, returning the next free offset.
 */
package unnamed;

public class PersistentSprite extends Actor2 {

	public PersistentSprite() {
	}

	public int save(int saveloc, byte[] bytes) {

		saveloc = super.save(saveloc, bytes);

		System.arraycopy(ByteUtil.toBytes(x), 0, bytes, saveloc, 4);
		saveloc += 4;
		System.arraycopy(ByteUtil.toBytes(y), 0, bytes, saveloc, 4);
		saveloc += 4;

		return saveloc;
	}

	public int load(int saveloc, byte[] bytes) {

		saveloc = super.load(saveloc, bytes);

		// Must read fields in the same order save wrote them, or offsets shift.
		x = ByteUtil.readInt(bytes, saveloc);
		saveloc += 4;
		y = ByteUtil.readInt(bytes, saveloc);
		saveloc += 4;

		return saveloc;
	}

}
