/*
 * Drives a clam through a fixed, timed cycle of five states. setState enters each state by
 * resetting that state's timer and frame set. update counts ticks until the state's duration runs
 * out and then moves to the next state. The order is 11 → 8 → 9 → 10 → 12 and back to 11, and the
 * constructor starts the clam in state 11. Entering 8 rolls whether a pearl will appear, and
 * entering 9 creates that pearl item below the clam. save and load write and read the same field
 * sequence, so a clam can be restored mid-cycle with its pearl.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Clam extends ChaserSprite {

    // State durations and frames
    public int[] shellFrames;

    public int closedDuration = 10;
    public int closedTimer;
    public int[] openingFrames;

    public int openDuration = 200;
    public int openTimer;
    public int[] wobbleFrames;

    public int wobbleDuration = 20;
    public int wobbleTimer;
    public int[] closedFrames;

    public int idleDuration = 200;
    public int idleTimer;
    public int[] biteFrames;

    public int biteDuration = 5;
    public int biteTimer;
    /**
     * Only the value 1 makes state 9 spawn a pearl, and the value is rerolled each time state 8 is
     * entered.
     */
    public int hasPearl = 0;
    /**
     * Created when state 9 begins with hasPearl at 1, or rebuilt by load; save writes it only when
     * it is non-null.
     */
    public ItemSprite pearl;
    private int pearlType;

    /**
     * Flips sign on every wobble tick, so x moves +1, -1, +1 and so on. With the default 20-tick
     * wobble it ends back at 1 and x ends at its starting value.
     */
    private int wobbleDirection = 1;
    private Image shellImage;

    public Clam(int spriteIndex, int x, int y, int variant, int size) {
        super(spriteIndex, x, y, variant, size);
        // Starting in state 11 means the first pearl roll happens only after idleDuration ticks.
        this.setState(11);
        
        this.shellImage = ImageLoader.loadImage("/graphics/fish/shell");
    }

    /**
     * After the parent's data come eleven 4-byte ints (44 bytes) in field order, then a marker
     * byte. The marker is 1 followed by pearlType and the pearl's own data, or -1 with no pearl
     * data. wobbleDirection comes last. load reads in exactly this order, so a change here must be
     * matched there.
     */
    public int save(int pos, byte[] b) {
        pos = super.save(pos, b);

        System.arraycopy(ByteUtil.toBytes(this.closedDuration), 0, b, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtil.toBytes(this.closedTimer), 0, b, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtil.toBytes(this.openDuration), 0, b, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtil.toBytes(this.openTimer), 0, b, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtil.toBytes(this.wobbleDuration), 0, b, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtil.toBytes(this.wobbleTimer), 0, b, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtil.toBytes(this.idleDuration), 0, b, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtil.toBytes(this.idleTimer), 0, b, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtil.toBytes(this.biteDuration), 0, b, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtil.toBytes(this.biteTimer), 0, b, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtil.toBytes(this.hasPearl), 0, b, pos, 4);
        pos += 4;

        if (this.pearl != null) {
            b[pos++] = 1;

            System.arraycopy(ByteUtil.toBytes(this.pearlType), 0, b, pos, 4);
            pos += 4;

            pos = this.pearl.save(pos, b);

        } else {
            b[pos++] = -1;
        }

        System.arraycopy(ByteUtil.toBytes(this.wobbleDirection), 0, b, pos, 4);
        pos += 4;

        return pos;
    }

    /**
     * Shrinks the current frame's rectangle by 3 pixels on every side; a 20x16 frame gives a 14x10
     * box starting 3 pixels in from the frame offset.
     */
    public Rect getBodyRect() {
        return new Rect(this.x + this.offsets[frameSeq[curFrame]][0] + 3,
                this.y + this.offsets[frameSeq[curFrame]][1] + 3,
                getFrameRects()[frameSeq[curFrame]].width - 6,
                getFrameRects()[frameSeq[curFrame]].height - 6);
    }

    public int load(int pos, byte[] b) {
        pos = super.load(pos, b);

        this.closedDuration = ByteUtil.readInt(b, pos);
        pos += 4;

        this.closedTimer = ByteUtil.readInt(b, pos);
        pos += 4;

        this.openDuration = ByteUtil.readInt(b, pos);
        pos += 4;

        this.openTimer = ByteUtil.readInt(b, pos);
        pos += 4;

        this.wobbleDuration = ByteUtil.readInt(b, pos);
        pos += 4;

        this.wobbleTimer = ByteUtil.readInt(b, pos);
        pos += 4;

        this.idleDuration = ByteUtil.readInt(b, pos);
        pos += 4;

        this.idleTimer = ByteUtil.readInt(b, pos);
        pos += 4;

        this.biteDuration = ByteUtil.readInt(b, pos);
        pos += 4;

        this.biteTimer = ByteUtil.readInt(b, pos);
        pos += 4;

        this.hasPearl = ByteUtil.readInt(b, pos);
        pos += 4;

        // Any marker other than 1 skips the pearl block, which matches the -1 written by save.
        if (b[pos++] == 1) {
            this.pearlType = ByteUtil.readInt(b, pos);
            pos += 4;

            // The item is rebuilt from its saved type before its own load reads the rest of its
            // bytes.
            this.pearl = LevelGenerator.createItem(this.pearlType);
            pos = this.pearl.load(pos, b);
        }

        this.wobbleDirection = ByteUtil.readInt(b, pos);
        pos += 4;

        return pos;
    }

    /**
     * After the parent's frames load, this picks the frame indices each state shows: states 8, 11
     * and 12 use 2 and 3, and states 9 and 10 use 0 and 1.
     */
    protected void loadFrames(int resourceId) {
        super.loadFrames(resourceId);

        shellFrames = new int[] {2, 3};
        openingFrames = new int[] {0, 1};
        wobbleFrames = new int[] {0, 1};
        closedFrames = new int[] {2, 3};
        biteFrames = new int[] {2, 3};
    }

    // Update method, driven by the state set in setState.
    // States: 8 closed, 9 opening, 10 wobble, 11 idle, 12 bites.
    public void update() {
        // The parent's update runs first on every call, then the current state's timer advances.
        super.update();
        switch (state) {
            case 8:
                this.closedTimer++;

                // With closedDuration 10 the timer goes 1 to 10, so the clam spends 10 updates
                // here and the 10th update moves it to state 9.
                if (this.closedTimer >= this.closedDuration) {
                    this.closedTimer = 0;
                    setState(9);
                }
                break;
            case 9:
                this.openTimer++;

                if (this.openTimer >= this.openDuration) {
                    this.openTimer = 0;
                    setState(10);
                }
                break;
            case 10:
                this.wobbleTimer++;

                if (this.wobbleTimer >= this.wobbleDuration) {
                    this.wobbleTimer = 0;
                    setState(12);
                }

                // Wobble movement
                x += wobbleDirection;
                // Reversing after each step makes the clam shake in place; the step still applies
                // on the tick that switches to state 12.
                wobbleDirection = -wobbleDirection;
                break;
            case 11:
                this.idleTimer++;
                if (this.idleTimer >= this.idleDuration) {
                    this.idleTimer = 0;
                    setState(8);
                }
                break;
            case 12:
                this.biteTimer++;
                if (this.biteTimer >= this.biteDuration) {
                    this.biteTimer = 0;
                    setState(11);
                }
                break;
            default:
                break;
        }
    }

    // Initializes the clam when it's states are changed. Here we play a certain animation or set timers based on the state it's changing to.
    public void setState(int nState) {
        // A repeated call with the current state is ignored, so timers and the pearl roll are not
        // reset.
        if (this.state == nState) {
            return;
        }

        this.previousState = this.state;
        this.state = nState;

        // Every state change restarts the animation from its first frame.
        this.curFrame = 0;

        switch (this.state) {
            case 8:

                // Random chance to spawn with pearl
                this.hasPearl = RandomUtil.nextInt(0, 2);

                setFrames(shellFrames);
                this.closedTimer = 0;
                break;
            case 9:
                setFrames(openingFrames);
                this.openTimer = 0;

                // Immediately spawn pearl
                if (this.hasPearl == 1) {
                    pearlType = 7;
                    pearl = new ItemSprite(this.pearlType, 0, this.getY() + 15);
                    // Centres the pearl on the clam: a 30-wide clam and a 10-wide pearl put it 10
                    // pixels right of the clam's x, and it sits 15 pixels below the clam's y.
                    pearl.setX(this.getX() + (this.getWidth() - pearl.getWidth()) / 2);
                    pearl.setLayer(3);
                    pearl.layer = 3;
                }
                break;
            case 10:
                setFrames(wobbleFrames);
                this.wobbleTimer = 0;
                break;
            case 11:
                setFrames(closedFrames);
                this.idleTimer = 0;
                break;
            case 12:
                setFrames(biteFrames);
                this.biteTimer = 0;
                break;
            default:
                break;
        }
    }

    // Calls the super paint class and continues drawing
    public void paint(Graphics g, int offsetX, int offsetY) {
        super.paint(g, offsetX, offsetY);

        // Draw shell while biting
        if (this.state == 12) {
            // Drawn after the parent's frame, so it appears on top, 7 pixels left of and 5 pixels
            // below the clam's position.
            g.drawImage(shellImage, offsetX + this.x - 7, offsetY + this.y + 5, Graphics.TOP | Graphics.LEFT);
        }
    }

    // Always just returns false for the clam
    public boolean contains(int player_x, int player_y, int nOffset_x, int nOffset_y) {
        // No point counts as inside the clam, whatever offsets are passed.
        return false;
    }

    // always just returns false for the clam
    public boolean tryAttack(Fish f) {
        return false;
    }

    // Always just returns false for this for the clam
    public boolean tryChase(Fish f) {
        // Returning false for every fish keeps chasing off even though the class derives from
        // ChaserSprite.
        return false;
    }
}
