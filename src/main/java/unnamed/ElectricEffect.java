/*
 * Moves an electric sprite in one of eight straight directions, faster each frame, until it has
 * passed a bounding rectangle. The type, set through setType, chooses the image transform, how
 * setLocation offsets from the given point, the direction update steps in and which points
 * getFirstBox and getSecondBox report. Callers give the rectangle with setBounds and the start
 * point with setLocation; each update converts x and y to fixed point, steps by the current age
 * and deactivates the sprite once it is past the relevant edges. load and save handle the same
 * eighteen ints after the base state, so their orders must stay in step.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class ElectricEffect extends AnimatedSprite2 {
    /**
     * Direction code 1 to 8; any other value leaves the sprite still and leaves its transform and
     * boxes unchanged.
     */
    public int type = 0;
    /**
     * Written by setLocation as the fixed-point form of the adjusted position; here only load and
     * save read it back.
     */
    public int tileX;
    public int tileY;
    /**
     * Edges from setBounds; update deactivates the sprite once it is a full width or height beyond
     * the edges it is moving toward.
     */
    public int boundLeft;
    public int boundTop;
    public int boundRight;
    public int boundBottom;
    /**
     * Frames survived while active, also used as the step length per frame, so the sprite speeds
     * up the longer it lives.
     */
    public int age;
    /**
     * Fixed-point copy of the position, rebuilt from x and y at the start of every update.
     */
    public int fixedX;
    public int fixedY;
    /**
     * These Point objects are reused: the getters overwrite and return the same instances on every
     * call, so a caller needing two results at once must copy the first.
     */
    private Point firstBox;
    private Point secondBox;
    private Point centerBox;

    public ElectricEffect(int type) {
        super("/graphics/effect/electric.opl");
        // Types 5 to 8 replace the base image with the elect sheet, loading it only when it is not
        // already in ResourceCache and then caching it; on any exception the stack trace is
        // printed and the base image stays.
        if (type == 6 || type == 5 || type == 8 || type == 7) {
            String imgPath = "/graphics/effect/elect.opl";
            if (imgPath == null) return;
            try {
                TileSheet sheet = ResourceCache.getCached(imgPath);
                if (sheet == null) {
                    byte[] data = ResourceCache.readResource(getClass(), imgPath);
                    sheet = new TileSheet(data);
                    ResourceCache.addEntry(imgPath, null, sheet);
                }
                
                init(sheet.getImage(), sheet.getRects(), sheet.getAnchors(), new int[3], new int[3], true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setFrames(new int[]{0, 1});
        setLayer(2);
        // The boxes start at the current position; setType runs last so its transform applies to
        // whichever image was set up above.
        firstBox = new Point(x, y);
        secondBox = new Point(x, y);
        centerBox = new Point(x, y);
        setType(type);
    }


    /**
     * Reads the base state, then eighteen 4-byte ints (72 bytes) in the order save writes them,
     * and returns the offset just past them.
     */
    public int load(int offset, byte[] inputBuffer) {
        int off = super.load(offset, inputBuffer);
        type = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        x = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        y = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        tileX = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        tileY = ByteUtil.readInt(inputBuffer, off);
        // Calls the base setLocation rather than the override, so the restored position is not
        // shifted again by the sprite size.
        super.setLocation(x, y);
        off = off + 4;
        boundLeft = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        boundTop = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        boundRight = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        boundBottom = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        age = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        fixedX = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        fixedY = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        firstBox.x = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        firstBox.y = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        secondBox.x = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        secondBox.y = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        centerBox.x = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        centerBox.y = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        return off;
    }

    /**
     * Mirror of load; a field added here must be read at the same point there, or every later
     * field is read from the wrong offset.
     */
    public int save(int offset, byte[] outputBuffer) {
        int off = super.save(offset, outputBuffer);
        System.arraycopy(ByteUtil.toBytes(type), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(x), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(y), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(tileX), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(tileY), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(boundLeft), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(boundTop), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(boundRight), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(boundBottom), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(age), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(fixedX), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(fixedY), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(firstBox.x), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(firstBox.y), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(secondBox.x), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(secondBox.y), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(centerBox.x), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(centerBox.y), 0, outputBuffer, off, 4);
        off = off + 4;
        return off;
    }

    /**
     * The four values are stored as given and update compares them as edge coordinates, so ew and
     * eh act as right and bottom coordinates rather than width and height.
     */
    public void setBounds(int ex, int ey, int ew, int eh) {
        boundLeft = ex;
        boundTop = ey;
        boundRight = ew;
        boundBottom = eh;
    }
    
    /**
     * Computes one end point from x, y and the sprite size for the current type; type 2 at (10,
     * 20) with height 16 gives (10, 36).
     */
    public Point getFirstBox() {
        switch (type) {
        case 1:
            firstBox.x = x;
            firstBox.y = y;
            break;
        case 2:
            firstBox.x = x;
            firstBox.y = y + getHeight();
            break;
        case 3:
            firstBox.x = x;
            firstBox.y = y;
            break;
        case 4:
            firstBox.x = x;
            firstBox.y = y + getHeight();
            break;
        case 5:
            firstBox.x = x;
            firstBox.y = y;
            break;
        case 6:
            firstBox.x = x;
            firstBox.y = y;
            break;
        case 7:
            firstBox.x = x;
            firstBox.y = y;
            break;
        case 8:
            firstBox.x = x + getWidth();
            firstBox.y = y;
            break;
        default:
            break;
        }
        return firstBox;
    }
    
    /**
     * Computes the other end point; type 1 at (10, 20) with a 24 by 16 sprite gives (34, 36).
     */
    public Point getSecondBox() {
        switch (type) {
        case 1:
            secondBox.x = x + getWidth();
            secondBox.y = y + getHeight();
            break;
        case 2:
            secondBox.x = x + getWidth();
            secondBox.y = y;
            break;
        case 3:
            secondBox.x = x + getWidth();
            secondBox.y = y + getHeight();
            break;
        case 4:
            secondBox.x = x + getWidth();
            secondBox.y = y;
            break;
        case 5:
            secondBox.x = x;
            secondBox.y = y + getWidth();
            break;
        case 6:
            secondBox.x = x;
            secondBox.y = y + getWidth();
            break;
        case 7:
            secondBox.x = x + getWidth();
            secondBox.y = y;
            break;
        case 8:
            secondBox.x = x;
            secondBox.y = y;
            break;
        default:
            break;
        }
        return secondBox;
    }
    
    public Point getCenter() {
        // Integer division truncates, so a width of 25 at x 10 gives a center x of 22.
        centerBox.x = x + getWidth() / 2;
        centerBox.y = y + getHeight() / 2;
        return centerBox;
    }

    public void update() {
        if (!active) return;
        super.update();
        // Because the fixed-point values are rebuilt from the integer position every frame, each
        // step starts from a whole pixel and only the integer position carries over between
        // frames.
        fixedX = Fixed.fromInt(x);
        fixedY = Fixed.fromInt(y);
        // 205887 is PI in 16.16 fixed point, so the movement angle is PI / 4
        switch (type) {
        // Diagonal types move age times cos or sin of the angle on each axis, about 0.7 times age;
        // at age 10 that is roughly 7 pixels per axis. Type 1 moves toward smaller x and y.
        case 1:
            fixedX -= Fixed.multiply(Fixed.cos(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            fixedY -= Fixed.multiply(Fixed.sin(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            x = Fixed.toInt(fixedX);
            y = Fixed.toInt(fixedY);
            // Both coordinates must be past their edges, so a sprite that crosses only one edge
            // keeps moving until it crosses the other as well.
            if (y <= boundTop - getHeight() && x <= boundLeft - getWidth()) {
                active = false;
            }
            break;
        case 2:
            fixedX -= Fixed.multiply(Fixed.cos(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            fixedY += Fixed.multiply(Fixed.sin(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            x = Fixed.toInt(fixedX);
            y = Fixed.toInt(fixedY);
            if (y >= boundBottom + getHeight() && x <= boundLeft - getWidth()) {
                active = false;
            }
            break;
        case 3:
            fixedX += Fixed.multiply(Fixed.cos(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            fixedY += Fixed.multiply(Fixed.sin(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            x = Fixed.toInt(fixedX);
            y = Fixed.toInt(fixedY);
            if (y >= boundBottom + getHeight() && x >= boundRight + getWidth()) {
                active = false;
            }
            break;
        case 4:
            fixedX += Fixed.multiply(Fixed.cos(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            fixedY -= Fixed.multiply(Fixed.sin(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            x = Fixed.toInt(fixedX);
            y = Fixed.toInt(fixedY);
            if (y <= boundTop - getHeight() && x >= boundRight + getWidth()) {
                active = false;
            }
            break;
        // Types 5 and 6 move only along y and types 7 and 8 only along x, at the same per-axis
        // rate as the diagonal types.
        case 5:
            fixedY -= Fixed.multiply(Fixed.sin(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            y = Fixed.toInt(fixedY);
            if (y <= boundTop - getHeight()) {
                active = false;
            }
            break;
        case 6:
            fixedY += Fixed.multiply(Fixed.sin(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            y = Fixed.toInt(fixedY);
            if (y >= boundBottom + getHeight()) {
                active = false;
            }
            break;
        case 7:
            fixedX -= Fixed.multiply(Fixed.cos(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            x = Fixed.toInt(fixedX);
            if (x <= boundLeft - getWidth()) {
                active = false;
            }
            break;
        case 8:
            fixedX += Fixed.multiply(Fixed.cos(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            x = Fixed.toInt(fixedX);
            if (x >= boundRight + getWidth()) {
                active = false;
            }
            break;
        default:
            break;
        }
        // Age grows only while active, so the last step length stays stored after deactivation.
        if (active) {
            age++;
        }
    }

    /**
     * Sets the image transform for the direction; types 5 and 6 keep whatever transform the sprite
     * already had, and types 4 and 8 share one.
     */
    public void setType(int pType) {
        type = pType;
        switch (type) {
        case 1:
            setTransform(Sprite.TRANS_MIRROR_ROT180);
            break;
        case 2:
            setTransform(Sprite.TRANS_NONE);
            break;
        case 3:
            setTransform(Sprite.TRANS_MIRROR);
            break;
        case 4:
            setTransform(Sprite.TRANS_MIRROR_ROT90);
            break;
        case 7:
            setTransform(Sprite.TRANS_MIRROR_ROT270);
            break;
        case 8:
            setTransform(Sprite.TRANS_MIRROR_ROT90);
            break;
        default:
            break;
        }
    }
    
    /**
     * Takes pX, pY as an anchor and moves the top-left corner away from it: for most types by half
     * the size, so (100, 100) with a 24 by 16 sprite puts the corner at (88, 92); types 7 and 8
     * instead shift x by half the height and y by the full width.
     */
    public void setLocation(int pX, int pY) {
        super.setLocation(pX, pY);
        switch (type) {
        case 7:
        case 8:
            x -= getHeight() / 2;
            y -= getWidth();
            break;
        default:
            x -= getWidth() / 2;
            y -= getHeight() / 2;
            break;
        }
        tileX = Fixed.fromInt(x);
        tileY = Fixed.fromInt(y);
    }
    
    public void paint(Graphics g, int offsetX, int offsetY) {
        if (!active) return;
        super.paint(g, offsetX, offsetY);
    }
}
