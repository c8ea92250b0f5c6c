/*
 * Draws the credit groups as one block centred vertically. The first line of each group uses the
 * selected font, and one blank line follows every group. Any key leaves the page.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Screen 7, after the last world: the "ending" music and the credits; a key returns to the title menu.
 */
public class EndingPage extends Page {

	public EndingPage() {
		setBar(null);
		StageAudio.stopMusic();
		StageAudio.playStage(8, 0);
		StageAudio.resumeMusic();
	}

	public void keyPressed(int key) {
		// Any key goes from screen 7 to screen 0, the title menu.
		GameManager.getInstance().switchScreen(7, 0);
	}

	protected void update() {
	}

	public void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, Screen.width, Screen.height);
		int lineHeight = Fonts.font.getHeight();
		int lines = 0;
		for (int i = 0; i < GameText.creditLines.length; i++) {
			lines += GameText.creditLines[i].length + 1;
		}
		// The trailing blank line is counted too. Groups of 2 and 3 lines give 2+1+3+1=7 lines, so
		// with a line height of 12 on a 320-high screen, y starts at (320-84)/2=118.
		int y = (Screen.height - lines * lineHeight) / 2;
		for (int i = 0; i < GameText.creditLines.length; i++) {
			for (int j = 0; j < GameText.creditLines[i].length; j++) {
				TextFont font = j == 0 ? Fonts.selected : Fonts.font;
				font.drawString(g, GameText.creditLines[i][j], Screen.width / 2, y, Graphics.TOP | Graphics.HCENTER);
				y += lineHeight;
			}
			y += lineHeight;
		}
	}
}
