/*
 * Keeps a set of Star objects scattered over the rectangle between the start and end corners, with
 * each star's position stored relative to the start corner. update() ticks every star and respawns
 * any that has become hidden. The paint methods draw the stars offset by the field's origin.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a group of bubbles placed at random within a region and restarts
 * each one once it is hidden.
 *
 */
public class BubbleField extends Actor2 {

    private int endX;
    private int endY;
    private Star[] bubbles;

    public BubbleField(int startX, int startY, int endX, int endY, int bubbleCount) {
        this.x = startX;
        this.y = startY;
        this.endX = endX;
        this.endY = endY;
        bubbles = new Star[bubbleCount];
        initBubbles();
    }

    private void initBubbles() {
        // Taking abs lets the corners be given in any order; width and height then bound the
        // random positions.
        width = Math.abs(x - endX);
        height = Math.abs(y - endY);
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i] = new Star(RandomUtil.nextInt(width),
                    RandomUtil.nextInt(height), 0);
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i].paintAt(g, x, y);
        }
    }

    public void paintInRange(Graphics g, int minX, int maxX, int xOffset, int yOffset) {
        for (int i = 0; i < bubbles.length; i++) {
            // Only stars whose local x lies within minX..maxX, inclusive at both ends, are drawn.
            if (bubbles[i].getX() < minX) {
                continue;
            }
            if (bubbles[i].getX() > maxX) {
                continue;
            }
            bubbles[i].paintAt(g, x + xOffset, y + yOffset);
        }
    }

    public void update() {
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i].tick();
            if (bubbles[i].hidden) {
                // A respawned star starts on the bottom edge of the field at a random x.
                bubbles[i].setup(RandomUtil.nextInt(width), height, 0);
            }
        }
    }
}
