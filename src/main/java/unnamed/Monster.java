/*
 * Provides the shared base for large enemies. It holds the second health pool shown by the bar,
 * target handling and hit-box rects. Once a target is set, stunTimer2 runs a window of
 * stunDuration2 ticks, then cooldownCounter counts calls to tryChase up to cooldown before the
 * target is dropped. When health2 reaches zero the enemy enters state 8, moves to state 7 after
 * attackDelay ticks, plays the gold effect there and moves to state 4 when the effect ends;
 * setState refuses any other exit from 8 or 7. save and load write and read the fields in one
 * fixed byte order.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public abstract class Monster extends ChaserSprite {

	/**
	 * One collision rect per hit box, filled by updateHitBoxes. Each subclass sizes this array to
	 * match hitBoxes.
	 */
	public Rect[] parts;
	public FocusEffect[] hitBoxes;
	/**
	 * Health pool drawn by the health bar, taken from LevelData.intervals[variant].
	 */
	public int health2;

	public int maxHealth2;
	private int barWidth = 50;
	private int barHeight = 7;
	private int barX;
	private int barY;

	/**
	 * Number of tryChase ticks allowed after the stun window before the target is dropped. The
	 * constructor also copies this value into stunMax.
	 */
	public int cooldown = 125;
	public int cooldownCounter;
	public Fish target;
	public boolean attacking = false;
	public int lastTargetX;
	public int lastTargetY;
	protected boolean hurt;
	public Image effectImage;
	public Image thinkImage;

	/**
	 * Ticks spent in state 8 before the move to state 7.
	 */
	protected int attackDelay = 50;
	protected int attackTimer;
	public FishSchool2 goldEffect;

	/**
	 * Length of the window after a target is set, and the timer that counts through it.
	 */
	protected int stunDuration2 ;
	protected int stunTimer2;
	private int labelX;
	private int labelY;

	private String label = "@$&?";

	protected boolean stunned = false;
	protected int stunMax ;
	protected int stunCounter;

	/**
	 * While this flag is set, flashCounter advances on each update until it reaches flashLimit
	 * (50), and paint draws only on even counts.
	 */
	private boolean flashing = false;
	private int flashLimit = 50;
	private int flashCounter;
	protected int moveSpeed;

	public Monster(int spriteIndex,  int x, int y, int variant, int size) {
		super(spriteIndex, x, y, variant, size);
		// Shared images and the gold effect are loaded once per enemy. The gold effect does not
		// loop, so its end can trigger the move from state 7 to state 4.
		this.effectImage = ImageLoader.loadImage("/graphics/effect/wn");
		this.thinkImage = ImageLoader.loadImage("/graphics/menu/think");

		this.goldEffect = new FishSchool2(new FishSprite[20],
				"/graphics/effect/gold.opl", false);
		this.goldEffect.setLooping(false);
		this.stunDuration2 = 40;
		this.stunTimer2 = 0;
		
		this.stunMax = cooldown ;
		this.stunCounter = 0;

		this.health2 = LevelData.intervals[variant];
		this.maxHealth2 = this.health2;
		this.difficulty = 6;
		// moveSpeed is column 9 of this sprite's LevelData row and also sets the mouth box height.
		this.moveSpeed = LevelData.findRow(spriteIndex)[9];
		this.mouthBox.height =  moveSpeed;
	}

	@Override
	public int save(int index, byte[] data) {

		// The layout is the base record, then a flag byte (1 or -1) for the hit-box block with its
		// length and per-entry flags, then the ints and flag bytes below, then a flag byte and
		// record for the gold effect.
		index = super.save(index, data);
		// 1 marks a stored entry, -1 a missing one
		if(this.hitBoxes != null){
			data[index++] = 1;
			System.arraycopy(ByteUtil.toBytes(hitBoxes.length), 0, data, index, 4);
			index += 4;
			for(int i = 0 ; i < hitBoxes.length ; i++){
				if(hitBoxes[i] == null){
					data[index++] = -1;
				}else{
					data[index++] = 1;
					index = hitBoxes[i].save(index, data);
				}	
			}
		}else{
			data[index++] = -1 ;
		}
				
		System.arraycopy(ByteUtil.toBytes(health2), 0, data, index, 4);
		index += 4;
		data[index++] = toByte(hurt);
		System.arraycopy(ByteUtil.toBytes(cooldown), 0, data, index, 4);
		index += 4;
		System.arraycopy(ByteUtil.toBytes(cooldownCounter), 0, data, index, 4);
		index += 4;
		System.arraycopy(ByteUtil.toBytes(attackDelay), 0, data, index, 4);
		index += 4;
		System.arraycopy(ByteUtil.toBytes(attackTimer), 0, data, index, 4);
		index += 4;
		System.arraycopy(ByteUtil.toBytes(stunDuration2), 0, data, index, 4);
		index += 4;
		System.arraycopy(ByteUtil.toBytes(stunTimer2), 0, data, index, 4);
		index += 4;
		
		data[index++] = toByte(stunned);
		System.arraycopy(ByteUtil.toBytes(stunMax), 0, data, index, 4);
		index += 4;
		System.arraycopy(ByteUtil.toBytes(stunCounter), 0, data, index, 4);
		index += 4;
		data[index++] = toByte(flashing);
		System.arraycopy(ByteUtil.toBytes(flashLimit), 0, data, index, 4);
		index += 4;
		System.arraycopy(ByteUtil.toBytes(flashCounter), 0, data, index, 4);
		index += 4;
		data[index++] = toByte(attacking);
		
		if(this.goldEffect == null){
			data[index++] = -1;
		}else{
			data[index++] = 1;
			index = this.goldEffect.save(index, data);
		}
		
		return index;
	}

	@Override
	public int load(int index, byte[] data) {
		index = super.load(index, data);
		// Entries flagged -1 are left null. If the whole block is flagged -1, the existing
		// hitBoxes array is kept as it is.
		if(data[index++] == 1){
			int len = ByteUtil.readInt(data, index);
			index += 4;
			this.hitBoxes = new FocusEffect[len];
			for(int i = 0 ; i< hitBoxes.length ; i++){
				if(data[index++] == 1){
					this.hitBoxes[i] = new FocusEffect();
					index = this.hitBoxes[i].load(index, data);
				}
			}
			
		}
		this.health2 = ByteUtil.readInt(data, index);
		index += 4;
		this.hurt = toBoolean(data[index++]);
		this.cooldown = ByteUtil.readInt(data, index);
		index += 4;
		this.cooldownCounter = ByteUtil.readInt(data, index);
		index += 4;
		this.attackDelay = ByteUtil.readInt(data, index);
		index += 4;
		this.attackTimer = ByteUtil.readInt(data, index);
		index += 4;
		this.stunDuration2 = ByteUtil.readInt(data, index);
		index += 4;
		this.stunTimer2 = ByteUtil.readInt(data, index);
		index += 4;
		this.stunned = toBoolean(data[index++]);
		this.stunMax = ByteUtil.readInt(data, index) ;
		index += 4;
		this.stunCounter = ByteUtil.readInt(data, index);
		index += 4;
		
		this.flashing = toBoolean(data[index++]);
		this.flashLimit = ByteUtil.readInt(data, index);
		index += 4;
		this.flashCounter = ByteUtil.readInt(data, index);
		index += 4;
		
		this.attacking = toBoolean(data[index++]);
		
		// The gold effect is rebuilt before its record is read.
		if(data[index++] == 1){
			this.goldEffect = new FishSchool2(new FishSprite[20],
					"/graphics/effect/gold.opl", false);
			index = this.goldEffect.load(index, data);
		}
				
		return index;
	}

	 public Rect[] updateHitBoxes() {
	        // Zero-size rects are returned unless sizeClass is 9 and the state is neither 7 nor 8.
	        // parts must be at least as long as hitBoxes, and every entry of hitBoxes must be
	        // non-null.
	        if (this.sizeClass != 9 || this.state == 7 || this.state == 8) {
	            if (this.hitBoxes != null) {
	                for (int i = 0; i < this.hitBoxes.length; ++i) {
	                    this.parts[i] = new Rect(0, 0, 0, 0);
	                }
	            }
	            return this.parts;
	        }
	        if (this.hitBoxes != null) {
	            for (int i = 0; i < this.hitBoxes.length; ++i) {
	                this.parts[i] = this.hitBoxes[i].getBounds();
	            }
	        }
	        return this.parts;
	    }

	public void setTarget(Fish fish) {
		// A non-null target makes the enemy attack, and stuns it when the target's level is
		// strictly higher. Both counters are reset, so the window restarts on every call,
		// including a call with null.
		this.target = fish;
		if (this.target != null) {
			this.attacking = true;
			if(this.target.getLevel() > this.level){
				this.stunned = true;
			}
		}
		this.cooldownCounter = 0;
		this.stunTimer2 = 0;

	}

	public void update() {
		super.update();
		if (this.hitBoxes != null) {
			for (int i = 0; i < this.hitBoxes.length; i++) {
				if (this.hitBoxes[i] != null) {
					this.hitBoxes[i].update();
				}
			}

		}

		// State 7 waits for the gold effect to finish before moving to 4. State 8 counts
		// attackTimer up to attackDelay (50) before moving to 7.
		switch (this.state) {
		case 7:
			if (this.goldEffect != null) {
				this.goldEffect.update();
				if (!this.goldEffect.isActive()) {
					setState(4);
				}
			}
			break;
		case 8:
			this.attackTimer += 1;
			if (this.attackTimer >= this.attackDelay) {
				this.attackTimer = 0;
				setState(7);
			}
			break;
		default: {
			if (flashing) {
				flashCounter++;
				if (flashCounter >= flashLimit) {
					flashCounter = 0;
					setFlash(false);
				}
			}
			updateStun();
			if (this.target != null) {
				// A target at or above the enemy's level stuns it and sets stunTimer2 to the
				// duration. chaseTarget then raises it from 40 to 41 on this tick and enters the
				// cooldown branch on the next.
				if (target.getLevel() >= this.level) {
					stunned = true;
					stunTimer2 = stunDuration2;
				}
				chaseTarget();
			}

			
		}
			break;
		}

	}

	/**
	 * Counts stunCounter up to stunMax (125 unless changed) before the stun ends, and keeps
	 * attacking false on every stunned tick.
	 */
	public void updateStun() {
		if (stunned) {
			stunCounter++;
			if (stunCounter >= stunMax) {
				stunned = false;
				stunCounter = 0;
			}

			this.attacking = false;
		}
	}
	
	public void chaseTarget() {
		// After the window ends, tryChase is called once per tick until cooldownCounter reaches
		// cooldown; then the target is dropped and the counters reset. During the window the rest
		// time is forced to 0.
		if (stunTimer2 > this.stunDuration2) {
			if (this.cooldownCounter >= this.cooldown) {
				this.target = null;
				this.cooldownCounter = 0;
				this.stunTimer2 = 0;
				this.attacking = false;
			} else {
				this.cooldownCounter += 1;
				tryChase(this.target);
			}
		} else {
			this.stunTimer2 += 1;
			this.setRestTime(0);
			// An unstunned enemy whose body overlaps the target after more than 15 ticks skips the
			// rest of the window by jumping to stunDuration2 + 1.
			if(!stunned && stunTimer2>15 && this.target.getBodyRect().intersects(this.getBodyRect())){
				System.out.println("====================================k chit may ne");
				stunTimer2 = stunDuration2+1;
				
			}
		}

	}

	public Rect getHeadRect() {
		// Centres the mouth box over the body box. For example, with a mouth width of 30 and a
		// body width of 20, the rect starts at x - 5.
		return new Rect(this.x - (mouthBox.width - bodyBox.width) / 2,
				this.y + mouthBox.y - (mouthBox.height - bodyBox.height) / 2,
				mouthBox.width, mouthBox.height);
	}

	protected abstract void drawBody(Graphics g, int offsetX, int offsetY);

	public void chooseMove() {

		// States 8 and 7 never pick a move. A stunned enemy is forced to act with a rest of 6. An
		// enemy with a target waits until the window has elapsed.
		if (this.state == 8
				|| this.state == 7) {
			return;
		} else {
			if (stunned) {
				this.canAct = true;
				super.chooseMove();
				setRestTime(6);
			} else if (target != null) {
				if (stunTimer2 >= this.stunDuration2) {
					super.chooseMove();
				}
			} else {
				super.chooseMove();
			}

		}
	}

	public boolean moveTo(int x, int y, int width, int height) {
		// During states 8 and 7 this reports true without moving the enemy.
		if (this.state == 8
				|| this.state == 7) {
			return true;
		} else {
			return super.moveTo(x, y, width, height);
		}
	}

	public void setState(int state) {
		// These guards make the sequence 8 to 7 to 4 one way: from 8 only 7 is accepted, and from
		// 7 only 4.
		if(this.state == 8 && state != 7){
			return;
		}
		if(this.state == 7 && state != 4){
			return;
		}
		super.setState(state);
		switch (this.state) {
		case 7:
			StageAudio.playExplosion();
			this.hurt = false;
			this.target = null;
			if (this.goldEffect == null) {
				this.goldEffect = new FishSchool2(new FishSprite[20],
						"/graphics/effect/gold.opl", false);
			}
			// The gold effect is centred using parts[0], so parts must hold a non-null rect by the
			// time state 7 is entered.
			this.goldEffect.setLocation(this.x
					+ this.parts[0].width / 2, this.y
					+ this.parts[0].height / 2);
			this.goldEffect.setActive(true);
			break;
		default:
			break;
		}

	}

	public boolean tryEat(Fish fish) {
		// Nothing can be eaten during states 8 and 7.
		if (this.state == 8
				|| this.state == 7) {
			return false;
		} else {
			return super.tryEat(fish);
		}
	}

	public void takeDamage(int value) {
		// The target is always cleared. For example, health2 10 and damage 15 leave -5, which
		// enters state 8; damage that leaves health2 above 0 starts a flash instead.
		this.health2 -= value;
		this.hurt = true;
		this.setTarget(null);
		if (this.health2 <= 0) {
			this.setState(8);
		} else {
			setFlash(true);
		}

	}

	public void setFlash(boolean flashing) {
		// Enabling the flash restarts the count so it runs a full flashLimit ticks.
		this.flashing = flashing;
		if (flashing) {
			this.flashCounter = 0;
		}
	}

	public void drawHealthBar(Graphics g, int offsetX, int offsetY) {
		// The filled width scales with health2. For example, health2 30 out of 60 fills 30 * 50 /
		// 60 = 25 of the 50 pixels, while the outline always spans the full width.
		this.barX = this.x + (this.getWidth() - this.barWidth) / 2;
		this.barY = this.y;
		g.setColor(0xed1c24);
		g.fillRect(barX + offsetX, barY + offsetY,
				this.health2 * this.barWidth / this.maxHealth2, this.barHeight);
		g.setColor(0xf69679);
		g.fillRect(this.barX + offsetX, this.barY + 2 + offsetY,
				this.health2 * this.barWidth / this.maxHealth2, 2);
		g.setColor(0xfff200);
		g.drawRect(this.barX + offsetX, this.barY + offsetY,
				this.barWidth, this.barHeight);
	}

	@Override
	public void paint(Graphics g, int offsetX, int offsetY) {

		// Drawing happens only on even counts. While flashing, the count advances each update, so
		// the enemy blinks. When the flash ends the count is reset to 0, so every frame is drawn.
		if (flashing) {
			if (flashCounter % 2 == 0) {
				super.paint(g, offsetX, offsetY);
				drawBody(g, offsetX, offsetY);
				drawHealthBar(g, offsetX, offsetY);
				// draw Label
				drawLabel(g, offsetX, offsetY);
			}
		} else {
			if (flashCounter % 2 == 0) {
				super.paint(g, offsetX, offsetY);
				drawBody(g, offsetX, offsetY);
				drawHealthBar(g, offsetX, offsetY);
				// draw Label
				drawLabel(g, offsetX, offsetY);
			}
		}
	}

	public void drawLabel(Graphics g, int offsetX, int offsetY) {
		if (target == null) {
			return;
		}
		// The bubble is shown only during the window after a target is set, and it is shifted
		// right by the sprite width when mirrored.
		if (this.stunTimer2 < this.stunDuration2) {
			labelX = this.getBounds().x - this.thinkImage.getWidth();
			labelY = this.getBounds().y - this.thinkImage.getHeight();
			if (this.transform == Sprite.TRANS_MIRROR) {
				labelX += this.getWidth();
			}
			g.drawRegion(thinkImage, 0, 0, this.thinkImage.getWidth(),
					this.thinkImage.getHeight(), this.transform, labelX + offsetX,
					labelY + offsetY, Graphics.LEFT | Graphics.TOP);
			Fonts.font.drawString(
					g,
					label,
					labelX
							+ (this.thinkImage.getWidth() - Fonts.font
									.stringWidth(label)) / 2 + offsetX + 17, labelY + offsetY + 8,
					Graphics.HCENTER);
		}

	}
 
	public boolean tryChase(Fish fish) {
		// After the window, a target at or above the enemy's level is not chased. A lower-level
		// target is chased by re-aiming 10 pixels up and left of its body. With no target, the
		// parent's chase is used.
		if (this.target != null && this.stunTimer2 > this.stunDuration2) {
			if (this.target.getLevel() >= this.getLevel()) {
				this.setRestTime(this.idleTime);
				return false;
			} else {
				this.setRestTime(this.idleTime);
					// The enemy re-aims only when the target has moved since the last aim, which
					// lastTargetX and lastTargetY record.
					if(this.lastTargetX != this.target.getX() || this.lastTargetY != this.target.getY()){
						this.setTarget(
								target.getBodyRect().x - 10,
								target.getBodyRect().y - 10 - this.spriteOffset.y);
						lastTargetX = this.target.getX();
						lastTargetY = this.target.getY();
					}
				
				return true;

			}

		} else if (this.target == null) {

			return super.tryChase(fish);

		}
		return false;
	}

}
