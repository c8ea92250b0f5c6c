/*
 * Shows a non-selectable text label through a TextRenderer, sized two pixels wider and taller than
 * the text and painted only while marked dirty.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class LabelWidget extends Widget {

	TextRenderer label;

	public void setActive(boolean state) {
		// Activating always marks it dirty; deactivating does so only when it was active.
		if (state || active != state)
			dirty = true;
		super.setActive(state);
	}

	public LabelWidget(String header, int width, TextFont font, int alignment) {
		label = new TextRenderer(font, header, 0, 0, width - 2, font
				.getHeight(), alignment);

		setBounds(1, 1, width, label.getHeight() + 2);
		setSelectable(false);
	}

	public LabelWidget(String header, int width, TextFont font) {
		this(header, width, font, Graphics.HCENTER);
	}

	public void paint(Graphics g, int x, int y) {
		if (!dirty)
			return;

		label.paint(g, x + getX(), y + getY());

		dirty = false;
	}	
}
