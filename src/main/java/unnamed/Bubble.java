package unnamed;

import com.mg.smsgame.main.Inventory;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This is a bubble which emanates from the base point and rises until it has risen more than riseLimit. The frame height
 * and width are static and set at image loading.
 * <p/>
 * The sway, the speed and the frame are random. The listener is notified once the bubble is done.
 */
public class Bubble extends Actor2 {

    private int sway;
    private int speed;
    private int riseLimit;
    private int risen;
    private Inventory listener;
    private boolean done;
    private int frameIndex;
    private int style;
    private static Image bubbleImage;

    public int getX() {
        return x;
    }

    public void setX(int n) {
        x = n;
    }

    public Bubble(int baseX, int baseY, int riseLimit) {
        if (bubbleImage == null) {
            try {
                bubbleImage = ImageLoader.loadImage("graphics/map/bubble");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        x = baseX;
        y = baseY;
        this.riseLimit = riseLimit;
    }

    public int getFrameWidth() {
        return bubbleImage.getWidth() / 4;
    }

    public int getFrameHeight() {
        return bubbleImage.getHeight();
    }

    public void reset() {
        risen = 0;
        speed = RandomUtil.nextInt(3) + 2;
        frameIndex = RandomUtil.nextInt(4);
        done = false;
    }

    public void update() {
        if (done) {
            return;
        }
        risen += speed;
        sway = RandomUtil.nextInt(3);
        if (risen > riseLimit) {
            done = true;
            notifyDone();
        }
    }

    public void paint(Graphics g) {
        if (done) {
            return;
        }
        GraphicsUtil.drawRegion(g, bubbleImage, 16 * frameIndex, 0, 16, 16,
                x + sway, y - risen, Graphics.TOP | Graphics.LEFT);
    }

    public void paintAt(Graphics g, int xOffset, int yOffset) {
        if (done) {
            return;
        }
        GraphicsUtil.drawRegion(g, bubbleImage, 16 * frameIndex, 0, 16, 16,
                xOffset + x + sway, yOffset + y - risen, Graphics.TOP | Graphics.LEFT);
    }

    private void notifyDone() {
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void setListener(Inventory listener) {
        this.listener = listener;
    }

    public void setStyle(int s) {
        style = s;
    }
}
