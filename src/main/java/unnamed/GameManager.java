package unnamed;

public class GameManager {

	private static GameManager instance;
	private static Screen canvas;

	public static GameManager getInstance() {
		if (instance == null) {
			instance = new GameManager();
		}
		return instance;
	}

	public static Screen getCanvas() {
		if (canvas == null) {
			canvas = new Screen();
		}
		return canvas;
	}

	public void switchScreen(int from, int to) {
		Page page;
		getCanvas().hidePage();
		switch (to) {
		case 0:
			page = new MainMenu();
			break;
		case 1:
			page = new GameScreen();
			break;
		case 2:
		// -100004 opens the received item in the maker's framework; its stand-in answers unpaid, so on to the map
		case -100004:
			page = new MapScreen();
			break;
		case 7:
			page = new EndingPage();
			break;
		default:
			return;
		}
		getCanvas().show(page, false);
	}
}
