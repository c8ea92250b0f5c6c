/*
 * A chaser that never steers or chases on its own: chooseMove is empty and tryChase always fails,
 * so it moves only when other code sets a target. armed is cleared when a player pulls it with its
 * mouth and set again on arrival, and tryAttack works only while armed. armed is saved as one byte
 * after the parent's data.
 */
package unnamed;

public class StalkerSprite extends ChaserSprite {


    public final int range = 100;
    public boolean armed;

    public StalkerSprite(int type, int spawnX, int spawnY, int variant, int sizeClass) {
        super(type, spawnX, spawnY, variant, sizeClass);
        armed = true;
    }

    public int save(int offset, byte[] data) {
        int pos = super.save(offset, data);

        data[pos++] = toByte(armed);

        return pos;
    }

    public int load(int offset, byte[] data) {
        int pos = super.load(offset, data);

        armed = toBoolean(data[pos++]);

        return pos;
    }

    public void chooseMove() {
    }

    public boolean moveTo(int destX, int destY, int stepX, int stepY) {
        // In state 3 it stops: restTime 0 and a false result, which makes think call onBlocked.
        if (state == 3) {
            setRestTime(0);
            return false;
        }

        // move faster while far away from the target
        else if (Math.abs(getX() - targetX) <= range
                && Math.abs(getY() - targetY) <= range) {

            // Both distances must be within range, so at dx 80 and dy 120 the rest time doubles;
            // think evaluates its step arguments before this call, so the new restTime affects the
            // next move.
            restTime = defaultRest;

        } else {
            restTime = defaultRest * 2;
        }

        return super.moveTo(destX, destY, stepX, stepY);
    }

    public boolean tryChase(Fish other) {
        return false;
    }

    protected void onArrive() {
        armed = true;
        super.onArrive();
    }

    public boolean tryAttack(Fish other) {
        if (other != null && state != 3 && armed) {
            int roll = RandomUtil.nextInt(7);

            if (roll <= difficulty) {
                // canAct is forced true so the following setMode is not ignored mid-move; unlike
                // the parent, rest time is left unchanged.
                canAct = true;
                switch (mode) {
                    case 0: {
                        setMode(randomIdleFrame());
                        break;
                    }
                    case 1: {
                        setMode(randomLowFrame());
                        break;
                    }
                    case 4: {
                        setMode(7);
                        break;
                    }
                    case 5: {
                        setMode(6);
                        break;
                    }
                    case 6: {
                        setMode(5);
                        break;
                    }
                    case 7: {
                        setMode(4);
                        break;
                    }
                }

                return true;
            }
            return false;

        }

        return false;
    }
}
