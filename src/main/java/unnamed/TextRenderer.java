/*
 * Wraps the text to the given width once, at construction, with Fonts.wrapText, then paints the
 * lines one lineHeight apart at a stored offset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextRenderer {

	private TextFont font;

	private String[] lines;

	private int x;

	private int y;

	private int width;

	private int lineHeight;

	private int align;

	public TextRenderer(TextFont font, String text, int x, int y, int width, int lineHeight, int align) {
		this.font = font;
		this.x = x;
		this.y = y;
		this.width = width;
		this.lineHeight = lineHeight;
		this.align = align;
		lines = Fonts.wrapText(text, width, font);
	}

	public int getHeight() {
		return lines.length * lineHeight;
	}

	public void paint(Graphics g, int x, int y) {
		int lineX = x + this.x;
		// The anchor x moves to the box's centre or right edge to match HCENTER or RIGHT, and only
		// those horizontal bits are passed on: with width 100 and centring, lines are drawn at x +
		// 50.
		if ((align & Graphics.HCENTER) != 0)
			lineX += width / 2;
		else if ((align & Graphics.RIGHT) != 0)
			lineX += width;
		for (int i = 0; i < lines.length; i++)
			font.drawString(g, lines[i], lineX, y + this.y + i * lineHeight, align & (Graphics.HCENTER | Graphics.RIGHT));
	}
}
