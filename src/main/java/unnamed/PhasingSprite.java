/*
 * A chaser that swims only left or right, bobs one pixel at each frame boundary and attacks at
 * most once per cooldown. A successful tryAttack plays attackFrames in state 5, which ends on
 * reaching the last frame, and blocks further attacks until 200 updates have passed. step,
 * duration, timer and ready follow the parent's bytes in that order, 13 bytes in all.
 */
package unnamed;

public class PhasingSprite extends ChaserSprite {

    public int[] attackFrames;

    private int step = 1;
    private int duration = 200;
    private int timer;
    private boolean ready = true;

    public PhasingSprite(int type, int spawnX, int spawnY, int variant, int sizeClass) {
        super(type, spawnX, spawnY, variant, sizeClass);
        attackFrames = new int[] { 3, 3, 4, 4, 4 };
    }

    public int save(int offset, byte[] data) {
        int pos = super.save(offset, data);
        System.arraycopy(ByteUtil.toBytes(step), 0, data, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(duration), 0, data, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(timer), 0, data, pos, 4);
        pos += 4;
        data[pos++] = toByte(ready);
        return pos;
    }

    public int load(int offset, byte[] data) {
        int pos = super.load(offset, data);
        step = ByteUtil.readInt(data, pos);
        pos += 4;
        duration = ByteUtil.readInt(data, pos);
        pos += 4;
        timer = ByteUtil.readInt(data, pos);
        pos += 4;
        ready = toBoolean(data[pos++]);
        return pos;
    }

    protected void initAnimTables() {
        // Replaces the parent tables without calling super: every table holds only modes 0 and 1,
        // left and right in setMode.
        int[] temp = new int[2];
        temp[1] = 1;
        allFrameIds = temp;

        lowFrameIds = new int[1];
        idleFrameIds = new int[] { 1 };

        int[] altA = new int[2];
        altA[1] = 1;
        altFrameIdsA = altA;

        int[] altB = new int[2];
        altB[1] = 1;
        altFrameIdsB = altB;
    }

    public void update() {
        super.update();
        // cooldown before the next attack
        if (!ready) {
            timer += 1;
            if (timer >= duration) {
                ready = true;
                timer = 0;
            }
        }

        // bob up and down by one step
        if (frameDurations[curFrame] == frameTicks) {
            y += step;
            step = -step;
        }

        // The attack ends on the first update where the last frame is current, returning to state
        // 0 with the default rest time.
        if (state == 5 && curFrame == sequenceLength - 1) {
            setState(0);
            setRestTime(defaultRest);
        }
    }

    public void setState(int state) {
        super.setState(state);

        if (this.state == 5) {
            setFrames(attackFrames);
        }
    }

    public boolean tryAttack(Fish other) {
        if (ready) {
            // The parent does the roll and turns the sprite away; only on success does the state 5
            // animation start and the cooldown begin.
            if (super.tryAttack(other)) {
                setState(5);
                ready = false;
                return true;
            }
            return false;

        }

        return false;
    }
}
