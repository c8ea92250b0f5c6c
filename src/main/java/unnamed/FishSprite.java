package unnamed;

import javax.microedition.lcdui.Graphics;

public class FishSprite extends AnimatedSprite2 {
    public FishSprite(String effectPath, boolean lineByLine) {
        super(effectPath);
        if (lineByLine) {
            setFrames(new int[]{0, 1, 2});
        } else {
            setFrames(new int[]{0, 1, 2, 3});
        }
        setLayer(2);
        setActive(false);
    }

    public int deserialize(int offset, byte[] inputBuffer) {
        return super.deserialize(offset, inputBuffer);
    }

    public int serialize(int offset, byte[] outputBuffer) {
        return super.serialize(offset, outputBuffer);
    }

    public void paint(Graphics g, int offsetX, int offsetY) {
        if (!isVisible()) return;
        try {
            g.drawRegion(image, getRects()[frames[frameIndex]].x,
                         getRects()[frames[frameIndex]].y,
                         getRects()[frames[frameIndex]].width,
                         getRects()[frames[frameIndex]].height,
                         transform,
                         offsetX + offsets[frames[frameIndex]][0] + posX,
                         offsetY + offsets[frames[frameIndex]][1] + posY,
                         0);
        } catch (Exception ex) {
            System.out.println("=============FISH ANIMATION ="
                + transform
                + frames[frameIndex] + ",  "
                + getRects().length
                + ",,"
                + getRects()[frames[frameIndex]].x + ",,"
                + getRects()[frames[frameIndex]].y + ", "
                + getRects()[frames[frameIndex]].width + ",  "
                + getRects()[frames[frameIndex]].height + ","
                + image.getWidth() + ".  "
                + image.getHeight());
        }
    }
}
