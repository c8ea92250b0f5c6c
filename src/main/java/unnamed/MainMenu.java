/*
 * Drives a SceneWidget and an ItemSelector over the scene's buttons. Keys and touches go to the
 * selector, which reports choices back through onItemSelected. Commands from the soft key and the
 * replay dialog reach handleCommand by id. The constructor also records whether a saved stage can
 * be resumed and starts the menu music.
 */
package unnamed;

import com.mg.smsgame.main.CommandListener;
import com.mg.smsgame.main.MGMIDlet;

import javax.microedition.lcdui.Graphics;

/**
 * Screen 0, the title menu: the first button plays (the saved stage, else the map), the second starts again from the
 * beginning; the right soft key quits.
 */
public class MainMenu extends Page implements ItemListener, CommandListener {

	SceneWidget scene = new SceneWidget();
	private ItemSelector selector = new ItemSelector();

	public MainMenu() {
		// Read once when the menu is built, and used later to choose between the saved stage and
		// the map.
		Screen.canResume = Globals.isResumable();
		selector.setItems(scene.menuButtons, 0);
		selector.setListener(this);
		setBar(null);
		setRightCommand(new MenuItem(1, GameView.cancelButtonSmall, GameView.cancelButton));
		setCommandListener(this);
		StageAudio.stopMusic();
		StageAudio.playStage(6, 0);
		StageAudio.resumeMusic();
	}

	public void onItemSelected(String label, int index) {
		// For index 0, a resumable stage leads to screen 1, the game. Otherwise world 4 or later
		// leads to 7, the ending, and anything else to 2, the map.
		if (index == 0) {
			// after the last world (4) there is no map to show: the ending again
			GameManager.getInstance().switchScreen(0, Screen.canResume ? 1 : Progress.getWorld() >= 4 ? 7 : 2);
		} else {
			// Any other index asks for confirmation first. Yes carries id 2 and cancel id 3, and
			// both are routed to handleCommand.
			MessageDialog dialog = new MessageDialog(new MenuItem(2, GameView.yesButtonSmall, GameView.yesButton),
					new MenuItem(3, GameView.cancelButtonSmall, GameView.cancelButton), GameText.replayPrompt, 1,
					"Ch\u00fa \u00fd");
			dialog.setCommandListener(this);
			GameManager.getCanvas().showPopup(dialog);
		}
	}

	public void onItemChanged(int previous, int current) {
	}

	public void handleCommand(int type, int id) {
		switch (id) {
		case 1:
			MGMIDlet.getInstance().quit();
			break;
		// Id 2 is a confirmed replay, which resets progress with initPartial before opening the
		// map. Id 3 is not acted on here.
		case 2:
			GameInit.initPartial();
			GameManager.getInstance().switchScreen(0, 2);
			break;
		}
	}

	public void keyPressed(int key) {
		selector.handleKey(key);
	}

	public void pointerPressed(int x, int y) {
		// A touch goes to Page's handling first and then to the selector.
		super.pointerPressed(x, y);
		selector.pointerPressed(x, y);
	}

	protected void update() {
		scene.update();
	}

	public void paint(Graphics g) {
		scene.paint(g);
		Drawable button = scene.menuButtons[selector.selectedIndex];
		g.setColor(0xFFF200);
		// The frame sits 2 pixels outside the button. A 40x20 button at (10,50) gets a rect from
		// (8,48) of size 43x23, and drawRect covers one extra pixel, reaching x=51 and y=71.
		g.drawRect(button.getX() - 2, button.getY() - 2, button.getWidth() + 3, button.getHeight() + 3);
	}
}
