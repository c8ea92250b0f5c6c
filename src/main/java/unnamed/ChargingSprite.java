/*
 * Adds a timed attack to the chasing sprite: tryAttack switches to state 5, where a fixed
 * three-entry frame list plays while the sprite jitters one pixel up and down. After just over 100
 * updates it drops back to state 0 with the default rest time. The counter and jitter step are
 * stored after the parent's bytes, so save and load must append them in the same order.
 */
package unnamed;

public class ChargingSprite extends ChaserSprite {

    public int[] attackFrames;

    private int counter = 0;
    private int step = 1;

    public ChargingSprite(int type, int spawnX, int spawnY, int variant, int sizeClass) {
        super(type, spawnX, spawnY, variant, sizeClass);
        difficulty = 6;
    }

    public int save(int offset, byte[] data) {
        int pos = super.save(offset, data);
        System.arraycopy(ByteUtil.toBytes(counter), 0, data, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(step), 0, data, pos, 4);
        pos += 4;
        return pos;
    }

    public int load(int offset, byte[] data) {
        int pos = super.load(offset, data);
        counter = ByteUtil.readInt(data, pos);
        pos += 4;
        step = ByteUtil.readInt(data, pos);
        pos += 4;
        return pos;
    }

    protected void loadFrames(int species) {
        super.loadFrames(species);
        attackFrames = new int[] { 3, 3, 3 };
    }

    public void setState(int state) {
        super.setState(state);
        if (this.state == 5) {
            setRestTime(idleTime);
            finished = false;
            setFrames(attackFrames);
        }
    }

    public void update() {
        super.update();
        if (state == 5) {
            // counter only advances while in state 5; the check below fires on the 101st such
            // update, then resets it to 0 for the next attack.
            counter += 1;

            // At each frame boundary y moves by step and step flips sign, so with step 1 the
            // sprite goes up one pixel, then back down one, netting zero.
            if (frameDurations[curFrame] == frameTicks) {
                y -= step;
                step = -step;
            }

            // end the attack after a fixed number of updates
            if (counter > 100) {
                finished = true;
                counter = 0;
                setRestTime(defaultRest);
                setState(0);
            }
        }
    }

    public boolean tryAttack(Fish other) {
        if (canAct && other != null && !sleeping) {
            int roll = 10;

            if (getType() != 3) {
                roll = RandomUtil.nextInt(7);
            }

            // Difficulty is 6 from the constructor; type 3 keeps roll 10, so it never passes this
            // test unless difficulty is raised to 10 or more.
            if (roll <= difficulty) {
                setState(5);
                setRestTime(idleTime);
                return true;
            }

            setRestTime(defaultRest);
            return false;
        }

        return false;
    }

}
