/*
 * Draws and measures text in the device's default font with one fixed colour, which defaults to 0
 * (black).
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextStyle extends TextFont {

	private Font font = Font.getDefaultFont();

	private int color;

	public TextStyle() {
		this(0);
	}

	public TextStyle(int color) {
		this.color = color;
	}

	public void drawString(Graphics g, String s, int x, int y, int anchor) {
		// lcdui needs one horizontal and one vertical anchor bit
		if ((anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) == 0)
			anchor |= Graphics.TOP;
		if ((anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) == 0)
			anchor |= Graphics.LEFT;
		// Font and colour are set on every call because the Graphics state may have been changed
		// by other drawing.
		g.setFont(font);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	public int stringWidth(String s) {
		return font.stringWidth(s);
	}

	public int getHeight() {
		return font.getHeight();
	}
}
