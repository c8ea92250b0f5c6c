/*
 * An abstract font that draws a string at an anchor and measures string width and line height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TextFont {

	public abstract void drawString(Graphics g, String s, int x, int y, int anchor);

	public abstract int stringWidth(String s);

	public abstract int getHeight();
}
