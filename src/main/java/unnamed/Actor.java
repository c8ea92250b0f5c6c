/*
 * Frame-based sprite animation drawn from regions of a single sheet image. init() stores the
 * regions, the frame sequence and the per-frame durations, and sizes the actor to its largest
 * region. update() is called once per tick to step curFrame along frameSeq, and paint() draws the
 * region picked by the current sequence entry. setFrames() and setDelay() change the sequence and
 * its timing after init. save() and load() write and read the playback state as a fixed 12-byte
 * block whose order must match in both.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The unit for an animation.
 * init() sets up the image regions, the frame sequence and the offsets;
 * update() advances the animation. Frame durations are counted in update calls.
 *
 */
public class Actor extends Drawable {

	public int frameCount = 0;
	public int sequenceLength = 0;
	public Image sheet;
	private Rect[] regions;
	public int[] frameSeq;
	public int[] frameDurations;
	public int transform = Sprite.TRANS_NONE;
	public int[][] offsets;
	public int curFrame = 0;
	public int frameTicks = 0;
	public boolean loop = false;
	public boolean finished = false;

	public Rect[] getFrameRects() {
		return regions;
	}

	public void init(Image sheet, Rect[] regions, int[][] offsets,
			int[] frameSeq, int[] frameDurations, boolean isInfinite) {
		finished = false;

		this.sheet = sheet;
		this.regions = regions;

		// frameCount is the number of source regions, which can differ from sequenceLength, the
		// number of steps the animation plays.
		frameCount = regions.length;

		if (offsets != null) {
			// Offsets are copied into a new rectangular array whose row width comes from the first
			// row; each row is indexed by region number and holds an x and a y shift.
			this.offsets = new int[offsets.length][offsets[0].length];
			for (int i = 0; i < this.offsets.length; i++) {
				for (int d = 0; d < this.offsets[0].length; d++) {
					this.offsets[i][d] = offsets[i][d];
				}
			}

		}

		this.frameSeq = frameSeq;
		this.frameDurations = frameDurations;
		loop = isInfinite;
		sequenceLength = frameSeq.length;

		transform = Sprite.TRANS_NONE;

		// now that we are here let's calculate the max width and max Height

		width = 0;
		height = 0;

		// Example: regions of 16x20 and 24x12 give width 24 and height 20, so the bounds cover
		// every frame.
		for (int i = 0; i < regions.length; i++) {

			if (regions[i].width > width) {
				width = regions[i].width;
			}

			if (regions[i].height > height) {
				height = regions[i].height;
			}

		}

	}

	/**
	 * Writes 12 bytes starting at currentIndex: curFrame and frameTicks as 4 bytes each, then
	 * transform, loop, finished and visible as one byte each. It returns the index just past them
	 * so the caller can chain further writes, and load() must read in this same order.
	 */
	public int save(int currentIndex, byte[] savedState) {

		System.arraycopy(ByteUtil.toBytes(curFrame), 0, savedState, currentIndex, 4);
		currentIndex += 4;
		System.arraycopy(ByteUtil.toBytes(frameTicks), 0, savedState, currentIndex, 4);
		currentIndex += 4;
		// The transform fits in one byte because the Sprite transform constants run from 0 to 7.
		savedState[currentIndex++] = (byte) transform;
		savedState[currentIndex++] = toByte(loop);  // loop
		savedState[currentIndex++] = toByte(finished);  // finished
		savedState[currentIndex++] = toByte(visible);  // visible

		return currentIndex;

	}

	public int load(int currentIndex, byte[] savedState) {

		curFrame = ByteUtil.toInt(savedState, currentIndex);
		currentIndex += 4;
		frameTicks = ByteUtil.toInt(savedState, currentIndex);
		currentIndex += 4;
		setTransform(savedState[currentIndex++]);
		loop = toBoolean(savedState[currentIndex++]);
		finished = toBoolean(savedState[currentIndex++]);
		setVisible(toBoolean(savedState[currentIndex++]));

		return currentIndex;

	}

	public byte toByte(boolean b) {
		return b ? (byte) 1 : (byte) 0;
	}

	public boolean toBoolean(byte b) {
		// Only the value 1 reads as true, which matches what toByte() writes.
		return b == 1 ? true : false;
	}

	public void setTransform(int transform) {
		this.transform = transform;
	}

	public void setFacing(int transform) {
		setTransform(transform);
	}

	public void setFrame(int frame) {
		curFrame = frame;
		frameTicks = 0;
	}

	public void setLooping(boolean loop) {
		this.loop = loop;
	}

	public void setDelay(int dur) { // set all frame durations to same
											// value
		for (int i = 0; i < frameDurations.length; i++) {
			frameDurations[i] = dur;
		}
	}

	public void setFrames(int[] frames) {
		
		if(frames == null){
			System.out.println("====================frame null");
			return;
		}
		// Switching sequences restarts at the first step, but frameTicks keeps its current value.
		this.frameSeq = frames;
		curFrame = 0;
		sequenceLength = frameSeq.length;
		
		// Durations are kept by position, and any new positions take the first old duration; for
		// example, old {3,5} with a 4-step sequence gives {3,5,3,3}.
		int[] oldDurations = frameDurations;
		frameDurations = new int[sequenceLength];
		for (int i = 0; i < sequenceLength; i++) {
			if (i < oldDurations.length) {
				frameDurations[i] = oldDurations[i];
			} else {
				frameDurations[i] = oldDurations[0];
			}
		}

	}

	public void setLocation(int x, int y) {
		setPosition(x, y);
	}

	public void update() {

		frameTicks++;
		// A frame stays for its duration plus one update: with duration 2, calls 1 and 2 hold the
		// frame and the third call advances it.
		if (frameTicks > frameDurations[curFrame]) {
			if (curFrame == sequenceLength - 1) {
				if (loop) {
					curFrame = 0;
				} else {
					// Without looping, the last frame stays on screen and finished is set again
					// each time its duration expires.
					finished = true;
				}
			} else {
				curFrame++;
			}
			frameTicks = 0;
		}

	}

	public void paint(Graphics g, int xPos, int yPos) {
	
		try{
		
		// Offsets are indexed by region number rather than by sequence position, and they add to
		// both the passed origin and the actor's own x and y.
		g.drawRegion(sheet, regions[frameSeq[curFrame]].x,
				regions[frameSeq[curFrame]].y,
				regions[frameSeq[curFrame]].width,
				regions[frameSeq[curFrame]].height, transform, xPos
						+ offsets[frameSeq[curFrame]][0] + x, yPos
						+ offsets[frameSeq[curFrame]][1] + y, 0);
		
		}catch(Exception e){
			System.out.println("=============FISH ANIMATION ="+transform+",,  "+frameSeq.length+"   "+curFrame);
			System.out.println("======================framIndex "+ frameSeq[curFrame]);
			System.out.println("=========================ectangles.length   "+regions.length);
			
			
			System.out.println("=======================rectangles[frameIndexs[curtFrame]].x  "+ regions[frameSeq[curFrame]].x);
			System.out.println("====================rectangles[frameIndexs[curtFrame]].x  "+ regions[frameSeq[curFrame]].y);
			System.out.println("=========================rectangles[frameIndexs[curtFrame]].width   "+ regions[frameSeq[curFrame]].width);
			System.out.println("rectangles[frameIndexs[curtFrame]].height   "+ regions[frameSeq[curFrame]].height);
			System.out.println("img.getWidth()    "+ sheet.getWidth());
			System.out.println("===============img.getHeight()   "+ sheet.getHeight());
			
			
		}

	
	}
}
