/*
 * A MenuItem that opens into a centered pop-up list of up to ten child items. addItem() grows the
 * box and recenters it on the screen, onKey() moves the selection with wraparound, and
 * getSelectedId() reports the chosen child. While closed, paint() draws the panel as its parent
 * item. While open, it draws a layered box, four rotated corner pieces, the rows with the selected
 * one highlighted, and a hint or background image at the panel's own position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MenuPanel extends MenuItem {

    private MenuItem[] items;
    private int selected;
    private int count;
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * Vertical spacing per row; the box height grows by this amount for each added item.
     */
    private int itemHeight = 18;
    private boolean open = false;
    private int padding = 10;// side padding
    /**
     * Both constructors replace this with the corner image height, and the box adds one such
     * border above the rows and one below.
     */
    private int borderSize = 5;
    private Image bgImage;
    private Image cornerImage;
    private int openTicks;
    private String hint;

    public MenuPanel(int markerId, Image selectedImage, Image normalImage) {

        super(markerId, selectedImage, normalImage);
        // Capacity is fixed at ten; an eleventh append throws ArrayIndexOutOfBoundsException.
        items = new MenuItem[10];
        count = 0;
        selected = 0;
        itemWidth = selectedImage.getWidth();

        // The image-based panel uses one corner graphic and a blank hint, while the text-based
        // constructor uses another graphic and shows a text hint.
        cornerImage = ImageLoader.loadImage("/graphics/menu/cnsk");
        borderSize = cornerImage.getHeight();
        hint = " ";
        
    }

    public MenuPanel(String s, int markerId, boolean useSystemFont) {
        super(s, markerId, useSystemFont);
        items = new MenuItem[10];
        count = 0;
        selected = 0;

        cornerImage = ImageLoader.loadImage("/graphics/menu/cn");
        borderSize = cornerImage.getHeight();
        hint = "Ti\u1ebfp T\u1ee5c";

    }
    
    public void setText(String s){
		// Renames the currently selected child, not the panel itself.
		items[selected].setText(s);

    }

    public void update() {
        super.update();
        if (open) {
            openTicks++;

        }
    }

    /**
     * The open state flips whether or not the parent toggle succeeds; only the return value passes
     * on the parent's result.
     */
    public boolean toggle() {
        if (super.toggle()) {
            open = !open;

            return true;
        } else {
            open = !open;
            return false;
        }

    }

    public boolean isOpen() {
        return open;
    }

    public void hide() {
        open = false;
    }

    public void addItem(MenuItem mi) {

        // A null slot below count is reused before a new item is appended at the end.
        for (int i = 0; i < count; i++) {
            if (items[i] == null) {
                items[i] = mi;
                height += itemHeight;
                // Example: an item 100 wide with padding 10 makes the box 120 wide, and on a
                // 240-wide screen left becomes 60.
                if (width < mi.getWidth() + 2 * padding) {
                    width = mi.getWidth() + 2 * padding;
                }
                left = (Screen.width - width) / 2;
                top = (Screen.height - height) / 2;

                return;
            }
        }

        items[count++] = mi;
        height += itemHeight;

        if (width < mi.getWidth() + 2 * padding) {
            width = mi.getWidth() + 2 * padding;
        }
        left = (Screen.width - width) / 2;
        top = (Screen.height - height) / 2;

    }

    public void onKey(int keyStroke) {

        switch (keyStroke) {
        // Key 98 moves down and key 99 moves up. Adding count before the modulus keeps the result
        // non-negative: with 3 items, selected 0 and key 99 give (0+3-1)%3 = 2.
        case 98:
            selected = (selected + count + 1) % (count);
            break;
        case 99:
            selected = (selected + count - 1) % (count);
            break;

        }

    }

    public int getSelectedId() {
        return items[selected].getId();
    }

    public void paint(Graphics g) {
        if (open) {
            // draw the box
            g.setColor(0x86D3F4);
            // Each fill is inset one more pixel on every side, so the four outer colors form
            // nested one-pixel frames around the innermost fill.
            g.fillRect(left, top, width, height + 2 * borderSize);

            g.setColor(0xFFFFFF);
            g.fillRect(left + 1, top + 1, width - 2, height + 2 * borderSize - 2);

            g.setColor(0x28ABDF);
            g.fillRect(left + 2, top + 2, width - 4, height + 2 * borderSize - 4);

            g.setColor(0x86D3F4);
            g.fillRect(left + 3, top + 3, width - 6, height + 2 * borderSize - 6);

            g.setColor(0xB6EDFE);
            g.fillRect(left + 4, top + 4, width - 8, height + 2 * borderSize - 8);

            // The same corner image is mirrored or rotated for each corner. The bottom pieces are
            // placed so that they end at the box's bottom edge, which lies height plus two borders
            // below top.
            g.drawRegion(cornerImage, 0, 0, cornerImage.getWidth(), cornerImage
                    .getHeight(), Sprite.TRANS_MIRROR, left, top, Graphics.TOP
                    | Graphics.LEFT);//draw at absolute coordinates
            g.drawRegion(cornerImage, 0, 0, cornerImage.getWidth(), cornerImage
                    .getHeight(), Sprite.TRANS_NONE, left + width
                    - cornerImage.getWidth(), top, Graphics.TOP | Graphics.LEFT);

            g.drawRegion(cornerImage, 0, 0, cornerImage.getWidth(), cornerImage
                    .getHeight(), Sprite.TRANS_ROT180, left, top + height
                    - cornerImage.getHeight() + 2 * borderSize, Graphics.TOP
                    | Graphics.LEFT);
            g.drawRegion(cornerImage, 0, 0, cornerImage.getWidth(), cornerImage
                    .getHeight(), Sprite.TRANS_ROT90, left + width
                    - cornerImage.getWidth(), top + height
                    - cornerImage.getHeight() + 2 * borderSize, Graphics.TOP
                    | Graphics.LEFT);

            for (int i = 0; i < count; i++) {

                if (items[i] == null) {
                    continue;
                }
                if (i == selected) {
                    g.setColor(0x76C7FC);
                    // The highlight starts 3 pixels above the row's text and spans the box width
                    // minus its 3-pixel frame.
                    g.fillRect(left + 3, top + borderSize + i * itemHeight - 3,
                            width - 6, itemHeight);
                    items[i].paintWith(g, left + (width - items[i].getWidth())
                            / 2, top + borderSize + i * itemHeight,
                            items[i].selectedFont);
                } else {
                    items[i].paintWith(g, left + (width - items[i].getWidth())
                            / 2, top + ((i * itemHeight)) + borderSize,
                            items[i].normalFont);
                }
            }

            if (bgImage != null) {
                // The background image or hint is drawn at the panel's own x and y rather than
                // inside the box.
                g.drawImage(bgImage, x, y + 1, Graphics.TOP | Graphics.LEFT);//draw from absolute coordinates

            } else {
                normalFont.drawString(g, hint, x, y + 3, 0);

            }

        } else {
            super.paint(g);
        }
    }
}
