/*
 * Animates a group of fish that burst outward in a ring from a center point, then fall until each
 * passes a stop line, after which the whole group deactivates. setLocation resets the burst,
 * update grows the ring radius at a slowing speed and then drops each fish with its own rising
 * fall speed, and paint places the fish on the ring while it is still growing. The caller's array
 * is filled with new fish and driven through this group. load and save walk the fish before the
 * group's own fields, so array lengths must match between save and load.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class FishSchool2 extends AnimatedSprite2 {
    /**
     * The caller's array; the constructor fills every slot with a new FishSprite.
     */
    AnimatedSprite2[] fishes;
    private int minRadius = 1;
    private int startSpeed = 20;
    /**
     * Current ring radius; paint spreads the fish around the center only while it is below
     * maxRadius.
     */
    private int radius = minRadius;
    private int maxRadius = 100;
    private int speed = startSpeed;
    private boolean looping = true;
    /**
     * Y value a falling fish must reach; by default three max radii below the center.
     */
    private int stopY;
    /**
     * Number of fish counted at stopY; when it reaches the array length the group deactivates.
     */
    private int finishedCount = 0;
    private int[] fallSpeeds;

    /**
     * The base sprite gets no image path, and each fish gets a random layer. stopY is taken from
     * the position at construction time and is recomputed by setLocation.
     */
    public FishSchool2(AnimatedSprite2[] fishes, String effectPath, boolean threeFrames) {
        super(null);
        this.fishes = fishes;
        for (int i = 0; i < this.fishes.length; ++i) {
            this.fishes[i] = new FishSprite(effectPath, threeFrames);
            this.fishes[i].setLayer(RandomUtil.nextInt(5));
            this.fishes[i].setActive(true);
        }
        stopY = y + 3 * maxRadius;
        fallSpeeds = new int[fishes.length];
        for (int i = 0; i < fallSpeeds.length; ++i) {
            fallSpeeds[i] = RandomUtil.nextInt(3);
        }
        finishedCount = 0;
    }
    
    /**
     * Layout: base state, each fish in order, seven ints, one boolean byte, then one int per fall
     * speed; both arrays must already have the lengths they had when saved.
     */
    public int load(int offset, byte[] inputBuffer) {
        int off = super.load(offset, inputBuffer);
        for (int i = 0; i < fishes.length; ++i) {
            off = fishes[i].load(off, inputBuffer);
        }
        this.minRadius = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        this.startSpeed = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        this.radius = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        this.maxRadius = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        this.speed = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        this.stopY = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        this.finishedCount = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        this.looping = toBoolean(inputBuffer[off++]);
        for (int i = 0; i < fallSpeeds.length; ++i) {
            this.fallSpeeds[i] = ByteUtil.readInt(inputBuffer, off);
            off = off + 4;
        }
        return off;
    }
    
    public int save(int offset, byte[] outputBuffer) {
        int off = super.save(offset, outputBuffer);
        for (int i = 0; i < fishes.length; ++i) {
            off = fishes[i].save(off, outputBuffer);
        }
        System.arraycopy(ByteUtil.toBytes(minRadius), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(startSpeed), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(radius), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(maxRadius), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(speed), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(stopY), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(finishedCount), 0, outputBuffer, off, 4);
        off = off + 4;
        outputBuffer[off++] = toByte(looping);
        for (int i = 0; i < fallSpeeds.length; ++i) {
            System.arraycopy(ByteUtil.toBytes(fallSpeeds[i]), 0, outputBuffer, off, 4);
            off = off + 4;
        }
        return off;
    }

    /**
     * Also moves stopY to three of the new radii below the current y, replacing any value given
     * earlier to setStopY.
     */
    public void setMaxRadius(int pRadius) {
        maxRadius = pRadius;
        stopY = y + 3 * maxRadius;
    }

    public int getMaxRadius() {
        return maxRadius;
    }

    /**
     * Call after setMaxRadius and setLocation, since both recompute stopY and would overwrite this
     * value.
     */
    public void setStopY(int pStopY) {
        stopY = pStopY;
    }

    public void setLooping(boolean pLoop) {
        looping = pLoop;
    }
    
    /**
     * Takes effect at the next setLocation, which copies it into speed.
     */
    public void setStartSpeed(int pSpeed) {
        startSpeed = pSpeed;
    }

    public void update() {
        if (!active) return;
        for (int i = 0; i < fishes.length; ++i) {
            fishes[i].update();
        }
        // With the defaults the radius goes 1, 21, 40, 58, 75, 91, 106, so the ring is full after
        // six updates; speed drops by one per update and never goes below 2.
        if (radius < maxRadius) {
            radius += speed;
            speed--;
            if (speed < 2) {
                speed = 2;
            }
        } else if (looping) {
            // Falling happens only while looping; with looping off the group deactivates as soon
            // as the ring is full.
            if (finishedCount < fishes.length) {
                for (int i = 0; i < fishes.length; ++i) {
                    if (fishes[i].isVisible()) {
                        fishes[i].setY(fishes[i].getY() + fallSpeeds[i]);
                        if (fishes[i].getY() >= stopY) {
                            finishedCount++;
                            fishes[i].setActive(false);
                        }
                        // Speeds of 4 or less gain one per frame and anything above 4 is cut back
                        // to 4, so a fish that reaches 4 alternates between moving 4 and 5 pixels
                        // per frame.
                        if (fallSpeeds[i] > 4) {
                            fallSpeeds[i] = 4;
                        } else {
                            fallSpeeds[i]++;
                        }
                    }
                }
            } else {
                setActive(false);
            }
        } else {
            setActive(false);
        }
    }

    /**
     * Restarts the burst: every fish moves to the center, is reactivated and gets a new random
     * fall speed, and radius, speed, stopY and the finished count are reset.
     */
    public void setLocation(int pX, int pY) {
        super.setLocation(pX, pY);
        for (int i = 0; i < fishes.length; ++i) {
            fishes[i].setLocation(pX, pY);
            fishes[i].setActive(true);
            fallSpeeds[i] = RandomUtil.nextInt(3);
        }
        radius = minRadius;
        speed = startSpeed;
        stopY = y + 3 * maxRadius;
        finishedCount = 0;
    }

    /**
     * Passes the flag to every fish so the group and its members switch on and off together.
     */
    public void setActive(boolean pActive) {
        super.setActive(pActive);
        for (int i = 0; i < fishes.length; ++i) {
            fishes[i].setActive(pActive);
        }
    }
    
    public void paint(Graphics g, int offsetX, int offsetY) {
        // While the ring grows, 360 is split evenly by the fish count: 8 fish get steps of 45, but
        // 7 get 51 through integer division, which leaves the last gap wider. The FixedTrig
        // results, multiplied by the radius and shifted right 14 bits, are treated as having 14
        // fraction bits.
        if (radius < maxRadius) {
            int angleStep = (360 / fishes.length);
            int angle = 0;
            for (int i = 0; i < fishes.length; ++i) {
                int x = this.x + ((radius * FixedTrig.cos(angle)) >> 14);
                int y = this.y + ((radius * FixedTrig.sin(angle)) >> 14);
                fishes[i].setLocation(x, y);
                fishes[i].paint(g, offsetX, offsetY);
                angle += angleStep;
            }
        } else {
            // Once the ring is full the fish keep the positions set by the last ring paint, moved
            // only by falling.
            for (int i = 0; i < fishes.length; ++i) {
                fishes[i].paint(g, offsetX, offsetY);
            }
        }
    }
}
