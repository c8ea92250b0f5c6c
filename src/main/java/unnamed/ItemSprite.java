/*
 * A collectible item that rises while in state 1 with three twinkling sparks, switches to state 2
 * once it passes limitY, plays a burst effect there and deactivates itself when that effect ends.
 * Its frames and tile sheet come from LevelData and ResourceCache, and its speeds and delay come
 * from the primary config row for its index. update drives move and the spark timer, and setState
 * applies each state's side effects. save and load write and read the same field order, so a saved
 * item resumes where it was.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ItemSprite extends AbstractEffect{
	public int velX;
	public int velY;
	private int timer = 0;
	private int limitY;
	public int itemIndex;
	public int[] frames;
	public FishSchool2 effect; 
	public int direction;
	public int offsetX;
	public int offsetY;
	public FishSprite[] sparks;

	public ItemSprite(int itemIndex,int x,int y) {
		this.itemIndex = itemIndex;
		this.x = x;
		this.y = y;
		// Frames are loaded before setState(1) below, which installs them. The effect and sparks
		// must also exist before that call, because states 1 and 2 touch them.
		this.loadAnimation("/graphics/itemActive/item"+itemIndex+".opl");
		this.applyConfig(this.itemIndex);
		effect = new FishSchool2(new FishSprite[6], "/graphics/effect/ligh.opl", true);
		effect.setMaxRadius(20);
		effect.setStartSpeed(3);
		sparks = new FishSprite[3];
		for (int i = 0; i < sparks.length; i++) {
			
			sparks[i] = new FishSprite("/graphics/effect/ligh.opl", true);
			sparks[i].setFrame(RandomUtil.nextInt(3));
		}
		// This replaces the delay that applyConfig just read from the config.
		this.setDelay(1);
		this.setState(1);
	}
	public int save(int offset, byte[] buffer)
	{

		offset = super.save(offset, buffer);
		System.arraycopy(ByteUtil.toBytes(x), 0, buffer, offset, 4);
			offset += 4;
            System.arraycopy(ByteUtil.toBytes(y), 0, buffer, offset, 4);
			offset += 4;
            System.arraycopy(ByteUtil.toBytes(velX), 0, buffer, offset, 4);
			offset += 4;
            System.arraycopy(ByteUtil.toBytes(velY), 0, buffer, offset, 4);
			offset += 4;
            System.arraycopy(ByteUtil.toBytes(limitY), 0, buffer, offset, 4);
			offset += 4;
            System.arraycopy(ByteUtil.toBytes(timer), 0, buffer, offset, 4);
			offset += 4;
			System.arraycopy(ByteUtil.toBytes(this.state), 0, buffer, offset, 4);
			offset += 4;
			offset = this.effect.save(offset, buffer);
			for (int i = 0; i < sparks.length; i++) {
				offset = this.sparks[i].save(offset, buffer);
			}
            // Active is written last because load must restore it after setState, and setState(1)
            // always reactivates the item.
            buffer[offset++] = toByte(isActive());
		return offset;
	}
	public void setActive(boolean b){
		super.setActive(b);
	}

	public int load(int offset,byte[] buffer)
	{
		offset = super.load(offset, buffer);
		x = ByteUtil.toInt(buffer, offset);
		offset += 4;
		y = ByteUtil.toInt(buffer, offset);
		offset += 4;
		this.velX = ByteUtil.toInt(buffer, offset);
		offset += 4;
		this.velY = ByteUtil.toInt(buffer, offset);
		offset += 4;
		this.limitY = ByteUtil.toInt(buffer, offset);
		offset += 4;
		this.timer = ByteUtil.toInt(buffer, offset);
		offset += 4;
		this.state = ByteUtil.toInt(buffer, offset);
		offset += 4;
		 offset = this.effect.load(offset, buffer);
		 for (int i = 0; i < sparks.length; i++) {
			 offset = this.sparks[i].load(offset, buffer);
		 }
		// Rerunning setState restores its side effects: curFrame goes back to 0, state 1
		// reinstalls frames and sparks, and state 2 recentres the effect.
		this.setState(this.state);
		this.setActive(toBoolean(buffer[offset++]));
		return offset;
	}

	protected void applyConfig(int ruleId) {
		// The row layout used here is data[1] for horizontal speed, data[2] for vertical speed and
		// data[3] for frame delay.
		int[] data = LevelData.findPrimary(ruleId);
		velX = data[1];
		velY = data[2];
		this.setDelay(data[3]);
	}
	public void setLimitY(int limitY){
		this.limitY = limitY;
	}
	public void setDirection(int direction) {
		this.direction = direction;
	}
	public void setState(int s) {
		this.state = s;
		this.curFrame = 0;
		switch (this.state) {
			case 1:
				setActive(true);
				this.setFrames(this.frames);
			    for (int i = 0; i < this.sparks.length; i++) {
			    	this.sparks[i].setActive(true);
				}
				break;
			case 2:
				this.effect.setLocation(x+(getWidth()/2), y+(getHeight()/2));
				// The burst stops three max radii below its start point.
				this.effect.setStopY(this.effect.getY()+3*this.effect.getMaxRadius());
				this.effect.setActive(true);
				break;
		}
	}
	public void loadAnimation(String path) {
		try {
			frames = LevelData.findSecondary(itemIndex);
			int[] durations = new int[frames.length];
			for (int i = 0; i < durations.length; i++) {
				durations[i]= 0;
			}
		
				// The decoded tile sheet is cached by path, so items sharing an image decode it
				// once.
				TileSheet ts = ResourceCache.getCached(path);
		        if (ts == null) {
		            byte[] data = ResourceCache.readResource(getClass(), path);
		            ts = new TileSheet(data);
		            ResourceCache.addEntry(path, null, ts);
		        } 
		        this.init(ts.getImage(), ts.getRects(), ts.getAnchors(), frames, durations, true) ;
			} catch (Exception e) {
				System.out.println("=======================bug ID"+itemIndex);
				e.printStackTrace();
			}
		}
	
	public Rect getBounds() {
		switch (this.state) {
		case 1:
			return new Rect(this.x,this.y,this.getWidth(),this.getHeight());
		case 2:
			// Any state other than 1 yields a zero-size box.
			return new Rect(0, 0, 0, 0);
		default:
			return new Rect(0, 0, 0, 0);
		}
	}
	public boolean matches(final ItemSprite itemSprite) {
			// The base class equals must also hold, in addition to equal index, position and
			// direction.
			return super.equals(itemSprite) &&
				itemSprite.itemIndex == this.itemIndex && 
				itemSprite.x == this.x &&
				itemSprite.y == this.y &&
				this.direction == itemSprite.direction;
	}
	
	public void paint(Graphics g, int cameraX, int cameraY) {
		if (!active) {
			return ;
		}
		switch (this.state) {
		case 2:
			this.effect.paint(g, cameraX, cameraY);
			break;
		default:
			super.paint(g, cameraX, cameraY);
			renderSparks(g, cameraX, cameraY);
			break;
		}
	}
	  public void renderSparks(Graphics g, int cameraX, int cameraY) {
	        if (!visible) return;
	        
	        for(int i = 0; i<this.sparks.length;++i) {
	
			        this.sparks[i].paint(g, cameraX, cameraY);
	        }
	    }
	@Override
	public void update() {
			super.update();
			if (!active) {
				return ;
			}
			switch (this.state) {
			case 1:
				this.timer ++;
				for (int i = 0; i < this.sparks.length; i++) {
					this.sparks[i].update();
					// Every 15 updates, each spark jumps to a random point inside the item's box.
					// The timer resets only after the last spark has moved, so all three move on
					// the same update.
					if (this.timer >= 15) {
						this.sparks[i].setLocation(RandomUtil.between(x, x+getWidth()), RandomUtil.between(y, y+getHeight()));
					}
					if (this.timer>=15&&i==this.sparks.length-1) {
						this.timer = 0;
					}
				}
				this.move();
				break;
			case 2:
				this.effect.update();
				// The item stays active until the burst effect reports itself inactive.
				if (!this.effect.isActive()) {
					this.setActive(false);
				}
				break;
			}
	}
	 public void move(){
		    x += velX;
		    // Positive velY moves the item up; for example, velY 2 and limitY 40 take y from 50 to
		    // 38 in six steps, and then state 2 starts.
		    y -= velY;
			if (y<limitY) {
				this.setState(2);
			}
	 }
}
