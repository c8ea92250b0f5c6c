/*
 * Keeps the actors of one map in two bags, ticks them, and moves a viewport so it stays centred on
 * a target actor yet inside the map bounds. Actors that are AbstractEffect go in the front bag,
 * all others in the back bag. Painting walks layers 0 to 3 and, within each layer, draws back-bag
 * actors before front-bag ones, shifted from map to screen coordinates. The map origin and
 * viewport origin can be written to record 8 of the game's record store and read back in the same
 * four-int order.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameView {

	public Bag backObjects = new Bag();
	public Bag frontObjects = new Bag();
	/**
	 * In map coordinates; starts at canvas size and is shrunk to the map size when the map is
	 * smaller, e.g. a 240-wide canvas with toX 200 gives width 200.
	 */
	public Rect viewport;
	public int bgColor;
	private Actor2 target;
	/**
	 * mapWidth and mapHeight take the constructor's toX and toY; centerOnTarget treats them as the
	 * far map edges.
	 */
	public int mapX, mapY, mapWidth, mapHeight;

	/**
	 * Each menu button is loaded once as-is and once brightened by 70, when the class is first
	 * loaded.
	 */
	public static Image backButton = ImageLoader.loadImage("/graphics/menu/back");
	public static Image backButtonSmall = loadBrightenedImage("/graphics/menu/back", 70);
	public static Image playButton = ImageLoader.loadImage("/graphics/menu/play");
	public static Image playButtonSmall = loadBrightenedImage("/graphics/menu/play", 70);
	public static Image cancelButton = ImageLoader.loadImage("/graphics/menu/cancel");
	public static Image cancelButtonSmall = loadBrightenedImage("/graphics/menu/cancel", 70);
	public static Image yesButton = ImageLoader.loadImage("/graphics/menu/yes");
	public static Image yesButtonSmall = loadBrightenedImage("/graphics/menu/yes", 70);
	public static Image buyButton = ImageLoader.loadImage("/graphics/menu/buy");
	public static Image buyButtonSmall = loadBrightenedImage("/graphics/menu/buy", 70);
	public static Image menuButton = ImageLoader.loadImage("/graphics/menu/menu");
	public static Image menuButtonSmall = loadBrightenedImage("/graphics/menu/menu", 70);



	/**
	 * World picks the background colour; worlds not listed leave bgColor at its default 0.
	 */
	public GameView(int fromX, int fromY, int toX, int toY, int world) {
		resetObjects();
		this.mapX = fromX;
		this.mapY = fromY;
		this.mapWidth = toX;
		this.mapHeight = toY;

		viewport = new Rect(0, 0, GameManager.getCanvas().getWidth(), GameManager.getCanvas()
				.getHeight());
		// map small -> set viewport related to map
		if (GameManager.getCanvas().getWidth() > toX)
			viewport.width = toX;
		if (GameManager.getCanvas().getHeight() > toY)
			viewport.height = toY;
		switch (world) {
		case 0:
			bgColor = 0xAFEDFF;
			break;
		case 1:
			bgColor = 0x8AE8FF;
			break;
		case 2:
			bgColor = 0x00CFFF;
			break;
		case 3:
			bgColor = 0x00CFFF;
			break;

		case 6:
			bgColor = 0x000000;
			break;
		}

	}

    /**
     * Writes mapX, mapY, viewport.x and viewport.y as four 4-byte ints into a 20-byte buffer,
     * leaving the last four bytes zero, and stores it as record 8; loadViewport must read the same
     * order.
     */
    public void saveViewport(){
        byte[] b = new byte[20];
        int index=0;
        System.arraycopy(ByteUtil.toBytes(mapX), 0, b, index, 4);
            index+=4;
        System.arraycopy(ByteUtil.toBytes(mapY), 0, b, index, 4);
            index+=4;
        System.arraycopy(ByteUtil.toBytes(viewport.x), 0, b, index, 4);
            index+=4;
        System.arraycopy(ByteUtil.toBytes(viewport.y), 0, b, index, 4);
            index+=4;

        System.out.println("===================save map    "+mapX+" ,  "+mapY+",  "+viewport.x+",   "+viewport.y);
        RecordCache.write(Globals.recordStore, 8, b);
    }
        /**
         * Does nothing if record 8 is absent; after reading the four ints it invalidates that
         * record in RecordCache.
         */
        public void loadViewport(){
            if (RecordCache.contains(Globals.recordStore, 8)) {
                    byte[] b = RecordCache.read(Globals.recordStore, 8);
                    int index = 0;
                    mapX = ByteUtil.readInt(b, index);
                        index += 4;

                mapY = ByteUtil.readInt(b, index);
                    index += 4;
                viewport.x = ByteUtil.readInt(b, index);
                        index += 4;

                viewport.y = ByteUtil.readInt(b, index);
                        index += 4;


            System.out.println("===================load map    " + mapX + " ,  " + mapY + ",  " + viewport.x + ",   " + viewport.y);
            RecordCache.invalidate(Globals.recordStore, 8);
            }
        }
	/**
	 * Brightener.apply works on the raw bytes before they are decoded into an Image.
	 */
	public static Image loadBrightenedImage(String name, int delta) {
		byte[] data = ImageLoader.loadBytes(name);
		
		Brightener.apply(data, delta);

		return ImageLoader.toImage(data);
	}

	/**
	 * Centres at once so the next paint already shows the target.
	 */
	public void setTarget(Actor2 target) {
		this.target = target;
		centerOnTarget();
	}

	/**
	 * A null target leaves the viewport where it is. E.g. viewport 240 wide, mapX 0, target at x
	 * 50 width 20: centre 60, and 60-120 < 0 gives viewport.x = 0; with mapWidth 1000 and the
	 * target at 950, 960+120 > 1000 gives viewport.x = 760.
	 */
	private void centerOnTarget() {
		if (target == null)
			return;
		// dragon center
		if (target.getX() + target.getWidth() / 2 - viewport.width / 2 < mapX) {
			viewport.x = mapX;
		} else if (target.getX() + target.getWidth() / 2 + viewport.width / 2 > mapWidth) { // xảy ra
																		// khi
																		// rồng
																		// bay
																		// tới
																		// cuối
																		// bản
																		// đồ
			viewport.x = mapWidth - viewport.width;
		} else
			viewport.x = target.getX() + target.getWidth() / 2 - viewport.width / 2;
		
		if (target.getY() + target.getHeight() / 2 - viewport.height / 2 < mapY) {
			viewport.y = mapY;
		} else if (target.getY() + target.getHeight() / 2 + viewport.height / 2 > mapHeight) { // xảy
																		// ra
																		// khi
																		// rồng
																		// bay
																		// tới
																		// cuối
																		// bản
																		// đồ
			viewport.y = mapHeight - viewport.height;
		} else
			viewport.y = target.getY() + target.getHeight() / 2 - viewport.height / 2;
	}
	// add all effect to front Objects
	public void addObject(Actor2 object) {
		if (object instanceof AbstractEffect) {
			frontObjects.add(object);
		} else {
			backObjects.add(object);
		}
	}
	/**
	 * Walks each bag from the end so removeAt does not skip the next element, and removes every
	 * entry equal to obj in both bags.
	 */
	public void removeObject(Actor2 obj) {
		for (int i = backObjects.size() - 1; i >= 0; --i) {

			if (backObjects.get(i).equals(obj)) {
				backObjects.removeAt(i);
			}
		}
		for (int i = frontObjects.size() - 1; i >= 0; --i) {

			if (frontObjects.get(i).equals(obj)) {
				frontObjects.removeAt(i);
			}
		}
	}

	/**
	 * size() is read on every pass, so actors added during a tick are ticked in the same call;
	 * re-centring comes last so paint uses this tick's positions.
	 */
	public void updateObjects() {
		
		for (int i = 0; i < backObjects.size(); ++i) {
			((Actor2) backObjects.get(i)).tick();
		}

		for (int i = 0; i < frontObjects.size(); ++i) {
			((Actor2) frontObjects.get(i)).tick();
		}

		centerOnTarget();
	}

	/**
	 * Layers paint 0 to 3, so higher layers cover lower ones.
	 */
	public void paint(Graphics g) {
		paintBackground(g);
		paintMidLayer(g);
		paintFrontLayer(g);
		paintTopLayer(g);
	}

	private void paintBackground(Graphics g) {
		g.setColor(bgColor);
		g.fillRect(mapX, mapY, mapWidth, mapHeight);
		paintLayer(g,0);
	}

	private void paintMidLayer(Graphics g){
		paintLayer(g,1);
	}
	private void paintFrontLayer(Graphics g){
		paintLayer(g,2);
	}
	private void paintTopLayer(Graphics g){
		paintLayer(g,3);
	}
	/**
	 * paint objects in a layer
	 * @param g graphic
	 * @param layer layer param
	 */
	private void paintLayer(Graphics g,int layer){
		// Actors outside the viewport are skipped; the offset mapX - viewport.x maps map to
		// screen, e.g. viewport.x 300 and mapX 0 draw an actor at x 320 at screen x 20.
		for (int i = backObjects.size() - 1; i >= 0; --i) {
			Actor2 actor = (Actor2) backObjects.get(i);
			if(actor.layer==layer){
				if (viewport
						.intersects(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight())) {
					actor.paintAt(g, mapX - viewport.x, mapY - viewport.y);
				}
			}

		}
		// The front bag is painted after the back bag, so effects cover other actors of the same
		// layer.
		for (int i = frontObjects.size() - 1; i >= 0; --i) {
			Actor2 actor = (Actor2) frontObjects.get(i);
			if(actor.layer==layer){
				if (viewport
						.intersects(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight())) {
					actor.paintAt(g, mapX - viewport.x, mapY - viewport.y);
				}
			}

		}
	}

	/**
	 * Replaces both bags with empty ones and asks for garbage collection; the constructor calls
	 * it, so the bags from the field initialisers are replaced at once.
	 */
	public void resetObjects(){
		backObjects = null ;
	    frontObjects = null ;
	    backObjects = new Bag();
	    frontObjects = new Bag();
	    System.gc();
	}
}
