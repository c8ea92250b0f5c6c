/*
 * A Drawable around one image, sized to it, with bounds at the origin. paint uses only the point
 * passed in, not the element's own x and y.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageElement extends Drawable {

	public Image image;
	public Rect bounds;

	public ImageElement(Image image) {
		this.image = image;
		width = image.getWidth();
		height = image.getHeight();
		bounds = new Rect(0, 0, width, height);
	}

	public ImageElement(String path) {
		this(ImageLoader.loadImage(path));
	}

	public void update() {
	}

	public void paint(Graphics g, int x, int y) {
		g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
