/*
 * An item that animates in a loop at five ticks per frame and deactivates itself after 75 updates;
 * age is saved after the parent's bytes so a restored effect keeps its remaining life.
 */
package unnamed;

public class TimedEffect extends ItemSprite {

    private final int lifetime = 75;

    private int age;

    public TimedEffect(int itemIndex, int spawnX, int spawnY) {
        super(itemIndex, spawnX, spawnY);
        age = 0;
        finished = false;
        loop = true;
        frameDurations = new int[frameSeq.length];
        for (int i = 0; i < frameDurations.length; i++) {
            frameDurations[i] = 5;
        }
    }

    public int save(int offset, byte[] data) {
        int pos = super.save(offset, data);

        System.arraycopy(ByteUtil.toBytes(age), 0, data, pos, 4);
        pos += 4;

        return pos;
    }

    public int load(int offset, byte[] data) {
        int pos = super.load(offset, data);

        age = ByteUtil.readInt(data, pos);
        pos += 4;

        return pos;
    }

    public Rect getBounds() {
        // The hit area is inset 6 px left and right and 5 px top and bottom: a 40 by 30 effect at
        // (100, 50) hits in (106, 55, 28, 20).
        return new Rect(x + 6, y + 5, getWidth() - 12, getHeight() - 10);
    }

    public void update() {
        age += 1;

        // deactivate once the lifetime has run out
        if (age >= lifetime) {
            age = 0;
            setActive(false);
        }
        super.update();

    }
}
