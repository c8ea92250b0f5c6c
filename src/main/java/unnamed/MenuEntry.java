/*
 * Holds a command id and a pressed-look countdown: toggle sets it to three ticks, and each update
 * call lowers it until it reaches zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuEntry extends Drawable {

	private int id;

	public int itemWidth;

	// ticks left to show the pressed look
	public int focus;

	public MenuEntry(String text, int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public boolean toggle() {
		focus = 3;
		return true;
	}

	public void update() {
		if (focus > 0)
			focus--;
	}

	public void paint(Graphics g, int x, int y) {
	}
}
