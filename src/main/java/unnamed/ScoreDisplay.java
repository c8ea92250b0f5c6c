/*
 * Animates a shown score toward a target: addScore moves the target, each update call steps score
 * by 5 toward it, and changing clears after 50 calls at rest.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScoreDisplay {

	private int targetScore;

	public int score;

	private int step = 5;

	public DigitRenderer digits;

	private Image numberImage = ImageLoader.loadImage("/graphics/shop/num");

	public boolean changing = false;

	private int upCounter = 0;

	private int holdCounter = 0;

	public ScoreDisplay() {
		digits = new DigitRenderer(numberImage);

	}

	public void draw(Graphics g, int x, int y) {
		int offset = 0;
		offset += drawNumber(g, x + offset, y);

	}

	public int drawNumber(Graphics g, int x, int y) {

		int offset = digits.getNumberWidth(score);

		offset += 10; // pad

		digits.drawNumber(g, score, x, y);

		return offset;

	}

	public void update() {

		if (score != targetScore) {

			if (score > targetScore) {

				score -= step;
				if (score < 0) {
					score = 0;
				}
			} else if (score < targetScore) {
				// Rises wait 10 update calls, then go up 5 on every call, since upCounter is only
				// reset once the target is reached.
				upCounter++;
				if (upCounter >= 10) {
					score += step;
				}
			}

		} else {

			upCounter = 0;
			holdCounter++;
			if (holdCounter >= 50) {
				changing = false;
				holdCounter = 0;
			}
		}

	}

	public void addScore(int amount) {
		// staircase increases and decreases

		if (amount % step != 0) {
			// The amount must be a multiple of step: 15 passes, 12 throws.
			throw new java.lang.IllegalArgumentException(this.getClass()
					.getName()
					+ ": delta % deltaChangeScore != 0 ");
		}

		changing = true;
		targetScore += amount;

		if (targetScore < 0) {
			targetScore = 0;
		}
	}

	public void setScore(int p) {
		// Sets both values, so the score jumps to p without animating.
		targetScore = p;

		score = p;
	}
}
