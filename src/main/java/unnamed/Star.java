/*
 * A star sprite that rises one pixel per tick until it reaches baseY, where it is clamped and
 * hidden. It switches between bright and dim images on a random 5 to 14 tick timer, and sways
 * sideways in short random runs.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Star extends Actor2 {

	public static Image brightStar = ImageLoader.loadImage("graphics/map/star01");

	public static Image dimStar = ImageLoader.loadImage("graphics/map/star02");

	private int baseY;

	private int stepX;

	private int stepCount;

	private int blinkTimer;

	private int frame;

	private boolean bright;

	public boolean hidden;

	public Star(int x, int y, int baseY) {
		setup(x, y, baseY);
	}

	public int getWidth() {
		return brightStar.getWidth();
	}

	public int getHeight() {
		return brightStar.getHeight();
	}

	public final void setup(int x, int y, int baseY) {
		this.x = x;
		this.y = y;
		this.baseY = baseY;
		stepCount = RandomUtil.nextInt(5) + 1;
		stepX = 1;
		blinkTimer = RandomUtil.nextInt(10) + 5;
		bright = true;
		frame = 0;
		hidden = false;
	}

	public void tick() {
		--y;
		// Hiding does not stop tick; only setup clears hidden again.
		if (y < baseY) {
			y = baseY;
			bright = true;
			hidden = true;
		}

		--blinkTimer;
		if (blinkTimer == 0) {
			blinkTimer = RandomUtil.nextInt(10) + 5;
			bright = !bright;
		}

		// Every fourth tick x moves by stepX, and after 1 to 5 such moves the direction flips.
		if (++frame % 4 == 0) {
			x += stepX;
			--stepCount;
			if (stepCount == 0) {
				stepCount = RandomUtil.nextInt(5) + 1;
				stepX = -stepX;
			}
		}

	}

	public void paint(Graphics g) {
		if (!hidden) {
			if (bright) {
				g.drawImage(brightStar, x, y, 0);
			} else {
				// The dim image is drawn one pixel up and left of the bright position.
				g.drawImage(dimStar, x - 1, y - 1, 0);
			}
		}
	}

	public void paintAt(Graphics g, int x, int y) {
		if (!hidden) {
			if (bright) {
				g.drawImage(brightStar, x + this.x, y + this.y, 0);
			} else {
				g.drawImage(dimStar, x + this.x - 1, y + this.y - 1, 0);
			}
		}
	}

}
