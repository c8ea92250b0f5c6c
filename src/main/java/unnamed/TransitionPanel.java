/*
 * Plays queued Drawables one at a time over an optional overlay: update advances the current one
 * and, once it reports not alive, takes the next from the queue.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TransitionPanel extends Drawable {
	Bag queue = new Bag();
	private Drawable overlay;
	private Drawable current;
	
	public void paint(Graphics g, int x, int y) {
		if(overlay != null)
			overlay.paint(g);
		
		if(current != null)
			current.paint(g);
		
	}
	@Override
	public void update() {
		if(overlay != null) 
			overlay.update();
		if(current != null) {
			current.update();
			if(!current.isAlive()) {
				current = null;
			}
		}
		if(current == null && queue.size() > 0) {
			current = (Drawable)queue.take();
			queue.setCursor(0);
		}
	}
}
