/*
 * Shows the world map for the saved progress: a scrolling map image, the nodes reached so far,
 * boss marks and a fish sprite at the current node. Then it sends the player on to the next step.
 * The constructor picks the fish sprite, its facing and its starting point from
 * Progress.getWorld() and Progress.getLevel(). It hands the fish to MapView as the scroll target
 * and restarts the music. Each update moves the fish, re-centres the view on it and counts the
 * blink of the newest node; when the blink ends it installs the play and back soft keys. The play
 * key opens the shop, shows a hint dialog before the stage, or switches screens straight away when
 * there is no hint for that level.
 */
package unnamed;

import com.mg.smsgame.main.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MapScreen extends Page implements CommandListener {
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;


    //X0, Y0 toa do cac diem node cua stage 0
    private int[] nodeX0;
    /**
     * Each X/Y pair of arrays holds ten points in map-image pixels, and paint subtracts viewRect
     * to turn them into screen positions. Levels index these arrays, so a level must stay within 0
     * to 9. Index 9 of one world is also where the fish starts in the next world while that
     * world's level is 0.
     */
    private int[] nodeY0;
    //X1, Y1 toa do cac diem node cua stage 1
    private int[] nodeX1;
    private int[] nodeY1;
    //X2, Y2 toa do cac diem node cua stage 2
    private int[] nodeX2;
    private int[] nodeY2;
    //X3, Y3 toa do cac diem node cua stage 3
    private int[] nodeX3;
    private int[] nodeY3;

    //toa do cac diem danh dau boss
    private int[] markX;
    /**
     * Five mark points. In world w, paint always draws marks 0 through w and adds mark w+1 only at
     * level 9. So every mark after the first sits just beside a world's last node: mark 1 at (233,
     * 34) is next to node 9 of world 0 at (233, 37).
     */
    private int[] markY;

    MapView mapView;
    AnimatedSprite fish; //animated sprite
    Image nodeImage; //image cho node
    /**
     * Drawn at each visible boss mark.
     */
    Image currentImage; //image cho boss
    /**
     * Drawn over the current level's node on the blink frames only.
     */
    Image selectedImage;//image cho node hien tai
    Image pendingImage;
    /**
     * Blink counter: -1 means idle, and update counts it up while animating is true. paint draws
     * selectedImage when frame % 4 == 0, and in Java -1 % 4 is -1, so nothing blinks while idle.
     */
    private int frame;
    public static boolean firstRun = true;
    private boolean animating;
    /**
     * Ensures setCommands runs exactly once, on the tick the blink ends.
     */
    private boolean introPending;
    /**
     * Set once in the constructor from Progress.getLevel(). update pins the fish to this index of
     * the current world's node arrays on every tick.
     */
    int currentNode;     //so hieu cua node hien tai, 0 la xuat phat,1 la node dau tien, ......


    public MapScreen() {
        this.nodeX0 = new int[]{49, 76, 100, 121, 137, 150, 162, 179, 201, 233};
        this.nodeY0 = new int[]{204, 203, 189, 168, 144, 118, 94, 72, 47, 37};

        this.nodeX1 = new int[]{266, 304, 335, 356, 360, 355, 339, 317, 289, 255};
        this.nodeY1 = new int[]{36, 40, 53, 78, 110, 143, 174, 202, 222, 234};

        this.nodeX2 = new int[]{220, 190, 163, 142, 121, 114, 121, 147, 178, 217};
        this.nodeY2 = new int[]{243, 256, 275, 296, 317, 349, 379, 401, 414, 419};

        this.nodeX3 = new int[]{255, 292, 315, 339, 363, 380, 386, 396, 425, 458};
        this.nodeY3 = new int[]{417, 406, 391, 370, 353, 327, 299, 276, 260, 259};

        this.markX = new int[]{46, 233, 252, 214, 455};
        this.markY = new int[]{201, 34, 231, 416, 256};

        nodeImage = ImageLoader.loadImage("/graphics/map/node");
        currentImage = ImageLoader.loadImage("/graphics/map/node1");
        selectedImage = ImageLoader.loadImage("/graphics/map/node2");
        pendingImage = null;
        // The screen starts mid-blink with no soft keys; the keys arrive only after update has
        // counted the blink down.
        this.frame = -1;
        this.animating = true;
        introPending = true;
        // Any exception in this block is printed and construction carries on, so fields assigned
        // after the failing line keep their previous values.
        try {
            mapView = new MapView(0, 0, ImageLoader.loadImage("/graphics/map/map"));

            currentNode = Progress.getLevel();
            switch (Progress.getWorld()) {
                case 0:
                    // One sprite file per world (1f0 to 4f0), each built with the same frame and
                    // timing arrays.
                    fish = new AnimatedSprite("/graphics/fish/1f0.opl", 0, null, new int[]{0, 1, 2, 3, 4}, new int[]{5, 5, 5, 5, 5});
                    // Sprite.TRANS_MIRROR flips the sprite horizontally. paint shifts the fish
                    // left by its width minus 22 pixels whenever this mirrored form is used.
                    fish.setTransform(Sprite.TRANS_MIRROR);
                    //neu chua dam duoc node nao thi khi mo map vi tri ca nam o diem bat dau
                    if (currentNode == 0) {
                        fish.setPosition(nodeX0[currentNode], nodeY0[currentNode]);
                    }
                    //con neu da dam duoc node thi khi mo map vi tri ca nam o node vua dam
                    else {
                        // At level 1 or higher the fish opens on node level-1, the one just
                        // cleared. update then moves it to node level, so this point only centres
                        // the view for the first frame and the first update.
                        fish.setPosition(nodeX0[currentNode - 1], nodeY0[currentNode - 1]);
                    }

                    break;

                case 1:
                    fish = new AnimatedSprite("/graphics/fish/2f0.opl", 0, null, new int[]{0, 1, 2, 3, 4}, new int[]{5, 5, 5, 5, 5});
                    // The same level >= 4 test in paint picks the matching draw offset, so facing
                    // and offset always change together.
                    if (Progress.getLevel() >= 4) {
                        fish.setTransform(Sprite.TRANS_NONE);
                    } else {
                        fish.setTransform(Sprite.TRANS_MIRROR);
                    }
                    //neu chua dam duoc node nao thi khi mo map vi tri ca nam o diem bat dau
                    if (currentNode == 0) {
                        // At level 0 of world 1 the fish opens on the last node of world 0, where
                        // the path continues.
                        fish.setPosition(nodeX0[9], nodeY0[9]);
                    } else {
                        fish.setPosition(nodeX1[currentNode - 1], nodeY1[currentNode - 1]);
                    }
                    break;
                case 2:
                    fish = new AnimatedSprite("/graphics/fish/3f0.opl", 0, null, new int[]{0, 1, 2, 3, 4}, new int[]{5, 5, 5, 5, 5});
                    // Here the threshold is level < 5, not >= 4, and paint repeats the same test
                    // when it picks the offset.
                    if (Progress.getLevel() < 5) {
                        fish.setTransform(Sprite.TRANS_NONE);
                    } else {
                        fish.setTransform(Sprite.TRANS_MIRROR);
                    }
                    //neu chua dam duoc node nao thi khi mo map vi tri ca nam o diem bat dau
                    if (currentNode == 0) {
                        fish.setPosition(nodeX1[9], nodeY1[9]);
                    } else {
                        fish.setPosition(nodeX2[currentNode - 1], nodeY2[currentNode - 1]);
                    }
                    break;
                case 3:
                    fish = new AnimatedSprite("/graphics/fish/4f0.opl", 0, null, new int[]{0, 1, 2, 3, 4}, new int[]{5, 5, 5, 5, 5});
                    fish.setTransform(Sprite.TRANS_MIRROR);
                    //neu chua dam duoc node nao thi khi mo map vi tri ca nam o diem bat dau
                    if (currentNode == 0) {
                        fish.setPosition(nodeX2[9], nodeY2[9]);
                    } else {
                        fish.setPosition(nodeX3[currentNode - 1], nodeY3[currentNode - 1]);
                    }
                    break;
                default:
                    break;

            }
            // setTarget centres viewRect on the fish's position and clamps it inside the map
            // image. This needs fish to be set, so it must come after the switch.
            mapView.setTarget(fish);

            // Stops the current track before starting this screen's track with playStage(7, 0).
            StageAudio.stopMusic();
            StageAudio.playStage(7, 0);
            StageAudio.resumeMusic();
            // The soft keys are not set here; setCommands adds them when the blink ends.
            setBar(null);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The map region goes down first so that nodes, marks and fish draw on top of it. Worlds
     * already finished show all ten of their nodes, and the current world shows nodes 0 through
     * the level. For example, world 1 at level 3 shows all ten world-0 nodes, world-1 nodes 0 to
     * 3, and node 3 blinking.
     */
    public void paint(Graphics g) {
        mapView.paint(g);

        switch (Progress.getWorld()) {
            case 0:
                // The bound level + 1 draws nodes 0 through the level inclusive.
                for (int index = 0; index < Progress.getLevel() + 1; index++) {
                    g.drawImage(nodeImage, nodeX0[index] - mapView.viewRect.x, nodeY0[index] - mapView.viewRect.y, 0);
                }

                if (frame % 4 == 0) {
                    //nhap nhay node vua den
                    g.drawImage(selectedImage, nodeX0[Progress.getLevel()] - mapView.viewRect.x, nodeY0[Progress.getLevel()] - mapView.viewRect.y, 0);
                }
                g.drawImage(currentImage, markX[0] - mapView.viewRect.x, markY[0] - mapView.viewRect.y, 0);

                //neu den node cuoi cung
                if (Progress.getLevel() == 9) {
                    g.drawImage(currentImage, markX[1] - mapView.viewRect.x, markY[1] - mapView.viewRect.y, 0);
                }
                // The mirrored fish is drawn left by its width minus 22 pixels and 25 pixels up,
                // both in addition to the view offset.
                fish.paint(g, -mapView.viewRect.x - fish.getWidth() + 22, -mapView.viewRect.y - 25);
                break;

            case 1:
                for (int index = 0; index < nodeX0.length; index++) {
                    g.drawImage(nodeImage, nodeX0[index] - mapView.viewRect.x, nodeY0[index] - mapView.viewRect.y, 0);
                }

                // The earlier loop drew world 0 complete; this one draws world 1 only up to the
                // current level.
                for (int index = 0; index < Progress.getLevel() + 1; index++) {
                    g.drawImage(nodeImage, nodeX1[index] - mapView.viewRect.x, nodeY1[index] - mapView.viewRect.y, 0);
                }
                //hieu ung nhap nhay
                if (frame % 4 == 0) {
                    g.drawImage(selectedImage, nodeX1[Progress.getLevel()] - mapView.viewRect.x, nodeY1[Progress.getLevel()] - mapView.viewRect.y, 0);
                }

                //danh dau cac boss
                g.drawImage(currentImage, markX[0] - mapView.viewRect.x, markY[0] - mapView.viewRect.y, 0);
                g.drawImage(currentImage, markX[1] - mapView.viewRect.x, markY[1] - mapView.viewRect.y, 0);

                //neu den node cuoi cung
                if (Progress.getLevel() == 9) {
                    g.drawImage(currentImage, markX[2] - mapView.viewRect.x, markY[2] - mapView.viewRect.y, 0);
                }

                // At level 4 and above the sprite is unmirrored (TRANS_NONE in the constructor),
                // so it is not shifted by its width.
                if (Progress.getLevel() >= 4) {
                    fish.paint(g, -mapView.viewRect.x, -mapView.viewRect.y - 25);
                } else {
                    fish.paint(g, -mapView.viewRect.x - fish.getWidth() + 22, -mapView.viewRect.y - 25);
                }
                break;

            case 2:
                for (int index = 0; index < nodeX0.length; index++) {
                    g.drawImage(nodeImage, nodeX0[index] - mapView.viewRect.x, nodeY0[index] - mapView.viewRect.y, 0);
                }
                for (int index = 0; index < nodeX1.length; index++) {
                    g.drawImage(nodeImage, nodeX1[index] - mapView.viewRect.x, nodeY1[index] - mapView.viewRect.y, 0);
                }

                // Worlds 0 and 1 are drawn complete above; world 2 is drawn up to the level.
                for (int index = 0; index < Progress.getLevel() + 1; index++) {
                    g.drawImage(nodeImage, nodeX2[index] - mapView.viewRect.x, nodeY2[index] - mapView.viewRect.y, 0);
                }
                if (frame % 4 == 0) {
                    g.drawImage(selectedImage, nodeX2[Progress.getLevel()] - mapView.viewRect.x, nodeY2[Progress.getLevel()] - mapView.viewRect.y, 0);
                }

                //danh dau cac boss
                g.drawImage(currentImage, markX[0] - mapView.viewRect.x, markY[0] - mapView.viewRect.y, 0);
                g.drawImage(currentImage, markX[1] - mapView.viewRect.x, markY[1] - mapView.viewRect.y, 0);
                g.drawImage(currentImage, markX[2] - mapView.viewRect.x, markY[2] - mapView.viewRect.y, 0);

                //neu den node cuoi cung
                if (Progress.getLevel() == 9) {
                    g.drawImage(currentImage, markX[3] - mapView.viewRect.x, markY[3] - mapView.viewRect.y, 0);
                }


                // Below level 5 the sprite is unmirrored and gets a fixed 8-pixel shift; from
                // level 5 it is mirrored and gets the width-based shift. Both are raised 30 pixels
                // instead of 25.
                if (Progress.getLevel() < 5) {
                    fish.paint(g, -mapView.viewRect.x - 8, -mapView.viewRect.y - 30);
                } else {
                    fish.paint(g, -mapView.viewRect.x - fish.getWidth() + 22, -mapView.viewRect.y - 30);
                }
                break;


            case 3:
                for (int index = 0; index < nodeX0.length; index++) {
                    g.drawImage(nodeImage, nodeX0[index] - mapView.viewRect.x, nodeY0[index] - mapView.viewRect.y, 0);
                }
                for (int index = 0; index < nodeX1.length; index++) {
                    g.drawImage(nodeImage, nodeX1[index] - mapView.viewRect.x, nodeY1[index] - mapView.viewRect.y, 0);
                }
                for (int index = 0; index < nodeX2.length; index++) {
                    g.drawImage(nodeImage, nodeX2[index] - mapView.viewRect.x, nodeY2[index] - mapView.viewRect.y, 0);
                }

                // All three earlier worlds are drawn complete; world 3 is drawn up to the level.
                for (int index = 0; index < Progress.getLevel() + 1; index++) {
                    g.drawImage(nodeImage, nodeX3[index] - mapView.viewRect.x, nodeY3[index] - mapView.viewRect.y, 0);
                }
                if (frame % 4 == 0) {
                    g.drawImage(selectedImage, nodeX3[Progress.getLevel()] - mapView.viewRect.x, nodeY3[Progress.getLevel()] - mapView.viewRect.y, 0);
                }

                //danh dau cac boss
                g.drawImage(currentImage, markX[0] - mapView.viewRect.x, markY[0] - mapView.viewRect.y, 0);
                g.drawImage(currentImage, markX[1] - mapView.viewRect.x, markY[1] - mapView.viewRect.y, 0);
                g.drawImage(currentImage, markX[2] - mapView.viewRect.x, markY[2] - mapView.viewRect.y, 0);
                g.drawImage(currentImage, markX[3] - mapView.viewRect.x, markY[3] - mapView.viewRect.y, 0);

                //neu den node cuoi cung
                if (Progress.getLevel() == 9) {
                    g.drawImage(currentImage, markX[4] - mapView.viewRect.x, markY[4] - mapView.viewRect.y, 0);
                }
                // World 3 always uses the mirrored sprite, with a 28-pixel adjustment instead of
                // 22.
                fish.paint(g, -mapView.viewRect.x - fish.getWidth() + 28, -mapView.viewRect.y - 25);
                break;
        }


    }

    /**
     * Order per tick: fish animation, then the view clamps to the fish, then the blink counter,
     * then the fish is pinned to its node. Because the pin comes last, the view always follows the
     * position set on the previous tick.
     */
    public void update() {
        fish.update();
        mapView.update();

        if (animating) {
            frame++;
        }

        //sau 20 frame thi dung hieu ung nhap nhay
        if (frame >= 20) {
            frame = -1;
            animating = false;
        }

        // This runs on the same tick that reset the counter, so the soft keys appear right after
        // the last flash.
        if (frame == -1 && introPending) {
            introPending = false;
            setCommands();
        }

        //set vi tri ca co dinh
        switch (Progress.getWorld()) {
            // A world outside 0 to 3 leaves the fish wherever it last was.
            case 0:
                fish.setPosition(this.nodeX0[currentNode], this.nodeY0[currentNode]);
                break;

            case 1:
                fish.setPosition(this.nodeX1[currentNode], this.nodeY1[currentNode]);
                break;
            case 2:
                fish.setPosition(this.nodeX2[currentNode], this.nodeY2[currentNode]);
                break;
            case 3:
                fish.setPosition(this.nodeX3[currentNode], this.nodeY3[currentNode]);
                break;
        }
    }

    /**
     * Builds a new ShopScreen each time and hands it to the canvas.
     */
    private void openShop() {
        ShopScreen shopScreen = new ShopScreen();
        GameManager.getCanvas().show(shopScreen, false);

    }

    /**
     * Handles the soft key and dialog commands.
     */
    public void handleCommand(int itemid, int commandId) {
        // Command 1 is the left (play) key and command 2 the right (back) key, both set in
        // setCommands. Command 3 is the only button of the hint dialog. Command 3 leads to the
        // same switchScreen(2, 1) call that showItemDialog makes when it has nothing to show.
        switch (commandId) {
            case 1:
                // Only the very first stage of world 0 goes to the shop instead of the hint
                // dialog.
                if (Progress.getWorld() == 0 && Progress.getLevel() == 0) {
                    openShop();
                } else {
                    showItemDialog();
                }
                break;
            case 2:
                GameManager.getInstance().switchScreen(2, 0);
                break;
            case 3:
                GameManager.getCanvas().setActive(false);
                GameManager.getInstance().switchScreen(2, 1);
                break;


        }
    }

    //hien hinh anh va chu man hinh truoc khi di den cong bien
    private void showItemDialog() {
        // The hint text and pictures are chosen by world and level. Any pair without a case keeps
        // an empty hint and an empty bag, which skips the dialog.
        Image image = ImageLoader.loadImage("/graphics/shop/item");
        String hint = "";
        // Single-frame sprite used as the picture for level 4 in every world.
        Image mark = ResourceCache.loadImage(getClass(), "/graphics/itemActive/item15.opl");
        Bag elements = new Bag();
        switch (Progress.getWorld()) {
            case 0:
                // World 0 has hints for levels 1, 2, 3, 4, 5 and 9.
                switch (Progress.getLevel()) {
                    case 2:{
                        hint = GameText.itemHints[4];
                        elements.add(new ImageElement("/graphics/map/13"));
                    }
                    break;
                    case 3:
                        hint = GameText.itemHints[5];
                        elements.add(new ImageElement("/graphics/map/3"));
                        break;

                   case 1:
                        try {
                            hint = GameText.itemHints[3];
                            elements.add(new ImageElement("/graphics/map/15"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;

                    case 5:
                        hint = GameText.itemHints[9];
                        elements.add(new ImageElement("/graphics/map/6"));
                        break;

                    case 9:
                        hint = GameText.itemHints[6];
                        elements.add(new ImageElement("/graphics/map/boss1"));
                        break;

                    case 4:
                        hint = GameText.itemHints[12];
                        elements.add(new SpriteFrame(mark, 1, 1, 0, 0));
                        break;

                }
                break;
            case 1:
                switch (Progress.getLevel()) {
                    case 0:
                        hint = GameText.itemHints[1];
                        // Frames come from the shared shop item sheet. ShopScreen uses the same
                        // sheet with a last argument of 0, 1, 4 and 5; this method uses 2, 3 and
                        // 6.
                        elements.add(new SpriteFrame(image, 1, 7, 0, 2));
                        elements.add(new ImageElement("/graphics/map/4"));
                        break;

                    case 4:
                        hint = GameText.itemHints[12];
                        elements.add(new SpriteFrame(mark, 1, 1, 0, 0));
                        break;

                    case 9:
                        hint = GameText.itemHints[7];
                        elements.add(new ImageElement("/graphics/map/boss2"));
                        break;
                }
                break;
            case 2:
                switch (Progress.getLevel()) {
                    case 0:
                        hint = GameText.itemHints[2];
                        // Level 0 of world 2 shows four pictures: two sheet frames and two map
                        // images.
                        elements.add(new SpriteFrame(image, 1, 7, 0, 3));
                        elements.add(new SpriteFrame(image, 1, 7, 0, 6));
                        elements.add(new ImageElement("/graphics/map/5"));
                        elements.add(new ImageElement("/graphics/map/14"));
                        break;

                    case 4:
                        hint = GameText.itemHints[12];
                        elements.add(new SpriteFrame(mark, 1, 1, 0, 0));
                        break;

                    case 9:
                        hint = GameText.itemHints[10];
                        elements.add(new ImageElement("/graphics/map/boss3"));
                        break;

                }
                break;

            case 3:
                switch (Progress.getLevel()) {
                    case 4:
                        hint = GameText.itemHints[12];
                        elements.add(new SpriteFrame(mark, 1, 1, 0, 0));
                        break;

                    case 9:
                        hint = GameText.itemHints[11];
                        elements.add(new ImageElement("/graphics/map/boss4"));
                        break;

                }
                break;
        }


        try {
            // Every case that sets a hint also adds at least one element, so in practice both
            // tests pass or both fail together.
            if (elements.size() > 0 && hint != "") {
                Image background = ImageLoader.loadImage("/graphics/shop/bgr");
                // The dialog's only button carries command 3, which returns through handleCommand
                // to switchScreen(2, 1).
                Dialog dialog = Dialog.create("Chú ý", hint, null, elements, null, new MenuItem(3, GameView.playButtonSmall, GameView.playButton));
                dialog.add(new AnchoredImage(background, (Screen.width) >> 1, (Screen.height) >> 1, Graphics.VCENTER | Graphics.HCENTER));
                dialog.add(new VersionFont());
                // Only the width is compared with the background. On a narrow screen the dialog
                // fills the screen with small margins. Otherwise it is inset into the centred
                // background: a 240x320 screen with a 220x300 background gives bounds (15, 30,
                // 215, 250).
                if (Screen.width < background.getWidth()) {
                    dialog.setBounds(5, 10, Screen.width - 5, Screen.height - 20);
                } else {
                    dialog.setBounds((Screen.width - background.getWidth()) / 2 + 5, (Screen.height - background.getHeight()) / 2 + 20, background.getWidth() - 5, background.getHeight() - 50);
                }
                // Routes the dialog's command back to this screen's handleCommand.
                dialog.setCommandListener(this);
                dialog.setBar(null);
                GameManager.getCanvas().show(dialog, false);

            } else {
                GameManager.getInstance().switchScreen(2, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //gan cac phim lenh sau khi het hieu ung nhap nhay
    private void setCommands() {
        // Ids 1 and 2 match the play and back cases of handleCommand.
        setLeftCommand(new MenuItem(1, GameView.playButtonSmall, GameView.playButton));
        setRightCommand(new MenuItem(2, GameView.backButtonSmall, GameView.backButton));
        this.setCommandListener(this);

    }

   
}
