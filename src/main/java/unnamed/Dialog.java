/*
 * A scrollable page that shows a centred title, wrapped text and pictures inside a clipped area.
 * layout splits the text at '@' into paragraphs, swaps each "{i}" for the next Bag element, wraps
 * the remaining text with Fonts.wrapText and sums the row heights. paint runs layout lazily on the
 * first paint after setBounds. It then clears the screen, draws the background and draws the rows
 * shifted up by scroll. keyPressed moves scroll by one font line and clamps it to the content.
 * setBounds and add(TextFont) must come before the first paint, because layout uses areaWidth and
 * font.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Dialog extends Page {

	private String title;
	private String text;
	private Bag elements;
	private Drawable background;
	private TextFont font;
	private int areaX;
	private int areaY;
	private int areaWidth;
	private int areaHeight;
	// text lines (String) and pictures (ImageElement), top to bottom
	private Vector rows;
	private int contentHeight;
	private int scroll;

	// in text, "{i}" stands for the next element and "@" breaks the line
	public static Dialog create(String title, String text, Image icon, Bag elements, MenuEntry rightCommand,
			MenuEntry command) {
		// The command argument becomes the left soft key and rightCommand the right one.
		Dialog dialog = new Dialog();
		dialog.title = title;
		dialog.text = text;
		dialog.elements = elements;
		dialog.setLeftCommand(command);
		dialog.setRightCommand(rightCommand);
		return dialog;
	}

	public void add(Drawable background) {
		this.background = background;
	}

	public void add(TextFont font) {
		this.font = font;
	}

	public void setBounds(int x, int y, int width, int height) {
		areaX = x;
		areaY = y;
		areaWidth = width;
		areaHeight = height;
		// Clearing rows makes the next paint redo layout for the new width.
		rows = null;
	}

	private void layout() {
		rows = new Vector();
		// Row 0 is always the title, and paint draws row 0 centred as the title.
		rows.addElement(title);
		int next = 0;
		int start = 0;
		// The <= lets a trailing '@' still yield a final empty paragraph, which addLines drops.
		// For "A@B" the paragraphs are "A" (0..1) and "B" (2..3), and then start=4 ends the loop.
		while (start <= text.length()) {
			int end = text.indexOf('@', start);
			if (end < 0) {
				end = text.length();
			}
			String paragraph = text.substring(start, end);
			int mark;
			while ((mark = paragraph.indexOf("{i}")) >= 0) {
				addLines(paragraph.substring(0, mark));
				// Elements are used in order, so the first {i} anywhere in the text takes element
				// 0, the next takes element 1, and so on across paragraphs.
				rows.addElement(elements.get(next++));
				paragraph = paragraph.substring(mark + 3);
			}
			addLines(paragraph);
			start = end + 1;
		}
		contentHeight = 0;
		for (int i = 0; i < rows.size(); i++) {
			contentHeight += rowHeight(rows.elementAt(i));
		}
	}

	private void addLines(String s) {
		s = s.trim();
		if (s.length() > 0) {
			// Wraps to the area width with this dialog's font. wrapText also breaks at '\n'.
			String[] lines = Fonts.wrapText(s, areaWidth, font);
			for (int i = 0; i < lines.length; i++) {
				rows.addElement(lines[i]);
			}
		}
	}

	private int rowHeight(Object row) {
		// A text row is one font line high. Any other row is treated as an ImageElement of its own
		// height.
		return row instanceof String ? font.getHeight() : ((ImageElement) row).getHeight();
	}

	public void keyPressed(int key) {
		// Key 99 scrolls back one line and key 98 forward one line.
		if (key == 99) {
			scroll -= font.getHeight();
		} else if (key == 98) {
			scroll += font.getHeight();
		}
		// The upper bound is applied first and then the lower, so content shorter than the area
		// ends at 0. With contentHeight 300 and areaHeight 200, scroll stays within 0..100.
		if (scroll > contentHeight - areaHeight) {
			scroll = contentHeight - areaHeight;
		}
		if (scroll < 0) {
			scroll = 0;
		}
	}

	protected void update() {
	}

	public void paint(Graphics g) {
		if (rows == null) {
			layout();
		}
		g.setColor(0);
		// The whole screen is cleared to black first, so nothing from the previous page shows
		// around the area.
		g.fillRect(0, 0, Screen.width, Screen.height);
		if (background != null) {
			background.paint(g);
		}
		// The clip keeps scrolled rows inside the area, and it is reset to the full screen after
		// drawing.
		g.setClip(areaX, areaY, areaWidth, areaHeight);
		int y = areaY - scroll;
		for (int i = 0; i < rows.size(); i++) {
			Object row = rows.elementAt(i);
			if (i == 0) {
				font.drawString(g, title, areaX + areaWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
			} else if (row instanceof String) {
				font.drawString(g, (String) row, areaX, y, Graphics.TOP | Graphics.LEFT);
			} else {
				// SpriteFrame centres itself on its sheet's width
				ImageElement element = (ImageElement) row;
				// Pictures are centred by their bounds width: with an area width of 200 and a
				// bounds width of 60, the picture is drawn at areaX+70.
				element.paint(g, areaX + (areaWidth - element.bounds.width) / 2, y);
			}
			y += rowHeight(row);
		}
		g.setClip(0, 0, Screen.width, Screen.height);
	}
}
