/*
 * Draws one fish from its sprite sheet with a three- or four-frame cycle, starting inactive on
 * layer 2 until FishSchool2 positions and activates it. It saves and loads no state beyond the
 * base sprite.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class FishSprite extends AnimatedSprite2 {
    public FishSprite(String effectPath, boolean threeFrames) {
        super(effectPath);
        if (threeFrames) {
            setFrames(new int[]{0, 1, 2});
        } else {
            setFrames(new int[]{0, 1, 2, 3});
        }
        setLayer(2);
        setActive(false);
    }

    public int load(int offset, byte[] inputBuffer) {
        return super.load(offset, inputBuffer);
    }

    public int save(int offset, byte[] outputBuffer) {
        return super.save(offset, outputBuffer);
    }

    /**
     * Draws the current frame's rectangle with the sprite's transform and the per-frame offset
     * added to the position; any drawing exception, such as a rectangle outside the sheet, is
     * caught and the frame data and sheet size are printed instead.
     */
    public void paint(Graphics g, int offsetX, int offsetY) {
        if (!isVisible()) return;
        try {
            g.drawRegion(sheet, getFrameRects()[frameSeq[curFrame]].x,
                         getFrameRects()[frameSeq[curFrame]].y,
                         getFrameRects()[frameSeq[curFrame]].width,
                         getFrameRects()[frameSeq[curFrame]].height,
                         transform,
                         offsetX + offsets[frameSeq[curFrame]][0] + x,
                         offsetY + offsets[frameSeq[curFrame]][1] + y,
                         0);
        } catch (Exception ex) {
            System.out.println("=============FISH ANIMATION ="
                + transform
                + frameSeq[curFrame] + ",  "
                + getFrameRects().length
                + ",,"
                + getFrameRects()[frameSeq[curFrame]].x + ",,"
                + getFrameRects()[frameSeq[curFrame]].y + ", "
                + getFrameRects()[frameSeq[curFrame]].width + ",  "
                + getFrameRects()[frameSeq[curFrame]].height + ","
                + sheet.getWidth() + ".  "
                + sheet.getHeight());
        }
    }
}
