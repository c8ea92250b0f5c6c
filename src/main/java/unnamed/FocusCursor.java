/*
 * Draws one image with its top-left corner at a point that setPosition moves. update does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FocusCursor {

	private int x;

	private int y;

	private Image image;

	public FocusCursor(int x, int y, Image image) {
		this.x = x;
		this.y = y;
		this.image = image;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void update() {
	}

	public void paint(Graphics g) {
		g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
