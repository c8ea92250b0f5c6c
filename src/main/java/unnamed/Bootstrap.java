package unnamed;

public class Bootstrap {

	private static boolean done;

	// the shared things GameScreen needs that nothing else loads
	public static void init() {
		if (done) {
			return;
		}
		done = true;
		GameScreen.muteIcon = ImageLoader.loadImage("/graphics/menu/mute");
	}
}
