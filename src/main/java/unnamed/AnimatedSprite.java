package unnamed;

import javax.microedition.lcdui.Graphics;

public class AnimatedSprite extends PersistentSprite {

	private String resourcePath; // path of image for sprite animation

	private int[] frames;

	private int[] durations;

	public AnimatedSprite(String path, int layer, String whichAnimation,
					  int[] frames, int[] durations) {

		// setup() must run first because load() reads the stored path, frames and durations.
		setup(path, layer, whichAnimation, frames, durations);
		load();

	}

	/**
	 * Stores the parameters; the sprite data itself is loaded by load().
	 */
	private void setup(String path, int layer, String whichAnimation,
					   int[] frames, int[] durations) {

		this.resourcePath = path;

		this.frames = frames;

		this.durations = durations;

		this.layer = layer;

	}

	private void load() {

		try {

			// Sheets are cached by path, so sprites using the same file share one TileSheet. The
			// sprite is always initialised as looping.
			TileSheet tileSheet = ResourceCache.getCached(resourcePath);

			if (tileSheet == null) {

				// have to load in memory
				byte[] input = ResourceCache.readResource(getClass(), resourcePath);
				tileSheet = new TileSheet(input);

				ResourceCache.addEntry(resourcePath, null, tileSheet);

			}

			// now that we are here, tileSheet has the info that we needed.
			init(tileSheet.getImage(), tileSheet.getRects(), tileSheet.getAnchors(), frames, durations, true);

		} catch (Exception e) {

			// If loading fails, init() is not reached and the sprite keeps no sheet or frames.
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
