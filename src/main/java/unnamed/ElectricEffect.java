package unnamed;

import javax.microedition.lcdui.Graphics;

public class ElectricEffect extends AnimatedSprite2 {
    public int type = 0;
    public int tileX;
    public int tileY;
    public int boundLeft;
    public int boundTop;
    public int boundRight;
    public int boundBottom;
    public int age;
    public int fixedX;
    public int fixedY;
    private Point firstBox;
    private Point secondBox;
    private Point centerBox;

    public ElectricEffect(int type) {
        super("/graphics/effect/electric.opl");
        if (type == 6 || type == 5 || type == 8 || type == 7) {
            String imgPath = "/graphics/effect/elect.opl";
            if (imgPath == null) return;
            try {
                TileSheet sheet = ResourceCache.get(imgPath);
                if (sheet == null) {
                    byte[] data = ResourceCache.loadBytes(getClass(), imgPath);
                    sheet = new TileSheet(data);
                    ResourceCache.put(imgPath, null, sheet);
                }
                
                setSheet(sheet.getImage(), sheet.getRects(), sheet.getAnchors(), new int[3], new int[3], true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setFrames(new int[]{0, 1});
        setLayer(2);
        firstBox = new Point(posX, posY);
        secondBox = new Point(posX, posY);
        centerBox = new Point(posX, posY);
        setType(type);
    }


    public int deserialize(int offset, byte[] inputBuffer) {
        int off = super.deserialize(offset, inputBuffer);
        type = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        posX = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        posY = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        tileX = ByteUtil.readInt(inputBuffer, off);
        off = off + 4;
        tileY = ByteUtil.readInt(inputBuffer, off);
        this.setLocation(posX, posY);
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

    public int serialize(int offset, byte[] outputBuffer) {
        int off = super.serialize(offset, outputBuffer);
        System.arraycopy(ByteUtil.toBytes(type), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(posX), 0, outputBuffer, off, 4);
        off = off + 4;
        System.arraycopy(ByteUtil.toBytes(posY), 0, outputBuffer, off, 4);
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

    public void setBounds(int ex, int ey, int ew, int eh) {
        boundLeft = ex;
        boundTop = ey;
        boundRight = ew;
        boundBottom = eh;
    }
    
    public Point getFirstBox() {
        switch (type) {
        case 1:
            firstBox.x = posX;
            firstBox.y = posY;
            break;
        case 2:
            firstBox.x = posX;
            firstBox.y = posY + getHeight();
            break;
        case 3:
            firstBox.x = posX;
            firstBox.y = posY;
            break;
        case 4:
            firstBox.x = posX;
            firstBox.y = posY + getHeight();
            break;
        case 5:
            firstBox.x = posX;
            firstBox.y = posY;
            break;
        case 6:
            firstBox.x = posX;
            firstBox.y = posY;
            break;
        case 7:
            firstBox.x = posX;
            firstBox.y = posY;
            break;
        case 8:
            firstBox.x = posX + getWidth();
            firstBox.y = posY;
            break;
        default:
            break;
        }
        return firstBox;
    }
    
    public Point getSecondBox() {
        switch (type) {
        case 1:
            secondBox.x = posX + getWidth();
            secondBox.y = posY + getHeight();
            break;
        case 2:
            secondBox.x = posX + getWidth();
            secondBox.y = posY;
            break;
        case 3:
            secondBox.x = posX + getWidth();
            secondBox.y = posY + getHeight();
            break;
        case 4:
            secondBox.x = posX + getWidth();
            secondBox.y = posY;
            break;
        case 5:
            secondBox.x = posX;
            secondBox.y = posY + getWidth();
            break;
        case 6:
            secondBox.x = posX;
            secondBox.y = posY + getWidth();
            break;
        case 7:
            secondBox.x = posX + getWidth();
            secondBox.y = posY;
            break;
        case 8:
            secondBox.x = posX;
            secondBox.y = posY;
            break;
        default:
            break;
        }
        return secondBox;
    }
    
    public Point getCenter() {
        centerBox.x = posX + getWidth() / 2;
        centerBox.y = posY + getHeight() / 2;
        return centerBox;
    }

    public void update() {
        if (!active) return;
        super.update();
        fixedX = Fixed.fromInt(posX);
        fixedY = Fixed.fromInt(posY);
        // 205887 is PI in 16.16 fixed point, so the movement angle is PI / 4
        switch (type) {
        case 1:
            fixedX -= Fixed.multiply(Fixed.cos(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            fixedY -= Fixed.multiply(Fixed.sin(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            posX = Fixed.toInt(fixedX);
            posY = Fixed.toInt(fixedY);
            if (posY >= boundTop - getHeight() && posX <= boundLeft - getWidth()) {
                active = false;
            }
            break;
        case 2:
            fixedX -= Fixed.multiply(Fixed.cos(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            fixedY += Fixed.multiply(Fixed.sin(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            posX = Fixed.toInt(fixedX);
            posY = Fixed.toInt(fixedY);
            if (posY >= boundBottom + getHeight() && posX <= boundLeft - getWidth()) {
                active = false;
            }
            break;
        case 3:
            fixedX += Fixed.multiply(Fixed.cos(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            fixedY += Fixed.multiply(Fixed.sin(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            posX = Fixed.toInt(fixedX);
            posY = Fixed.toInt(fixedY);
            if (posY >= boundBottom + getHeight() && posX >= boundRight + getWidth()) {
                active = false;
            }
            break;
        case 4:
            fixedX += Fixed.multiply(Fixed.cos(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            fixedY -= Fixed.multiply(Fixed.sin(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            posX = Fixed.toInt(fixedX);
            posY = Fixed.toInt(fixedY);
            if (posY >= boundTop - getHeight() && posX >= boundRight + getWidth()) {
                active = false;
            }
            break;
        case 5:
            fixedY -= Fixed.multiply(Fixed.sin(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            posY = Fixed.toInt(fixedY);
            if (posY <= boundTop - getHeight()) {
                active = false;
            }
            break;
        case 6:
            fixedY += Fixed.multiply(Fixed.sin(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            posY = Fixed.toInt(fixedY);
            if (posY >= boundBottom + getHeight()) {
                active = false;
            }
            break;
        case 7:
            fixedX -= Fixed.multiply(Fixed.cos(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            posX = Fixed.toInt(fixedX);
            if (posX <= boundLeft - getWidth()) {
                active = false;
            }
            break;
        case 8:
            fixedX += Fixed.multiply(Fixed.cos(Fixed.divide(205887, Fixed.fromInt(4))), Fixed.fromInt(age));
            posX = Fixed.toInt(fixedX);
            if (posX >= boundRight + getWidth()) {
                active = false;
            }
            break;
        default:
            break;
        }
        if (active) {
            age++;
        }
    }

    public void setType(int pType) {
        type = pType;
        switch (type) {
        case 1:
            setTransform(1);
            break;
        case 2:
            setTransform(0);
            break;
        case 3:
            setTransform(2);
            break;
        case 4:
            setTransform(7);
            break;
        case 7:
            setTransform(4);
            break;
        case 8:
            setTransform(7);
            break;
        default:
            break;
        }
    }
    
    public void setLocation(int pX, int pY) {
        super.setLocation(pX, pY);
        switch (type) {
        case 7:
        case 8:
            posX -= getHeight() / 2;
            posY -= getWidth();
            break;
        default:
            posX -= getWidth() / 2;
            posY -= getHeight() / 2;
            break;
        }
        tileX = Fixed.fromInt(posX);
        tileY = Fixed.fromInt(posY);
    }
    
    public void paint(Graphics g, int offsetX, int offsetY) {
        if (!active) return;
        super.paint(g, offsetX, offsetY);
    }
}
