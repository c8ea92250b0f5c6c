/*
 * A shop page: a black fill, a background centred for a 240x320 layout, a title panel with three
 * item pictures, and a scroll pane with one help text entry. The left soft key (command 1) opens a
 * purchase dialog with four frames of the item sheet and the first item hint. That dialog's button
 * sends command 2, which switches screens with switchScreen(2, 1). The pane receives every update,
 * key press and key release, so scrolling happens only through it.
 */
package unnamed;

import com.mg.smsgame.main.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ShopScreen extends Page implements CommandListener {
    Image background = ImageLoader.loadImage("/graphics/shop/bgr");
    Image titleImage = ImageLoader.loadImage("/graphics/shop/text");
    Image itemImage1 = ImageLoader.loadImage("/graphics/shop/1");
    Image itemImage2 = ImageLoader.loadImage("/graphics/shop/2");
    Image itemImage3 = ImageLoader.loadImage("/graphics/shop/3");
    ScrollPane itemMenu;
    SelectionMenu scroller;
    String[] lines;
    /**
     * These offsets centre a 240x320 layout on the screen and can be negative. On a 176x220 screen
     * they are (176-240)/2 = -32 and (220-320)/2 = -50.
     */
    int offsetX = (Screen.width - 240) / 2;
    int offsetY = (Screen.height - 320) / 2;

    public ShopScreen() {
        super();
        if (offsetY < -20) {
            offsetY -= 0;
        }

        // This centres the title panel inside the background. The pane is placed 10 pixels inside
        // the panel and is 20 pixels narrower and 50 pixels shorter than it, so the item pictures
        // painted at the panel's bottom stay clear of it.
        int offx = (background.getWidth() - titleImage.getWidth()) / 2;
        int offy = (background.getHeight() - titleImage.getHeight()) / 2;

        itemMenu = new ScrollPane();
        itemMenu.setScrollMode(1);
        // These bounds leave out offsetX and offsetY; paint adds them when it draws the pane.
        itemMenu.setBounds(0 + offx + 10, offy + 10, titleImage.getWidth() - 20, titleImage.getHeight() - 50);
        scroller = new SelectionMenu();

        VersionFont font = new VersionFont();

        ItemAdapter itemAdapter = new ItemAdapter(font);
        scroller.setAdapter(itemAdapter);
        itemMenu.setContent(scroller);
        scroller.addItem(GameText.helpText[0]);
        lines = Fonts.wrapText(GameText.helpText[0], 160);
        setBar(null);

        // command 1: open the purchase dialog
        this.setLeftCommand(new MenuItem(1, GameView.playButtonSmall, GameView.playButton));
        this.setCommandListener(this);

    }

    @Override
    public void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, Screen.width, Screen.height);

        g.drawImage(background, 0 + offsetX, 0 + offsetY, 0);


        // The same centring as in the constructor, recalculated on each paint and moved by the
        // screen offsets.
        int tx = (background.getWidth() - titleImage.getWidth()) / 2;
        int ty = (background.getHeight() - titleImage.getHeight()) / 2;
        g.drawImage(titleImage, tx + offsetX, ty + offsetY, 0);

        // The three pictures sit along the bottom of the title panel with 15-pixel gaps between
        // them (x = tx+15, then +30+w1, then +45+w1+w2). Their bottom margins are 10, 15 and 16
        // pixels.
        g.drawImage(itemImage1, tx + 15 + offsetX, ty + titleImage.getHeight() - itemImage1.getHeight() - 10 + offsetY, 0);//txt cho item
        g.drawImage(itemImage2, tx + 30 + itemImage1.getWidth() + offsetX, ty + titleImage.getHeight() - itemImage2.getHeight() - 15 + offsetY, 0);
        g.drawImage(itemImage3, tx + 45 + itemImage1.getWidth() + itemImage2.getWidth() + offsetX, ty + titleImage.getHeight() - itemImage3.getHeight() - 16 + offsetY, 0);

        itemMenu.invalidate(true);
        itemMenu.paint(g, offsetX, offsetY);
    }

    /**
     * Tag 1 comes from the left soft key and tag 2 from the purchase dialog's button; both
     * deactivate the canvas first.
     */
    public void handleCommand(int id, int tag) {
        switch (tag) {
            case 1:
                GameManager.getCanvas().setActive(false);
                showPurchaseDialog();
                break;
            case 2:
                GameManager.getCanvas().setActive(false);
                GameManager.getInstance().switchScreen(2, 1);
                break;
        }
    }

    private void showPurchaseDialog() {
        Image image = ImageLoader.loadImage("/graphics/shop/item");
        String question = "";
        Bag elements = new Bag();
        String message = GameText.itemHints[0];
        // Four frames from the same item sheet that MapScreen's hint dialog uses.
        elements.add(new SpriteFrame(image, 1, 7, 0, 0));
        elements.add(new SpriteFrame(image, 1, 7, 0, 1));
        elements.add(new SpriteFrame(image, 1, 7, 0, 4));
        elements.add(new SpriteFrame(image, 1, 7, 0, 5));


        // Four elements are always added here, so only an empty first hint sends the code to the
        // else branch.
        if (elements.size() > 0 && !message.equals("")) {
            Image bgFish;
            bgFish = ImageLoader.loadImage("/graphics/shop/bgr");
            Dialog dialog = Dialog.create("Chú ý", message, null, elements, null, new MenuItem(2, GameView.playButtonSmall, GameView.playButton));
            dialog.add(new AnchoredImage(bgFish, (Screen.width) >> 1, (Screen.height) >> 1, Graphics.VCENTER | Graphics.HCENTER));
            dialog.add(new VersionFont());
            // The same sizing rule as MapScreen's hint dialog: only the width decides between
            // filling the screen and insetting into the centred background.
            if (Screen.width < bgFish.getWidth()) {
                dialog.setBounds(5, 10, Screen.width - 5, Screen.height - 20);
            } else {
                dialog.setBounds((Screen.width - bgFish.getWidth()) / 2 + 5, (Screen.height - bgFish.getHeight()) / 2 + 20, bgFish.getWidth() - 5, bgFish.getHeight() - 50);
            }
            // Routes the dialog's command 2 back to handleCommand.
            dialog.setCommandListener(this);

            dialog.setBar(null);
            GameManager.getCanvas().show(dialog, false);

        } else {
            GameManager.getInstance().switchScreen(2, 1);
        }
    }

    /**
     * Updates the scroll pane.
     */
    protected void update() {
        itemMenu.update();
    }

    /**
     * Passes key events to the scroll pane.
     */
    public void keyPressed(int key) {
        itemMenu.handleKey(key);
    }

    /**
     * Key releases also go to the pane, so it sees both halves of every key press.
     */
    public void keyReleased(int key) {
        itemMenu.handleKeyReleased(key);
    }
}
