package unnamed;

public class FocusEffect extends AnimatedSprite2 {
    private int interval = 50;
    private int timer;
    public FocusEffect() {
        super("/graphics/effect/focus.opl");
        frames = new int[]{0, 1, 2};
        setLayer(5);
    }
    
    public int deserialize(int offset, byte[] inputBuffer) {
        int off = super.deserialize(offset, inputBuffer);
        this.interval = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        this.timer = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        return off;
    }

    public int serialize(int offset, byte[] outputBuffer) {
        int off = super.serialize(offset, outputBuffer);
        System.arraycopy(ByteUtil.toBytes(this.interval), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(this.timer), 0, outputBuffer, off, 4);
        off = off + 4;
        return off;
    }

    public Rect getBounds() {
        return new Rect(posX, posY, width, height);
    }
    
    public void update() {
        if (!active) {
            timer++;
            if (timer >= interval) {
                timer = 0;
                setActive(true);
            }
            return;
        }
        super.update();
    }
}
