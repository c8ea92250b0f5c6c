/*
 * An item that, outside state 4, moves down one pixel per move until it passes a random stop line
 * and then rests. State 4 plays the 1-2-3-2 frame pattern in place and deactivates the item after
 * its last frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BouncingItem extends ItemSprite {
  
  	public int[] pattern = {1, 2, 3, 2};
  	private int stopY;
	  public BouncingItem(int itemIndex, int x, int y) {
		super(itemIndex, x, y);
		this.setDelay(2);
	}
	public int save(int offset, byte[] buffer)
	{

		offset = super.save(offset, buffer);
			System.arraycopy(ByteUtil.toBytes(stopY), 0, buffer, offset, 4);
			offset += 4;
		return offset;
	}
	public int load(int offset,byte[] buffer)
	{
		offset = super.load(offset, buffer);
		this.stopY =  ByteUtil.toInt(buffer, offset);
		offset += 4;
		return offset;
	}
    public void setState(int s) {
		super.setState(s);
		if (this.state == 4) {
			this.setFrames(pattern);
			velY = velX = 0;
		}else{
			// velY is -1 here and move subtracts it, so y grows by 1 on each step.
			this.velY = -1;
		}
    }
    public void setRange(int minY, int maxH) {
    	super.setLimitY(minY);
		// The stop line lies between a quarter and a half of maxH; for example, maxH 320 gives a
		// line from 80 to 160.
		this.stopY = RandomUtil.between(maxH / 4,maxH / 2);
    }
    
    @Override
    public void update() {
		super.update();
		if (!active) {
			return ;
		}
		if (this.state == 4) {
			if (this.curFrame == this.sequenceLength-1) {
				setActive(false);
				this.curFrame =0;
			}
		}
    }

	public void move() {
		this.y -= velY;
		if (this.y > stopY) {
			velY = 0;
		}
   }

	@Override
	public Rect getBounds() {
		if (state == 1) {
			// The collision box is shrunk by 5 pixels on each side of the current frame's
			// rectangle.
			return new Rect(this.x+5+this.offsets[this.frameSeq[this.curFrame]][0], this.y+5+this.offsets[frameSeq[curFrame]][1], this.getFrameRects()[this.frameSeq[curFrame]].width-10, this.getFrameRects()[this.frameSeq[curFrame]].height-10);
		}
		return new Rect(0, 0, 0, 0);
	}
	@Override
    public void renderSparks(Graphics g, int cameraX, int cameraY) {
    	
    }
}
