/*
 * A menu entry that draws either a text string or one of two images, chosen by whether the
 * inherited focus is above zero. The constructors fix the mode and set itemWidth from the selected
 * font's string width or the selected image's width. They also start y at Screen.height, or in
 * image mode at Screen.height minus the image height. paint draws at the entry's stored x and y
 * with its own fonts, while paintWith draws at a given position with a font the caller passes in.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuItem extends MenuEntry {

	TextFont normalFont;

	TextFont selectedFont;

	private String text;

	private boolean systemFont = true;

	private Image selectedImage;

	private Image normalImage;

	private boolean imageMode = false;// else text

	private int lineHeight;

	public MenuItem(String text, int id, boolean useSystemFont) {
		super(text, id);
		imageMode = false;

		this.systemFont = useSystemFont;
		if (!useSystemFont) {

			normalFont = new TextStyle(0);// color is black

			selectedFont = new TextStyle(0XFFF200);

			this.text = text;
			// Width is measured with the selected font, so it matches the text as drawn when
			// focused.
			itemWidth = selectedFont.stringWidth(text);// set width of the item by width of text
			y = Screen.height;

		} else {

			normalFont = Fonts.normal;

			selectedFont = Fonts.selected;

			this.text = text;
			itemWidth = selectedFont.stringWidth(text);// set width of the item by width of text
			y = Screen.height;
		}

		// Line height also follows the selected font, in both font modes.
		lineHeight = selectedFont.getHeight();

	}
	
	public MenuItem(String text, int id, boolean useSystemFont , int normalColor, int selectedColor) {
		super(text, id);
		imageMode = false;

		this.systemFont = useSystemFont;
		if (!useSystemFont) {
			normalFont = new TextStyle(normalColor);
			selectedFont = new TextStyle(selectedColor);
			this.text = text;
			itemWidth = selectedFont.stringWidth(text);// set width of the item by width of text
			y = Screen.height;

		} else {

			normalFont = Fonts.normal;

			selectedFont = Fonts.selected;

			this.text = text;
			itemWidth = selectedFont.stringWidth(text);// set width of the item by width of text
			y = Screen.height;
		}

		lineHeight = selectedFont.getHeight();

	}

	public void setText(String text){
		this.text = text;

	}

	/**
	 * selectedImage must not be null, since its width and height are read here. normalImage is
	 * drawn whenever focus is zero or less.
	 */
	public MenuItem(int id, Image selectedImage, Image normalImage) {
		super("", id);
		selectedFont = Fonts.selected;

		normalFont = new TextStyle(0);

		this.selectedImage = selectedImage;
		this.normalImage = normalImage;
		imageMode = true;
		itemWidth = this.selectedImage.getWidth();
		y = (Screen.height - this.selectedImage.getHeight());
		lineHeight = this.selectedImage.getHeight();
	}

	public int getWidth() {
		return itemWidth;
	}

	public void paint(Graphics g) {

		if (!imageMode) {

			if (systemFont) {

				// Focused text is drawn at y + 4 and unfocused at y + 3, so selected text sits one
				// pixel lower.
				if (focus > 0) {
					selectedFont.drawString(g, text, x, y + 4, 0);

				} else {
					normalFont.drawString(g, text, x, y + 3, 0);

				}

			} else {

				if (focus > 0) {
					selectedFont.drawString(g, text, x, y + 4, 0);

				} else {
					normalFont.drawString(g, text, x, y + 3, 0);

				}
			}

		} else {
			if (focus > 0) {
				g.drawImage(selectedImage, x, y, Graphics.TOP | Graphics.LEFT);//draw from absolute coordinates
			} else {
				g.drawImage(normalImage, x, y, Graphics.TOP | Graphics.LEFT);//draw from absolute coordinates
			}

		}

	}


	/**
	 * The passed font replaces both stored fonts in text mode and is unused in image mode. Focused
	 * text gets the same one-pixel drop, from yPos to yPos + 1.
	 */
	public void paintWith(Graphics g, int xPos, int yPos, TextFont font) {

		if (!imageMode) {

			if (systemFont) {

				if (focus > 0) {
					font.drawString(g, text, xPos, yPos + 1, 0);

				} else {
					font.drawString(g, text, xPos, yPos, 0);

				}

			} else {

				if (focus > 0) {
					font.drawString(g, text, xPos, yPos + 1, 0);

				} else {
					font.drawString(g, text, xPos, yPos, 0);

				}
			}

		} else {
			if (focus > 0) {
				g.drawImage(selectedImage, xPos, yPos, Graphics.TOP | Graphics.LEFT);//draw from absolute coordinates
			} else {
				g.drawImage(normalImage, xPos, yPos, Graphics.TOP | Graphics.LEFT);//draw from absolute coordinates
			}

		}
	}
}
