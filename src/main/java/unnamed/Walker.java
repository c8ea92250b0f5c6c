/*
 * Defines an enemy with two hit boxes and a longer cooldown. Targeting, the state 8 and 7 sequence
 * and persistence come from the base class. paint switches on state for the death effects, and
 * drawBody places both hit boxes by facing, only for sizeClass 9.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Walker extends Monster {

	public Walker(int spriteIndex,  int x, int y, int variant, int size) {
		super(spriteIndex, x, y, variant, size);
		this.hitBoxes = new FocusEffect[2];
		this.hitBoxes[0] = new FocusEffect();
		this.hitBoxes[1] = new FocusEffect();
		this.parts = new Rect[2];
		// The base constructor has already copied the old cooldown into stunMax, so the stun still
		// lasts 125 ticks while the chase cooldown is 200.
		this.cooldown = 200;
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
			// In state 8 drawing happens only when attackTimer is a multiple of 3 (0, 3, 6 and so
			// on).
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

		// Offsets flip with facing: (45, 0) and (17, 23) when mirrored, against (37, 0) and (65,
		// 23) otherwise.
		if (this.transform == Sprite.TRANS_MIRROR) {
			this.hitBoxes[0].setLocation(this.x + 45, this.y);
			this.hitBoxes[1].setLocation(this.x + 17, this.y + 23);

		} else {
			this.hitBoxes[0].setLocation(this.x + 37, this.y);
			this.hitBoxes[1].setLocation(this.x + 65, this.y + 23);
		}

		this.hitBoxes[0].paint(g, offsetX, offsetY);
		this.hitBoxes[1].paint(g, offsetX, offsetY);
	}
}
