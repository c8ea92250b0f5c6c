/*
 * Adds three light sprites to a chaser sprite. While it is visible, the lights jump to random
 * points inside its bounds every fifth update, animate on every update and are drawn over it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class GlowGroup extends ChaserSprite {

	FishSprite[] lights = new FishSprite[3];

	int frameCounter;

	public GlowGroup(int type, int spawnX, int spawnY, int variant, int sizeClass) {
		super(type, spawnX, spawnY, variant, sizeClass);

		for (int i = 0; i < lights.length; i++) {
			lights[i] = new FishSprite("/graphics/effect/ligh.opl", true);

			lights[i].setVisible(true);

		}

	}

	public void update() {

		super.update();

		if (!isVisible())
			return;

		frameCounter++;

		if (frameCounter >= 5) {
			frameCounter = 0;
			for (int i = 0; i < lights.length; i++) {

				lights[i].setPosition(RandomUtil.between(x, x + getWidth()),
						RandomUtil.between(y, y + getHeight()));
			}
		}

		for (int i = 0; i < lights.length; i++) {

			lights[i].update();

		}

	}

	public void paint(Graphics g, int x, int y) {

		super.paint(g, x, y);

		if (!isVisible())
			return;

		for (int i = 0; i < lights.length; i++) {
			lights[i].paint(g, x, y);
		}

	}

}
