/*
 * Paints a gradient bar of barHeight pixels through Screen.drawGradientBar, from the set color to
 * a lighter shade worked out in setColor, ignoring the x and y passed to paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ColorBar extends Drawable {

	public static int barHeight = 17;
	private int color;
	private int shadeColor;

	public ColorBar() {
		this(Screen.DEFAULT_COLOR);
	}

	public ColorBar(int color) {
		setColor(color);
	}

	public void setColor(int color) {
		this.color = color & 0xffffff;
		int r = (0x00ff0000 & this.color) >> 16;
		int g = (0x0000ff00 & this.color) >> 8;
		int b = (0x000000ff & this.color) >> 0;
		// Each channel moves a sixth of the way toward 255, e.g. r = 96 becomes 96 + 159 / 6 =
		// 122.
		r = r + ((255 - r) / 6);
		g = g + ((255 - g) / 6);
		b = b + ((255 - b) / 6);
		this.shadeColor = (r << 16) | (g << 8) | (b << 0);
	}

	public void update() {
	}

	public void paint(Graphics g, int x, int y) {
		Screen.drawGradientBar(g, color, shadeColor, 0,
				Screen.SCREEN_WIDTH - barHeight, Screen.SCREEN_HEIGHT, barHeight);

	}

}
