package unnamed;

import javax.microedition.lcdui.Graphics;

public class AnimatedSprite extends PersistentSprite {

	private String resourcePath; // path of image for sprite animation

	private int[] xOffsets;

	private int[] yOffsets;

	public AnimatedSprite(String path, int sequenceLength, String whichAnimation,
					  int[] xOffsets, int[] yOffsets) {

		setup(path, sequenceLength, whichAnimation, xOffsets, yOffsets);
		load();

	}

	/**
	 * Stores the parameters; the sprite data itself is loaded by load().
	 */
	private void setup(String path, int sequenceLength, String whichAnimation,
					   int[] xOffsets, int[] yOffsets) {

		this.resourcePath = path;

		this.xOffsets = xOffsets;

		this.yOffsets = yOffsets;

		this.layer = sequenceLength;

	}

	private void load() {

		try {

			TileSheet sps = ResourceCache.getCached(resourcePath);

			if (sps == null) {

				// have to load in memory
				byte[] input = ResourceCache.readResource(getClass(), resourcePath);
				sps = new TileSheet(input);

				ResourceCache.addEntry(resourcePath, null, sps);

			}

			// now that we are here, sps has the info that we needed.
			init(sps.getImage(), sps.getRects(), sps.getAnchors(), xOffsets, yOffsets, true);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public void paint(Graphics g, int x, int y) {

		super.paint(g, x, y);
	}

	public void update() {

		super.update();

	}



}
