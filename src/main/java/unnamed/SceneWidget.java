/*
 * Builds a menu scene: a centred animated backdrop, two animated buttons, a randomly scattered
 * group of fish, five Swarm hotspots and a BubbleField over the backdrop. The constructor must
 * call buildBackdrop first, because placeItems and initHotspots read the backdrop's position and
 * size. Each frame, paint draws the GameView scene, then the hotspots, then the bubble field
 * shifted by the scene's viewport; update advances the same three in that order.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SceneWidget extends Widget {
    Swarm[] hotspots = new Swarm[5];
    Actor2[] menuButtons;

    BubbleField dragArea;

    /**
     * The scene covers the full screen; the buttons, backdrop and fish are all added to it.
     */
    GameView scene = new GameView(0, 0, Screen.width, Screen.height, 6);
    public ObjectList itemList;
    Actor2 backdrop;

    public SceneWidget() {
        buildBackdrop();
        placeItems();
        initHotspots();
    }

    private void buildBackdrop() {
        backdrop = new AnimatedSprite("/graphics/menu/bgr.opl", 0, null, new int[1], new int[]{3});
        backdrop.setPosition((Screen.width - backdrop.getWidth()) / 2,
                (Screen.height - backdrop.getHeight()) / 2);

        menuButtons = new AnimatedSprite[2];
        menuButtons[0] = new AnimatedSprite("/graphics/map/142.opl",
                0, null, new int[]{0, 1, 2, 3}, new int[]{8,
                8, 8, 8});
        // The y position is worked out from the backdrop's height, not its top edge: 18 pixels
        // plus the button's height above that line. The second button uses 20 pixels.
        menuButtons[0].setPosition(backdrop.getX() + 40, backdrop.getHeight() -
                menuButtons[0].getHeight() - 18);
        menuButtons[1] = new AnimatedSprite("/graphics/map/141.opl",
                0, null, new int[]{0, 1, 2, 3}, new int[]{8,
                8, 8, 8});
        menuButtons[1].setPosition(backdrop.getX() + 185, backdrop.getHeight()
                - menuButtons[1].getHeight() - 20);

        for (int i = 0; i < menuButtons.length; i++)
            scene.addObject(menuButtons[i]);
        scene.addObject(backdrop);
    }

    public void initHotspots() {
        // The third and fourth arguments are the far corner (x + width, y + height), not a width
        // and height.
        dragArea = new BubbleField(backdrop.getX(), backdrop.getY(), (backdrop
                .getX() + backdrop.getWidth()), (backdrop.getY() + backdrop
                .getHeight()), 20);


        // The second and third arguments of each hotspot differ by 25. Hotspots 0, 2, 3 and 4 step
        // up from the backdrop height in 50-pixel steps, while hotspot 1 sits at half the height.
        hotspots[0] = new Swarm(backdrop.getX() + 210, backdrop.getHeight(),
                backdrop.getHeight() - 25);
        hotspots[1] = new Swarm(backdrop.getX() + 100, backdrop.getHeight
                () / 2, ((backdrop.getHeight()) / 2) - 25);
        hotspots[2] = new Swarm(backdrop.getX() + 150, backdrop.getHeight()
                - 50, backdrop.getHeight() - 75);
        hotspots[3] = new Swarm(backdrop.getX() + 20, backdrop.getHeight()
                - 100, backdrop.getHeight() - 125);
        hotspots[4] = new Swarm(backdrop.getX() + 180, backdrop.getHeight()
                - 150, backdrop.getHeight() - 175);
    }

    public void placeItems() {
        // Only the first group returned by buildGroups(6, 0) is used.
        itemList = LevelGenerator.buildGroups(6, 0)[0];

        for (int index = 0; index < itemList.size(); index++) {
            // Null slots in the list are skipped.
            if (itemList.get(index) != null) {
                Fish fish = itemList.get(index);
                fish.setBounds(backdrop.getX() + fish.getWidth(), backdrop.getY
                        () + fish.getHeight(), backdrop.getWidth(), backdrop
                        .getHeight());
                fish.transform = RandomUtil.between(2, 3);
                // Each fish starts at a random point inside the backdrop rectangle, using
                // RandomUtil.nextInt of the backdrop's width and height.
                fish.setPosition(backdrop.getX() + RandomUtil.nextInt(backdrop
                        .getWidth()), backdrop.getY() + RandomUtil.nextInt
                        (backdrop.getHeight()));
                scene.addObject(fish);
            }
        }
    }

    public void paint(Graphics g) {
        scene.paint(g);

        for (int i = 0; i < hotspots.length; i++)
            hotspots[i].paint(g);

        // The negated viewport offset keeps the bubbles lined up with the scene as it scrolls.
        dragArea.paintInRange(g, 0, backdrop.getWidth(), -scene.viewport.x, -scene
                .viewport.y);
    }

    public void update() {
        scene.updateObjects();

        for (int i = 0; i < hotspots.length; i++)
            hotspots[i].tick();

        dragArea.update();
    }
}
