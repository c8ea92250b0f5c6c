/*
 * A Drawable that draws one image at its own x and y plus the caller's offset, using the lcdui
 * anchor given at construction. Its size is taken from the image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnchoredImage extends Drawable {

	private Image image;
	private int anchor;

	public AnchoredImage(Image image, int x, int y, int anchor) {
		this.image = image;
		this.x = x;
		this.y = y;
		this.anchor = anchor;
		width = image.getWidth();
		height = image.getHeight();
	}

	public void update() {
	}

	public void paint(Graphics g, int x, int y) {
		// The anchor applies at the summed point, so HCENTER centres the image on x + this.x.
		g.drawImage(image, x + this.x, y + this.y, anchor);
	}
}
