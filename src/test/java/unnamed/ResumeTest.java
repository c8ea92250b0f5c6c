package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;

/** Save & Exit, a true restart (a new JVM on the same file record store), then play resumes the stage as it was. */
public class ResumeTest {

	@Test
	public void playAfterSaveAndExitResumesTheStage() throws Exception {
		File home = File.createTempFile("resume", "");
		home.delete();
		home.mkdirs();
		String saved = run(home, "save");
		String resumed = run(home, "resume");
		assertTrue(saved, saved.startsWith("1 2 70 "));
		assertEquals(saved, resumed);
	}

	/** Runs one half in a child JVM and returns the stage it printed. */
	private static String run(File home, String half) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true", "-Duser.home=" + home,
				"-cp", System.getProperty("java.class.path"), ResumeTest.class.getName(), half)
				.redirectErrorStream(true).start();
		InputStream in = p.getInputStream();
		String out = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		p.waitFor();
		int at = out.indexOf("STAGE ");
		assertTrue(half + ": " + out.substring(Math.max(0, out.length() - 3000)), at >= 0);
		return out.substring(at + 6, out.indexOf('\n', at)).trim();
	}

	/** world, stage, score, player position, then each enemy's species and position. */
	private static String describe(GameScreen s) {
		StringBuffer b = new StringBuffer().append(s.world).append(' ').append(s.stage).append(' ')
				.append(GameScreen.score).append(' ').append(s.player.getX()).append(',').append(s.player.getY());
		for (int i = 0; i < s.sprites.size(); i++) {
			Fish f = s.sprites.get(i);
			if (f != null) {
				b.append(' ').append(f.getType()).append('@').append(f.getX()).append(',').append(f.getY());
			}
		}
		return b.toString();
	}

	public static void main(String[] args) throws Exception {
		GameDriver.start("file");
		if (args[0].equals("save")) {
			Progress.advance(12); // world 1, stage 2
			Progress.save();
			GameDriver.playFromMenu();
			final GameScreen stage = (GameScreen) GameDriver.page();
			GameDriver.waitFor("the player to swim in", new GameDriver.Condition() {
				public boolean holds() {
					return stage.player.state != 6;
				}
			});
			GameManager.getCanvas().keyPressed(GameDriver.RIGHT);
			GameDriver.pause(800);
			GameManager.getCanvas().keyReleased(GameDriver.RIGHT);
			GameScreen.score = 70; // diamonds picked up
			GameDriver.press(GameDriver.SOFT_LEFT); // the menu; the stage stands still while it is open
			GameDriver.pause(200);
			System.out.println("STAGE " + describe(stage));
			GameDriver.press(GameDriver.UP); // "Lưu & Thoát"
			GameDriver.press(GameDriver.SOFT_LEFT);
			GameDriver.press(GameDriver.SOFT_LEFT); // yes: save and quit
		} else {
			synchronized (GameDriver.lock()) { // no tick runs until the resumed stage is read
				GameDriver.press(GameDriver.FIRE);
				System.out.println("STAGE " + (GameDriver.page() instanceof GameScreen
						? describe((GameScreen) GameDriver.page()) : "not resumed: " + GameDriver.page()));
			}
		}
		System.exit(0);
	}
}
