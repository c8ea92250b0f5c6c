/*
 * Defines an enemy that, after taking damage, sweeps back and forth across the play area in a
 * cycle of dashes. takeDamage sets the dashing flag. chaseTarget, which replaces the base
 * countdown entirely, then moves through dashing, retreating and recovering until dashCount
 * reaches maxDashes, and then drops the target and returns to state 0. updateHitBoxes exposes the
 * two hit boxes only while no dash has been completed. The dash flags and counters are appended to
 * the base save record in a fixed order that load mirrors.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Charger extends Monster {

	/**
	 * Frame list applied by setState on entering state 10; filled by loadFrames.
	 */
	public int[] attackFrames;
	
	/**
	 * Phase flags of the dash cycle; chaseTarget moves the enemy from one phase to the next.
	 */
	public boolean dashing = false;
	public boolean retreating = false;
	/**
	 * Length in ticks of the retreating phase; the enemy tracks the target's Y only for the first
	 * dashFrames - 10 ticks (40 of the default 50).
	 */
	public int dashFrames = 50;
	public int dashTimer;
	private boolean recovering = false;
	/**
	 * Dashes completed in the current cycle; hit boxes report real bounds only while this is 0,
	 * and it is reset when a cycle or a stun ends.
	 */
	private int dashCount;
	/**
	 * Dash limit per cycle: 3 from the constructor, raised to 5 by takeDamage and not lowered
	 * anywhere in this class. save does not write it.
	 */
	private int maxDashes;

	@Override
	public int save(int index, byte[] data) {
		// After the base record come three flag bytes and then three 4-byte ints, 15 bytes in all;
		// load must read them in the same order.
		index = super.save(index, data);
		data[index++] = toByte(dashing);
		data[index++] = toByte(retreating);
		data[index++] = toByte(recovering);
		
		System.arraycopy(ByteUtil.toBytes(dashFrames), 0, data, index, 4);
		index += 4;
		System.arraycopy(ByteUtil.toBytes(dashTimer), 0, data, index, 4);
		index += 4;
		System.arraycopy(ByteUtil.toBytes(dashCount), 0, data, index, 4);
		index += 4;
		return index;
	}
	
	@Override
	public int load(int index, byte[] data) {
		index = super.load(index, data);
		dashing = toBoolean(data[index++]);
		this.retreating = toBoolean(data[index++]);
		this.recovering = toBoolean(data[index++]);
		dashFrames = ByteUtil.readInt(data, index);
		index += 4;
		dashTimer = ByteUtil.readInt(data, index);
		index += 4;
		dashCount = ByteUtil.readInt(data, index);
		index += 4;
		return index;
	}
	
	@Override
	 public Rect[] updateHitBoxes() {
        // Real bounds are exposed only when the enemy is not in state 7 and no dash has finished;
        // unlike the base version this does not check sizeClass.
        if (this.state != 7 && this.dashCount <= 0) {
            if (this.hitBoxes != null) {
                for (int i = 0; i < this.hitBoxes.length; ++i) {
                    this.parts[i] = this.hitBoxes[i].getBounds();
                }
            }
            return this.parts;
        }
        // Zero-size rects stand in for every slot, so nothing can collide with the enemy while it
        // dashes or is in state 7.
        if (this.hitBoxes != null) {
            for (int i = 0; i < this.hitBoxes.length; ++i) {
                this.parts[i] = new Rect(0, 0, 0, 0);
            }
        }
        return this.parts;
    }

	public Charger(int spriteIndex,  int x, int y, int variant, int size) {
		super(spriteIndex, x, y, variant, size);
		this.difficulty = 6;
		// Two hit boxes are positioned by drawBody. parts has the same length so updateHitBoxes
		// can fill it index by index.
		this.hitBoxes = new FocusEffect[2];
		this.hitBoxes[0] = new FocusEffect();
		this.hitBoxes[1] = new FocusEffect();
		this.parts = new Rect[2];
		// Starting at stunDuration2 keeps drawLabel's bubble hidden, since it shows only while
		// stunTimer2 < stunDuration2; setTarget later resets the timer to 0.
		this.stunTimer2 = this.stunDuration2;
		maxDashes = 3;

	}

	protected void initAnimTables() {
		super.initAnimTables();
		// Unset entries default to 0, so allFrameIds is {0, 1}, lowFrameIds {0}, idleFrameIds {1}
		// and both alt tables {0, 1}.
		allFrameIds = new int[2];
		allFrameIds[1] = 1;

		lowFrameIds = new int[1];
		idleFrameIds = new int[1];
		idleFrameIds[0] = 1;
		altFrameIdsA = new int[2];
		altFrameIdsA[1] = 1;
		altFrameIdsB = new int[2];
		altFrameIdsB[1] = 1;
	}

	public void update() {
		super.update();

	}

	/**
	 * Runs each tick from Monster.update while a target is set. The phases run in order dashing,
	 * then retreating, then recovering, then retreating again, until dashCount reaches maxDashes.
	 */
	public void chaseTarget() {
		if (this.target == null || stunned) {
			return;
		}
		// While dashing, the current mode is held with a rest of 25. Once the sprite lies wholly
		// outside the horizontal span minX to minX + maxX, the enemy switches to retreating.
		if(dashing){
			setMode(getMode());
			setRestTime(25);
			if( this.getX() + getWidth() < this.minX || this.getX() > this.minX + this.maxX){
				dashing = false;
				retreating = true ;
			}
		}
		if (retreating) {
			// Once the limit is reached, every flag and counter is cleared, the target is dropped
			// and the enemy returns to state 0 with its default rest.
			if (this.dashCount >= this.maxDashes) {
				this.setState(0);
				setRestTime(this.defaultRest);
				this.dashCount = 0;
				this.target = null;
				recovering = false;
				dashing = false;
				retreating = false;
				return;
			}
			// The enemy is clamped to sit just past the edge. For example, with minX 0, width 80
			// and x -120, x becomes -80, so x + width equals minX.
			if (this.getX() + getWidth() < this.minX) {
				this.setX(this.minX - getWidth());
			} else if (this.getX() > this.minX + this.maxX) {
				this.setX(this.minX + this.maxX);
			}
			// With dashFrames 50, the Y position follows the target's body for dashTimer 0 to 39
			// and then stays fixed for the last 10 ticks.
			if (this.dashTimer < this.dashFrames - 10) {
				this.targetY = this.target.getY() - this.spriteOffset.y + this.target.bodyBox.y;
				this.setY(targetY);
			}
			setRestTime(0);
			this.dashTimer += 1;
			// When dashTimer reaches dashFrames, one dash is counted, the timer is reset and the
			// state 10 animation starts with a rest of idleTime.
			if (this.dashTimer >= this.dashFrames) {
				retreating = false;
				dashTimer = 0;
				recovering = true;
				dashCount += 1;
				setState(10);
				setRestTime(this.idleTime);
			}
		}

		// The enemy aims at a point beyond the far edge, mirroring the sprite when it is off the
		// left side. As soon as it is wholly off either edge, it starts retreating again.
		if (recovering) {
			if (this.getX() + getWidth() < this.minX) {
				this.setFacing(Sprite.TRANS_MIRROR);
				targetX = this.minX + this.maxX + getWidth();
				this.setState(10);
			} else if (this.getX() > this.minX + this.maxX) {
				this.setMode(0);
				this.setFacing(Sprite.TRANS_NONE);
				targetX = this.minX - getWidth();
				this.setState(10);
			}
			setRestTime(25);
			if (this.getX() + getWidth() < this.minX
					|| this.getX() > this.minX + this.maxX) {
				recovering = false;
				dashing = false;
				retreating = true;
			}
		}

	}

	public int facingDirection() {
		// Requires a non-null target. It returns -1 when the target's Y is at or above (minY +
		// maxY) / 2, and 1 otherwise.
		if (this.target.getY() <= (this.minY + this.maxY) / 2) {
			return -1;
		} else {
			return 1;
		}
	}

	/**
	 * Same as the base stun count, but also clears dashCount when the stun ends so the hit boxes
	 * become live again.
	 */
	public void updateStun() {
		if (stunned) {
			stunCounter++;
			if (stunCounter >= stunMax) {
				stunned = false;
				stunCounter = 0;
				this.dashCount = 0;
			}

			this.attacking = false;
		}
	}

	public void chooseMove() {

		// When stunned with a target, the enemy cancels any dash and repositions only if it is
		// past an edge. The frame table it uses depends on which edge it is past.
		if (stunned && this.target != null) {
			this.dashing = false;
			this.retreating = false;
			this.recovering = false;
			if (this.getX() + getWidth() <= this.minX) {
				// The new Y is picked from the half away from the target: when facingDirection is
				// 1 (target below the midpoint), the band runs from minY + height to the midpoint
				// minus height.
				if(facingDirection() == 1){
					this.setPosition(this.getX(),
							RandomUtil.between(this.minY + this.getHeight(),
									(this.minY + this.maxY) / 2
											- this.getHeight()));
				}else{
					this.setPosition(this.getX(),
							RandomUtil.between((this.minY + this.maxY) / 2,
									this.minY + this.maxY - this.getHeight()));
				}
				
				setMode(randomIdleFrame());
			} else if (this.getX() >= this.maxX) {
				if(facingDirection() == 1){
					this.setPosition(this.getX(),
							RandomUtil.between(this.minY + this.getHeight(),
									(this.minY + this.maxY) / 2
											- this.getHeight()));
				}else{
					this.setPosition(this.getX(),
							RandomUtil.between((this.minY + this.maxY) / 2,
									this.minY + this.maxY - this.getHeight()));
				}
				
				setMode(randomLowFrame());
			} else if (this.getY() + getHeight() <= this.minY) {
				if(facingDirection() == 1){
					this.setPosition(this.getX(),
							RandomUtil.between(this.minY + this.getHeight(),
									(this.minY + this.maxY) / 2
											- this.getHeight()));
				}else{
					this.setPosition(this.getX(),
							RandomUtil.between((this.minY + this.maxY) / 2,
									this.minY + this.maxY - this.getHeight()));
				}
				setMode(randomAltFrameB());
			} else if (getY() >= this.maxY) {
				if(facingDirection() == 1){
					this.setPosition(this.getX(),
							RandomUtil.between(this.minY + this.getHeight(),
									(this.minY + this.maxY) / 2
											- this.getHeight()));
				}else{
					this.setPosition(this.getX(),
							RandomUtil.between((this.minY + this.maxY) / 2,
									this.minY + this.maxY - this.getHeight()));
				}
				setMode(randomAltFrameA());
			} else {
				// Inside the area, the health counter (not health2) advances on each call. At
				// maxHealth it wraps to 0 and picks another frame; otherwise the mode stays the
				// same.
				this.health++;
				if (this.health >= this.maxHealth) {
					this.health = 0;
					randomOtherFrame(-1);
				} else {
					setMode(getMode());
				}
			}
			setRestTime(this.idleTime);
			return;
		}
		// Unstunned moves happen only when canAct allows them, and they pick a random Y across the
		// whole band from minY + height to minY + maxY - height.
		if (!this.canAct) {
			return;
		}
		if (this.getX() + getWidth() <= this.minX) {
			this.setPosition(this.getX(),
					RandomUtil.between(this.minY + this.getHeight(), this.minY
							+ this.maxY - this.getHeight()));
			setMode(randomIdleFrame());
		} else if (this.getX() >= this.maxX) {
			this.setPosition(this.getX(),
					RandomUtil.between(this.minY + this.getHeight(), this.minY
							+ this.maxY - this.getHeight()));
			setMode(randomLowFrame());
		} else if (this.getY() + getHeight() <= this.minY) {
			this.setPosition(this.getX(),
					RandomUtil.between(this.minY + this.getHeight(), this.minY
							+ this.maxY - this.getHeight()));
			setMode(randomAltFrameB());

		} else if (getY() >= this.maxY) {
			this.setPosition(this.getX(),
					RandomUtil.between(this.minY + this.getHeight(), this.minY
							+ this.maxY - this.getHeight()));
			setMode(randomAltFrameA());
		} else {
			this.health++;
			if (this.health >= this.maxHealth) {
				this.health = 0;
				randomOtherFrame(-1);
			} else {
				setMode(getMode());
			}

		}
	}

	public boolean tryAttack(Fish fish) {
		// Adds nothing to the base attack; the result is passed straight through.
		if (super.tryAttack(fish)) {
			return true;
		} else {
			return false;
		}
	}

	public void takeDamage(int value) {
		// The base method lowers health2, clears the target and may enter state 8. A new dash
		// cycle then begins from the dashing phase, and runs once chaseTarget is called with a
		// target again. For example, with maxHealth2 100, health2 49 raises the limit to 5 dashes.
		super.takeDamage(value);
		dashing = true;
		retreating = false;
		recovering = false;
		if (this.health2 < this.maxHealth2 / 2) {
			maxDashes = 5;
		}
	}

	protected void loadFrames(int species) {
		super.loadFrames(species);
		// Two-entry frame list used by the state 10 animation.
		this.attackFrames = new int[] { 2, 2 };
	}

	public void setState(int state) {
		// This override has no same-state guard, so each call with 10 reapplies the attack frames
		// and a rest of 6.
		super.setState(state);
		if (this.state == 10) {
			this.setFrames(this.attackFrames);
			this.setRestTime(6);

		} 
	}

	protected void onArrive() {
		super.onArrive();
	}

	public boolean tryChase(Fish fish) {
		// Always false, so the base chase-and-retarget path never moves this enemy.
		return false;
	}

	public void paint(Graphics g, int offsetX, int offsetY) {

		if (!this.visible) {
			return;
		}
		// State 7 draws only the gold effect. State 8 draws the sprite and effectImage only when
		// attackTimer is a multiple of 3 (0, 3, 6 and so on). Any other state draws normally.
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

	}

	public void drawBody(Graphics g, int offsetX, int offsetY) {
		// Hit boxes are placed and drawn only for sizeClass 9. Because they are positioned here
		// during paint, updateHitBoxes reads the positions set by the latest draw.
		if (this.sizeClass != 9) {
			return;
		}

		// Offsets are flipped when the sprite is mirrored: (28, 7) and (0, 30) mirrored, against
		// (20, 7) and (56, 30) otherwise.
		if (this.transform == Sprite.TRANS_MIRROR) {
			this.hitBoxes[0].setLocation(this.x + 28, this.y +  7);
			this.hitBoxes[1].setLocation(this.x + 0, this.y + 30);

		} else {
			this.hitBoxes[0].setLocation(this.x + 20, this.y + 7);
			this.hitBoxes[1].setLocation(this.x + 56, this.y +  30);
		}

		this.hitBoxes[0].paint(g, offsetX, offsetY);
		this.hitBoxes[1].paint(g, offsetX, offsetY);
	}
}
