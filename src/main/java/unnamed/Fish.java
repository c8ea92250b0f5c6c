/*
 * Models one fish that loads its frame templates, sprite sheet, tinted overlay and stat row from
 * LevelData, then runs a small state machine (0 idle frames, 1 swim, 2 hurt, 3 stunned, 4 hidden)
 * that update() advances and paint() draws. The constructor's load order matters, because each
 * step reads what the step before it set. Collision rectangles for eating come from the LevelData
 * mouth offset and a body box, and both are reflected when the fish is mirrored. Sleep, bubbling,
 * stun and respawn each run on tick counters that update() advances, and save/load write and read
 * these counters in one fixed byte order.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Fish extends AbstractEffect {

	/**
	 * Rank used by tryEat, which only lets a fish eat prey of strictly lower level; it also
	 * selects the stun effect's frame set and the splash frames.
	 */
	protected int level = 0;

	public int[] idleFrames;

	public int[] swimFrames;

	public int[] hurtFrames;

	public int[] stunFrames;

	public int[] extraFrames;

	/**
	 * Last value given to setMode; load restores it directly without reapplying the facing.
	 */
	protected int mode = 0;

	public SwimEffect stunEffect;

	protected boolean bubbling = false;

	public InkEffect bubbles;

	/**
	 * Number of update() ticks a bubbling spell lasts before setBubbling(false) ends it.
	 */
	public int bubbleInterval = 250;

	public int bubbleTimer;

	public FeatherEffect splash;

	protected int aiFlag;

	protected int aiMode;

	protected int startFrame = 0;

	protected int endFrame = 1;

	protected int stepFrame = 1;

	protected int maxHealth;

	protected int health;

	/**
	 * Fixed.fromInt conversions of x and y, refreshed by setPosition and setMode and saved with
	 * the fish.
	 */
	protected int tileX;

	protected int tileY;

	protected int hitSize;

	protected int speed;

	protected int attackRange;

	private int species;

	protected boolean sleeping = false;

	/**
	 * Ticks a sleep lasts; during its last 20 ticks paintBubble blinks the overlay.
	 */
	protected int sleepDuration = 250;

	protected int sleepTimer;

	/**
	 * Mode ids that the random pickers below hand to setMode; initAnimTables fills them.
	 */
	public int[] allFrameIds;

	public int[] lowFrameIds;

	public int[] idleFrameIds;

	public int[] altFrameIdsA;

	public int[] altFrameIdsB;

	public int minX;

	public int minY;

	public int maxX;

	public int maxY;

	/**
	 * Set to 0 on sleep or stun and to 1 while bubbling, then back to defaultRest when these end.
	 */
	protected int restTime = 1;

	protected int defaultRest;

	protected int idleTime;

	protected boolean hasTarget;

	protected int difficulty;

	protected int weight;

	protected int previousState = -1;

	/**
	 * Ticks between respawns while hidden; loadConfig overwrites it with column 8 of the config
	 * row.
	 */
	private int wanderInterval = 50;

	private int wanderTimer;

	/**
	 * Mouth rectangle relative to the unmirrored sprite's top-left, from LevelData; getMouthRect
	 * reflects it for TRANS_MIRROR.
	 */
	public Rect spriteOffset;

	/**
	 * Offset and size of the first frame of the current sequence; rebuilt on every setFrames.
	 */
	public Rect bodyBox;

	/**
	 * Square of side hitSize placed against the body box's right edge; the head and feeler
	 * rectangles take their size from it.
	 */
	public Rect mouthBox;

	/**
	 * Tinted sheet from loadHueSprite, which paintFrame draws over the fish while it sleeps.
	 */
	protected Image spriteSheet;

	/**
	 * Per-frame draw offsets for each facing; setFacing swaps one of them into offsets.
	 */
	public int[][] mirroredOffsets;

	public int[][] normalOffsets;

	public int variant;

	public int moveSpeed;

	public int sizeClass;

	public Fish(int aspecies, int avariant, int asizeClass) {

		species = aspecies;

		state = -1;

		variant = avariant;

		sizeClass = asizeClass;

		String path = "/graphics/fish/" + LevelData.getLabel(species, variant)
				+ ".opl";

		// loadSprite passes idleFrames to init, so the templates must already be loaded.
		loadFrames(species);
		initAnimTables();

		loadSprite(path);
		// loadConfig reads the offsets and frameSeq that init filled in loadSprite.
		loadConfig(species);
		// loadHueSprite needs the sheet that loadSprite cached under this same path.
		loadHueSprite(path);
		bubbles = new InkEffect();

		splash = new FeatherEffect();

	}

	/**
	 * Maps difficulty 0 to 6 onto a speed from 100 down to 50 in steps of 10, with 5 and 6 both
	 * giving 50; any other difficulty leaves the speed field as it was, and that field is what is
	 * returned.
	 */
	public int computeSpeed() {

		switch (difficulty) {

		case 0:
			speed = 100;

			break;
		case 1:
			speed = 90;
			break;
		case 2:
			speed = 80;
			break;
		case 3:
			speed = 70;
			break;

		case 4:
			speed = 60;
			break;

		case 5:
			speed = 50;
			break;

		case 6:

			speed = 50;
			break;

		}

		return speed;
	}

	public void setBounds(int minx, int miny, int maxx, int maxy) {

		minX = minx;
		minY = miny;
		maxX = maxx;
		maxY = maxy;

	}

	/**
	 * Example: 9 is stored as 6; lower values, including negatives, are stored as given.
	 */
	public void setLevel(int l) {

		// capped at 6

		if (l > 6)
			l = 6;

		level = l;
	}

	public int getLevel() {

		return level;
	}

	/**
	 * Records the previous state and restarts the animation at frame 0 before switching frame
	 * sets. Asking for state 3 while already stunned returns early, so a second stun neither
	 * restarts stunTimer nor re-centres the effect; any other repeated state does restart its
	 * animation.
	 */
	public void setState(int newState) {

		if (newState == state && newState == 3)
			return;

		previousState = state;

		state = newState;

		curFrame = 0;

		switch (state) {

		case 0:
			visible = true;

			setFrames(idleFrames);

			break;
		case 1:

			setFrames(swimFrames);

			break;
		case 2:

			setFrames(hurtFrames);
			break;

		case 3:

			setFrames(stunFrames);
			setRestTime(0);

			// The stun effect is created on the first stun and then reused, with its frame set
			// switched to this fish's level.
			if (stunEffect == null) {
				stunEffect = new SwimEffect(level, "/graphics/effect/stun.opl");
			}

			stunEffect.setFrameSet(level);
			stunTimer = 0;

			// Centres the effect on the fish: a 40-wide fish and a 16-wide effect put it at x +
			// 12.
			stunEffect.setPosition(getX() + (getWidth() - stunEffect.getWidth()) / 2, getY()
					+ (getHeight() - stunEffect.getHeight()) / 2);
			break;

		case 4:

			stopMoving();

			break;
		}

	}

	protected void stopMoving() {

		setVisible(false);
	}

	/**
	 * Returns true when this fish's mouth overlaps a visible prey of strictly lower level; the
	 * prey then goes to state 4, which hides it, and a splash appears at the mouth. When the prey
	 * is invisible or of equal or higher level, the method returns false and changes nothing.
	 */
	public boolean tryEat(Fish fish) {

		if (fish == null) {

			System.out.println("NULL");
			return false;
		}

		if (getMouthRect().intersects(fish.getBodyRect())) {

			if (!fish.isVisible()) {

				return false;
			}

			if (fish.getLevel() >= getLevel()) {

				return false;
			}

			switch (fish.species) {

			// Eating species 3 also puts the eater to sleep, which zeroes its rest.
			case 3:
				setSleeping(true);
				setState(1);

				break;

			case 4:
				ChargingSprite sprite = (ChargingSprite) fish;

				// A species-4 prey in state 5 is not eaten and the eater turns round instead.
				// setMode faces every low id TRANS_NONE and every idle id TRANS_MIRROR, so a
				// mirrored eater turns plain and a plain one turns mirrored.
				if (sprite.state == 5) {

					if (transform == Sprite.TRANS_MIRROR) {

						setMode(randomLowFrame());

					} else {

						setMode(randomIdleFrame());

					}

					return false;

				} else
					setState(1);

				break;

			default:

				setState(1);

				break;

			}

			fish.setState(4);

			// Splash frames follow the eater's level: 0–1 openFrames, 2–3 midFrames, 4 and above
			// closeFrames.
			switch (level) {

			case 0:
			case 1:

				splash.setFrames(splash.openFrames);
				break;

			case 2:
			case 3:
				splash.setFrames(splash.midFrames);
				break;

			default:

				splash.setFrames(splash.closeFrames);
				break;

			}
			// Centres the splash vertically on the top edge of the mouth rectangle.
			splash.setPosition(getMouthRect().x, getMouthRect().y
					- splash.getHeight() / 2);

			splash.setVisible(true);

			return true;

		}

		return false;
	}

	/**
	 * Sleeping zeroes restTime, and waking sets defaultRest no matter what a stun or bubbling had
	 * set.
	 */
	public void setSleeping(boolean value) {

		sleeping = value;

		if (sleeping)
			setRestTime(0);
		else
			setRestTime(defaultRest);

	}

	public boolean isSleeping() {

		return sleeping;
	}

	/**
	 * Tests this fish's head rectangle against the other fish's body; returns false for a null
	 * fish or when getHeadRect yields null.
	 */
	public boolean overlapsMouth(Fish fish) {

		if (fish == null || getHeadRect() == null) {

			return false;
		}

		if (getHeadRect().intersects(fish.getBodyRect())) {

			return true;
		}

		return false;
	}

	/**
	 * Same test as overlapsMouth, but uses the feeler rectangle.
	 */
	public boolean overlapsBody(Fish fish) {

		if (fish == null || getFeelerRect() == null) {

			return false;
		}

		if (getFeelerRect().intersects(fish.getBodyRect())) {

			return true;
		}

		return false;
	}

	/**
	 * Parses each .opl path once and shares the TileSheet through ResourceCache, so fish with the
	 * same label reuse it. init starts the sequence on idleFrames. A failure is only printed.
	 */
	protected void loadSprite(String filename) {
		int[] delays = LevelData.getDelays(species);

		// try and cache
		TileSheet tileSheet = null;
		try {
			tileSheet = null;
			tileSheet = ResourceCache.getCached(filename);
			if (tileSheet == null) {

				byte[] tmp = ResourceCache.readResource(this.getClass(), filename);
				tileSheet = new TileSheet(tmp);
				ResourceCache.addEntry(filename, null, tileSheet);
			}

			this.init(tileSheet.getImage(), tileSheet.getRects(), tileSheet
					.getAnchors(), idleFrames, delays, true);

		} catch (Exception e) {
			System.out.println("Exception    ===  " + filename + ",  "
					+ species);
			e.printStackTrace();
		}

		// Precomputes x offsets reflected within the sprite width so setFacing can swap tables
		// instead of recomputing them. Example: width 40, frame width 30 and offset 4 give a
		// mirrored offset of 40 - 30 - 4 = 6, and y is kept.
		mirroredOffsets = new int[frameCount][2];
		normalOffsets = new int[frameCount][2];

		for (int i = 0; i < frameCount; i++) {

			mirroredOffsets[i][0] = getWidth() - getFrameRects()[i].width - offsets[i][0]; // general
																// sprite size
			// width - sub
			// sprite offset -
			// sub width
			mirroredOffsets[i][1] = offsets[i][1];

			normalOffsets[i][0] = offsets[i][0];
			normalOffsets[i][1] = offsets[i][1];

		}

	}

	/**
	 * Builds the tinted sheet once per path and caches it under the path plus "Hue" in group
	 * "fishHue". It rereads the raw file, runs Brightener.apply over the cached sheet's data, then
	 * copies that data over the file bytes from index 4 on, so the file must be at least four
	 * bytes longer than the data.
	 */
	public void loadHueSprite(String filename) {

		try {

			TileSheet tileSheet = ResourceCache.getCached(filename);
			TileSheet hueCache = ResourceCache.getCached(filename + "Hue");

			TileSheet huesheet = null;

			// try and cache

			if (hueCache == null) {
				byte[] tmp = ResourceCache.readResource(this.getClass(), filename);

				byte[] data = tileSheet.data;

				Brightener.apply(data, -168);

				int i = 4;

				for (int j = 0; j < data.length; j++, i++) {

					tmp[i] = data[j];

				}

				huesheet = new TileSheet(tmp);
				ResourceCache.addEntry(filename + "Hue", "fishHue", huesheet);
			} else {
				huesheet = hueCache;
			}
			spriteSheet = huesheet.getImage();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * True only for a non-null fish that matches on species, x, y, tileX, sleep flag and both AI
	 * values, and that AbstractEffect's equals also accepts.
	 */
	public boolean sameAs(Fish fish) {

		if (fish != null && fish.species == this.species
				&& fish.x == this.x && fish.y == this.y
				&& fish.tileX == this.tileX && fish.sleeping == this.sleeping
				&& fish.aiFlag == this.aiFlag && fish.aiMode == this.aiMode
				&& super.equals(fish))
			return true;

		return false;
	}

	/**
	 * Reads columns 1 to 8 of this species' LevelData row into level, default rest, idle time, hit
	 * size, attack range, weight, max health and wander interval. health starts at 0 and restTime
	 * at the default.
	 */
	private void loadConfig(int species) {

		try {

			int[] row = LevelData.findRow(species);
			setLevel(row[1]);
			defaultRest = row[2];
			idleTime = row[3];
			hitSize = row[4];
			attackRange = row[5];
			weight = row[6];
			maxHealth = row[7];
			wanderInterval = row[8];

			health = 0;
			restTime = defaultRest;

			spriteOffset = LevelData.getMouthRect(species, variant);

			bodyBox = new Rect(offsets[frameSeq[0]][0], offsets[frameSeq[0]][1], getFrameRects()[frameSeq[0]].width,
					getFrameRects()[frameSeq[0]].height);

			// The mouth box's left edge is the body's right edge: offset 4, width 30 and hitSize
			// 10 give a 10x10 box at x 34.
			mouthBox = new Rect(offsets[frameSeq[0]][0] + getFrameRects()[frameSeq[0]].width, offsets[frameSeq[0]][1],
					hitSize, hitSize);

		} catch (Exception e) {
			System.out.println("id bug =============== " + species);
			e.printStackTrace();
		}

	}

	/**
	 * Takes the five frame sequences from fixed template slots 0 to 4; a failure leaves them null
	 * and is only printed.
	 */
	protected void loadFrames(int species) {

		try {
			// each animation frame collection is defined in this way
			int[][] templates = LevelData.getTemplates(species);
			idleFrames = templates[0];
			swimFrames = templates[1];
			hurtFrames = templates[2];
			stunFrames = templates[3];
			extraFrames = templates[4];

		} catch (Exception e) {

			System.out.println("=====================bug id == " + species);
			e.printStackTrace();

		}

	}

	/**
	 * Mode id groups for the random pickers. Under setMode, lowFrameIds {0,5,4} all face
	 * TRANS_NONE and idleFrameIds {1,7,6} all face TRANS_MIRROR.
	 */
	protected void initAnimTables() {
		allFrameIds = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };
		lowFrameIds = new int[] { 0, 5, 4 };
		idleFrameIds = new int[] { 1, 7, 6 };
		altFrameIdsA = new int[] { 6, 4, 2 };
		altFrameIdsB = new int[] { 7, 5, 3 };
	}

	/**
	 * Draws again until the pick differs from ignoreFrame, so with eight distinct ids it returns
	 * one of the other seven; an ignoreFrame outside 0..7 never matches, so the first draw is
	 * kept.
	 */
	public int randomOtherFrame(int ignoreFrame) {
		int next = RandomUtil.nextInt(allFrameIds.length);
		while (allFrameIds[next] == ignoreFrame) {
			next = RandomUtil.nextInt(allFrameIds.length);
		}
		return allFrameIds[next];

	}

	public int randomLowFrame() {
		int next = RandomUtil.nextInt(lowFrameIds.length);

		return lowFrameIds[next];
	}

	public int randomIdleFrame() {
		int next = RandomUtil.nextInt(idleFrameIds.length);

		return idleFrameIds[next];
	}

	/**
	 * Keeps tileX/tileY in step with the pixel position, reading this.x and this.y after super has
	 * stored them.
	 */
	public void setPosition(int x, int y) {
		super.setPosition(x, y);

		tileX = Fixed.fromInt(this.x);
		tileY = Fixed.fromInt(this.y);

	}

	public int randomAltFrameA() {
		int next = RandomUtil.nextInt(altFrameIdsA.length);

		return altFrameIdsA[next];
	}

	public int randomAltFrameB() {
		int next = RandomUtil.nextInt(altFrameIdsB.length);

		return altFrameIdsB[next];
	}

	/**
	 * Swaps in the offset table for the new transform before the base class applies it, so
	 * mirrored frames stay aligned; any other transform keeps the current table.
	 */
	public void setFacing(int f) {

		switch (f) {

		case Sprite.TRANS_NONE:
			offsets = normalOffsets;

			break;
		case Sprite.TRANS_MIRROR:
			offsets = mirroredOffsets;

			break;
		default:

			break;

		}

		super.setFacing(f);
	}

	/**
	 * Stores the mode, refreshes tileX/tileY and sets the facing: 0, 4 and 5 give plain; 1, 6 and
	 * 7 give mirrored; 2, 3 and any other value leave the facing as it is.
	 */
	public void setMode(int mode) {

		this.mode = mode;

		tileX = Fixed.fromInt(x);
		tileY = Fixed.fromInt(y);

		switch (this.mode) {

		case 0:

			setFacing(Sprite.TRANS_NONE);
			break;
		case 1:

			setFacing(Sprite.TRANS_MIRROR);
			break;

		case 4:

			setFacing(Sprite.TRANS_NONE);
			break;
		case 5:
			setFacing(Sprite.TRANS_NONE);
			break;
		case 6:
			setFacing(Sprite.TRANS_MIRROR);
			break;
		case 7:
			setFacing(Sprite.TRANS_MIRROR);
			break;
		}

	}

	public void setRestTime(int t) {

		restTime = t;
	}

	public int getMode() {

		return mode;
	}

	public int getType() {

		return species;
	}

	/**
	 * Mouth rectangle in world space. Mirroring reflects spriteOffset within the sprite width:
	 * width 40 with offset x 30 and width 8 gives x + 30 plain and x + 2 mirrored. Any other
	 * transform yields null.
	 */
	public Rect getMouthRect() {

		Rect m = null;

		switch (transform) {

		case Sprite.TRANS_NONE:
			m = new Rect(x + spriteOffset.x, y + spriteOffset.y,
					spriteOffset.width, spriteOffset.height);
			break;
		case Sprite.TRANS_MIRROR:
			m = new Rect(x + getWidth() - spriteOffset.x - spriteOffset.width, y
					+ spriteOffset.y, spriteOffset.width, spriteOffset.height);
			break;
		default:

			break;

		}

		return m;
	}

	/**
	 * bodyBox moved to the current position; its offset comes from whichever offset table was
	 * active at the last setFrames.
	 */
	public Rect getBodyRect() {

		// mouth is one side, this is just the main body box

		return new Rect(x + bodyBox.x, y + bodyBox.y, bodyBox.width, bodyBox.height);

	}

	/**
	 * Species 13 gets a box the full size of mouthBox, centred across the body width from x. Other
	 * species get a box half mouthBox's size beside the mouth, ending at spriteOffset.x when plain
	 * and starting at the body's right edge when mirrored; hitSize 20 makes it 10x10. Any other
	 * transform yields null.
	 */
	public Rect getHeadRect() {

		Rect m = null;

		if (species == 13) {
			m = new Rect(x - (mouthBox.width - bodyBox.width) / 2, y + mouthBox.y
					- (mouthBox.height - bodyBox.height) / 2, mouthBox.width, mouthBox.height);
		} else {
			switch (transform) {

			case Sprite.TRANS_NONE:
				m = new Rect(x + spriteOffset.x - mouthBox.width / 2, y
						+ spriteOffset.y - (mouthBox.height / 2 - bodyBox.height) / 2
						- bodyBox.y, mouthBox.width / 2, mouthBox.height / 2);
				break;
			case Sprite.TRANS_MIRROR:
				m = new Rect(x + bodyBox.x + bodyBox.width, y + spriteOffset.y
						- (mouthBox.height / 2 - bodyBox.height) / 2 - bodyBox.y,
						mouthBox.width / 2, mouthBox.height / 2);
				break;
			default:

				break;

			}
		}
		return m;
	}

	/**
	 * Half the mouth width wide and the full mouth height tall, raised by half the height gap
	 * between mouth and body, so mouth 20 and body 12 raise it by 4. It sits left of
	 * spriteOffset.x when plain and at x plus the body width when mirrored; null otherwise.
	 */
	public Rect getFeelerRect() {

		Rect m = null;
		switch (transform) {

		case Sprite.TRANS_NONE:
			m = new Rect(x + spriteOffset.x - mouthBox.width / 2, y
					- Math.abs((mouthBox.height - bodyBox.height) / 2), mouthBox.width / 2,
					mouthBox.height);
			break;
		case Sprite.TRANS_MIRROR:
			m = new Rect(x + bodyBox.width,
					y - Math.abs((mouthBox.height - bodyBox.height) / 2), mouthBox.width / 2,
					mouthBox.height);
			break;
		default:

			break;

		}
		return m;
	}

	/**
	 * super.setFrames must run first so that frameSeq[0] is the new sequence's first frame when
	 * bodyBox is rebuilt; this keeps the collision boxes in step with the animation.
	 */
	public void setFrames(int[] f) {
		super.setFrames(f);
		bodyBox = new Rect(offsets[frameSeq[0]][0], offsets[frameSeq[0]][1], getFrameRects()[frameSeq[0]].width,
				getFrameRects()[frameSeq[0]].height);

	}

	/**
	 * update leaves state 3 once stunTimer exceeds this, so with the default 15 the stun ends on
	 * the 16th update.
	 */
	public int stunDuration = 15;

	public int stunTimer;

	/**
	 * A hidden fish draws nothing. A stunned fish draws only the stun effect, re-centred and
	 * facing like the fish; otherwise the base sprite is drawn. The sleep overlay and bubbles are
	 * drawn after it so they sit on top, while the splash is drawn only by paintSplash.
	 */
	public void paint(Graphics g, int offsetX, int offsetY) {

		if (!visible)
			return;

		switch (state) {

		case 3:

			if (stunEffect != null) {
				stunEffect.setPosition(getX() + (getWidth() - stunEffect.getWidth()) / 2,
						getY() + (getHeight() - stunEffect.getHeight()) / 2);
				stunEffect.setFacing(transform);
				stunEffect.paint(g, offsetX, offsetY);

			}
			break;
		default:

			super.paint(g, offsetX, offsetY);
			break;

		}

		paintBubble(g, offsetX, offsetY);
		paintEffect(g, offsetX, offsetY);

	}

	/**
	 * Draws the tinted frame while sleeping and blinks it during the last 20 ticks: with
	 * sleepDuration 250, ticks 231 to 249 draw only on 235, 240 and 245.
	 */
	public void paintBubble(Graphics g, int offsetX, int offsetY) {

		if (sleeping) {

			if (sleepTimer > sleepDuration - 20) {

				if (sleepTimer % 5 == 0) {
					paintFrame(g, offsetX, offsetY);
				}
			} else

				paintFrame(g, offsetX, offsetY);

		}
	}

	/**
	 * Uses the same frame region, transform and per-frame offset as the normal sprite, so the
	 * tinted copy lines up exactly.
	 */
	public void paintFrame(Graphics g, int offsetX, int offsetY) {

		g.drawRegion(spriteSheet, getFrameRects()[frameSeq[curFrame]].x,
				getFrameRects()[frameSeq[curFrame]].y, getFrameRects()[frameSeq[curFrame]].width,
				getFrameRects()[frameSeq[curFrame]].height, transform,
				offsetX + offsets[frameSeq[curFrame]][0] + x, offsetY + offsets[frameSeq[curFrame]][1]
						+ y, 0);

	}

	/**
	 * Re-aims the bubble area at the current body rectangle on every paint so it follows the fish.
	 */
	public void paintEffect(Graphics g, int offsetX, int offsetY) {
		if (bubbling && bubbles != null) {

			bubbles.setArea(getBodyRect().x, getBodyRect().y,
					getBodyRect().width, getBodyRect().height);

			bubbles.paint(g, offsetX, offsetY);
		}

	}

	public void paintSplash(Graphics g, int offsetX, int offsetY) {

		if (splash != null) {

			splash.paint(g, offsetX, offsetY);
		}
	}

	/**
	 * Respawn timer for a hidden fish. After wanderInterval ticks it puts the fish just past the
	 * left edge (dir 0, x = -width) or the right edge (dir 1, x = maxX + width) at a random y
	 * between minY and maxY; state 0 then makes it visible, facing TRANS_NONE.
	 */
	public void wander() {

		wanderTimer++;
		if (wanderTimer >= wanderInterval) {
			wanderTimer = 0;

			int dir = RandomUtil.between(0, 1);

			if (dir == 0)
				setPosition(maxX * dir - getWidth(), RandomUtil
						.between(minY, maxY));
			else
				setPosition(maxX * dir + getWidth(), RandomUtil
						.between(minY, maxY));

			setState(0);
			setFacing(Sprite.TRANS_NONE);

		} else {
			return;

		}

	}

	/**
	 * A hidden fish only advances its respawn timer; the base animation, timers and effects run
	 * only while the fish is visible.
	 */
	public void update() {

		if (!visible) {
			wander();
			return;
		} else
			super.update();

		// Sleep ends after sleepDuration ticks: rest is restored and moveSpeed gets a new value
		// from RandomUtil.between(2, 3).
		if (sleeping) {

			sleepTimer++;
			if (sleepTimer >= sleepDuration) {
				sleepTimer = 0;

				setSleeping(false);

				moveSpeed = RandomUtil.between(2, 3);
			}
		}

		if (bubbling) {
			bubbleTimer++;

			// Bubbling ends after bubbleInterval ticks, and the bubbles still update on that tick.
			if (bubbleTimer >= bubbleInterval) {
				bubbleTimer = 0;
				setBubbling(false);
			}

			if (bubbles != null)
				bubbles.update();

		}

		if (splash != null) {

			splash.update();
		}

		switch (state) {

		// Swim and hurt play once, and reaching the last frame returns the fish to idle.
		case 1:
		case 2:
			if (curFrame == sequenceLength - 1)
				setState(0);

			break;
		case 3:
			stunTimer++;

			if (stunEffect != null)
				stunEffect.update();

			// Leaving the stun also restores defaultRest, which setState(3) had set to 0.
			if (stunTimer > stunDuration) {

				stunTimer = 0;
				setState(0);
				setRestTime(defaultRest);

			}
			break;
		}

	}

	public boolean isBubbling() {
		return bubbling;
	}

	/**
	 * Starting sets rest to 1, fits the bubbles to the body and restarts the timer; stopping
	 * restores defaultRest.
	 */
	public void setBubbling(boolean value) {

		bubbling = value;

		if (bubbling) {
			setRestTime(1);
			bubbles.setArea(getBodyRect().x, getBodyRect().y,
					getBodyRect().width, getBodyRect().height);
			bubbleTimer = 0;
		} else
			setRestTime(defaultRest);
	}

	/**
	 * Appends this fish's fields after the base class's: 31 four-byte ints and 3 one-byte flags,
	 * 127 bytes in all, and returns the next free offset. The order and widths must match load
	 * exactly, and raw needs that much room.
	 */
	public int save(int offset, byte[] raw) {
		// position

		offset = super.save(offset, raw);

		// **START data**//
		System.arraycopy(ByteUtil.toBytes(x), 0, raw, offset, 4);
		offset += 4;

		System.arraycopy(ByteUtil.toBytes(y), 0, raw, offset, 4);
		offset += 4;

		System.arraycopy(ByteUtil.toBytes(state), 0, raw, offset, 4);
		offset += 4;

		System.arraycopy(ByteUtil.toBytes(previousState), 0, raw, offset, 4);
		offset += 4;

		System.arraycopy(ByteUtil.toBytes(mode), 0, raw, offset, 4);
		offset += 4;

		System.arraycopy(ByteUtil.toBytes(aiFlag), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(aiMode), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(level), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(maxHealth), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(health), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(stunDuration), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(stunTimer), 0, raw, offset, 4);
		offset += 4;

		// **END data**//

		raw[offset++] = toByte(bubbling);

		// **START data**//

		System.arraycopy(ByteUtil.toBytes(bubbleInterval), 0, raw, offset,
				4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(bubbleTimer), 0, raw, offset, 4);
		offset += 4;

		System.arraycopy(ByteUtil.toBytes(startFrame), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(endFrame), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(stepFrame), 0, raw, offset, 4);
		offset += 4;

		raw[offset++] = toByte(sleeping);

		System.arraycopy(ByteUtil.toBytes(sleepDuration), 0, raw, offset,
				4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(sleepTimer), 0, raw, offset, 4);
		offset += 4;

		System.arraycopy(ByteUtil.toBytes(wanderInterval), 0, raw, offset,
				4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(wanderTimer), 0, raw, offset, 4);
		offset += 4;

		System.arraycopy(ByteUtil.toBytes(defaultRest), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(idleTime), 0, raw, offset, 4);
		offset += 4;

		System.arraycopy(ByteUtil.toBytes(tileX), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(tileY), 0, raw, offset, 4);
		offset += 4;

		System.arraycopy(ByteUtil.toBytes(restTime), 0, raw, offset, 4);
		offset += 4;

		System.arraycopy(ByteUtil.toBytes(difficulty), 0, raw, offset, 4);
		offset += 4;

		System.arraycopy(ByteUtil.toBytes(minX), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(minY), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(maxX), 0, raw, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.toBytes(maxY), 0, raw, offset, 4);
		offset += 4;

		// **END data**//
		raw[offset++] = toByte(hasTarget);

		return offset;

	}

	/**
	 * Reads the fields back in save's order. state and previousState go into locals because
	 * setState(t) is needed to restore frames, visibility and the stun effect, but it resets
	 * stunTimer, restTime (to 0 in state 3) and previousState, so those are saved across the call
	 * and put back.
	 */
	public int load(int offset, byte[] raw) {

		offset = super.load(offset, raw);

		x = ByteUtil.toInt(raw, offset);
		offset += 4;

		y = ByteUtil.toInt(raw, offset);
		offset += 4;

		int t = state;

		t = ByteUtil.toInt(raw, offset);
		offset += 4;

		int p = previousState;

		p = ByteUtil.toInt(raw, offset);
		offset += 4;

		mode = ByteUtil.toInt(raw, offset);
		offset += 4;

		aiFlag = ByteUtil.toInt(raw, offset);
		offset += 4;

		aiMode = ByteUtil.toInt(raw, offset);
		offset += 4;

		level = ByteUtil.toInt(raw, offset);
		offset += 4;

		maxHealth = ByteUtil.toInt(raw, offset);
		offset += 4;

		health = ByteUtil.toInt(raw, offset);
		offset += 4;

		stunDuration = ByteUtil.toInt(raw, offset);
		offset += 4;

		stunTimer = ByteUtil.toInt(raw, offset);
		offset += 4;

		bubbling = toBoolean(raw[offset++]);
		bubbleInterval = ByteUtil.toInt(raw, offset);
		offset += 4;
		bubbleTimer = ByteUtil.toInt(raw, offset);
		offset += 4;

		startFrame = ByteUtil.toInt(raw, offset);
		offset += 4;

		endFrame = ByteUtil.toInt(raw, offset);
		offset += 4;

		stepFrame = ByteUtil.toInt(raw, offset);
		offset += 4;

		sleeping = toBoolean(raw[offset++]);
		sleepDuration = ByteUtil.toInt(raw, offset);
		offset += 4;
		sleepTimer = ByteUtil.toInt(raw, offset);
		offset += 4;

		wanderInterval = ByteUtil.toInt(raw, offset);
		offset += 4;
		wanderTimer = ByteUtil.toInt(raw, offset);
		offset += 4;

		defaultRest = ByteUtil.toInt(raw, offset);
		offset += 4;
		idleTime = ByteUtil.toInt(raw, offset);
		offset += 4;

		tileX = ByteUtil.toInt(raw, offset);
		offset += 4;

		tileY = ByteUtil.toInt(raw, offset);
		offset += 4;

		restTime = ByteUtil.toInt(raw, offset);
		offset += 4;

		difficulty = ByteUtil.toInt(raw, offset);
		offset += 4;

		minX = ByteUtil.toInt(raw, offset);
		offset += 4;

		minY = ByteUtil.toInt(raw, offset);
		offset += 4;

		maxX = ByteUtil.toInt(raw, offset);
		offset += 4;

		maxY = ByteUtil.toInt(raw, offset);
		offset += 4;

		hasTarget = toBoolean(raw[offset++]);

		int stun = stunTimer, rest = restTime;
		setState(t);
		stunTimer = stun;
		restTime = rest;
		previousState = p;

		return offset;

	}

}
