/*
 * Draws non-negative integers from a strip image of ten equal-width digit glyphs. setImage derives
 * the glyph width that drawNumber and getNumberWidth both use.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DigitRenderer {
	private Image image;
	private int digitWidth;
	private int spacing = 0;

	public DigitRenderer(Image image) {
		this.setImage(image);
	}

	// Draws the digits right to left, starting from the last digit's position.
	public void drawNumber(Graphics graphics, int value, int x, int y) {
		if (value < 0) {
			return;
		}

		int digits = String.valueOf(value).length();
		// For 305 with width 8 and no spacing, drawX starts at x + 16, where the last digit goes.
		int drawX = x + (this.digitWidth + this.spacing) * (digits - 1);

		// A do-while draws one glyph for zero.
		do {
			// Glyph n starts at n times digitWidth in the strip.
			GraphicsUtil.drawRegion(graphics, this.image, value % 10 * this.digitWidth, 0, this.digitWidth, this.image.getHeight(), drawX, y, 0);
			drawX -= this.digitWidth + this.spacing;
			value /= 10;
		} while (value > 0);
	}

	public int getNumberWidth(int value) {
		int digits = String.valueOf(value).length();
		return (this.digitWidth + this.spacing) * digits;
	}

	public void setImage(Image image) {
		if (image != this.image) {
			this.image = image;
			// Integer division, so a strip 85 pixels wide gives 8.
			this.digitWidth = image.getWidth() / 10;
		}
	}
}
