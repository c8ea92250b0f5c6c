/*
 * Draws strings from one font image. Each character maps to its position in GLYPHS, and parallel
 * arrays give that glyph's source rectangle, advance and vertical offset. drawString first moves
 * the point for the anchor and then draws the glyphs left to right. stringWidth sums the same
 * advances, so centring and drawing agree. Nothing here assigns the image, the arrays or the
 * metrics, so they must be filled before any string is drawn or measured.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public abstract class BitmapFont extends TextFont {

	// Glyph order of the font image: printable ASCII 32..126, then the Vietnamese letters.
	private static final String GLYPHS = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"
			+ "\u00e0\u00e1\u1ea3\u00e3\u1ea1\u0103\u1eb1\u1eaf\u1eb3\u1eb5\u1eb7\u00e2\u1ea7\u1ea5\u1ea9\u1eab\u1ead"
			+ "\u00e8\u00e9\u1ebb\u1ebd\u1eb9\u00ea\u1ec1\u1ebf\u1ec3\u1ec5\u1ec7"
			+ "\u00ec\u00ed\u1ec9\u0129\u1ecb"
			+ "\u00f2\u00f3\u1ecf\u00f5\u1ecd\u00f4\u1ed3\u1ed1\u1ed5\u1ed7\u1ed9\u01a1\u1edd\u1edb\u1edf\u1ee1\u1ee3"
			+ "\u00f9\u00fa\u1ee7\u0169\u1ee5\u01b0\u1eeb\u1ee9\u1eed\u1eef\u1ef1"
			+ "\u1ef3\u00fd\u1ef7\u1ef9\u1ef5\u0111"
			+ "\u00c0\u00c1\u1ea2\u00c3\u1ea0\u0102\u1eb0\u1eae\u1eb2\u1eb4\u1eb6\u00c2\u1ea6\u1ea4\u1ea8\u1eaa\u1eac"
			+ "\u00c8\u00c9\u1eba\u1ebc\u1eb8\u00ca\u1ec0\u1ebe\u1ec2\u1ec4\u1ec6"
			+ "\u00cc\u00cd\u1ec8\u0128\u1eca"
			+ "\u00d2\u00d3\u1ece\u00d5\u1ecc\u00d4\u1ed2\u1ed0\u1ed4\u1ed6\u1ed8\u01a0\u1edc\u1eda\u1ede\u1ee0\u1ee2"
			+ "\u00d9\u00da\u1ee6\u0168\u1ee4\u01af\u1eea\u1ee8\u1eec\u1eee\u1ef0"
			+ "\u1ef2\u00dd\u1ef6\u1ef8\u1ef4\u0110";

	protected Image image;

	/**
	 * xPositions, yPositions, widths, heights and kernings are parallel arrays indexed by glyph
	 * position in GLYPHS. Each needs an entry for every index a drawn character can reach.
	 */
	protected int[] xPositions;

	protected int[] yPositions;

	protected int[] widths;

	protected int[] heights;

	/**
	 * Added to y when a glyph is drawn, so it acts as a per-glyph vertical offset.
	 */
	protected int[] kernings;

	protected int lineHeight;

	protected int baseline;

	protected int selectedState;

	public void setSelected(boolean selected) {
	}

	private int glyphIndex(char c) {
		int index = GLYPHS.indexOf(c);
		// A character missing from GLYPHS falls back to index 0, the space, so it draws as blank
		// space instead of failing.
		return index < 0 ? 0 : index;
	}

	public void drawString(Graphics g, String s, int x, int y, int anchor) {
		// HCENTER moves left by half the width and RIGHT by the full width. For example, a
		// 40-pixel string at x=100 with HCENTER starts at 80. LEFT leaves x as it is.
		if ((anchor & Graphics.HCENTER) != 0)
			x -= stringWidth(s) / 2;
		else if ((anchor & Graphics.RIGHT) != 0)
			x -= stringWidth(s);
		// BOTTOM lifts the text by one lineHeight and BASELINE by the baseline offset. Any other
		// vertical anchor leaves y as the top.
		if ((anchor & Graphics.BOTTOM) != 0)
			y -= lineHeight;
		else if ((anchor & Graphics.BASELINE) != 0)
			y -= baseline;
		for (int i = 0; i < s.length(); i++) {
			int glyph = glyphIndex(s.charAt(i));
			g.drawRegion(image, xPositions[glyph], yPositions[glyph], widths[glyph], heights[glyph], Sprite.TRANS_NONE, x,
					y + kernings[glyph], Graphics.TOP | Graphics.LEFT);
			// Advances by the glyph width with no extra spacing, which matches stringWidth.
			x += widths[glyph];
		}
	}

	public int stringWidth(String s) {
		int width = 0;
		for (int i = 0; i < s.length(); i++)
			width += widths[glyphIndex(s.charAt(i))];
		return width;
	}

	public int getHeight() {
		return lineHeight;
	}
}
