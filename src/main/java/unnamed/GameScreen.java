/*
 * Runs one level of play as a full-screen page. The constructor reads world and stage, builds the
 * pause menu, the view, the player, the item waves and the sprites, and then either restores a
 * saved session from the record stores or spawns the first group fresh. Each update tick advances
 * map objects, the star launcher and effects, then runs a state machine where 0 is play, 1 is
 * failure and 2 is the win sequence; paint draws by the same state. Several statics (gold, score,
 * aiming, pendingShot, dirtyState) are shared with code outside this class. saveGame and loadGame
 * write and read the same records in matching byte order.
 */
package unnamed;

import com.mg.smsgame.main.CommandListener;
import com.mg.smsgame.main.MGMIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Also takes soft-key, dialog and menu commands through handleCommand and GameConfig results
 * through onConfigResult; the numeric ids it switches on are the MenuItem ids created in this
 * class.
 */
public class GameScreen extends Page implements ActionHandler, MenuHandler, CommandListener {
    public GameView map;
    public FishingPlayer player;
    public ObjectList sprites;
    /**
     * Wave items of every type but 10, plus pearls of restored clams; saved as level record 3 and
     * checked for player pickups each play tick.
     */
    public ItemBox itemPool;
    /**
     * Type 10 wave items; saved as level record 4 and passed to the trap and collision handlers.
     */
    public ItemBox effectPool;
    public static int gold = 0; // so luong gold trong ruong
    public final int slotCount = 3;
    /**
     * Set outside this class; the next updateAim turns it into one setAiming(true) call and clears
     * it.
     */
    public static boolean pendingShot = false;
    public Image barImage;
    /**
     * Screen x of the three star slots, 20 pixels apart, filled in loadImages.
     */
    public int[] slotX = new int[slotCount];
    public int slotY;
    /**
     * True while the three-star burst plays; while set, updateAim advances goldEffect and paint
     * draws it.
     */
    public boolean goldFull = false;
    public FishSchool2 goldEffect;
    public Image starImage;
    /**
     * Target of the launcher star in map coordinates: the next empty slot plus the map origin.
     */
    public int aimX;
    public int aimY;
    /**
     * True while the launcher star is flying toward its slot.
     */
    public static boolean aiming = false;
    public ItemSprite launcher;
    public ItemSprite shockSprite;
    public ItemSprite sparkSprite;
    /**
     * Step counters handed to moveTo for the launcher, spark and shock sprites; each resets to 0
     * when its sprite arrives.
     */
    public int shotTicks = 1;
    public int sparkTicks;
    public int shockTicks;
    public boolean goldFlash = false;
    /**
     * Ticks the slot blink lasts; flashTimer counts up to it and then resets.
     */
    public int flashLimit = 10;
    public int flashTimer;
    public boolean failed = false;
    public boolean finished = false;
    public AnimatedSprite2[] bubbles;
    /**
     * Win bubble positions: x is subtracted from half the screen width, y is used as is; one entry
     * per bubble.
     */
    public int[] bubbleOffsetX = {55, 25, -3, -30, 70, 38, 10, -20, -50};
    public int[] bubbleOffsetY = {37, 38, 34, 39, 67, 72, 68, 72, 68};
    private int nextBubble;
    private int bubbleDelay = 3;
    private int bubbleTimer;
    public int prevState;
    /**
     * -1 until the constructor's setState(0), so that first call is not skipped as a repeat and
     * the soft keys get built.
     */
    public int state = -1;
    /**
     * While true, update freezes the whole level apart from audio.
     */
    public boolean shopOpen = false;
    public MenuItem menu;
    public MenuItem shopMenu;
    Actor2[] stageObjects;
    Swarm[] clouds = new Swarm[10];
    BubbleField background;
    private Image gdBar, gdFill;
    /**
     * Pixel width of the progress fill, recomputed on every top-bar paint; it is also stored in
     * the flag record.
     */
    private int fillWidth;
    /**
     * x of the two marker lines on the weight bar, set from the fish weight thresholds in
     * loadImages.
     */
    private int markerLeft, markerRight;
    public AnimatedSprite2[] failBubbles;
    /**
     * Only the first four entries are read, one per fail bubble.
     */
    public int[] failX = {55, 25, -3, -30, 70, 38, 10, -20, -50};
    public int[] failY = {37, 38, 34, 39, 67, 72, 68, 72, 68};
    private int nextFail;
    private int failDelay = 3;
    private int failTimer;
    public int world, stage;
    /**
     * Counts stars earned, 0 to 2, and also picks which levelObjects group spawnItems uses next.
     */
    public int startLevel = 0;
    public ObjectList[] levelObjects;
    public ItemBox[] waveItems;
    /**
     * Index into waveItems of the next wave; after the last set it wraps to 0 and waveWrapped
     * turns on.
     */
    public int waveIndex = 0;
    /**
     * Ticks between waves; initLevel sets 125 for world 2 stage 4.
     */
    public int waveInterval = 250;
    public int waveTimer = 0;
    public boolean waveWrapped = false;
    /**
     * Both in ticks; the clock shows their difference and the level fails when elapsed reaches the
     * limit with the goal unmet.
     */
    public int timeLimit;
    public int timeElapsed;
    /**
     * Timed mode: how many sprites must be removed, and how many have been so far.
     */
    public int levelGoal;
    public int levelDone;
    public DefaultPanel timerBar;
    public Image lifeIcon;
    public Image topBarImage;
    /**
     * In boss mode the first sprite, cast to Monster; paint also reads it as a Charger in world 1
     * stage 9.
     */
    public Monster focusSprite;
    private Image surpriseImage;
    private int surpriseX;
    private int surpriseY;
    public GameConfig gameMenu;
    public static Image muteIcon;
    public Image redCross;
    /**
     * Last pointer position in screen coordinates.
     */
    public int X;
    public int Y;
    public static int score = 0;
    public static Image moneyImage;
    /**
     * Slide offset of the money panel, held between minus and plus the money image width.
     */
    private int moneyScroll;
    public static ScoreDisplay scoreDisplay;
    public boolean bonusLevel = false;
    private Image menuButtonImage;
    /**
     * Created only when Screen.touchMenu is set.
     */
    private Rect menuRect;
    private int menuX;
    private int menuY;

