/*
 * Defines an enemy that fires volleys of electric missiles from a fixed point on its body. A shot
 * starts at once when a target is set; otherwise it starts after shotTimer passes shotInterval.
 * Entering state 10 plays the firing animation, and three frames before its end placeMissiles
 * activates a volley. takeDamage shortens the interval as health2 falls, and placeMissiles fires
 * more missiles the shorter the interval. Missiles are rebuilt by setBounds and saved after the
 * base record.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Launcher extends Monster {

	/**
	 * Eight effects, each recreated inactive by setBounds with type i + 1.
	 */
	public ElectricEffect[] missiles;
	public int shotX;
	public int shotY;
	
	/**
	 * The three intervals can be switch case labels because they are final fields with constant
	 * initializers. The initial interval is 170.
	 */
	public final int tier1ShotInterval = 125;
	public final int tier2ShotInterval = 150;
	public final int tier3ShotInterval = 170;
	public final int missileCount = 8;
	public int shotInterval;
	/**
	 * Counts ticks without a target; a shot starts once the count exceeds shotInterval.
	 */
	public int shotTimer;
	public int[] attackFrames;

	public Launcher(int spriteIndex,  int x, int y, int variant, int size) {
		super(spriteIndex, x, y, variant, size);
		this.hitBoxes = new FocusEffect[1];
		this.hitBoxes[0] = new FocusEffect();
		this.parts = new Rect[this.hitBoxes.length];
		this.missiles = new ElectricEffect[missileCount];
		this.shotInterval = tier3ShotInterval;
		this.difficulty = 6;
	}

	public int save(int index, byte[] data) {
		// Writes the base record, then each missile's record, then four ints. Every missile slot
		// must be non-null here, since there is no null check.
		index = super.save(index, data);
		for(int i = 0 ; i < missiles.length ; i++){
			index = missiles[i].save(index, data);
		}
		System.arraycopy(ByteUtil.toBytes(shotX), 0, data, index, 4);
		index += 4;
		System.arraycopy(ByteUtil.toBytes(shotY), 0, data, index, 4);
		index += 4;
		System.arraycopy(ByteUtil.toBytes(shotInterval), 0, data, index, 4);
		index += 4;
		System.arraycopy(ByteUtil.toBytes(shotTimer), 0, data, index, 4);
		index += 4;
		return index;
	}
	
	public int load(int index, byte[] data) {
		index = super.load(index, data);
		for(int i = 0 ; i < missiles.length ; i++){
			// Empty slots are filled with the same type numbering setBounds uses before they are
			// read, so the byte stream stays aligned.
			if(missiles[i] == null){
				missiles[i] = new ElectricEffect(i+1);
			}
			index = missiles[i].load(index, data);
		}
		this.shotX = ByteUtil.readInt(data, index);
		index += 4;
		this.shotY = ByteUtil.readInt(data, index);
		index += 4;
		this.shotInterval = ByteUtil.readInt(data, index);
		index += 4;
		this.shotTimer = ByteUtil.readInt(data, index);
		index += 4;
		return index;
	}
	
	protected void loadFrames(int species) {
		super.loadFrames(species);
		// Seven-frame firing animation used in state 10.
		this.attackFrames = new int[]{5, 6, 5, 6, 6, 6, 6};
	}

	public void setState(int state) {
		// The repeated setState(10) calls from update return here, so the sound and the frames are
		// not reapplied on every tick.
		if (state == this.state) {
			return;
		}
		super.setState(state);
		if (this.state == 10) {
			StageAudio.playElectric();
			this.setFrames(this.attackFrames);
			this.setRestTime(0);
		} 
	}

	public void setBounds(int x, int y, int width, int height) {
		// Rebuilds every missile confined to the new area and leaves it inactive until
		// placeMissiles fires it.
		super.setBounds(x, y, width, height);
		for (int i = 0; i < this.missiles.length; i++) {
			this.missiles[i] = new ElectricEffect(i+1);
			this.missiles[i].setBounds(this.minX, this.minY, this.maxX,
					this.maxY);
			this.missiles[i].setType(i + 1);
			this.missiles[i].setActive(false);
		}
	}

	public void placeMissiles() {
		// The launch point depends on facing: (65, 6) when mirrored, (8, 6) otherwise, relative to
		// the enemy's position.
		if (this.transform == Sprite.TRANS_MIRROR) {
			this.shotX = 65;
			this.shotY = 6;
		} else {
			this.shotX = 8;
			this.shotY = 6;
		}
		// All eight are activated at the launch point with age 8; the switch below then turns some
		// off from the end of the array.
		for (int i = 0; i < this.missiles.length; i++) {
			this.missiles[i].setActive(true);
			this.missiles[i].setLocation(this.shotX + this.x, this.shotY + this.y); 
			this.missiles[i].age = 8;
		}
		// fewer missiles fire the longer the interval between shots
		switch (this.shotInterval) {
		case tier2ShotInterval:
			this.missiles[6].setActive(false);
			this.missiles[7].setActive(false);
			break;
		case tier3ShotInterval:
			this.missiles[4].setActive(false);
			this.missiles[5].setActive(false);
			this.missiles[6].setActive(false);
			this.missiles[7].setActive(false);
			break;
		default:
			break;
		}
	}

	public void update() {
		super.update();
		// With interval 170 and no target, the shot starts on the tick when shotTimer reaches 171.
		// Monster.setState refuses 10 while the enemy is in state 7 or 8.
		if(this.target != null){
			this.setState(10);
		}
		else{
			shotTimer += 1;
			if (this.shotTimer > this.shotInterval) {
				this.setState(10);
				shotTimer = 0;
			}
		}
		

		if (this.missiles != null) {
			for (int i = 0; i < this.missiles.length; i++) {
				if (this.missiles[i] != null) {
					this.missiles[i].update();

				}
			}
		}
		if (this.state == 10) {

			// The volley is launched three frames before the animation ends, and the target is
			// cleared so the branch above does not start another shot. The last frame returns the
			// enemy to state 0.
			if (this.curFrame == this.frameCount - 3) {
				this.placeMissiles();
				this.target = null;
			}
			if (this.curFrame >= this.frameCount - 1) {
				this.setState(0);
				setRestTime(this.defaultRest);
			}
		}

	}
	public void takeDamage(int value) {
		super.takeDamage(value);
		// For example, with maxHealth2 100, health2 60 gives 170 (4 missiles), 30 gives 150 (6
		// missiles) and 10 gives 125 (all 8).
		if(this.health2 > this.maxHealth2/2){
			this.shotInterval = this.tier3ShotInterval;
		}else if(this.health2 <= this.maxHealth2/2 && this.health2 >= this.maxHealth2/5){
			this.shotInterval = this.tier2ShotInterval;
		}else{
			this.shotInterval = this.tier1ShotInterval;
		}
		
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

		// Missiles are drawn after the body in every state, including states 7 and 8.
		if (this.missiles != null) {
			for (int i = 0; i < this.missiles.length; i++) {
				if (this.missiles[i] != null) {
					this.missiles[i].paint(g, offsetX, offsetY);
				}
			}
		}
	}

	public void drawBody(Graphics g, int offsetX, int offsetY) {
		if (this.sizeClass != 9) {
			return;
		}

		// The single hit box sits at (5, 26) when mirrored and (52, 26) otherwise.
		if (this.transform == Sprite.TRANS_MIRROR) {
			this.hitBoxes[0].setLocation(this.x + 5, this.y + 26);

		} else {
			this.hitBoxes[0].setLocation(this.x + 52, this.y + 26);
		}

		this.hitBoxes[0].paint(g, offsetX, offsetY);
	}
}
