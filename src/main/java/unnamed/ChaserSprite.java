/*
 * Drives an enemy fish that moves in short straight hops. setMode or tryChase picks a destination,
 * and setTarget stores it and sets canAct false. Each update runs chooseMove then think, and think
 * calls moveTo until it returns true, when onArrive frees the sprite again. canAct is the shared
 * lock: while it is false, chooseMove and setMode do nothing. Modes 0 to 7 are the eight
 * directions defined in setMode, and the id tables hold mode numbers from that set. Collision code
 * calls tryEat, tryChase and tryAttack from outside.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public class ChaserSprite extends Fish {

    private int[] xBounds;
    private int[] yBounds;

    public int targetX;
    public int targetY;
    public boolean canAct = true;

    public ChaserSprite(int type, int spawnX, int spawnY, int variant, int sizeClass) {
        super(type, variant, sizeClass);
        x = spawnX;
        y = spawnY;

        // Sprites at level 2 or above always get difficulty 6 and lower levels a random value;
        // chases and attacks succeed only when a roll does not exceed it.
        if (level >= 2) {
            difficulty = 6;
        } else {
            difficulty = RandomUtil.nextInt(7);
        }

        randomOtherFrame(-1);
    }

    protected void loadFrames(int species) {
        super.loadFrames(species);
    }

    public int save(int offset, byte[] data) {
        int pos = super.save(offset, data);

        // Nine bytes follow the parent's data: targetX and targetY as four-byte ints, then canAct
        // as one byte; load reads them back in this order.
        System.arraycopy(ByteUtil.toBytes(targetX), 0, data, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(targetY), 0, data, pos, 4);
        pos += 4;

        data[pos++] = toByte(canAct);

        return pos;
    }

    public int load(int offset, byte[] data) {
        int pos = super.load(offset, data);

        int storedTargetX = ByteUtil.readInt(data, pos);
        pos += 4;
        int storedTargetY = ByteUtil.readInt(data, pos);
        pos += 4;

        // setTarget also sets hasTarget, clears canAct and updates facing from the current x, so
        // canAct is read after it for the stored value to win; hasTarget is true after any load.
        setTarget(storedTargetX, storedTargetY);

        canAct = toBoolean(data[pos++]);

        return pos;
    }

    protected void initAnimTables() {
        super.initAnimTables();

        // Tables hold mode numbers as setMode reads them, with index 0 left at 0 (left):
        // allFrameIds covers every mode except straight up and down, lowFrameIds {0,5,4} are all
        // leftward, idleFrameIds {1,7,6} all rightward, altFrameIdsA {6,4} upward and altFrameIdsB
        // {7,5} downward.
        int[] temp = new int[6];
        temp[1] = 1;
        temp[2] = 4;
        temp[3] = 5;
        temp[4] = 6;
        temp[5] = 7;
        allFrameIds = temp;

        temp = new int[3];
        temp[1] = 5;
        temp[2] = 4;
        lowFrameIds = temp;

        idleFrameIds = new int[] { 1, 7, 6 };

        altFrameIdsA = new int[] { 6, 4 };
        altFrameIdsB = new int[] { 7, 5 };
    }

    public void setBubbling(boolean active) {
        super.setBubbling(active);
        if (active) {
            // restTime is also the step size think passes to moveTo, so bubbling cuts the stride
            // to a third: defaultRest 9 gives 3, while defaultRest 2 gives 0 and is raised to 2.
            restTime = defaultRest / 3;
            if (restTime <= 0) {
                restTime = 2;
            }
        } else {
            restTime = defaultRest;
        }
    }

    public void update() {
        // chooseMove runs before think, so a destination chosen on this tick is already moved
        // toward on the same tick.
        super.update();
        chooseMove();
        think();
    }

    public void wander() {
        super.wander();
        // Pointing the target at the current position makes think's next moveTo aim where the
        // sprite already is.
        targetX = x;
        targetY = y;
    }

    public void think() {
        if (hasTarget) {
            // When moveTo returns true, onArrive clears the target and unlocks the sprite; any
            // other result keeps canAct false through onBlocked, a hook StalkerSprite extends.
            if (moveTo(targetX, targetY, restTime, restTime)) {
                onArrive();
            } else {
                onBlocked();
            }
            return;
        }
        canAct = true;
    }

    public boolean tryEat(Fish other) {
        // A FishingPlayer that is in the bag, in state 6 or hooked, and any type 3 fish, can never
        // be eaten by this sprite; other cases defer to Fish.tryEat.
        if (other instanceof FishingPlayer) {
            FishingPlayer pl = (FishingPlayer) other;
            int st = other.state;
            if (pl.isInBag() || st == 6 || pl.isHooked()) {
                return false;
            }
        }

        if (other.getType() == 3) {
            return false;
        }

        return super.tryEat(other);
    }

    protected void onArrive() {
        hasTarget = false;
        setRestTime(defaultRest);
        canAct = true;
    }

    protected void onBlocked() {
        canAct = false;
    }

    public void setBounds(int leftX, int topY, int width, int height) {
        super.setBounds(leftX, topY, width, height);

        // Spawn coordinates lie just outside the play area: one sprite width left of it or at its
        // right edge, one sprite height above it or at its bottom edge.
        xBounds = new int[] { leftX - getWidth(),
                leftX + width };

        yBounds = new int[] { topY - getHeight(),
                topY + height };
    }

    public void respawn() {
        // setBounds must have run first, since yBounds is created there. Index 0 is the row above
        // the area and index 1 the row below, each choosing a mode with a different helper; while
        // canAct is false setMode is ignored, so only the position changes.
        int i = RandomUtil.nextInt(yBounds.length);

        setPosition(maxX / 2, yBounds[i]);

        switch (i) {
            case 0: {
                setMode(randomAltFrameB());
                break;
            }
            case 1: {
                setMode(randomAltFrameA());
                break;
            }
            default:
                break;
        }
    }

    public void setMode(int mode) {
        if (!canAct) {
            return;
        }

        super.setMode(mode);
        int targetX2 = 0;
        int targetY2 = 0;

        // step one speed unit in the direction given by the mode
        switch (mode) {

            // Example with computeSpeed 3 at (10, 20): mode 5 gives (7, 23), mode 6 gives (13,
            // 17). A mode outside 0 to 7 leaves the target at (0, 0).
            case 0: {
                targetX2 = getX() - computeSpeed();
                targetY2 = getY();
                break;
            }
            case 1: {
                targetX2 = getX() + computeSpeed();
                targetY2 = getY();
                break;
            }
            case 2: {
                targetX2 = getX();
                targetY2 = getY() - computeSpeed();
                break;
            }
            case 3: {
                targetX2 = getX();
                targetY2 = getY() + computeSpeed();
                break;
            }
            case 4: {
                targetX2 = getX() - computeSpeed();
                targetY2 = getY() - computeSpeed();
                break;
            }
            case 5: {
                targetX2 = getX() - computeSpeed();
                targetY2 = getY() + computeSpeed();
                break;
            }
            case 6: {
                targetX2 = getX() + computeSpeed();
                targetY2 = getY() - computeSpeed();
                break;
            }
            case 7: {
                targetX2 = getX() + computeSpeed();
                targetY2 = getY() + computeSpeed();
                break;
            }
        }

        setTarget(targetX2, targetY2);
    }

    public void chooseMove() {
        if (!canAct) {
            return;
        }

        // Edge tests run in this order, so horizontal edges win at a corner; the sprite must be
        // fully past the left or top edge but only its origin past maxX or maxY.
        if (getX() + getWidth() <= minX) {
            setMode(randomIdleFrame());
        } else if (getX() >= maxX) {
            setMode(randomLowFrame());
        } else if (getY() + getHeight() <= minY) {
            setMode(randomAltFrameB());
        } else if (getY() >= maxY) {
            setMode(randomAltFrameA());
        } else {
            // Inside the area health acts as a hop counter: each free tick repeats the current
            // mode until health reaches maxHealth, then it resets to 0 and randomOtherFrame(-1) is
            // called instead.
            health += 1;

            if (health >= maxHealth) {
                health = 0;
                randomOtherFrame(-1);
            } else {
                setMode(getMode());
            }
        }
    }

    public void setTarget(int nx, int ny) {
        targetX = nx;
        targetY = ny;
        // Facing is mirrored for a target to the right, unmirrored for one to the left and
        // unchanged when targetX equals x.
        if (targetX > x) {
            setFacing(Sprite.TRANS_MIRROR);
        } else if (targetX < x) {
            setFacing(Sprite.TRANS_NONE);
        }

        hasTarget = true;
        canAct = false;
    }

    public boolean tryChase(Fish target) {
        if (canAct && target != null && !sleeping && state != 3) {
            int roll = RandomUtil.nextInt(7);

            if (roll <= difficulty) {
                setRestTime(idleTime);
                // Aims at the top of the target's body, at its horizontal centre pushed
                // spriteOffset.x further on the far side: with x 50, centre 80 and offset 10, tx
                // is 90. On success restTime becomes idleTime, which think uses as step size.
                int mx = target.getBodyRect().x + target.getBodyRect().width / 2;
                int my = target.getBodyRect().y;
                int tx;

                if (mx > x) {
                    tx = mx + spriteOffset.x;
                } else {
                    tx = mx - spriteOffset.x;
                }

                int ty = my - spriteOffset.y;

                setTarget(tx, ty);
                return true;
            }

            setRestTime(defaultRest);
            return false;
        }
        return false;
    }

    public boolean tryAttack(Fish other) {
        if (canAct && other != null && !sleeping && state != 3) {
            int roll = 10;

            if (getType() != 3) {
                roll = RandomUtil.nextInt(7);
            }

            // Turns the sprite away: diagonals swap with their opposite (4 with 7, 5 with 6), 0
            // and 1 draw a new mode from a helper, and 2 and 3 get no new mode. canAct was checked
            // true above, so setMode is not skipped. Type 3 keeps roll 10.
            if (roll <= difficulty) {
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

                setRestTime(idleTime);
                return true;
            }

            setRestTime(defaultRest);
            return false;
        }

        return false;
    }

    public boolean tryPounce() {
        if (canAct && !sleeping && state != 3) {
            int roll = 10;

            if (getType() != 3) {
                roll = RandomUtil.nextInt(7);
            }

            // Same roll and turn-away as tryAttack, without needing another fish.
            if (roll <= difficulty) {
                switch (mode) {
                    case 0: {
                        setMode(randomIdleFrame());
                    } break;
                    case 1: {
                        setMode(randomLowFrame());
                    } break;
                    case 4: {
                        setMode(7);
                    } break;
                    case 5: {
                        setMode(6);
                    } break;
                    case 6: {
                        setMode(5);
                    } break;
                    case 7: {
                        setMode(4);
                    } break;
                }

                setRestTime(idleTime);
                return true;
            }

            setRestTime(defaultRest);
            return false;
        }

        return false;
    }
}