    /**
     * Setup order matters: world and stage are loaded before setupTimer and initLevel read them,
     * and loadImages runs after initLevel, so the marker positions it computes replace any
     * restored by loadFlags. An exception during setup is printed and construction goes on to the
     * touch button.
     */
    public GameScreen() {
        try {
            Bootstrap.init();
            initFlags();

            Screen.inGame = true;
            setHeaderVisible(false);
            setFooterVisible(true);
            setTransition(null);
            fullScreen = true;
            GameManager.getCanvas().setFullScreenMode(true);

            loadLevelIds();
            buildMenu();
            setupTimer(world);
            initLevel();
            loadImages();

            if (player.fishTokens == null) {
                player.fishTokens = new int[3];
                player.fishTokens[0] = 0;
                player.fishTokens[1] = 0;
                player.fishTokens[2] = 0;
            }
            player.fishTokens = Globals.getCounts();
            // Runs after any restore inside initLevel, so play ends up in state 0 whatever state
            // loadFlags applied.
            setState(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The touch menu button sits in the top-right corner; pointerPressed tests taps against
        // menuRect.
        if (Screen.touchMenu) {
            menuButtonImage = ImageLoader.loadImage("/graphics/menu/button");
            menuX = getPageWidth() - menuButtonImage.getWidth();
            menuY = 0;
            menuRect = new Rect(menuX, menuY, menuButtonImage.getWidth(), menuButtonImage.getHeight());
        }
        System.gc();
    }

    /**
     * The resume flag ends up as Globals.isResumable(), then Globals commits.
     */
    protected void initFlags() {
        Screen.canResume = true;
        Screen.canResume = Globals.isResumable();
        Globals.commit();
    }

    /**
     * Level store records: 3 itemPool, 0 sprites, 1 player, 4 effectPool, 2 flags; the game store
     * gets score in 6 and saveState in 7. One 9999-byte buffer is reused, and each save returns
     * its end index, which becomes the written length. Music pauses first; an exception is printed
     * and the remaining steps are skipped.
     */
    public void saveGame() {
        StageAudio.pauseMusic();
        try {
            System.out.println("==================save gamev acti " + map.frontObjects.size() + ", map   " + map.backObjects.size());

            final byte[] buf = new byte[9999];

            RecordCache.write(Globals.levelStore, 3, buf, 0, itemPool.save(0, buf));
            RecordCache.write(Globals.levelStore, 0, buf, 0, sprites.save(0, buf));
            RecordCache.write(Globals.levelStore, 1, buf, 0, player.save(0, buf));
            RecordCache.write(Globals.levelStore, 4, buf, 0, effectPool.save(0, buf));

            saveRecord();
            saveState();

            // The flag record is written after the state record; writeFlags also sets the play
            // state to 1 in Globals.
            RecordCache.write(Globals.levelStore, 2, buf, 0, writeFlags(0, buf));
            map.saveViewport();
            // Both stores are flushed only once every record is written.
            RecordCache.flush(Globals.levelStore);
            Progress.save();
            RecordCache.flush(Globals.gameStore);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called from initLevel when flag record 2 exists. Each record is optional: a missing one
     * leaves the object built by initLevel as it is. Restored objects are added to map so they are
     * updated and drawn again.
     */
    public void loadGame() {
        try {
            byte[] buf = null;
            // Record 3 is read before record 0 so that pearls held by restored clams can join the
            // loaded itemPool.
            if (RecordCache.contains(Globals.levelStore, 3)) {
                buf = RecordCache.read(Globals.levelStore, 3);
                if (itemPool == null) {
                    itemPool = new ItemBox();
                }
                itemPool.load(0, buf);
                for (int i = 0; i < itemPool.size(); i++) {
                    final ItemSprite item = itemPool.get(i);
                    if (item != null) {
                        map.addObject(item);
                    }

                }
                // Each record is invalidated once it has been read.
                RecordCache.invalidate(Globals.levelStore, 3);
            }

            if (RecordCache.contains(Globals.levelStore, 0)) {
                buf = RecordCache.read(Globals.levelStore, 0);
                if (sprites == null) {
                    sprites = new ObjectList();
                }
                // Sprites are rebuilt for the current world and stage.
                sprites.load(0, buf, world, stage);
                for (int i = 0; i < sprites.size(); i++) {
                    Fish item = sprites.get(i);
                    if (item != null) {
                        // A clam's pearl is tracked in itemPool and on the map, as spawnWave does
                        // for other items.
                        if (item instanceof Clam) {
                            ItemSprite shot = ((Clam) item).pearl;
                            if (shot != null) {
                                itemPool.add(shot);
                                map.addObject(shot);
                            }

                        }
                        map.addObject(item);
                    }
                }
                RecordCache.invalidate(Globals.levelStore, 0);
            }

            if (RecordCache.contains(Globals.levelStore, 1)) {
                buf = RecordCache.read(Globals.levelStore, 1);
                player.load(0, buf);
                RecordCache.invalidate(Globals.levelStore, 1);
            }


            if (RecordCache.contains(Globals.levelStore, 4)) {
                buf = RecordCache.read(Globals.levelStore, 4);
                if (effectPool == null) {
                    effectPool = new ItemBox();
                }
                effectPool.load(0, buf);
                for (int i = 0; i < effectPool.size(); i++) {
                    final ItemSprite item = effectPool.get(i);
                    if (item != null) {
                        map.addObject(item);

                    }

                }
                RecordCache.invalidate(Globals.levelStore, 4);
            }
            // State record 7 and flag record 2 are read last; loadFlags ignores buf, reads record
            // 2 itself and may run startGame or the win setup through setState with the restored
            // values.
            loadState();
            loadFlags(0, buf);

            RecordCache.flush(Globals.gameStore);
            RecordCache.flush(Globals.levelStore);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Layout from index: three flag bytes (failed, finished, gameFinished; 1 or 0), then twelve
     * 4-byte ints: prevState, state, fillWidth, markerLeft, markerRight, startLevel, waveIndex,
     * waveTimer, timeLimit, timeElapsed, levelGoal, levelDone. That is 51 bytes, so index 0
     * returns 51; loadFlags must read the same order.
     */
    public int writeFlags(int index, byte[] buf) {

        if (failed) {
            buf[index++] = 1;
        } else {
            buf[index++] = 0;
        }
        if (finished) {
            buf[index++] = 1;
        } else {
            buf[index++] = 0;
        }
        if (gameFinished) {
            buf[index++] = 1;
        } else {
            buf[index++] = 0;
        }
        // Each int is turned into 4 bytes by ByteUtil and copied in, moving index by 4.
        byte[] bytes = ByteUtil.toBytes(prevState);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;

        bytes = ByteUtil.toBytes(state);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        bytes = ByteUtil.toBytes(fillWidth);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        bytes = ByteUtil.toBytes(markerLeft);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        bytes = ByteUtil.toBytes(markerRight);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        bytes = ByteUtil.toBytes(startLevel);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;

        bytes = ByteUtil.toBytes(waveIndex);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        bytes = ByteUtil.toBytes(waveTimer);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        bytes = ByteUtil.toBytes(timeLimit);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        bytes = ByteUtil.toBytes(timeElapsed);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        bytes = ByteUtil.toBytes(levelGoal);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        bytes = ByteUtil.toBytes(levelDone);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        Globals.setPlayState(1);
        return index;
    }

    /**
     * score is static and stored alone in game record 6, flushed at once; used both by saveGame
     * and on level advance.
     */
    public static void saveRecord() {
        RecordCache.write(Globals.gameStore, 6, ByteUtil.toBytes(score));
        RecordCache.flush(Globals.gameStore);
    }

    /**
     * Needs scoreDisplay, which initLevel creates just before calling this.
     */
    public static void loadRecord() {
        if (RecordCache.contains(Globals.gameStore, 6)) {
            score = ByteUtil.readInt(RecordCache.read(Globals.gameStore, 6), 0);
            scoreDisplay.setScore(score);
        }
    }

    /**
     * Game record 7 layout: gold, pendingShot, goldFull, goldEffect data, aimX, aimY, dirtyState,
     * launcher, shock and spark sprite data, then shotTicks, shockTicks, sparkTicks, goldFlash,
     * flashLimit, flashTimer, aiming. Booleans are 1 for true and -1 for false.
     */
    public void saveState() {
        final byte[] buf = new byte[9999];
        int index = 0;

        byte[] bytes = ByteUtil.toBytes(gold);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        if (pendingShot) {
            buf[index++] = 1;
        } else {
            buf[index++] = -1;
        }
        if (goldFull) {
            buf[index++] = 1;
        } else {
            buf[index++] = -1;
        }
        // The effect writes its own bytes and returns the next index; the three sprite saves below
        // work the same way.
        index = goldEffect.save(index, buf);

        bytes = ByteUtil.toBytes(aimX);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        bytes = ByteUtil.toBytes(aimY);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        if (dirtyState) {
            buf[index++] = 1;
        } else {
            buf[index++] = -1;
        }
        index = launcher.save(index, buf);
        index = shockSprite.save(index, buf);
        index = sparkSprite.save(index, buf);

        bytes = ByteUtil.toBytes(shotTicks);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        bytes = ByteUtil.toBytes(shockTicks);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;

        bytes = ByteUtil.toBytes(sparkTicks);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        if (goldFlash) {
            buf[index++] = 1;
        } else {
            buf[index++] = -1;
        }
        bytes = ByteUtil.toBytes(flashLimit);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        bytes = ByteUtil.toBytes(flashTimer);
        System.arraycopy(bytes, 0, buf, index, 4);
        index += 4;
        if (aiming) {
            buf[index++] = 1;
        } else {
            buf[index++] = -1;
        }

        RecordCache.write(Globals.gameStore, 7, buf, 0, index);
    }

    /**
     * Does nothing without record 7, leaving the values set in initLevel. Offsets must advance
     * exactly as saveState wrote them, or every later field is misread; any byte other than 1
     * reads as false.
     */
    public void loadState() {
        if (RecordCache.contains(Globals.gameStore, 7)) {
            byte[] buf = RecordCache.read(Globals.gameStore, 7);

            int offset = 0;
            gold = ByteUtil.readInt(buf, offset);
            offset += 4;

            if (buf[offset++] == 1) {
                pendingShot = true;
            } else {
                pendingShot = false;
            }
            if (buf[offset++] == 1) {
                goldFull = true;
            } else {
                goldFull = false;
            }
            offset = goldEffect.load(offset, buf);
            aimX = ByteUtil.readInt(buf, offset);
            offset += 4;
            aimY = ByteUtil.readInt(buf, offset);
            offset += 4;
            if (buf[offset++] == 1) {
                dirtyState = true;
            } else {
                dirtyState = false;
            }
            offset = launcher.load(offset, buf);
            offset = shockSprite.load(offset, buf);
            offset = sparkSprite.load(offset, buf);
            shotTicks = ByteUtil.readInt(buf, offset);
            offset += 4;
            shockTicks = ByteUtil.readInt(buf, offset);
            offset += 4;
            sparkTicks = ByteUtil.readInt(buf, offset);
            offset += 4;

            if (buf[offset++] == 1) {
                goldFlash = true;
            } else {
                goldFlash = false;
            }
            flashLimit = ByteUtil.readInt(buf, offset);
            offset += 4;
            flashTimer = ByteUtil.readInt(buf, offset);
            offset += 4;
            if (buf[offset++] == 1) {
                aiming = true;
            } else {
                aiming = false;
            }
        }
    }

    // reads the flag record itself; only the start offset comes from the caller
    public int loadFlags(int index, byte[] buf) {
        // The two state ints are kept in locals and applied last: setState(savedState) may start
        // the fail or win path using the other restored fields, and prevState is assigned after it
        // because setState overwrites prevState with the old state.
        int savedPrevState = -1;
        int savedState = -1;

        byte[] bytes = RecordCache.read(Globals.levelStore, 2);

        if (bytes[index++] == 1) {
            failed = true;
        } else {
            failed = false;
        }
        if (bytes[index++] == 1) {
            finished = true;
        } else {
            finished = false;
        }
        if (bytes[index++] == 1) {
            gameFinished = true;
        } else {
            gameFinished = false;
        }

        savedPrevState = ByteUtil.readInt(bytes, index);
        index += 4;
        savedState = ByteUtil.readInt(bytes, index);
        index += 4;

        fillWidth = ByteUtil.readInt(bytes, index);
        index += 4;
        markerLeft = ByteUtil.readInt(bytes, index);
        index += 4;
        markerRight = ByteUtil.readInt(bytes, index);
        index += 4;

        startLevel = ByteUtil.readInt(bytes, index);
        index += 4;
        waveIndex = ByteUtil.readInt(bytes, index);
        index += 4;
        waveTimer = ByteUtil.readInt(bytes, index);
        index += 4;
        timeLimit = ByteUtil.readInt(bytes, index);
        index += 4;

        timeElapsed = ByteUtil.readInt(bytes, index);
        index += 4;
        levelGoal = ByteUtil.readInt(bytes, index);
        index += 4;
        levelDone = ByteUtil.readInt(bytes, index);

        index += 4;

        setState(savedState);
        prevState = savedPrevState;
        // Record 2 is the one initLevel tests to decide on restoring; it is invalidated here once
        // read.
        RecordCache.invalidate(Globals.levelStore, 2);
        return index;
    }

    /**
     * Runs only in timed mode; if LevelData has no timings for the world, timeLimit, levelGoal and
     * timerBar keep their defaults.
     */
    public void setupTimer(int world) {
        if (Progress.timedMode) {
            int[] arr = LevelData.getTimings(world);
            if (arr == null) {
                return;
            }
            // 25 ticks per second
            timeLimit = arr[0] * 25;
            levelGoal = arr[1];
            // The panel sits near the bottom centre; drawClock paints the remaining time into it.
            timerBar = new DefaultPanel(15, Screen.RAW_SCREEN_WIDTH / 2 - 15, Screen.RAW_SCREEN_HEIGHT - 20);
        }
    }

    public void loadLevelIds() {
        Progress.load();
        world = Progress.getWorld();
        stage = Progress.getStage();
    }

    public void loadImages() {
        gdBar = ImageLoader.loadImage("/graphics/menu/gd");
        gdFill = ImageLoader.loadImage("/graphics/menu/gd1");

        // One top bar image per world, numbered from 1, so world 0 uses kull1.
        topBarImage = ImageLoader.loadImage(new StringBuffer("/graphics/menu/kull").append(world + 1).toString());
        moneyImage = ImageLoader.loadImage("/graphics/shop/money1");
        // The markers sit at the small and medium weight thresholds as fractions of the large
        // weight. Example: top bar 40 wide, fill 60 wide, medium 2 and large 4 give markerRight 40
        // + 120 / 4 + 1 = 71.
        if (!Progress.bossMode) {

            markerRight = topBarImage.getWidth() + (gdFill.getWidth() * FishingPlayer.mediumFishWeight) / FishingPlayer.largeFishWeight + 1;
            markerLeft = topBarImage.getWidth() + (gdFill.getWidth() * FishingPlayer.smallFishWeight) / FishingPlayer.largeFishWeight + 1;
        }
        lifeIcon = ImageLoader.loadImage("/graphics/menu/life");

        redCross = ImageLoader.loadImage("/graphics/shop/redcross");

        barImage = ImageLoader.loadImage("/graphics/menu/bdst");
        starImage = ImageLoader.loadImage("/graphics/menu/sta");
        surpriseImage = ImageLoader.loadImage("/graphics/effect/suprise");
        // Three slots 20 pixels apart: on a 480-wide screen x is 210, 230 and 250.
        slotX[0] = Screen.RAW_SCREEN_WIDTH / 2 - 30;
        slotX[1] = Screen.RAW_SCREEN_WIDTH / 2 - 10;
        slotX[2] = Screen.RAW_SCREEN_WIDTH / 2 + 10;
        slotY = 50;
    }

    /**
     * Starting an aim with three or more stars first spends three and plays the burst and spark at
     * screen centre in map coordinates, so the launcher then targets slot index gold, the first
     * empty one. Example: gold 1 sends the star to slotX[1]. With yes false only the flag is
     * cleared.
     */
    public void setAiming(boolean yes) {
        aiming = yes;
        if (aiming) {
            if (gold >= 3) {
                goldFull = true;
                goldEffect.setLocation(Screen.RAW_SCREEN_WIDTH / 2 + map.mapX, Screen.RAW_SCREEN_HEIGHT / 2 + map.mapY);
                goldEffect.setActive(true);
                sparkSprite.setLocation(Screen.RAW_SCREEN_WIDTH / 2 + map.mapX, Screen.RAW_SCREEN_HEIGHT / 2 + map.mapY);
                sparkSprite.setActive(true);
                gold -= 3;
                if (gold < 0) {
                    gold = 0;
                }
                Globals.setPlayState(1);
            }

            // The launcher starts at the player's centre, turned from map into view coordinates by
            // subtracting the viewport origin.
            launcher.setLocation(player.getCenter().x - map.viewport.x, player.getCenter().y - map.viewport.y);
            launcher.setActive(true);
            aimX = slotX[gold] + map.mapX;
            aimY = slotY + map.mapY;
        }
    }

    /**
     * View and player are made before any spawn, since spawnItems and spawnWave place objects
     * against the map bounds and the player position. With flag record 2 present the session is
     * restored; otherwise group startLevel and the first wave spawn. In boss mode the boss is the
     * first sprite, and on restore it chases the player again if it was attacking.
     */
    protected void initLevel() {
        map = new GameView(0, 0, 480, 320, world);
        map.loadViewport();
        createPlayer();
        scoreDisplay = new ScoreDisplay();

        if (world == 2 && stage == 4) {
            waveInterval = 125;
        }
        waveItems = LevelGenerator.buildItemSets(world, stage);
        itemPool = new ItemBox();
        effectPool = new ItemBox();

        // Launcher, spark and shock are single reused sprites, inactive until an event starts
        // them; saveState stores their state.
        launcher = new ItemSprite(2, 0, 0);
        launcher.setActive(false);
        sparkSprite = new ItemSprite(9, 0, 0);
        sparkSprite.setActive(false);
        sparkSprite.offsetX = 0;
        sparkSprite.offsetY = 0;
        shockSprite = new ItemSprite(6, 0, 0);
        shockSprite.setActive(false);
        shockSprite.offsetX = 0;
        shockSprite.offsetY = 0;

        // A burst of up to 20 sprites, played once, with radius three quarters of the screen
        // width.
        goldEffect = new FishSchool2(new FishSprite[20], "/graphics/effect/gold.opl", false);
        goldEffect.setLooping(false);
        goldEffect.setMaxRadius(3 * Screen.RAW_SCREEN_WIDTH / 4);

        // Reset before loadGame, so restored values replace these when a save exists.
        failed = false;
        shopOpen = false;
        gameFinished = false;
        finished = false;
        dirtyState = false;
        if (RecordCache.contains(Globals.levelStore, 2)) {
            loadGame();

            if (Progress.bossMode) {
                focusSprite = (Monster) sprites.get(0);
            }
            if (focusSprite != null) {
                if (focusSprite.attacking) {
                    focusSprite.target = player;
                }
            }
        } else {
            spawnItems(startLevel);

            spawnWave();
            if (Progress.bossMode) {
                focusSprite = (Monster) sprites.get(0);
                // A fresh boss starts at the page centre.
                focusSprite.setPosition(getPageWidth() / 2, getPageHeight() / 2);
            }
        }
        loadRecord();
        loadTiles();
        createClouds();
        createBackground();
        createBubbles();
        createFailBubbles();
        initMusic();
        bonusLevel = LevelData.hasBonus(world, stage);
        System.out.println("==================innit acti " + map.frontObjects.size() + ", map   " + map.backObjects.size());
    }

    /**
     * Audio follows the music setting, and the track is chosen by world and stage.
     */
    public void initMusic() {
        StageAudio.active = Screen.musicOn;
        StageAudio.initSounds();
        StageAudio.playStage(world, stage);
        StageAudio.resumeMusic();
    }

    /**
     * The MenuItem ids 9, 2, 3, 4, 0 and 5 are what handleMenuSelection switches on; the panel
     * itself carries id 6 and the back key id 22. The music entry's label depends on
     * Screen.musicOn, and toggleMusic changes it later.
     */
    public void buildMenu() {
        menu = new MenuPanel(6, GameView.menuButtonSmall, GameView.menuButton);
        shopMenu = new MenuItem(22, GameView.backButtonSmall, GameView.backButton);

        ((MenuPanel) menu).addItem(new MenuItem("C\u1eeda h\u00e0ng", 9, false, 0, 16773632));
        ((MenuPanel) menu).addItem(new MenuItem("Ti\u1ebfp T\u1ee5c", 2, false, 0, 16773632));
        ((MenuPanel) menu).addItem(new MenuItem("T\u1ed5ng \u0110\u00e0i", 3, false, 0, 16773632));
        if (Screen.musicOn) {
            ((MenuPanel) menu).addItem(new MenuItem("T\u1eaft Nh\u1ea1c", 4, false, 0, 16773632));
        } else {
            ((MenuPanel) menu).addItem(new MenuItem("B\u1eadt Nh\u1ea1c", 4, false, 0, 16773632));
        }
        ((MenuPanel) menu).addItem(new MenuItem("Menu", 0, false, 0, 16773632));
        ((MenuPanel) menu).addItem(new MenuItem("L\u01b0u & Tho\u00e1t", 5, false, 0, 16773632));
    }

    /**
     * Nine win bubbles, hidden until updateBubbleIntro reveals them. Each shows one fixed frame:
     * frame 0 for bubbles 0, 5 and 8, 1 for bubble 1, 2 for 2 and 6, 3 for 3 and 7, and 4 for
     * bubble 4.
     */
    public void createBubbles() {
        bubbles = new AnimatedSprite2[9];
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i] = new AnimatedSprite2("/graphics/menu/bubble.opl");
            bubbles[i].setPosition(Screen.RAW_SCREEN_WIDTH / 2 - bubbleOffsetX[i], bubbleOffsetY[i]);
            switch (i) {
                case 0:
                case 5:
                case 8:
                    bubbles[i].setFrames(new int[1]);

                    break;
                case 1:
                    bubbles[i].setFrames(new int[]{1});

                    break;
                case 2:
                case 6:
                    bubbles[i].setFrames(new int[]{2});

                    break;
                case 3:
                case 7:
                    bubbles[i].setFrames(new int[]{3});

                    break;
                case 4:
                    bubbles[i].setFrames(new int[]{4});
                    break;
            }
            bubbles[i].setVisible(false);
        }
    }

    /**
     * Four fail bubbles, bubble i showing frame i, not looping and hidden until updateFailIntro
     * reveals them.
     */
    public void createFailBubbles() {
        failBubbles = new AnimatedSprite2[4];
        for (int i = 0; i < failBubbles.length; i++) {
            failBubbles[i] = new AnimatedSprite2("/graphics/menu/fail.opl");
            failBubbles[i].setPosition(Screen.RAW_SCREEN_WIDTH / 2 - failX[i], failY[i]);
            failBubbles[i].setFrames(new int[]{i});
            failBubbles[i].setVisible(false);
            failBubbles[i].setLooping(false);

        }
    }

    /**
     * Ten swarms; update ticks them and paint draws them shifted by the viewport.
     */
    public void createClouds() {
        clouds[0] = new Swarm(50, 320, 320);
        clouds[1] = new Swarm(100, 160, 160);
        clouds[2] = new Swarm(150, 270, 270);
        clouds[3] = new Swarm(20, 220, 220);
        clouds[4] = new Swarm(180, 170, 170);

        clouds[5] = new Swarm(200, 320, 320);
        clouds[6] = new Swarm(300, 160, 160);
        clouds[7] = new Swarm(350, 270, 270);
        clouds[8] = new Swarm(250, 220, 220);
        clouds[9] = new Swarm(290, 170, 170);
    }

    public void createBackground() {
        background = new BubbleField(0, 0, 480, 320, 50);
    }

    /**
     * The player is confined to the map bounds, added to the map and set as its target. sprites
     * and levelObjects are created here, so they exist before initLevel spawns or restores; an
     * exception is printed and leaves the later fields unset.
     */
    public void createPlayer() {
        try {
            player = new FishingPlayer(0, 40, 80, world, stage, map);
            player.setBounds(map.mapX, map.mapY, map.mapWidth, map.mapHeight);
            player.setMode(1);
            player.speed = RandomUtil.between(2, 3);
            map.addObject(player);
            map.setTarget(player);
            sprites = new ObjectList();
            levelObjects = LevelGenerator.buildGroups(world, stage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * First pass over waveItems: each item is placed, added to a pool and to the map. Type 10
     * starts above the map top and goes to effectPool with a bounce range; every other type starts
     * in a 50-pixel band past the map height, goes to itemPool with mapY as its y limit, and gets
     * velY 2 or 3. Types 2, 6 and 9 are skipped when in state 2 or inactive. Once waveWrapped is
     * set, only inactive items are repositioned, and they are not added again.
     */
    public void spawnWave() {
        try {
            ItemBox wave = waveItems[waveIndex];
            if (wave == null) {
                return;
            }
            for (int i = 0; i < wave.size(); i++) {
                ItemSprite e = wave.get(i);
                if (e == null) {
                    continue;
                }

                if (waveWrapped) {
                    if (!e.isActive()) {
                        switch (e.itemIndex) {
                            case 9:
                            case 6:
                            case 2:
                                if (e.state == 2) {
                                    continue;
                                }
                                if (!e.isActive()) {
                                    continue;
                                }
                                e.setX(RandomUtil.nextInt(map.mapWidth));
                                e.setY(RandomUtil.between(map.mapHeight, map.mapHeight + 50));
                                e.setLimitY(map.mapY);
                                break;

                            case 10:
                                e.setX(RandomUtil.nextInt(map.mapWidth - e.getWidth()));
                                e.setY(RandomUtil.between(map.mapY - map.mapHeight / 2, map.mapY - e.getHeight()));
                                break;
                            default:
                                e.setX(RandomUtil.nextInt(map.mapWidth));
                                e.setY(RandomUtil.between(map.mapHeight, map.mapHeight + 50));
                                e.setLimitY(map.mapY);
                                break;
                        }
                    }
                } else {
                    switch (e.itemIndex) {
                        case 9:
                        case 6:
                        case 2:
                            if (e.state == 2) {
                                continue;
                            }

                            if (!e.isActive()) {
                                continue;
                            }
                            e.setX(RandomUtil.nextInt(map.mapWidth));
                            e.setY(RandomUtil.between(map.mapHeight, map.mapHeight + 50));
                            itemPool.add(e);
                            e.setLimitY(map.mapY);
                            break;
                        case 10:
                            e.setX(RandomUtil.nextInt(map.mapWidth - e.getWidth()));
                            e.setY(RandomUtil.between(map.mapY - map.mapHeight / 2, map.mapY - e.getHeight()));
                            effectPool.add(e);
                            ((BouncingItem) e).setRange(map.mapY, map.mapHeight);
                            break;
                        default:
                            e.setX(RandomUtil.nextInt(map.mapWidth));
                            e.setY(RandomUtil.between(map.mapHeight, map.mapHeight + 50));
                            itemPool.add(e);
                            e.setLimitY(map.mapY);
                            break;
                    }
                    e.velY = RandomUtil.between(2, 3);

                    map.addObject(e);
                }

                // Every item not skipped is switched on and given direction 1, whether
                // repositioned or not.
                e.setActive(true);
                e.setDirection(1);
            }
            // After the last set the index wraps to 0, and later waves reuse the same objects.
            waveIndex++;
            if (waveIndex >= waveItems.length) {
                waveIndex = 0;
                waveWrapped = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Removes a sprite from the map and from sprites only once it is in state 4; null and other
     * states are ignored. startGame passes the player here too.
     */
    public void handleHit(Fish item) {
        if (item == null) {
            return;
        }

        if (item.state == 4) {
            map.removeObject(item);
            sprites.remove(item);
        }

    }

    /**
     * Soft keys follow the state: play shows the pause menu and a cancel key with id 0 for the
     * return-to-menu dialog, failure a left key with id 1, and the win a left key with id 2 that
     * advances progress. Any other state gets no commands.
     */
    public void refreshMenu() {
        setMenu(null);
        setRightCommand(null);
        setLeftCommand(null);
        switch (state) {
            case 0:
                setMenu(menu);
                setRightCommand(new MenuItem(0, GameView.cancelButtonSmall, GameView.cancelButton));
                break;
            case 1:
                setLeftCommand(new MenuItem(1, GameView.playButtonSmall, GameView.playButton));
                break;

            case 2:
                setLeftCommand(new MenuItem(2, GameView.playButtonSmall, GameView.playButton));
                break;
        }
        setCommandListener(this);
    }

    public void loadTiles() {
        stageObjects = StageLoader.loadStageObjects(world);
        if (stageObjects == null) {
            return;
        }
        for (int i = 0; i < stageObjects.length; i++) {
            map.addObject(stageObjects[i]);
        }
    }

    /**
     * Each tick the launcher moves toward the aim slot; on arrival gold rises by one and the slots
     * blink for flashLimit ticks, and reaching three stars starts the burst and spark. When the
     * burst ends, three stars are taken off. A pending shot starts its aim only after the current
     * one is processed.
     */
    public void updateAim() {
        if (aiming) {
            // moveTo returns true on arrival; shotTicks counts ticks spent so far and goes back to
            // 0.
            if (launcher.moveTo(aimX, aimY, shotTicks, shotTicks)) {
                aiming = false;
                shotTicks = 0;
                gold++;
                goldFlash = true;
                if (gold >= 3) {
                    goldFull = true;
                    goldEffect.setLocation(Screen.RAW_SCREEN_WIDTH / 2 + map.mapX, Screen.RAW_SCREEN_HEIGHT / 2 + map.mapY);
                    goldEffect.setActive(true);
                    sparkSprite.setLocation(Screen.RAW_SCREEN_WIDTH / 2 + map.mapX, Screen.RAW_SCREEN_HEIGHT / 2 + map.mapY);
                    sparkSprite.setActive(true);
                }
            } else {
                shotTicks++;
            }
        }
        if (goldFlash) {
            flashTimer++;
            if (flashTimer >= flashLimit) {
                goldFlash = false;
                flashTimer = 0;
            }
        }
        if (goldFull) {
            goldEffect.update();
            if (!goldEffect.isActive()) {
                // setAiming takes the three stars itself when a star is launched onto full slots
                if (gold >= 3) {
                    gold -= 3;
                }
                Globals.setPlayState(1);
                goldFull = false;
            }
        }
        if (pendingShot) {
            setAiming(true);
            pendingShot = false;
        }

    }
    /**
     * Static flag set outside this class; updateScroll turns it into one shock sprite launch from
     * the player and clears it. Stored in record 7.
     */
    public static boolean dirtyState = false;
    /**
     * While the score display is changing, the money panel slides in 7 pixels a tick until
     * moneyScroll equals the image width; otherwise it slides out toward minus the width. Example:
     * a 70-pixel image goes from 0 to fully shown, at 70, in 10 ticks.
     */
    public void updateScroll() {
        if (scoreDisplay.changing) {
            scoreDisplay.update();
            moneyScroll += 7;
            if (moneyScroll >= moneyImage.getWidth()) {
                moneyScroll = moneyImage.getWidth();
            }
        } else {
            moneyScroll -= 7;
            if (moneyScroll <= -moneyImage.getWidth()) {
                moneyScroll = -moneyImage.getWidth();
            }
        }
        if (dirtyState) {
            shockSprite.setLocation(player.getCenter().x, player.getCenter().y);
            shockSprite.setActive(true);
            dirtyState = false;
        }
    }

    /**
     * Only audio advances while the shop is open. Otherwise map objects, launcher, money panel,
     * spark (flying to the top bar) and shock (flying to the money panel) move first, then clouds
     * and background. The fail and win flags become states before the per-state work, so a flag
     * set this tick acts in the same tick.
     */
    public void update() {
        if (!shopOpen) {
            map.updateObjects();
            updateAim();
            updateScroll();
            if (sparkSprite.isActive()) {
                if (sparkSprite.moveTo(topBarImage.getWidth() + map.mapX, 10 + map.mapY, sparkTicks, sparkTicks)) {
                    sparkSprite.setActive(false);
                    sparkTicks = 0;
                } else {
                    sparkTicks++;
                }
            }
            if (shockSprite.isActive()) {
                if (shockSprite.moveTo(map.mapX,
                        Screen.RAW_SCREEN_HEIGHT - (17 + moneyImage.getHeight()) + map.mapY,
                        shockTicks, shockTicks)) {
                    shockSprite.setActive(false);
                    shockTicks = 0;
                } else {
                    shockTicks++;
                }
            }
            for (int i = 0; i < clouds.length; i++) {
                clouds[i].tick();

            }
            background.update();

            if (player != null) {
                // Each catch earns a star and spawns the next group; after the third catch
                // addStars sets finished and spawnItems spawns nothing.
                if (player.fishCaught) {
                    addStars(1);
                    spawnItems(startLevel);
                    player.fishCaught = false;
                }

                // Player state 4 sets failed; setState(1) then lets startGame decide between
                // spending a life and ending the level.
                if (player.state == 4) {
                    failed = true;
                }
            }
            if (Progress.timedMode) {

                // The clock stops counting once the limit is reached with the goal unmet, and the
                // level fails; with the goal met it keeps counting. Example: limit 2250, 2250
                // elapsed and 7 of 10 done fails.
                if (timeElapsed >= timeLimit && levelDone < levelGoal) {
                    failed = true;
                } else {
                    timeElapsed++;
                }
                timerBar.update();

            }
            // setState ignores repeats, so calling it on every tick while a flag stays set acts
            // only once.
            if (failed) {
                setState(1);
            }
            if (finished) {
                setState(2);
            }

            // Sprite collisions and wave timing run only during play; states 1 and 2 only animate
            // their bubbles.
            switch (state) {
                case 0:
                    updateSprites();
                    tickTimer();
                    break;
                case 1:
                    updateFailIntro();
                    break;
                case 2:
                    updateBubbleIntro();
                    break;
            }
        }
        StageAudio.update();
    }

    /**
     * One hidden bubble is shown every bubbleDelay ticks, so all nine are out after 27 ticks. The
     * next tick stops looping on every bubble and moves nextBubble past the end; from then on the
     * win is confirmed with command id 2 once bubble 0 has finished.
     */
    public void updateBubbleIntro() {
        for (int i = 0; i < bubbles.length; i++) {
            if (bubbles[i].isVisible()) {
                bubbles[i].update();
            }

        }
        if (nextBubble < bubbles.length) {
            bubbleTimer++;
            if (bubbleTimer >= bubbleDelay) {
                bubbleTimer = 0;
                bubbles[nextBubble].setVisible(true);
                nextBubble++;
            }
        } else if (nextBubble == bubbles.length) {
            if (nextBubble == bubbles.length) {
                for (int i = 0; i < bubbles.length; i++) {
                    bubbles[i].setLooping(false);
                }
            }
            nextBubble++;
        } else if (bubbles[0].finished) {
            handleCommand(1, 2);
        }
    }

    /**
     * Shows the four fail bubbles one per three ticks, then only animates them; leaving this state
     * goes through the soft key set in refreshMenu.
     */
    public void updateFailIntro() {
        for (int i = 0; i < failBubbles.length; i++) {
            if (failBubbles[i].isVisible()) {
                failBubbles[i].update();
            }

        }
        if (nextFail < failBubbles.length) {
            failTimer++;
            if (failTimer >= failDelay) {
                failTimer = 0;
                failBubbles[nextFail].setVisible(true);
                nextFail++;
            }
        } else if (nextFail == failBubbles.length) {

            nextFail++;
        }
    }

    /**
     * A wave spawns every waveInterval ticks of play: 250 ticks is ten seconds at the 25 ticks per
     * second of the level clock.
     */
    public void tickTimer() {
        waveTimer++;
        if (waveTimer >= waveInterval) {
            spawnWave();
            waveTimer = 0;
        }
    }

    /**
     * Only sprites whose bounds meet the viewport are handled. A sprite in state 4 is removed and
     * counted in timed mode, winning when the count equals the goal, or wins outright in boss
     * mode; any other sprite goes through the collision handlers chosen by its type and by its
     * level against the player's. Player traps and pickups run once after the loop.
     */
    public void updateSprites() {
        for (int j = 0; j < sprites.size(); j++) {
            Fish item = sprites.get(j);
            if (item != null && item.getBounds().intersects(map.viewport)) {
                if (item.state == 4) {
                    if (Progress.timedMode) {
                        handleHit(item);
                        levelDone++;
                        if (levelDone == levelGoal) {
                            setState(2);
                            return;
                        }
                    }
                    if (Progress.bossMode) {
                        handleHit(item);
                        System.out.println("=================change state gameup");
                        setState(2);

                    }
                } else {
                    if (!failed && !Progress.bossMode) {
                        // While the player is in state 5, an overlapping chaser is given a target:
                        // a lower-level one aims at the player's left edge at mid height, others
                        // at its centre x and top edge, then it rests 25 ticks; stalkers are also
                        // disarmed.
                        if (player.state == 5) {
                            if (item instanceof ChaserSprite && player.overlapsBody(item)) {
                                final Rect rect = player.getBounds();
                                if (item instanceof StalkerSprite) {
                                    ((StalkerSprite) item).armed = false;
                                }
                                if (item.getLevel() < player.getLevel()) {
                                    ((ChaserSprite) item).setTarget(rect.x, rect.y + rect.height / 2);
                                } else {
                                    ((ChaserSprite) item).setTarget(player.getCenter().x, player.getBounds().y);
                                }

                                item.setRestTime(25);
                            }
                        }
                    }
                    if (item instanceof BonusEnemy) {
                        CollisionHandler.handleBonusEnemy(player, (BonusEnemy) item);
                    }
                    if (item instanceof Clam) {
                        CollisionHandler.handleClam(player, (Clam) item, map, itemPool, sprites);
                    }
                    if (!Progress.timedMode) {
                        CollisionHandler.applyTraps(item, effectPool);
                    }
                    if (item instanceof Monster) {
                        CollisionHandler.handleMonster(player, (Monster) item);
                    }
                    // Equal levels skip both pair handlers and reach only resolveCollisions.
                    if (item.getLevel() > player.getLevel()) {
                        CollisionHandler.resolveReverse(player, item, map, effectPool);
                    }
                    if (item.getLevel() < player.getLevel()) {
                        CollisionHandler.resolvePair(player, item, map, sprites, effectPool);
                    }
                    CollisionHandler.resolveCollisions(sprites, itemPool, effectPool, item, map);
                }
            }
        }
        CollisionHandler.applyTraps(player, effectPool);

        CollisionHandler.applyPickups(player, itemPool, map);
    }

    /**
     * Entering 1 runs startGame, which may switch straight back to 0; entering 2 marks the level
     * finished, clears the map target, plays the win sound and calls player.setInBag(false). The
     * soft keys are rebuilt after every real change.
     */
    public void setState(int newState) {
        if (newState == state) {
            return;
        }

        prevState = state;
        state = newState;
        switch (state) {
            case 1:
                startGame();
                break;
            case 2:
                finished = true;
                map.setTarget(null);
                StageAudio.playWin();
                player.setInBag(false);
                break;

        }
        refreshMenu();
    }

    /**
     * With lives left outside timed mode, the player goes to state 6 and play resumes in state 0
     * with failed cleared, so timed mode never uses a life. Otherwise failure stands, the player
     * is removed if it is in state 4, and the lose sound plays.
     */
    public void startGame() {

        if (Globals.getLives() > 0 && !Progress.timedMode) {
            player.setState(6);
            Globals.commit();
            setState(0);
            failed = false;
        } else {
            failed = true;

            handleHit(player);

            StageAudio.playLose();

        }
    }
    /**
     * Set when advancing reaches world 4; stored with the flags and stops spawnItems.
     */
    public boolean gameFinished = false;

    /**
     * Timed mode fills the bar by levelDone over levelGoal, so 3 of 10 with a 60-pixel fill gives
     * 18 pixels. Normal mode draws the two weight markers and fills by catch weight over the
     * large-fish weight, and boss mode draws only the top bar image. A width above the fill image
     * is drawn as its width minus 1, a negative one as 0.
     */
    public void drawTopBar(Graphics g) {
        g.drawImage(topBarImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (Progress.timedMode) {
            g.drawImage(gdBar, topBarImage.getWidth(), 2, Graphics.TOP | Graphics.LEFT);
            // levelGoal must be non-zero here; setupTimer takes it from LevelData.
            fillWidth = (levelDone * gdFill.getWidth()) / levelGoal;
            if (fillWidth > gdFill.getWidth()) {
                fillWidth = gdFill.getWidth() - 1;
            }
            if (fillWidth < 0) {
                fillWidth = 0;
            }
            g.drawRegion(gdFill, 0, 0, fillWidth, gdFill.getHeight(), Sprite.TRANS_NONE, 2 + topBarImage.getWidth(), 4, Graphics.TOP | Graphics.LEFT);
        } else {
            if (!Progress.bossMode) {

                g.drawImage(gdBar, topBarImage.getWidth(), 2, Graphics.TOP | Graphics.LEFT);

                g.setColor(16773632);
                g.fillRect(markerLeft, 3, 1, gdBar.getHeight() - 2);

                g.fillRect(markerRight, 3, 1, gdBar.getHeight() - 2);

                fillWidth = (player.getCatchWeight() * gdFill.getWidth()) / FishingPlayer.largeFishWeight;
                if (fillWidth > gdFill.getWidth()) {
                    fillWidth = gdFill.getWidth() - 1;
                }
                if (fillWidth < 0) {
                    fillWidth = 0;
                }
                g.drawRegion(gdFill, 0, 0, fillWidth, gdFill.getHeight(), Sprite.TRANS_NONE, 2 + topBarImage.getWidth(), 4, Graphics.TOP | Graphics.LEFT);


            }
        }
    }

    /**
     * The right-hand bar shows player.idleTimer on a scale of 200, clamped to the fill width:
     * idleTimer 100 with a 60-pixel fill gives 30 pixels. Nothing is drawn in boss mode or while
     * the player is inactive.
     */
    public void drawTimerBar(Graphics g) {
        if (Progress.bossMode) {
            return;
        }

        if (player.isActive()) {
            g.drawImage(gdBar, Screen.RAW_SCREEN_WIDTH - gdBar.getWidth(), 2, Graphics.TOP | Graphics.LEFT);
            try {

                int w = player.idleTimer * gdFill.getWidth() / 200;
                if (w > gdFill.getWidth()) {
                    w = gdFill.getWidth();
                }
                if (w < 0) {
                    w = 0;
                }
                g.drawRegion(gdFill, 0, 0, w, gdFill.getHeight(), Sprite.TRANS_NONE, Screen.RAW_SCREEN_WIDTH - gdBar.getWidth() + 2, 4, Graphics.TOP | Graphics.LEFT);
            } catch (Exception e) {
                System.out.println("===================EXCEPTION  == " + player.idleTimer + ",   " + gdFill.getWidth() + ",  " + 200);
                e.printStackTrace();
            }

        }
    }

    /**
     * Remaining ticks shown as minutes and seconds at 25 ticks per second: 2250 ticks left gives
     * 1:30. Seconds are not zero-padded, so 125 ticks gives 0:5.
     */
    public void drawClock(Graphics g) {
        timerBar.paint(g);
        String stringtime = new StringBuffer().append((timeLimit - timeElapsed) / (25 * 60)).append(":").append(((timeLimit - timeElapsed) / 25) % 60).toString();
        Fonts.font.drawString(g, stringtime, timerBar.getX() + 20, timerBar.getY() + 8, 0);
    }

    /**
     * Lives sit beside the top bar. The token counter at the bottom centre shows only in play with
     * the menu closed, at least one token of the first kind, and outside timed mode.
     */
    public void drawHud(Graphics g) {
        g.drawImage(lifeIcon, topBarImage.getWidth(), 11, Graphics.TOP | Graphics.LEFT);
        Fonts.font.drawString(g, new StringBuffer().append("x").append(Globals.getLives()).toString(), topBarImage.getWidth() + lifeIcon.getWidth(), 10, 0);
        drawTimerBar(g);

        drawTopBar(g);

        if (player != null && !((MenuPanel) menu).isOpen() && player.fishTokens != null && player.fishTokens[0] > 0 && state == 0) {
            if (!Progress.timedMode) {
                g.drawImage(redCross, (Screen.RAW_SCREEN_WIDTH - redCross.getWidth()) / 2, Screen.RAW_SCREEN_HEIGHT - redCross.getHeight() + 4, Graphics.TOP | Graphics.LEFT);
                Fonts.font.drawString(g, new StringBuffer().append("x").append(player.fishTokens[0]).toString(), (Screen.RAW_SCREEN_WIDTH + redCross.getWidth()) / 2 + 2, Screen.RAW_SCREEN_HEIGHT - 13, Graphics.HCENTER);
            }
        }
    }

    /**
     * The panel is drawn at moneyScroll minus its width, so moneyScroll 0 keeps it off the left
     * edge and moneyScroll equal to the width shows it at x 0; the score follows 25 pixels in.
     */
    public void drawBottomBar(Graphics g) {
        g.drawImage(moneyImage, -moneyImage.getWidth() + moneyScroll, Screen.RAW_SCREEN_HEIGHT - 35, 0);
        scoreDisplay.draw(g, 25 - moneyImage.getWidth() + moneyScroll, Screen.RAW_SCREEN_HEIGHT - (17 + moneyImage.getHeight()));

    }

    /**
     * Layers: map, clouds and background shifted by the viewport, the money panel, then the state
     * overlay. Only state 0 draws the HUD, aim stars, effects, touch button and mute icon.
     */
    public void paint(Graphics g) {
        map.paint(g);

        for (int i = 0; i < clouds.length; i++) {
            clouds[i].paintAt(g, -map.viewport.x, -map.viewport.y);

        }
        background.paintInRange(g, 0, 480, -map.viewport.x, -map.viewport.y);

        drawBottomBar(g);
        switch (state) {

            case 1:
                if (failed) {
                    for (int i = 0; i < failBubbles.length; i++) {
                        if (failBubbles[i].isVisible())
                            failBubbles[i].paint(g);
                    }


                }
                break;
            case 2:
                for (int i = 0; i < bubbles.length; i++) {
                    if (bubbles[i].isVisible())
                        bubbles[i].paint(g);
                }
                break;
            case 0:
                drawHud(g);
                if (Progress.timedMode) {
                    drawClock(g);
                }

                if (aiming) {
                    launcher.paint(g, map.mapX, map.mapY);

                    // Stars are drawn first and the slot frames over them, each star inset 2
                    // pixels.
                    for (int i = 1; i <= gold; i++) {
                        g.drawImage(starImage, slotX[i - 1] + 2, slotY + 2, Graphics.TOP | Graphics.LEFT);
                    }
                    for (int i = 1; i <= slotCount; i++) {
                        g.drawImage(barImage, slotX[i - 1], slotY, Graphics.TOP | Graphics.LEFT);
                    }
                }
                if (shockSprite.isActive()) {
                    shockSprite.paint(g, map.mapX, map.mapY);
                }
                if (sparkSprite.isActive()) {
                    sparkSprite.paint(g, map.mapX, map.mapY);
                }
                // During the blink the slots are drawn again on even flashTimer values only.
                if (goldFlash) {
                    if (flashTimer % 2 == 0) {
                        for (int i = 1; i <= gold; i++) {
                            g.drawImage(starImage, slotX[i - 1] + 2, slotY + 2, Graphics.TOP | Graphics.LEFT);
                        }
                        for (int i = 1; i <= slotCount; i++) {
                            g.drawImage(barImage, slotX[i - 1], slotY, Graphics.TOP | Graphics.LEFT);
                        }
                    }
                }
                if (goldFull) {
                    goldEffect.paint(g, map.mapX, map.mapY);

                }
                // In world 1 stage 9 the focus sprite is read as a Charger. While it dashes beyond
                // either map edge, a warning image blinks at that screen edge on every fourth
                // dashTimer tick at the charger's body height; between the edges surpriseX keeps
                // its last value.
                if (world == 1 && stage == 9) {
                    if (focusSprite != null && ((Charger) focusSprite).dashing) {
                        surpriseY = focusSprite.getY() + focusSprite.bodyBox.y;
                        if (focusSprite.getX() <= map.mapX) {
                            surpriseX = 0;
                        }
                        if (focusSprite.getX() >= map.mapX + map.mapWidth) {
                            surpriseX = Screen.RAW_SCREEN_WIDTH - surpriseImage.getWidth();
                        }

                        if (((Charger) focusSprite).dashTimer % 4 == 0)
                            g.drawImage(surpriseImage, surpriseX, surpriseY, Graphics.TOP | Graphics.LEFT);
                    }
                }
                if (Screen.touchMenu) {
                    g.drawImage(menuButtonImage, menuX, menuY, Graphics.TOP | Graphics.LEFT);
                }
                if (GameManager.getCanvas().hasFlag(7)) {
                    g.drawImage(muteIcon, 0, 0, Graphics.TOP | Graphics.LEFT);
                }
                break;
        }
    }

    /**
     * Stars stop at 2, and going past that sets finished. Example: from 0, catches give 1, then 2,
     * then 3, which is clamped to 2 and ends the level.
     */
    public void addStars(int count) {
        startLevel += count;
        if (startLevel > 2) {
            startLevel = 2;
            finished = true;
        }
    }

    /**
     * Spawns group i of levelObjects unless i is out of range or the level has ended. Even-indexed
     * items start left of the map by 1 to 100 pixels beyond their own width, odd ones to the right
     * past the player and the viewport; y is random over the map height.
     */
    public void spawnItems(int i) {
        if (levelObjects == null || i >= levelObjects.length || finished || failed || gameFinished) {
            return;
        }
        ObjectList items = levelObjects[i];
        for (int j = 0; j < items.size(); j++) {
            Fish item = items.get(j);
            if (item != null) {
                int x, y;
                if (j % 2 == 0) {
                    x = (map.mapX - item.getWidth() - RandomUtil.between(1, 100));
                } else {
                    x = (player.getX() + Screen.RAW_SCREEN_WIDTH + RandomUtil.between(map.viewport.x + map.viewport.width, map.mapWidth));
                }
                y = (RandomUtil.nextInt(map.mapHeight));
                item.setPosition(x, y);
                item.setBounds(map.mapX, map.mapY,
                        map.mapWidth, map.mapHeight);
                item.speed = RandomUtil.between(2, 3);
                // A school scatters its members at random over the map at speed 3; members go into
                // sprites and the map, the school itself only into the map.
                if (item instanceof FishSchool) {
                    ObjectList fishes = ((FishSchool) item).fishes;
                    for (int k = 0; k < fishes.size(); k++) {
                        Fish fish = fishes.get(k);
                        x = RandomUtil.nextInt(map.mapWidth);
                        y = RandomUtil.nextInt(map.mapHeight);
                        fish.setBounds(map.mapX, map.mapY,
                                map.mapWidth, map.mapHeight);
                        fish.setPosition(x, y);
                        fish.speed = 3;
                        map.addObject(fish);
                        sprites.add(fish);
                    }
                    map.addObject(item);
                    continue;
                }

                // Clams stay still at fixed spots per world, even index on the left and odd on the
                // right; in a world other than 0 to 2 they keep the random position chosen above.
                if (item instanceof Clam) {
                    item.setBounds(map.mapX, map.mapY,
                            map.mapWidth, map.mapHeight);
                    switch (world) {
                        case 0:

                            if (j % 2 == 0) {
                                x = 77;
                            } else {
                                x = (map.mapWidth - 104 - item.getWidth());
                            }
                            y = (260);

                            break;
                        case 1:
                            if (j % 2 == 0) {
                                x = 88;
                            } else {
                                x = (map.mapWidth - 140 - item.getWidth());
                            }
                            y = (244);

                            break;
                        case 2:
                            if (j % 2 == 0) {
                                x = 154;
                                y = 247;
                                break;
                            }
                            x = map.mapWidth - 69 - 44 - item.getWidth();
                            y = 230;

                            break;

                    }


                    item.setPosition(x, y);
                    item.speed = 0;
                    sprites.add(item);
                    map.addObject(item);
                } else {
                    // Bonus enemies start at a random x on the map's bottom edge at speed 3.
                    if (item instanceof BonusEnemy) {
                        item.speed = 3;
                        item.setPosition(RandomUtil.nextInt(map.mapWidth), map.mapHeight);
                    }
                    sprites.add(item);

                    map.addObject(item);
                }

            }
        }
    }

    /**
     * An open menu takes the key, and the player still gets it too unless the level has failed or
     * finished.
     */
    @Override
    public void keyPressed(int key) {

        if (((MenuPanel) menu).isOpen()) {
            ((MenuPanel) menu).onKey(key);
        }

        if (!failed && !finished) {
            if (player != null) {
                player.onKeyPressed(key);

            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        StageAudio.stopMusic();
    }

    /**
     * Resumes music and clears the player's key state when the page returns.
     */
    @Override
    public void onShow() {
        super.onShow();
        StageAudio.resumeMusic();
        if (player != null) {
            player.clearKeys();
        }
    }

    /**
     * A tap on the touch menu button puts the player in state 5 and stops there. Other taps reach
     * the player in map coordinates, offset by the viewport origin.
     */
    @Override
    public void pointerPressed(int x, int y) {
        X = x;
        Y = y;
        super.pointerPressed(x, y);
        if (menuRect.contains(x, y) && player != null) {
            player.setState(5);
            return;
        }
        x += map.viewport.x;
        y += map.viewport.y;

        if (player != null) {
            player.pointerPressed(x, y);
        }

    }

    /**
     * A drag is handled as a fresh press at each new point.
     */
    @Override
    public void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        X = x;
        Y = y;
        pointerPressed(X, Y);

    }

    /**
     * Released points go to the player in screen coordinates, without the viewport offset.
     */
    @Override
    public void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        if (player != null) {
            player.pointerReleased(x, y);
        }

    }

    /**
     * Spends three stars, clamped at 0, saves the session and switches to screen 5.
     */
    public void buyHeal() {
        gold -= 3;
        if (gold < 0) {
            gold = 0;
        }
        saveGame();
        GameManager.getInstance().switchScreen(1, 5);
    }

    @Override
    public void keyReleased(int key) {
        if (player != null) {
            player.onKeyReleased(key);
        }

    }

    /**
     * Dispatches on id only; type is ignored. Ids come from MenuItems built here: 0 the pause
     * cancel key, 1 and 2 the fail and win keys, 6 the menu panel, 7 and 22 the shop keys, 10 and
     * 11 the return-to-menu dialog, 18 and 21 the bonus dialog, 19 and 20 the exit dialog; 17 buys
     * a heal.
     */
    public void handleCommand(int type, int id) {
        switch (id) {
            case 0:
                showMenuDialog();
                break;
            case 1:
                GameManager.getInstance().switchScreen(1, 1);
                break;
            case 2:
                Globals.setPlayState(1);
                // Progress is advanced and flushed before a screen is chosen, so the step is
                // stored whichever screen follows.
                Progress.advance(1);
                saveRecord();
                RecordCache.flush(Globals.levelStore);
                Progress.save();
                RecordCache.flush(Globals.gameStore);
                // Reaching world 4 ends the game.
                if (Progress.getWorld() >= 4) {
                    System.out.println("finish game");

                    gameFinished = true;
                    GameManager.getInstance().switchScreen(1, 7);
                    return;
                }
                // On a bonus stage with a bonus state of 0 or more, a popup asks first; yes sends
                // 18 and cancel sends 21.
                if (bonusLevel) {
                    if (Globals.getBonusState() >= 0) {
                        MessageDialog e = new MessageDialog(new MenuItem(18, GameView.yesButtonSmall, GameView.yesButton), new MenuItem(21, GameView.cancelButtonSmall, GameView.cancelButton), GameText.openItemPrompt, 1, "V\u1eadt ph\u1ea9m");
                        e.setCommandListener(this);
                        GameManager.getCanvas().showPopup(e);
                        return;
                    }
                    GameManager.getInstance().switchScreen(1, 2);
                    break;
                }
                GameManager.getInstance().switchScreen(1, 2);
                break;
            case 6:
                toggleShop();
                break;
            case 7:
                if (((MenuPanel) menu).isOpen()) {
                    handleMenuSelection((MenuPanel) menu);
                }
                break;
            case 10:
                // The session is saved before leaving for screen 0 so it can be restored later.
                saveGame();
                GameManager.getCanvas().setPaused(false);
                GameManager.getInstance().switchScreen(1, 0);
                break;
            case 11:
                GameManager.getCanvas().setPaused(false);
                break;
            case 17:
                buyHeal();
                break;
            case 18:
                GameManager.getCanvas().closePopup();
                GameManager.getInstance().switchScreen(1, -100004);
                break;
            case 19:
                GameManager.getCanvas().closePopup();
                exitGame();
                break;
            case 20:
                GameManager.getCanvas().closePopup();
                break;
            case 21:
                GameManager.getCanvas().closePopup();
                GameManager.getInstance().switchScreen(1, 2);
                break;
            // Back from the shop view: the menu closes and play resumes with the cancel key shown.
            case 22:
                ((MenuPanel) menu).hide();
                shopOpen = false;
                setLeftCommand(null);
                setRightCommand(new MenuItem(0, GameView.cancelButtonSmall, GameView.cancelButton));
                break;
        }
    }

    /**
     * Yes sends id 10, which saves and returns to screen 0; cancel sends 11, which unpauses.
     */
    public void showMenuDialog() {
        MessageDialog e = new MessageDialog(new MenuItem(10, GameView.yesButtonSmall, GameView.yesButton), new MenuItem(11, GameView.cancelButtonSmall, GameView.cancelButton),
                "B\u1ea1n c\u00f3 mu\u1ed1n tr\u1edf v\u1ec1 Menu kh\u00f4ng?", 1, "Ch\u00fa \u00fd");
        e.setCommandListener(this);
        GameManager.getCanvas().showPopup(e);
    }

    /**
     * Yes sends id 19, which saves and quits; cancel sends 20, which only closes the popup.
     */
    public void showExitDialog() {
        MessageDialog e = new MessageDialog(new MenuItem(19, GameView.yesButtonSmall, GameView.yesButton), new MenuItem(20, GameView.cancelButtonSmall, GameView.cancelButton),
                "B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u1ecfi tr\u00f2 ch\u01a1i hay kh\u00f4ng?", 1,
                "Ch\u00fa \u00fd");
        e.setCommandListener(this);
        GameManager.getCanvas().showPopup(e);
    }

    public void exitGame() {
        saveGame();
        MGMIDlet.getInstance().quit();
    }

    /**
     * With the menu open this sets shopOpen, freezing update, and swaps the soft keys to select
     * (7) and back (22); with it closed the play keys return. Callers hide the menu first when
     * play should resume.
     */
    public void toggleShop() {
        if (((MenuPanel) menu).isOpen()) {
            shopOpen = true;

            setLeftCommand(new MenuItem(7, GameView.yesButtonSmall, GameView.yesButton));
            setRightCommand(shopMenu);
        } else {
            shopOpen = false;
            setLeftCommand(null);
            setRightCommand(new MenuItem(0, GameView.cancelButtonSmall, GameView.cancelButton));
        }
    }

    /**
     * Ids match buildMenu: 0 the return-to-menu dialog, 2 closes the menu and resumes, 3 quitApp,
     * 4 music, 5 the save-and-exit dialog, 9 the GameConfig popup. The GameConfig is made once and
     * reused until onConfigResult clears it.
     */
    public void handleMenuSelection(MenuPanel selected) {
        if (((MenuPanel) menu).isOpen()) {
            switch (selected.getSelectedId()) {
                case 0:
                    showMenuDialog();
                    break;
                case 2:
                    ((MenuPanel) menu).hide();
                    toggleShop();

                    break;
                case 3:
                    quitApp();
                    break;
                case 4:
                    toggleMusic();
                    break;
                case 5:
                    showExitDialog();
                    break;
                case 9:
                    if (gameMenu == null) {
                        gameMenu = new GameConfig();
                    }
                    gameMenu.setListener(this);
                    gameMenu.owner = this;
                    gameMenu.refresh();
                    ((MenuPanel) menu).hide();
                    toggleShop();
                    GameManager.getCanvas().showPopup(gameMenu);
                    break;


            }

        }
    }

    /**
     * Music and sound flags change together; turning them on starts the stage track at volume 100
     * only when audio has not been active.
     */
    public void toggleMusic() {
        if (Screen.musicOn) {
            StageAudio.stopMusic();
            Screen.musicOn = false;
            Screen.soundOn = false;
            ((MenuPanel) menu).setText("B\u1eadt Nh\u1ea1c");
        } else {
            ((MenuPanel) menu).setText("T\u1eaft Nh\u1ea1c");
            Screen.musicOn = true;
            Screen.soundOn = true;
            if (!StageAudio.active) {
                Screen.volume = 100;
                StageAudio.playStage(world, stage);
                StageAudio.active = true;
            }
            StageAudio.resumeMusic();

        }
    }

    public void quitApp() {
        MGMIDlet.getInstance().openHotline();
    }

    @Override
    public boolean allowsBack() {
        return true;
    }

    public void resumeGame() {
        Globals.setPlayState(Screen.playMode);
        Globals.commit();
    }

    public void restartLevel() {
        GameManager.getInstance().switchScreen(1, 0);
    }

    /**
     * Same result as onConfigResult.
     */
    public boolean test(int id, int type) {
        return onConfigResult(id, type);
    }

    /**
     * For type 16, id 0 wakes a sleeping or bubbling player and cancels the reel, id 1 adds one
     * shield and id 2 sets the fishing state. Every result then closes menu, shop and popup, drops
     * gameMenu so the next open builds a new one, and reloads tokens from Globals; it returns
     * false in every case.
     */
    public boolean onConfigResult(int id, int type) {
        switch (type) {
            case 16:
                if (id == 0) {
                    if (player.isSleeping() || player.isBubbling()) {
                        player.setSleeping(false);
                        player.setBubbling(false);
                        player.cancelReel();
                    }
                } else if (id == 1) {
                    player.addShields(1);
                } else if (id == 2) {
                    player.setFishingState(true);
                }
                break;

        }

        ((MenuPanel) menu).hide();
        toggleShop();
        GameManager.getCanvas().closePopup();

        gameMenu = null;
        player.fishTokens = Globals.getCounts();

        return false;
    }
}
