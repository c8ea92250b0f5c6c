/*
 * Flickers a four-frame ink sprite on layer 8 by moving it to a random point inside a rectangle on
 * every update; the rectangle comes from setArea and is all zero until that is called.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class InkEffect extends AnimatedSprite2 {
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    
    public InkEffect() {
        super("/graphics/effect/effink.opl");
        setFrames(new int[]{0, 1, 2, 3});
        setLayer(8);
    }
    
    public void update() {
        if (!active) return;
        super.update();
        x = RandomUtil.nextInt(startX, endX);
        y = RandomUtil.nextInt(startY, endY);
    }
    
    /**
     * Turns width and height into end coordinates; a 40 by 30 area at (10, 5) gives x drawn
     * between 10 and 50 and y between 5 and 35.
     */
    public void setArea(int areaX, int areaY, int areaWidth, int areaHeight) {
        startX = areaX;
        startY = areaY;
        endX = areaX + areaWidth;
        endY = areaY + areaHeight;
    }

    public void paint(Graphics g, int offsetX, int offsetY) {
        super.paint(g, offsetX, offsetY);
    }
}
