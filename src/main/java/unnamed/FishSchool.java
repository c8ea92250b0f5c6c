/*
 * Moves four StalkerSprite members as a loose group around one shared target; the school draws
 * nothing itself. update() gives each member that can act a randomly scattered point near the
 * target on every tick, and every wanderInterval ticks it picks a new target clamped to the bounds
 * and retargets all members. save/load add the member list and the two timers after the base
 * fields.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class FishSchool extends ChaserSprite {

	public ObjectList fishes;

	private int wanderInterval;

	private int wanderTimer;

	private int rangeX = 40;

	private int rangeY = 40;

	private final int count = 4;

	public FishSchool(int species, int x, int y, int variant, int sizeClass) {
		super(species, x, y, variant, sizeClass);

		fishes = new ObjectList();

		for (int i = 0; i < count; i++) {
			StalkerSprite fish = new StalkerSprite(species, x
					+ RandomUtil.nextInt(100), y
					+ RandomUtil.nextInt(100), variant, sizeClass);

			fish.setVisible(true);

			fish.moveSpeed = 3;
			fish.restTime = 1;
			fishes.add(fish);

		}

		// Scatter ranges are one fish width across and two fish heights down.
		rangeX = fishes.get(0).getWidth();
		rangeY = 2 * fishes.get(0).getHeight();

		wanderInterval = 100;
		// Starting at the interval makes the first update pick a target at once.
		wanderTimer = wanderInterval;
	}

	public int save(int offset, byte[] raw) {

		// do super
		int offset2 = super.save(offset, raw);

		// A flag byte of 1 marks a saved list and -1 marks none; load reads the list and both
		// timers only after a 1.
		if (fishes != null) {
			raw[offset2++] = 1;
			offset2 = fishes.save(offset2, raw);
		} else {
			raw[offset2++] = -1;

		}

		System.arraycopy(ByteUtil.toBytes(wanderInterval), 0, raw, offset2,
				4);
		offset2 += 4;
		System
				.arraycopy(ByteUtil.toBytes(wanderTimer), 0, raw, offset2, 4);
		offset2 += 4;
		return offset2;
	}

	public int load(int offset, byte[] raw) {

		// do super
		int offset2 = super.load(offset, raw);

		if (raw[offset2++] == 1) {

			if (fishes == null) {
				fishes = new ObjectList();
			}

			offset2 = fishes.load(offset2, raw, variant, sizeClass);

			wanderInterval = ByteUtil.toInt(raw, offset2);
			offset2 += 4;
			wanderTimer = ByteUtil.toInt(raw, offset2);
			offset2 += 4;

		}

		return offset2;
	}

	/**
	 * Moves only the members, each to a random point within rangeX/rangeY of (x, y); the school's
	 * own position is left as it is.
	 */
	public void setPosition(int x, int y) {

		// scatter the school's fish around the given point

		for (int i = 0; i < fishes.size(); i++) {

			Fish fish = fishes.get(i);

			if (fish != null) {

				fish.setPosition(x + RandomUtil.nextInt(rangeX), y
						+ RandomUtil.nextInt(rangeY));

			}

		}

	}

	public void update() {

		for (int i = 0; i < fishes.size(); i++) {

			ChaserSprite fish = (StalkerSprite) fishes.get(i);

			if (fish.canAct)
				fish.setTarget(targetX + RandomUtil.nextInt(rangeX),
						targetY + RandomUtil.nextInt(rangeY));
		}

		wanderTimer++;
		if (wanderTimer >= wanderInterval) {
			wanderTimer = 0;

			pickTarget();

			// Every member is retargeted here, whether or not it can act.
			for (int i = 0; i < fishes.size(); i++) {

				((StalkerSprite) fishes.get(i)).setTarget(targetX
						+ RandomUtil.nextInt(rangeX), targetY
						+ RandomUtil.nextInt(rangeY));

			}

		} else {
			return;

		}

	}

	/**
	 * Offsets the current position on each axis by a remainder of computeSpeed() (Java's % keeps
	 * the sign, so it can be negative) and clamps the result into the bounds. If that lands back
	 * on the current spot, it steps by computeSpeed() on both axes instead.
	 */
	public void pickTarget() {

		int dx = RandomUtil.nextInt() % computeSpeed() + getX();
		int dy = RandomUtil.nextInt() % computeSpeed() + getY();

		if (dx <= minX) {
			dx = minX;
		}

		if (dx >= maxX) {
			dx = maxX;
		}

		if (dy <= minY) {
			dy = minY;
		}

		if (dy >= maxY) {
			dy = maxY;
		}

		if (dx == getX() && dy == getY()) {
			dx = getX() + computeSpeed();
			dy = getY() + computeSpeed();

		}

		setRestTime(defaultRest);
		setTarget(dx, dy);
	}

	public void paint(Graphics g, int x, int y) {

		// the school itself draws nothing

	}

}
