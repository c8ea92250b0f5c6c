package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** Job 2: the map opens at the current node; Play shows the tutorial before the first stage, later the node's hint. */
public class MapPlayTest {

	@Test
	public void playGoesThroughTheTutorialOrTheHintToTheNodesStage() {
		GameDriver.start();
		GameDriver.press(GameDriver.FIRE);
		assertMapAtNode(0);
		GameDriver.pressUntil(GameDriver.SOFT_LEFT, ShopScreen.class); // the tutorial
		GameDriver.pressUntil(GameDriver.SOFT_LEFT, Dialog.class); // the items' legend
		GameDriver.pressUntil(GameDriver.SOFT_LEFT, GameScreen.class);
		GameScreen stage = (GameScreen) GameDriver.page();
		assertEquals(0, stage.world);
		assertEquals(0, stage.stage);

		GameDriver.clearStage(stage);
		assertMapAtNode(1);
		GameDriver.pressUntil(GameDriver.SOFT_LEFT, Dialog.class); // the node's hint, no tutorial again
		GameDriver.pressUntil(GameDriver.SOFT_LEFT, GameScreen.class);
		stage = (GameScreen) GameDriver.page();
		assertEquals(0, stage.world);
		assertEquals(1, stage.stage);
	}

	static void assertMapAtNode(int node) {
		GameDriver.waitForPage(MapScreen.class);
		MapScreen map = (MapScreen) GameDriver.page();
		assertEquals(node, map.currentNode);
		GameDriver.pause(200);
		Rect view = map.mapView.viewRect;
		assertTrue("the map shows the fish's node", view.contains(map.fish.getX(), map.fish.getY()));
	}
}
