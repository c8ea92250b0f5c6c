/*
 * Defines a stationary enemy with one hit box. It relies on the base class for targeting, the
 * state 8 and 7 sequence and persistence. Its paint shows the gold effect in state 7 and a
 * blinking effect image in state 8, and its drawBody places the hit box by facing for sizeClass 9.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Turret extends Monster {

	public Turret(int spriteIndex,  int x, int y, int variant, int size) {
		super(spriteIndex, x, y, variant, size);
		this.hitBoxes = new FocusEffect[1];
		this.hitBoxes[0] = new FocusEffect();
		this.parts = new Rect[1];
		this.difficulty = 6;

	}

	public void setTarget(int targetX, int targetY) {
		// Only delegates to the parent's point-targeting method.
		super.setTarget(targetX, targetY);
	}
	
	public void paint(Graphics g, int offsetX, int offsetY) {
		if (!this.visible) {
			return;
		}
		switch (this.state) {
		case 7:
			if (this.goldEffect != null) {
				this.goldEffect.paint(g, offsetX, offsetY);
			}
			break;
		case 8:
			// In state 8 the sprite and effect image are drawn only when attackTimer is a multiple
			// of 3, which makes them blink.
			if (this.attackTimer % 3 == 0) {
				super.paint(g, offsetX, offsetY);
				g.drawImage(effectImage, offsetX + this.getBounds().x,
						this.y + offsetY, Graphics.LEFT | Graphics.TOP);
			}
			break;
		default:
			super.paint(g, offsetX, offsetY);
			break;
		}
	}
	
	public void drawBody(Graphics g, int offsetX, int offsetY) {
		if (this.sizeClass != 9) {
			return;
		}

		// The single hit box sits at (2, 34) when mirrored and (49, 34) otherwise.
		if (this.transform == Sprite.TRANS_MIRROR) {
			this.hitBoxes[0].setLocation(this.x + 2, this.y + 34);

		} else {
			this.hitBoxes[0].setLocation(this.x + 49, this.y + 34);
		}

		this.hitBoxes[0].paint(g, offsetX, offsetY);

	}
}
