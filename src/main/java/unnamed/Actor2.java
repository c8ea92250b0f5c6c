/*
 * Adds a draw layer and a clamped step-toward-target move to Actor; save and load append the layer
 * as four bytes after Actor's own data, so both must keep that order and the same four-byte offset
 * step.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Actor2 extends Actor{

	/**
	 * GameView paints only layers 0 to 3.
	 */
	public int layer =0;
	public int state;


	public int index;
	public int save(int saveLoc,byte[] bytes){
		saveLoc=super.save(saveLoc,bytes);

		System.arraycopy(ByteUtil.toBytes(layer),0,bytes,saveLoc,4);
		saveLoc+=4;
		return saveLoc;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public void tick() {
		update();
	}

	public void paintAt(Graphics g, int offsetX, int offsetY) {
		paint(g, offsetX, offsetY);
	}

	public boolean isCollectible() {
		return true;
	}

	// steps towards (targetX, targetY) by at most stepX/stepY; true once there
	public boolean moveTo(int targetX, int targetY, int stepX, int stepY) {
		int newX = x;
		int newY = y;
		// E.g. x=10, target 25, step 10: one call gives 20, the next clamps to 25 rather than 30.
		if (newX < targetX) {
			newX = Math.min(newX + stepX, targetX);
		} else if (newX > targetX) {
			newX = Math.max(newX - stepX, targetX);
		}
		if (newY < targetY) {
			newY = Math.min(newY + stepY, targetY);
		} else if (newY > targetY) {
			newY = Math.max(newY - stepY, targetY);
		}
		setPosition(newX, newY);
		return newX == targetX && newY == targetY;
	}

	public int load(int saveLoc,byte[] bytes){
		saveLoc=super.load(saveLoc,bytes);

		layer=ByteUtil.readInt(bytes,saveLoc);
		saveLoc+=4;
		return saveLoc;
	}
}
