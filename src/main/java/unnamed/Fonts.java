/*
 * Holds the shared text styles and handles word wrapping and multi-line drawing. wrapText breaks a
 * string into lines that fit a pixel width for a given font. drawText draws a run of those lines
 * one font height apart, limited to a box height.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Fonts {

	public static TextFont font = new TextStyle(0xFFFFFF);

	public static TextFont normal = new TextStyle(0);

	public static TextFont selected = new TextStyle(0xFFF200);

	public static TextFont countFont = new TextStyle(0xFFFFFF);

	public static String[] wrapText(String s, int width) {
		return wrapText(s, width, font);
	}

	public static String[] wrapText(String s, int width, TextFont textFont) {
		Vector lines = new Vector();
		int start = 0;
		// The <= keeps a final empty line after a trailing '\n', so "a\n" gives "a" and "", and ""
		// gives one empty line.
		while (start <= s.length()) {
			int end = s.indexOf('\n', start);
			if (end < 0)
				end = s.length();
			String paragraph = s.substring(start, end);
			String line = "";
			int pos = 0;
			while (pos < paragraph.length()) {
				int space = paragraph.indexOf(' ', pos);
				if (space < 0)
					space = paragraph.length();
				String word = paragraph.substring(pos, space);
				String joined = line.length() == 0 ? word : line + " " + word;
				// A word moves to a new line only when the current line is not empty, so a single
				// word wider than the width stays unbroken on its own line.
				if (line.length() > 0 && textFont.stringWidth(joined) > width) {
					lines.addElement(line);
					line = word;
				} else {
					line = joined;
				}
				pos = space + 1;
			}
			lines.addElement(line);
			start = end + 1;
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public static void drawText(Graphics g, TextFont textFont, String[] lines, int x, int y, int width, int height,
			int anchor) {
		drawText(g, textFont, lines, 0, lines.length, x, y, width, height, anchor);
	}

	public static void drawText(Graphics g, TextFont textFont, String[] lines, int from, int count, int x, int y,
			int width, int height, int anchor) {
		// Limits count to the lines left after from, so an oversized count does no harm.
		if (count > lines.length - from)
			count = lines.length - from;
		int lineHeight = textFont.getHeight();
		// Moves x to the anchor point inside the box: the middle for HCENTER and the right edge
		// for RIGHT.
		if ((anchor & Graphics.HCENTER) != 0)
			x += width / 2;
		else if ((anchor & Graphics.RIGHT) != 0)
			x += width;
		// Stops once a line's top would reach the height. With a height of 30 and a lineHeight of
		// 12, lines at 0, 12 and 24 are drawn, and the last may run past the box.
		for (int i = 0; i < count && i * lineHeight < height; i++)
			textFont.drawString(g, lines[from + i], x, y + i * lineHeight, anchor & (Graphics.HCENTER | Graphics.RIGHT));
	}
}
