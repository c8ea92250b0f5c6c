/*
 * Helpers for drawing image regions without transformation and for saving and restoring the
 * Graphics clip through a Rect owned by the caller.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GraphicsUtil {
	public static Rect clipState = new Rect();

	public static void drawRegion(Graphics g, Image image, int x, int y, int width, int height, int destX, int destY,
			int anchor) {
		g.drawRegion(image, x, y, width, height, Sprite.TRANS_NONE, destX, destY, anchor);
	}

	public static void pushClip(Graphics g, Rect store) {
		// Each push overwrites store, so nested clips need one Rect per level.
		store.set(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
	}

	public static void popClip(Graphics g, Rect saved) {
		g.setClip(saved.x, saved.y, saved.width, saved.height);
	}

	public static void setClip(Graphics g, Rect area) {
		g.setClip(area.x, area.y, area.width, area.height);
	}

	// Saves the current clip into store, then narrows it to the given area.
	public static void setClip(Graphics g, Rect store, int x, int y, int width, int height) {
		pushClip(g, store);
		// clipRect intersects with the current clip, so the area can only shrink. popClip with the
		// same store restores the saved clip.
		g.clipRect(x, y, width, height);
	}
}
