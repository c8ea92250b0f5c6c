package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws the part of a map image that follows a target.
 */
public class MapView extends Widget {
    public Rect viewRect;   //vi tri hien tai cua rectangle
    public int originX;
    public int originY;

    Drawable target;   //fish
    Image mapImage;   //map

    public MapView(int x, int y, Image image) {
        originX = x;
        originY = y;
        mapImage = image;

        // The view starts at canvas size and is cut down to the map size, so the clamped origin
        // can never go below 0.
        viewRect = new Rect(0, 0, GameManager.getCanvas().getWidth(), GameManager.getCanvas().getHeight());
        // shrink the view if the map is smaller than the screen
        if (viewRect.width > image.getWidth()) {
            viewRect.width = image.getWidth();
        }
        if (viewRect.height > image.getHeight()) {
            viewRect.height = image.getHeight();
        }

    }

    //set muc tieu la fish, xem fish di chuyen trong vi tri nao thi lay vi tri do lam viewRect
    public void setTarget(Drawable drawable) {
        this.target = drawable;
        clampView();
    }

    /**
     * Centres on the target, then clamps inside the map. With a 240 px view and target x 100, the
     * origin is 100 - 120 = -20, which becomes 0.
     */
    private void clampView() {
        //vi tri moi cua viewRect theo truc x la vi tri cua fish tru di 1 doan
        viewRect.x = target.getX() - viewRect.width / 2;
        //vi tri moi cua viewRect theo truc y la vi tri cua fish tru di 1 doan
        viewRect.y = target.getY() - viewRect.height / 2;

        if (viewRect.x < 0) viewRect.x = 0;
        if ((viewRect.x + viewRect.width) > mapImage.getWidth())
            viewRect.x = mapImage.getWidth() - viewRect.width;

        if (viewRect.y < 0) viewRect.y = 0;
        if ((viewRect.y + viewRect.height) > mapImage.getHeight())
            viewRect.y = mapImage.getHeight() - viewRect.height;

    }

    public void paint(Graphics g) {
        g.drawRegion(mapImage, viewRect.x, viewRect.y, viewRect.width, viewRect.height, Sprite.TRANS_NONE, 0, 0, 0);
    }

    public void update() {
        clampView();
    }

}
