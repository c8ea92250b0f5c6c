/*
 * Focus sprite that, while inactive, counts update calls and activates itself when the count
 * reaches the interval; while active it only runs the inherited animation. load and save carry
 * interval and timer after the inherited sprite data.
 */
package unnamed;

public class FocusEffect extends AnimatedSprite2 {
    private int interval = 50;
    private int timer;
    public FocusEffect() {
        super("/graphics/effect/focus.opl");
        setFrames(new int[]{0, 1, 2});
        setLayer(5);
    }
    
    public int load(int offset, byte[] inputBuffer) {
        int off = super.load(offset, inputBuffer);
        // Reads interval then timer as 4-byte ints right after the superclass data, in the same
        // order save writes them; the returned offset is 8 bytes past the inherited data.
        this.interval = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        this.timer = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        return off;
    }

    public int save(int offset, byte[] outputBuffer) {
        int off = super.save(offset, outputBuffer);
        System.arraycopy(ByteUtil.toBytes(this.interval), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(this.timer), 0, outputBuffer, off, 4);
        off = off + 4;
        return off;
    }

    public Rect getBounds() {
        return new Rect(x, y, width, height);
    }
    
    public void update() {
        if (!active) {
            timer++;
            // With the default interval of 50, the timer counts 1 to 50, so activation happens on
            // the 50th inactive update and the count restarts from 0.
            if (timer >= interval) {
                timer = 0;
                setActive(true);
            }
            return;
        }
        super.update();
    }
}
