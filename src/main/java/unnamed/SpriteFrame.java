/*
 * Draws one cell of an evenly divided sprite sheet, cutting the inherited size to a single cell.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteFrame extends ImageElement {

	private int row;
	private int column;

	public SpriteFrame(Image image, int rows, int cols, int row, int col) {
		super(image);
		width /= cols;
		height /= rows;
		this.row = row;
		this.column = col;
	}

	@Override
	public void paint(Graphics g, int x, int y) {
		// The cell's source offset is column*width, row*height; it is drawn centred at x plus half
		// the bounds width.
		GraphicsUtil.drawRegion(g, image, column * width, row
				* height, width, height, x + bounds.width / 2, y, Graphics.TOP | Graphics.HCENTER);
	}
	
	public void update() {

	}
}
