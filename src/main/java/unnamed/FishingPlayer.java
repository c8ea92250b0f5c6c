/*
 * Drives the player's fish: key and pointer input pick a target point, movement eases toward it,
 * and eating adds weight that raises the fish's level and swaps its frame sets. onKeyPressed and
 * onKeyReleased set flags in keyDirs. Each update, applyKeys turns those flags into setMode calls,
 * which place a clamped target one hookRange away, and updateDrift then moves toward that target.
 * While casting, update, paint, facing, level and collision rectangles are delegated to the rod
 * object. A series of tick counters (idle, reel, hit, hook, think, effect, bag walk) run inside
 * update. save and load write and read the fields in one fixed order that must be kept identical
 * in both.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class FishingPlayer extends Fish {

    /**
     * Eight direction slots, each -1 when released or 1 when held; the slot index is the mode
     * passed to setMode: 0 left, 1 right, 2 up, 3 down, 4 up-left, 5 down-left, 6 up-right, 7
     * down-right.
     */
    private int[] keyDirs;
    private final int startState = 1;
    private final int noTarget = -1;
    /**
     * The two most recent key codes given to onKeyPressed; they are persisted by save and load.
     */
    private int lastKey = -1, currentKey = -1;
    /**
     * Running total built by addWeight and compared against the three static thresholds below to
     * choose the level and frame set.
     */
    private int catchWeight = 0;
    /**
     * Growth thresholds filled by loadSprite from LevelData for this variant and size class; being
     * static, they are shared by every instance and hold whichever values were loaded last.
     */
    public static int smallFishWeight = 0;
    public static int mediumFishWeight = 0;
    public static int largeFishWeight = 0;
    /**
     * currentFrames is the sequence shown in state 5; it starts as swimFrames and is replaced by
     * activeFrames or idleFrames2 when the frame set is switched.
     */
    public int[] currentFrames, idleFrames2, activeFrames;
    /**
     * Number of ticks state 5 lasts before updateBubbleRing returns to state 0.
     */
    public int waitLimit = 30, waitTimer;
    /**
     * setState refuses state 5 until this is true; update sets it after idleTimer reaches maxIdle
     * ticks spent outside state 5, and entering state 5 clears it again.
     */
    public boolean timedOut = false;
    public final int maxIdle = 200;
    public int idleTimer;
    public ItemSprite[] bubbleSprites;
    protected boolean casting = false;
    /**
     * While casting is true, update, paint, facing, level and the mouth, body and head rectangles
     * all go through this object.
     */
    public GhostPlayer rod;
    /**
     * Casting lasts reelLimit ticks (setFishingState sets 500); paint blinks the rod during the
     * last 25 of them.
     */
    public int reelLimit, reelTimer;
    protected boolean reeling = false;
    /**
     * Reeling lasts hitLimit ticks (setReeling sets 375); the HUD icon blinks during the last 25.
     */
    public int hitLimit, hitTimer;
    protected int[] idleFramesA, idleFramesB, castFramesA, castFramesB, hitFramesA, hitFramesB, reelFramesA, reelFramesB, dropFramesA, dropFramesB;
    public boolean fishCaught = false;
    /**
     * The catch effect plays for effectLimit ticks and then picks the frame set; effectLimit is
     * also the minimum thinkTimer before drawThink shows anything.
     */
    protected boolean effectActive = false;
    protected int showTimer = 0;
    private FrameSprite effect;
    protected int effectLimit = 7;
    /**
     * Index 0 becomes spriteOffset in switchToAreaA and index 1 in switchToAreaB.
     */
    private Rect[] grownMouthBoxes;
    /**
     * Kept equal to the number of sprites in shieldBubbles; stopMoving uses up one per call.
     */
    private int shieldCount;
    private ItemBox shieldBubbles;
    /**
     * While true, updateBagSelection walks the fish to each item in bag in turn, then back to
     * homeX/homeY, which setInBag recorded.
     */
    private boolean inBag = false;
    public Bag bag;
    private int selectedSlot = 0;
    private Actor2 selectedItem;
    protected int loopLength = 20;
    protected int loopTimer;
    /**
     * Floating "+weight" text started by tryEat; drawScoreText moves it up by textStep pixels per
     * draw until textY reaches textEndY.
     */
    public String scoreText = "";
    public int textX, textY, textEndY, textStep;
    public boolean showText = false;
    private ItemSprite bubbleSprite;
    /**
     * barWidth is the full width in pixels of the sleep bar drawn by paintBubble.
     */
    private int barWidth = 50, barX, barY;
    /**
     * Counts fetched from Globals; consumeToken only checks and spends slot 0.
     */
    public int[] fishTokens;
    public int maxBubbles = 10;
    public int minBubbles = 10;

    /**
     * Distance in pixels that setMode places the target from the current position.
     */
    public final int hookRange = 40;
    /**
     * Set by setPosition2 for pointer targets; while true, updateDrift stops lowering restTime,
     * and reaching the target clears it.
     */
    public boolean hookDown = false;
    public GameView levelData;
    /**
     * While hooked is true, paint draws the body only on even hookTimer ticks, so it blinks for
     * hookDelay ticks.
     */
    private boolean hooked = false;
    private int hookDelay = 50;
    private int hookTimer;
    /**
     * Destination used by updateDrift and by the bag walk in updateBagSelection.
     */
    private int targetX, targetY;
    private int homeX, homeY;
    private Image thinkImage;
    private Image[] thinkFrames;
    private int thinkFrame = 0;
    /**
     * Ticks the think bubble stays up after nextThinkFrame sets thinking.
     */
    private int thinkDuration = 75;
    private int thinkTimer;
    private boolean thinking = true;
    private int thinkX, thinkY;
    /**
     * Ticks to wait before the single automatic nextThinkFrame call that updateThink makes for
     * some variant and size class pairs.
     */
    private int thinkDelay = 25;
    private int delayTimer;
    private boolean delayActive = true;

    /**
     * Appends this object's state after the superclass data and returns the next free offset. Ints
     * take 4 bytes via ByteUtil.toBytes and booleans 1 byte via toByte. load reads the same
     * sequence, so any field added, removed or moved here must be changed there at the same
     * position. The caller must supply a buffer large enough for the bag contents as well.
     */
    public int save(int pos, byte[] buff) {
        pos = super.save(pos, buff);
        System.arraycopy(ByteUtil.toBytes(lastKey), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(currentKey), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(catchWeight), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(waitLimit), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(waitTimer), 0, buff, pos, 4);
        pos += 4;
        buff[pos++] = toByte(timedOut);
        System.arraycopy(ByteUtil.toBytes(idleTimer), 0, buff, pos, 4);
        pos += 4;
        buff[pos++] = toByte(casting);
        System.arraycopy(ByteUtil.toBytes(reelLimit), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(reelTimer), 0, buff, pos, 4);
        pos += 4;
        buff[pos++] = toByte(reeling);
        System.arraycopy(ByteUtil.toBytes(hitLimit), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(hitTimer), 0, buff, pos, 4);
        pos += 4;
        buff[pos++] = toByte(fishCaught);
        System.arraycopy(ByteUtil.toBytes(shieldCount), 0, buff, pos, 4);
        pos += 4;
        System.out.println("=============save licence   " + shieldCount);
        // Bag contents follow only when inBag is true; load checks the same flag before reading
        // them.
        buff[pos++] = toByte(inBag);
        if (inBag) {
            // Each entry is written with a one-byte type tag: 1 followed by the Fish's own save
            // data, or 2 followed by the itemIndex and then the ItemSprite's save data.
            System.arraycopy(ByteUtil.toBytes(bag.size()), 0, buff, pos, 4);
            pos += 4;
            for (int i = 0; i < bag.size(); i++) {
                Actor2 actor = (Actor2) bag.get(i);
                if (actor != null) {
                    if (actor instanceof Fish) {
                        buff[pos++] = 1;
                        pos = ((Fish) actor).save(pos, buff);
                    }

                    if (actor instanceof ItemSprite) {
                        buff[pos++] = 2;
                        System.arraycopy(ByteUtil.toBytes(((ItemSprite) actor).itemIndex), 0, buff, pos, 4);
                        pos += 4;
                        pos = ((ItemSprite) actor).save(pos, buff);
                    }
                }
            }
        }
        // These fields come after the optional bag block, so their offsets depend on how many
        // bytes the bag wrote.
        System.arraycopy(ByteUtil.toBytes(homeX), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(homeY), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(selectedSlot), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(loopLength), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(loopTimer), 0, buff, pos, 4);
        pos += 4;
        buff[pos++] = toByte(effectActive);
        System.arraycopy(ByteUtil.toBytes(showTimer), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(effectLimit), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(targetX), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(targetY), 0, buff, pos, 4);
        pos += 4;
        System.arraycopy(ByteUtil.toBytes(thinkFrame), 0, buff, pos, 4);
        pos += 4;
         buff[pos++] = toByte(thinking);
         buff[pos++] = toByte(delayActive);
        return pos;
    }

    public int getLevel() {
        // While casting, the level shown is the rod's level, not this fish's own level.
        if (casting) {
            return rod.getLevel();
        } else {
            return super.getLevel();
        }
    }

    /**
     * Advances cyclically through the think images; for example, with 3 images, frame 2 wraps to
     * 0. Setting thinking restarts the bubble for thinkDuration ticks, and the effect sprite's
     * frame is set to the current level. thinkFrames and effect must already be loaded by
     * loadSprite.
     */
    public void nextThinkFrame() {
        thinking = true;
        thinkFrame = (thinkFrame + 1) % thinkFrames.length;
        effect.setFrameIndex(level);
    }
    
    /**
     * Reads fields in the order save wrote them. state is set to 0 directly, which skips
     * setState's guard that lets state 6 move only to 0, so later calls here are not rejected.
     * timedOut is set for the same reason.
     */
    public int load(int pos, byte[] buff) {
       timedOut = true;
       state = 0;
        pos = super.load(pos, buff);
        lastKey = ByteUtil.readInt(buff, pos);
        pos += 4;
        currentKey = ByteUtil.readInt(buff, pos);
        pos += 4;
        // Goes through addWeight, which adds to the current catchWeight, so the level and
        // fishCaught are worked out again. The effect flag and think frame it may change are
        // overwritten further down by their saved values.
        addWeight(ByteUtil.readInt(buff, pos));
        pos += 4;
        waitLimit = ByteUtil.readInt(buff, pos);
        pos += 4;
        waitTimer = ByteUtil.readInt(buff, pos);
        pos += 4;
         timedOut = toBoolean(buff[pos++]);
         idleTimer = ByteUtil.readInt(buff, pos);
        pos += 4;
         // Casting is replayed through setFishingState so the rod gets this fish's facing and
         // state. That call resets reelLimit to 500 and reelTimer to 0, so the saved values must
         // be read after it, as they are here.
         boolean casts = toBoolean(buff[pos++]);
        if(casts){
            setFishingState(true);
        }else{
            casting = false;
        }
        reelLimit = ByteUtil.readInt(buff, pos);
        pos += 4;
        reelTimer = ByteUtil.readInt(buff, pos);
        pos += 4;
         reeling = toBoolean(buff[pos++]);
         // setReeling reapplies the rest time and sets hitLimit to 375; the saved hitLimit read
         // next replaces that.
         setReeling(reeling);
        hitLimit = ByteUtil.readInt(buff, pos);
        pos += 4;
        hitTimer = ByteUtil.readInt(buff, pos);
        pos += 4;
         fishCaught = toBoolean(buff[pos++]);
        int count = ByteUtil.readInt(buff, pos);
        pos += 4;
        // addShields adds to the current count and creates one bubble sprite per shield at the
        // current x, y.
        addShields(count);
        System.out.println("=============load licence   " + count);
        inBag = toBoolean(buff[pos++]);
        // Entering the bag records the current position as home, but the saved homeX/homeY read
        // below replace it.
        setInBag(inBag);
        if(inBag){
            int size = ByteUtil.readInt(buff, pos);
            pos += 4;
            for (int i = 0; i < size; i++) {
                // A tag that is neither 1 nor 2 uses up only its one byte.
                byte type = buff[pos++];
                switch (type) {
                    case 1: {
                        int spid = ByteUtil.readInt(buff, pos);
                        Fish actor = LevelGenerator.createObject(spid, variant, sizeClass);
                        pos = actor.load(pos, buff);
                        addItem(actor);
                        break;
                    }
                    case 2: {
                        // The item index comes before the sprite's own data, matching save,
                        // because it is needed to build the ItemSprite.
                        int index = ByteUtil.readInt(buff, pos);
                        pos += 4;
                        ItemSprite item = new ItemSprite(index,0,0);
                        pos = item.load(pos, buff);
                        addItem(item);
                        break;
                    }
                }
            }
            // The selection always starts again at the first restored item.
            if(size > 0){
                selectedItem = (Actor2) bag.get(0);
            }
        }
        homeX = ByteUtil.readInt(buff, pos);
        pos += 4;
        homeY = ByteUtil.readInt(buff, pos);
        pos += 4;
         selectedSlot = ByteUtil.readInt(buff, pos);
        pos += 4;
         loopLength = ByteUtil.readInt(buff, pos);
        pos += 4;
          loopTimer = ByteUtil.readInt(buff, pos);
        pos += 4;
        effectActive = toBoolean(buff[pos++]);
          showTimer = ByteUtil.readInt(buff, pos);
        pos += 4;
          effectLimit = ByteUtil.readInt(buff, pos);
        pos += 4;
         targetX = ByteUtil.readInt(buff, pos);
        pos += 4;
         targetY = ByteUtil.readInt(buff, pos);
        pos += 4;
         thinkFrame = ByteUtil.readInt(buff, pos);
        pos += 4;
        System.out.println("=======================index think   "+ thinkFrame);
          thinking = toBoolean(buff[pos++]);
          delayActive = toBoolean(buff[pos++]);
        // The position comes from tileX/tileY, converted with Fixed.toInt, rather than from a
        // separately saved x and y.
        x = Fixed.toInt(tileX);
        y = Fixed.toInt(tileY);
        // The grown frame sets are reinstalled for levels 3 and 5; any other level keeps the sets
        // loadFrames set up.
        switch (level) {
            case 3:
                switchToAreaA();
                break;
            case 5:
                switchToAreaB();
                break;
        }
        // Clears held directions so no key from before the save keeps steering.
        clearKeys();
        
        return pos;
    }
    
    /**
     * x, y and levelData are assigned before createRod because the rod is built from them. The
     * constructor ends in state 6, the entry sequence: the fish is centred at the top of the
     * viewport and pushed downward for loopLength ticks before state 0. Until then setState
     * accepts only 0.
     */
    public FishingPlayer(int index, int x, int y, int var, int size, GameView lvl) {
        super(index, var, size);    
        levelData = lvl;
        thinkFrame = 0;
        this.x = x;
        this.y = y;
        keyDirs = new int[8];
        for (int i = 0; i < keyDirs.length; i++) {
            keyDirs[i] = -1;
        }
        startFrame = 2;

        createRod();
        grownMouthBoxes = LevelData.getPlayerMouthRects(var);

        setRestTime(4);
        this.setState(6);
    }

    /**
     * The HUD bubble icon is placed 22 pixels from the right screen edge. If LevelData has no
     * think files, the method returns early, leaving the think images, effect, growth thresholds,
     * bubble ring and fishTokens unset; drawThink checks thinkFrames for null.
     */
    protected void loadSprite(String file) {
        super.loadSprite(file);

        bubbleSprite = new ItemSprite(4, Screen.width - 22, 10);
       String[] thinkImages =LevelData.getThinkFiles(variant, sizeClass);
       if(thinkImages == null){
           System.out.println("=================img think null");
           return;
       }
       
        thinkImage = ImageLoader.loadImage("/graphics/menu/think");
        thinkFrames = new Image[thinkImages.length];
         for (int i = 0; i < thinkImages.length; i++) { 
        thinkFrames[i] = ImageLoader.loadImage("/graphics/menu/"+thinkImages[i]);
        }
        // The path is built from variant + 1; for example, variant 0 gives
        // "/graphics/effect/1f0eff.opl".
        effect = new FrameSprite("/graphics/effect/"+(variant + 1) +"f"+"0eff.opl");
        effect.setLooping(true);
        
        // The returned array is read as small, medium and large thresholds at indices 0, 1 and 2.
        smallFishWeight = LevelData.getGrowthWeights(variant, sizeClass)[0];
        mediumFishWeight = LevelData.getGrowthWeights(variant, sizeClass)[1];
        largeFishWeight = LevelData.getGrowthWeights(variant, sizeClass)[2];

        initBubbles();

        // fishTokens is only defaulted to three zeros when nothing has filled it yet.
        if (fishTokens == null) {
            fishTokens = new int[3];

            fishTokens[0] = 0;
            fishTokens[1] = 0;
            fishTokens[2] = 0;
        }

    }

    /**
     * Builds the four single-frame sprites for the state-5 ring, inactive and hidden; setState(5)
     * positions and activates them.
     */
    private void initBubbles() {
        bubbleSprites = new ItemSprite[4];
        for (int i = 0; i < bubbleSprites.length; i++) {
            bubbleSprites[i] = new ItemSprite(0, 0, 0);
            bubbleSprites[i].setFrames(new int[1]);
            bubbleSprites[i].setActive(false);
            bubbleSprites[i].visible = false;
        }
    }

    /**
     * The bag is created on the first call even when the item is then rejected as null or not
     * collectible. Accepted fish get rest time 0, and accepted ItemSprites have their velocity
     * zeroed before joining the bag.
     */
    public void addItem(Actor2 item) {
        if (bag == null) {
            bag = new Bag();
        }
        if (item == null) {
            return;
        }
        if (!item.isCollectible()) {
            return;
        }
        if (item instanceof Fish) {
            ((Fish) item).setRestTime(0);
            bag.add(item);
        }

        if (item instanceof ItemSprite) {
            ((ItemSprite) item).velX = 0;
            ((ItemSprite) item).velY = 0;
            bag.add(item);
        }
    }

    /**
     * Each shield adds one ItemSprite of index 12 with a Y limit of -50; updateBubbles keeps these
     * centred on the fish.
     */
    public void addShields(int count) {
        shieldCount += count;
        if (shieldBubbles == null) {
            shieldBubbles = new ItemBox();
        }
        for (int i = 0; i < count; i++) {
            ItemSprite item = new ItemSprite(12, x, y);
            item.setLimitY(-50);
            shieldBubbles.add(item);
        }
    }

    /**
     * Removes the oldest shield sprite and lowers the count, only when a shield exists.
     */
    public void popBubble() {
        if (shieldCount > 0) {
            shieldBubbles.removeFirst();
            shieldCount--;
        }
    }

    /**
     * Each tick, every shield bubble is centred on the fish plus a small RandomUtil.nextInt(5)
     * jitter on each axis, then updated.
     */
    public void updateBubbles() {

        if (shieldBubbles != null) {
            for (int i = 0; i <= shieldBubbles.size(); i++) {

                ItemSprite bub = shieldBubbles.get(i);

                if (bub != null) {
                    bub.setPosition(x + getWidth() / 2
                            - bub.getWidth() / 2
                            + RandomUtil.nextInt(5), y + getHeight() / 2
                            - bub.getHeight() / 2
                            + RandomUtil.nextInt(5));
                    bub.update();
                }
            }
        }
    }

    /**
     * The rod is bounded by the whole map from levelData; levelData must be set before this is
     * called.
     */
    public void createRod() {
        rod = new GhostPlayer(30, x, y, variant, sizeClass, levelData);
        rod.setBounds(levelData.mapX, levelData.mapY, levelData.mapWidth, levelData.mapHeight);
    }

    /**
     * While casting, the request reaches the rod before any guard, so the rod may change state
     * even when this fish refuses. The guards: 5 to 1 is refused, entering 5 needs timedOut, and
     * state 6 can only move to 0. The switch uses this.state, the state actually set by
     * super.setState.
     */
    public void setState(int state) {
        if (casting) {
            rod.setState(state);
        }
        if (this.state == 5 && state == 1) {
            return;
        }

        if (state == 5 && !timedOut) {
            return;
        }

        if (this.state == 6 && state != 0) {
            return;
        }
        super.setState(state);


        switch (this.state) {
            case 3:
                StageAudio.playElectric();
                break;
            // Entering state 5 clears timedOut, so a further 200 idle ticks are needed before it
            // can be entered again. The four bubbles are spread down the front edge of the feeler
            // rect at y + i*h/4; for a height of 20 that gives offsets 0, 5, 10 and 15.
            case 5:

                waitTimer = 0;
                setFrames(currentFrames);

                timedOut = false;
                idleTimer = 0;
                if (bubbleSprites == null) {
                    initBubbles();
                }
                for (int i = 0; i < bubbleSprites.length; i++) {
                    if(transform == Sprite.TRANS_MIRROR){
                    bubbleSprites[i].setX(getFeelerRect().x + getFeelerRect().width);
                    }else{
                      bubbleSprites[i].setX(getFeelerRect().x);  
                    }
                    bubbleSprites[i].setY(getFeelerRect().y + (i * getFeelerRect().height / bubbleSprites.length));
                    bubbleSprites[i].setActive(true);

                }
                StageAudio.playAbsorb();
                break;

            // The entry sequence: flags are reset, the fish is placed at the top centre of the
            // viewport and blinks via hooked. catchWeight is set to the threshold of its level: 0
            // at level 1, small at 3, medium at 5.
            case 6:
                setActive(true);
                resetFishing();
                thinking = true;
                setPosition(levelData.viewport.x + (levelData.viewport.width / 2), 0);
                loopTimer = 0;
                setFrames(idleFrames);
                setHooked(true);
                switch (level) {
                    case 1:
                        catchWeight = 0;
                        break;
                    case 3:
                        catchWeight = smallFishWeight;
                        break;
                    case 5:
                        catchWeight = mediumFishWeight;
                        break;
                }

                break;
        }
    }

    /**
     * Clears the activity flags only; timers and the rod are left as they are.
     */
    public void resetFishing() {
        inBag = false;

        sleeping = false;
        casting = false;
        bubbling = false;
        reeling = false;
        timedOut = false;
    }

    /**
     * Wakes the fish, stops bubbling, and drops state 3 back to 0.
     */
    public void cancelReel() {
        sleeping = false;
        bubbling = false;

        if (state == 3) {
            setState(0);
        }
    }

    /**
     * With a shield, one bubble is spent, the fish blinks via hooked and goes back to its previous
     * state instead of running the superclass stop.
     */
    protected void stopMoving() {
        if (shieldCount > 0) {
            popBubble();
            hooked = true;
            setState(this.previousState);
        } else {
            super.stopMoving();
        }
    }

    /**
     * Entering the bag records the return point; leaving it drops any held keys.
     */
    public void setInBag(boolean inBag) {
        if (inBag) {
            homeX = this.getX();
            homeY = this.getY();
        } else {
            clearKeys();
        }
        this.inBag = inBag;
    }

    public boolean isInBag() {
        return inBag;
    }

    /**
     * Two frame sets: A is installed by switchToAreaA at level 3, B by switchToAreaB at level 5.
     * The reel and drop sequences share the idle arrays of their set. currentFrames starts on
     * swimFrames until a set is switched in.
     */
    protected void loadFrames(int species) {
        super.loadFrames(species);

        currentFrames = swimFrames;

        idleFramesA = new int[]{6, 7, 8, 7, 6, 9, 10, 9};
        castFramesA = new int[]{11, 11};
        hitFramesA = new int[]{11, 11};
        reelFramesA = idleFramesA;
        dropFramesA = idleFramesA;
        
        idleFrames2 = new int[]{11};
        
        idleFramesB = new int[]{12,13,14,13,12,15,16,15};
        castFramesB = new int[]{17, 17};
        hitFramesB = new int[]{17, 17};
        reelFramesB = idleFramesB;
        dropFramesB = idleFramesB;

        activeFrames = new int[]{17, 17};
    }

    /**
     * Order per tick: casting timer and rod, idle timeout, reeling timer, catch effect, superclass
     * update, state work, then applyKeys, bag walk, drift, shield bubbles, hook blink and think
     * bubble. Keys are turned into a target before updateDrift moves toward it.
     */
    public void update() {
        if (casting) {
            reelTimer++;
            // When reelTimer reaches reelLimit, casting ends and the fish takes over the rod's
            // state.
            if (reelTimer >= reelLimit) {
                reelTimer = 0;
                setFishingState(false);

            }
            rod.update();
        }
        if (!timedOut && state != 5) {
            idleTimer++;
            if (idleTimer >= maxIdle) {
                timedOut = true;
            }
        }

        if (reeling) {
            hitTimer++;
            if (hitTimer >= hitLimit) {
                hitTimer = 0;
                setReeling(false);
            }
        }

        updateCatchEffect();

        super.update();
        switch (state) {

            case 5:
                updateBubbleRing();
                break;
            // During entry, key 98 is fed every tick; while awake it holds slot 3, whose setMode
            // aims hookRange lower. After loopLength ticks (20), the keys are cleared and state 0
            // is set.
            case 6:
                loopTimer++;
                onKeyPressed(98);
                if (loopTimer >= loopLength) {
                    loopTimer = 0;
                    clearKeys();
                    setState(0);
                }
                break;
        }
        applyKeys();

        updateBagSelection();
        updateDrift();
        updateBubbles();
        updateHook();
        updateThink();
    }

    /**
     * After effectLimit ticks (7), the frame set is picked from catchWeight: at or above the
     * medium threshold gives set B, at or above the small threshold gives set A, and below that
     * nothing changes.
     */
    public void updateCatchEffect() {
        if (effectActive) {
            effect.update();

            showTimer++;
            if (showTimer >= effectLimit) {
                effectActive = false;
                showTimer = 0;

                if (catchWeight >= largeFishWeight) {
                    switchToAreaB();
                } else if (catchWeight >= mediumFishWeight) {
                    switchToAreaB();
                } else if (catchWeight >= smallFishWeight) {
                    switchToAreaA();
                }
            }
        }
    }

    /**
     * The bubble shows for thinkDuration ticks (75). For variant 1 with size class 3 or 5 to 8,
     * and variant 2 with size class 0 to 3 or 5 to 8, one nextThinkFrame call is made after
     * thinkDelay ticks, then the delay stops. Other pairs keep delayActive set but never count.
     */
    public void updateThink() {
        if (thinking) {
            thinkTimer++;
            if (thinkTimer >= thinkDuration) {
                thinking = false;
                thinkTimer = 0;
            }
        }

        if(delayActive){
        switch (variant) {
                case 1:
                    switch (sizeClass) {
                        case 3:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            delayTimer++;
                            if (delayTimer >= thinkDelay) {
                                nextThinkFrame();
                                delayTimer = 0;
                                delayActive = false;
                            }
                            break;
                    }
                    break;
                case 2:
                    switch (sizeClass) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            delayTimer++;
                            if (delayTimer >= thinkDelay) {
                                nextThinkFrame();
                                delayTimer = 0;
                                delayActive = false;
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Ends the hooked blink after hookDelay ticks (50).
     */
    public void updateHook() {
        if (hooked) {
            hookTimer++;
            if (hookTimer >= hookDelay) {
                hookTimer = 0;
                setHooked(false);
            }
        }
    }

    /**
     * After waitLimit ticks (30), the fish returns to state 0 and the ring is deactivated. Each
     * bubble moves toward the fish's spriteOffset point; when moveTo returns true, it is put back
     * on the feeler edge, so the bubbles keep streaming in.
     */
    public void updateBubbleRing() {

        waitTimer++;
        if (waitTimer >= waitLimit) {
            waitTimer = 0;
            setState(0);
            if (bubbleSprites != null) {
                for (int i = 0; i < bubbleSprites.length; i++) {
                    bubbleSprites[i].setActive(false);
                }
            }
        }

        if (bubbleSprites != null) {
            for (int i = 0; i < bubbleSprites.length; i++) {

                if (bubbleSprites[i].moveTo(x + spriteOffset.x, y + spriteOffset.y, idleTime, idleTime)) {
                    if(transform == Sprite.TRANS_MIRROR){
                    bubbleSprites[i].setX(getFeelerRect().x + getFeelerRect().width);
                    }else{
                      bubbleSprites[i].setX(getFeelerRect().x);  
                    }
                    bubbleSprites[i].setY(getFeelerRect().y + (i * getFeelerRect().height / bubbleSprites.length));

                }
                bubbleSprites[i].update();
            }
        }
    }



    /**
     * A null bag ends the walk at once. An empty bag sends the fish home, facing home, and ends
     * the walk on arrival. Otherwise, collectible fish in the bag are held at rest time 0, and
     * each arrival at targetX/targetY deactivates and removes the item at selectedSlot, then aims
     * at the item now in that slot.
     */
    public void updateBagSelection() {
        if (inBag) {
            if (bag == null) {
                setInBag(false);
                this.selectedSlot = 0;
                setRestTime(defaultRest);
                return;
            }

            if (bag.size() == 0) {
                if (homeX > x) {
                    setFacing(Sprite.TRANS_MIRROR);
                } else {
                    setFacing(Sprite.TRANS_NONE);
                }
                if (moveTo(homeX, homeY, 25, 25)) {
                    setInBag(false);
                    this.selectedSlot = 0;
                    setRestTime(defaultRest);
                }
                return;
            }

            for (int i = 0; i < bag.size(); i++) {
                Actor2 actor = (Actor2) bag.get(i);
                if (actor != null && actor.isCollectible()
                        && actor instanceof Fish) {
                    ((Fish) actor).setRestTime(0);
                }
            }

            if (moveTo(targetX, targetY, 25, 25)) {
                if (selectedItem != null) {
                    selectedItem.setActive(false);
                }
                if (selectedItem != null) {
                    if (selectedItem instanceof ChaserSprite) {
                        ((ChaserSprite) selectedItem).setRestTime(((ChaserSprite) selectedItem).defaultRest);
                    }
                    // Removing by selectedSlot relies on selectedItem being the entry at that
                    // slot.
                    bag.removeAt(selectedSlot);
                }
                selectedItem = (Actor2) bag.get(selectedSlot);
                if (selectedItem instanceof ChaserSprite) {
                    targetX = ((ChaserSprite) selectedItem).getBodyRect().x;
                    targetY = ((ChaserSprite) selectedItem).getBodyRect().y;
                } else if (selectedItem instanceof ItemSprite) {
                    targetX = ((ItemSprite) selectedItem).getX();
                    targetY = ((ItemSprite) selectedItem).getY();
                }
                // The target is pushed past the item by the sprite offset on the side the fish
                // comes from, and the fish faces right (mirrored) when the target lies to its
                // right.
                if (targetX > x) {
                    targetX += this.spriteOffset.x;
                    setFacing(Sprite.TRANS_MIRROR);
                } else {
                    setFacing(Sprite.TRANS_NONE);
                    targetX -= this.spriteOffset.x;
                }
                targetY -= this.spriteOffset.y;
            }
        }
    }

    public Rect getMouthRect() {
        if (casting) {
            return rod.getMouthRect();
        } else {
            return super.getMouthRect();
        }
    }

    public Rect getBodyRect() {
        if (casting) {
            return rod.getBodyRect();
        } else {
            return super.getBodyRect();
        }
    }

    public void setHooked(boolean hooked) {
        this.hooked = hooked;
    }

    public boolean isHooked() {
        return hooked;
    }

    /**
     * On a successful eat, "+weight" starts floating from above the mouth and rises up to 100
     * pixels before the weight is added.
     */
    public boolean tryEat(Fish fish) {
        if (super.tryEat(fish)) {
            scoreText = "+" + fish.weight;
            textX = getMouthRect().x;
            textY = getMouthRect().y - 10;
            textEndY = textY - 100;
            showText = true;
            textStep = 0;

            addWeight(fish.weight);
            return true;


        }
        return false;

    }

    /**
     * Starting to reel stops bubbling, sets a 375-tick duration and rest time 12; stopping
     * restores the default rest.
     */
    public void setReeling(boolean reeling) {
        this.reeling = reeling;
        if (reeling) {
            if (bubbling) {
                setBubbling(false);
            }
            hitLimit = 375;
            setRestTime(12);
        } else {
            setRestTime(defaultRest);
        }
    }

    public Rect getHeadRect() {
        if (casting) {
            return rod.getHeadRect();
        } else {
            return super.getHeadRect();
        }
    }

    /**
     * A bubble is caught when it overlaps the mouth rect, which is the rod's while casting.
     * setState(1) is still subject to the guards and is refused in state 5 and state 6.
     */
    public boolean tryCatchBubble(ItemSprite bubble) {
        if (bubble == null) {
            return false;
        }

        if (getMouthRect().intersects(bubble.getBounds())) {
            setState(1);
            bubble.setState(2);
            return true;
        }
        return false;
    }

    /**
     * A sleep request is dropped when a token can be spent or while casting. Waking is always
     * applied. Keys are cleared either way because sleeping reverses the key mapping, and a key
     * held across the change would be released from the wrong slot.
     */
    public void setSleeping(boolean b) {
        if (b) {
            
            if (consumeToken()) {
                return;
            }
            if (casting) {
                return;
            }
            
        }
       this.sleeping = b;
       
            if (this.sleeping) {
                sleepTimer = 0;
                
            }
            clearKeys();
       
    }

    /**
     * Reloads the counts from Globals and returns true only if slot 0 was positive, after calling
     * Globals.adjust(0, 1) and reloading the counts.
     */
    public boolean consumeToken() {
        fishTokens = Globals.getCounts();
        if (fishTokens == null) {
            return false;
        }
        if (fishTokens[0] > 0) {
           
            Globals.adjust(0, 1);
            fishTokens = Globals.getCounts();
            return true;
        }
        return false;
    }

    /**
     * Keeps the rod facing the same way while casting.
     */
    public void setFacing(int direction) {
        super.setFacing(direction);
        if (casting) {
            rod.setFacing(direction);
        }
    }

    /**
     * Each mode sets the horizontal and/or vertical signed speed from restTime and places the
     * target one hookRange away; for example, with x = 100, mode 0 gives targetX = 60. Several
     * modes in one tick combine, because each axis keeps the last value set.
     */
    public void setMode(int mode) {
        super.setMode(mode);
        switch (this.mode) {
            case 0:
                aiFlag = -restTime;
                endFrame = 1;
                targetX = getX() - hookRange;
                break;
            case 1:
                aiFlag = restTime;
                endFrame = 1;
                targetX = getX() + hookRange;
                break;
            case 2:
                aiMode = -restTime;
                stepFrame = 1;
                targetY = getY() - hookRange;
                break;
            case 3:
                aiMode = restTime;
                stepFrame = 1;
                targetY = getY() + hookRange;
                break;

            case 4:
                aiFlag = -restTime;
                endFrame = 1;
                aiMode = -restTime;
                stepFrame = 1;
                targetX = getX() - hookRange;
                targetY = getY() - hookRange;
                break;
            case 5:
                aiFlag = -restTime;
                endFrame = 1;
                aiMode = restTime;
                stepFrame = 1;
                targetX = getX() - hookRange;
                targetY = getY() + hookRange;
                break;
            case 6:
                aiFlag = restTime;
                endFrame = 1;
                aiMode = -restTime;
                stepFrame = 1;
                targetX = getX() + hookRange;
                targetY = getY() - hookRange;
                break;
            case 7:
                aiFlag = restTime;
                endFrame = 1;
                aiMode = restTime;
                stepFrame = 1;
                targetX = getX() + hookRange;
                targetY = getY() + hookRange;
                break;

        }

        // The target is clamped using the current frame's offsets so the sprite stays within
        // minX..maxX and minY..maxY. For example, minY 0, offset 10 and targetY -40 becomes 0 - 15
        // = -15.
        int frameOffsetX = offsets[frameSeq[curFrame]][0];
        if (targetX + frameOffsetX < minX) {
            targetX = minX - frameOffsetX;
        } else if (targetX + getWidth() - frameOffsetX >= maxX) {
            targetX = maxX - getWidth() + frameOffsetX;
        }

        int frameOffsetY = offsets[frameSeq[curFrame]][1];

        if (targetY + frameOffsetY / 2 <= minY) {
            targetY = minY - frameOffsetY * 3 / 2;
        } else if (targetY + getHeight() > maxY) {
            targetY = maxY - getHeight() + frameOffsetY;
        }
        // Rest time is settled in order: raised to defaultRest unless reeling, then bubbling sets
        // it to defaultRest/3 with a minimum of 2 (9 gives 3, 4 gives 2), and reeling raises it to
        // at least idleTime. The speed signs above used the value before these changes.
        if (!reeling && restTime < defaultRest) {
            restTime = defaultRest;
        }

        if (bubbling) {
            restTime = defaultRest / 3;
            if (restTime < 2) {
                restTime = 2;
            }
        }

        if (reeling) {
            if (restTime < idleTime) {
                restTime = idleTime;
            }
        }
    }

    /**
     * restTime is passed to moveTo for both axes. Without a pointer target, it drops by 1 per tick
     * down to a minimum of 1, and arriving at the target clears hookDown.
     */
    protected void updateDrift() {

        if (moveTo(targetX, targetY, restTime, restTime)) {
            hookDown = false;
        }

        if (!hookDown) {
            restTime -= 1;
            if (restTime < 1) {
                restTime = 1;
            }
        }
    }

    /**
     * Turning bubbling on is dropped when a token can be spent or while casting; otherwise it
     * stops reeling and sets rest time 2. Turning it off sets rest time 6. The early returns also
     * skip the superclass call.
     */
    public void setBubbling(boolean bub) {
        if (bub) {
            if (consumeToken()) {
                return;
            }
            if (casting) {
                return;
            }
            if (reeling) {
                setReeling(false);
            }
            restTime = 2;

            if (restTime <= 0) {
                restTime = 1;
            }
        } else {
            restTime = 6;
        }
        super.setBubbling(bub);
    }

    public boolean isPaused() {
        return bubbling;
    }

    /**
     * Calls setMode once for every held slot, in slot order 0 to 7. Holding slots 0 and 2 gives
     * targetX = x - 40 and targetY = y - 40, a diagonal.
     */
    public void applyKeys() {
        for (int i = 0; i < keyDirs.length; i++) {
            switch (i) {
                case 0:
                    switch (keyDirs[0]) {
                        case 1:
                            setMode(0);
                            break;
                    }
                    break;
                case 1:
                    switch (keyDirs[1]) {
                        case 1:
                            setMode(1);
                            break;
                    }
                    break;
                case 2:
                    switch (keyDirs[2]) {
                        case 1:

                            setMode(2);
                            break;
                    }
                    break;
                case 3:
                    switch (keyDirs[3]) {
                        case 1:

                            setMode(3);
                            break;
                    }
                    break;
                case 4:
                    switch (keyDirs[4]) {
                        case 1:

                            setMode(4);
                            break;
                    }
                    break;
                case 5:
                    switch (keyDirs[5]) {
                        case 1:

                            setMode(5);
                            break;
                    }
                    break;
                case 6:
                    switch (keyDirs[6]) {
                        case 1:

                            setMode(6);
                            break;
                    }
                    break;
                case 7:
                    switch (keyDirs[7]) {
                        case 1:

                            setMode(7);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * The pointer target is clamped with the body box offsets. hookDown stops updateDrift from
     * lowering restTime, and restTime is raised to at least defaultRest so the move starts at the
     * normal pace.
     */
    public void setPosition2(int x, int y) {
        int offX = bodyBox.x;
        int offY = bodyBox.y;

        targetX = x;
        targetY = y;

        if (targetX > getX()) {
            transform = Sprite.TRANS_MIRROR;
        } else {
            transform = Sprite.TRANS_NONE;
        }
        hookDown = true;
        if (targetX - offX < minX) {
            targetX = minX - offX;
        } else if (targetX + getWidth() + offX >= maxX) {
            targetX = maxX - getWidth() + offX;
        }

        if (targetY - offY <= minY) {
            targetY = minY - offY;
        } else if (targetY + getHeight() > maxY) {
            targetY = maxY - getHeight() + offY;
        }
        if (restTime < defaultRest) {
            restTime = defaultRest;
        }
    }

    public void onResize(int w, int h) {
    }

    public void pointerPressed(int x, int y) {
        setPosition2(x, y);
    }

    // the fish keeps swimming to the point set by pointerPressed
    public void pointerReleased(int x, int y) {
    }

    /**
     * Centre of the sprite's width and height from its top-left x, y.
     */
    public Point getCenter() {
        return new Point(x + getWidth() / 2, y + getHeight() / 2);
    }

    /**
     * Key 95 requests state 5, which may be refused. In state 3 or while in the bag, input is
     * ignored and held keys are dropped. In state 6, any key other than 98 ends the entry
     * sequence. Straight keys clear the slot they use when awake, then set either that slot or,
     * while sleeping, the opposite one. Diagonal keys map to the opposite diagonal while sleeping.
     */
    public void onKeyPressed(int keyCode) {
        if (keyCode == 95) {
            setState(5);
            return;
        }
        if (state == 3) {
            clearKeys();
            return;
        }
        if (inBag) {
            clearKeys();
            return;
        }

        if (state == 6 && keyCode != 98) {
            onKeyReleased(98);
            this.setState(0);
        }
        lastKey = currentKey;
        currentKey = keyCode;
        switch (keyCode) {
            case 97:
                keyDirs[0] = -1;
                if (sleeping) {
                    keyDirs[1] = 1;
                } else {
                    keyDirs[0] = 1;
                }
                break;
            case 96:
                keyDirs[1] = -1;
                if (sleeping) {
                    keyDirs[0] = 1;
                } else {
                    keyDirs[1] = 1;
                }
                break;
            case 98:
                keyDirs[3] = -1;
                if (sleeping) {
                    keyDirs[2] = 1;
                } else {
                    keyDirs[3] = 1;
                }
                break;
            case 99:
                keyDirs[2] = -1;
                if (sleeping) {
                    keyDirs[3] = 1;
                } else {
                    keyDirs[2] = 1;
                }
                break;
            case 149:
                if (sleeping) {
                    keyDirs[7] = 1;
                } else {
                    keyDirs[4] = 1;
                }
                break;
            case 151:
                if (sleeping) {
                    keyDirs[5] = 1;
                } else {
                    keyDirs[6] = 1;
                }
                break;
            case 155:
                if (sleeping) {
                    keyDirs[6] = 1;
                } else {
                    keyDirs[5] = 1;
                }
                break;
            case 157:
                if (sleeping) {
                    keyDirs[4] = 1;
                } else {
                    keyDirs[7] = 1;
                }
                break;
        }
        // The a, d, s and w characters from KeyMap.toChar repeat the mappings of codes 97, 96, 98
        // and 99.
        switch (KeyMap.toChar(keyCode)) {
            case 'a':
                keyDirs[0] = -1;
                if (sleeping) {
                    keyDirs[1] = 1;
                } else {
                    keyDirs[0] = 1;
                }
                break;
            case 'd':
                keyDirs[1] = -1;
                if (sleeping) {
                    keyDirs[0] = 1;
                } else {
                    keyDirs[1] = 1;
                }
                break;
            case 's':
                keyDirs[3] = -1;
                if (sleeping) {
                    keyDirs[2] = 1;
                } else {
                    keyDirs[3] = 1;
                }
                break;
            case 'w':
                keyDirs[2] = -1;
                if (sleeping) {
                    keyDirs[3] = 1;
                } else {
                    keyDirs[2] = 1;
                }
                break;
        }
    }

    /**
     * Releases the slot chosen by the current sleeping flag; this matches the press only if
     * sleeping has not changed in between, which is why setSleeping clears the keys.
     */
    public void onKeyReleased(int keyCode) {
        switch (keyCode) {
            case 96:
                if (sleeping) {
                    keyDirs[0] = -1;
                } else {
                    keyDirs[1] = -1;
                }
                break;
            case 97:
                if (sleeping) {
                    keyDirs[1] = -1;
                } else {
                    keyDirs[0] = -1;
                }
                break;
            case 98:
                if (sleeping) {
                    keyDirs[2] = -1;
                } else {
                    keyDirs[3] = -1;
                }
                break;
            case 99:
                if (sleeping) {
                    keyDirs[3] = -1;
                } else {
                    keyDirs[2] = -1;
                }
                break;
            case 149:
                if (sleeping) {
                    keyDirs[7] = -1;
                } else {
                    keyDirs[4] = -1;
                }
                break;
            case 151:
                if (sleeping) {
                    keyDirs[5] = -1;
                } else {
                    keyDirs[6] = -1;
                }
                break;
            case 155:
                if (sleeping) {
                    keyDirs[6] = -1;
                } else {
                    keyDirs[5] = -1;
                }
                break;
            case 157:
                if (sleeping) {
                    keyDirs[4] = -1;
                } else {
                    keyDirs[7] = -1;
                }
                break;
        }
        switch (KeyMap.toChar(keyCode)) {
            case 'a':
                if (sleeping) {
                    keyDirs[1] = -1;
                } else {
                    keyDirs[0] = -1;
                }
                break;
            case 'd':
                if (sleeping) {
                    keyDirs[0] = -1;
                } else {
                    keyDirs[1] = -1;
                }
                break;
            case 's':
                if (sleeping) {
                    keyDirs[2] = -1;
                } else {
                    keyDirs[3] = -1;
                }
                break;
            case 'w':
                if (sleeping) {
                    keyDirs[3] = -1;
                } else {
                    keyDirs[2] = -1;
                }
                break;
        }
    }

    public void clearKeys() {
        for (int i = 0; i < keyDirs.length; i++) {
            keyDirs[i] = -1;
        }
    }

    public int getCatchWeight() {
        return catchWeight;
    }

    /**
     * Installs frame set B and mouth box 1, then reapplies the sequence for states 0, 1, 2, 3 and
     * 5; any other state keeps its current sequence until the next setState.
     */
    public void switchToAreaB() {
        spriteOffset = grownMouthBoxes[1];
        idleFrames = idleFramesB;
        swimFrames = castFramesB;
        hurtFrames = hitFramesB;
        stunFrames = reelFramesB;
        extraFrames = dropFramesB;
        currentFrames = activeFrames;

        switch (state) {
            case 0:
                setFrames(idleFrames);
                break;
            case 1:
                setFrames(swimFrames);
                break;
            case 2:
                setFrames(hurtFrames);
                break;
            case 3:
                setFrames(stunFrames);
                break;
            case 5:
                setFrames(currentFrames);
                break;
        }
    }
    

    /**
     * Same as switchToAreaB but with set A, mouth box 0 and idleFrames2 for state 5.
     */
    public void switchToAreaA() {
        spriteOffset = grownMouthBoxes[0];

        idleFrames = idleFramesA;
        swimFrames = castFramesA;
        hurtFrames = hitFramesA;
        stunFrames = reelFramesA;
        extraFrames = dropFramesA;
        currentFrames = idleFrames2;

        switch (state) {
            case 0:
                setFrames(idleFrames);
                break;
            case 1:
                setFrames(swimFrames);
                break;
            case 2:
                setFrames(hurtFrames);
                break;
            case 3:
                setFrames(stunFrames);
                break;
            case 5:
                setFrames(currentFrames);
                break;
        }
    }

    public void addWeight(int fishWeight) {
        catchWeight += fishWeight;

        // size classes 4 and 9 never grow
        if (sizeClass != 4
                && sizeClass != 9) {
            if (catchWeight >= largeFishWeight) {
                setLevel(5);
                fishCaught = true;
                System.out.println("===================================FISH_SIZE_7");
            } else if (catchWeight >= mediumFishWeight && level < 5) {
                setLevel(5);
                fishCaught = true;
                effectActive = true;
                
                nextThinkFrame();
                System.out.println("===================================FISH_SIZE_6");
                
            } else if (catchWeight >= smallFishWeight && level < 3) {

                setLevel(3);
                fishCaught = true;
                effectActive = true;
                System.out.println("===================================FISH_SIZE_4");
                nextThinkFrame();
            }
        }
    }

    /**
     * Starting a cast wakes the fish, drops state 3, and starts a 500-tick timer with the rod
     * matched to this fish's facing and state. Ending it takes the rod's state through the
     * setState guards, restores the default rest and drops held keys.
     */
    public void setFishingState(boolean casting) {
        this.casting = casting;
        if (this.casting) {
            cancelReel();
            reelLimit = 500;
            reelTimer = 0;
            rod.setFacing(this.transform);
            rod.setState(this.state);
        } else {
            setState(rod.state);
            setRestTime(defaultRest);
            clearKeys();
        }
    }
    
    public void drawBubbles(Graphics g, int scrollX, int scrollY) {
        if (shieldBubbles != null) {
            shieldBubbles.renderAll(g, scrollX, scrollY);
        }
    }

    /**
     * Moves once per draw call, not per update. The rise is 0+1+2+… pixels, so after k draws it is
     * k(k-1)/2; 15 draws give 105 and pass the 100-pixel limit.
     */
    public void drawScoreText(Graphics g, int scrollX, int scrollY) {
        if (showText) {
            Fonts.font.drawString(g, scoreText, textX + scrollX, textY + scrollY, Graphics.HCENTER);
            if (textY > textEndY) {
                textY -= textStep;
                textStep++;
            } else {
                showText = false;
            }
        }
    }
    
    /**
     * Drawn only after effectLimit ticks of thinking. The bubble sits above and left of the mouth,
     * and is shifted right by the sprite width when mirrored. In the second half of thinkDuration
     * (from tick 37), ticks divisible by 10 are skipped so it flickers. The icon is centred in the
     * bubble minus its bottom 8 pixels.
     */
    public void drawThink(Graphics g, int scrollX, int scrollY) {
        if (thinkFrames == null) {
            return;
        }
        if ((thinking == true) && thinkTimer > effectLimit) {
            thinkX = getMouthRect().x - thinkImage.getWidth();
            thinkY = getMouthRect().y - thinkImage.getHeight();

            if (transform == Sprite.TRANS_MIRROR) {
                thinkX += getWidth();
            }

            if (thinkTimer >= thinkDuration / 2) {
                if (thinkTimer % 10 != 0) {
                    g.drawRegion(thinkImage, 0,0,thinkImage.getWidth(),
                            thinkImage.getHeight(), transform,thinkX  + scrollX, thinkY + scrollY, Graphics.TOP | Graphics.LEFT);
                    g.drawRegion(thinkFrames[thinkFrame],0,0,
                            thinkFrames[thinkFrame].getWidth(),
                            thinkFrames[thinkFrame].getHeight(),transform ,
                            thinkX + scrollX + (thinkImage.getWidth() - thinkFrames[thinkFrame].getWidth())/2
                            , thinkY + scrollY+((thinkImage.getHeight()-8 - thinkFrames[thinkFrame].getHeight())/2), Graphics.TOP | Graphics.LEFT);
                }
            } else {
                g.drawRegion(thinkImage, 0,0,thinkImage.getWidth(),
                            thinkImage.getHeight(), transform,thinkX  + scrollX, thinkY + scrollY, Graphics.TOP | Graphics.LEFT);
                    g.drawRegion(thinkFrames[thinkFrame],0,0,
                            thinkFrames[thinkFrame].getWidth(),
                            thinkFrames[thinkFrame].getHeight(),transform ,
                            thinkX + scrollX + (thinkImage.getWidth() - thinkFrames[thinkFrame].getWidth())/2
                            , thinkY + scrollY+((thinkImage.getHeight()-8 - thinkFrames[thinkFrame].getHeight())/2), Graphics.TOP | Graphics.LEFT);
            }
        }
    }
    

    /**
     * Exactly one body view is drawn: the rod while casting (blinking in the last 25 ticks), the
     * effect while it plays, a blinking body while hooked, or the plain body. Overlays follow:
     * shields, score text, think bubble, the reeling HUD icon and the state-5 ring.
     */
    public void paint(Graphics g, int scrollX, int scrollY) {

        if (casting) {
            rod.setPosition(x, y);
            if (reelTimer > reelLimit - 25) {
                if (reelTimer % 2 == 0) {
                    rod.paint(g, scrollX, scrollY);
                    paintEffect(g, scrollX, scrollY);
                    paintSplash(g, scrollX, scrollY);
                }
            } else {
                rod.paint(g, scrollX, scrollY);
                paintEffect(g, scrollX, scrollY);
                paintSplash(g, scrollX, scrollY);
            }

        } else if (effectActive) {
            effect.setFacing(transform);
            effect.setLocation(x, y);
            effect.paint(g, scrollX, scrollY);
        } else if (hooked) {
            if (hookTimer % 2 == 0) {
                super.paint(g, scrollX, scrollY);
            }
        } else {
            super.paint(g, scrollX, scrollY);
        }
        drawBubbles(g, scrollX, scrollY);
        drawScoreText(g, scrollX, scrollY);
        drawThink(g, scrollX, scrollY);
        if (reeling) {
            if (hitTimer >= hitLimit - 25) {
                if (hitTimer % 2 == 0) {
                    bubbleSprite.paint(g);
                }
            } else {
                bubbleSprite.paint(g);
            }
        }

        if (state == 5 && bubbleSprites != null) {
            for (int i = 0; i < bubbleSprites.length; i++) {
                bubbleSprites[i].paint(g, scrollX, scrollY);
            }

        }

    }
    
     /**
      * A box in front of the body, twice the body height wide: to the left of the body when
      * unmirrored and to the right when mirrored. Any other transform returns null.
      */
     public Rect getFeelerRect() {
        Rect curRect = null;
        switch (transform) {

            case Sprite.TRANS_NONE:
                curRect = new Rect(x + bodyBox.x - bodyBox.height * 2, y + bodyBox.y,
                        bodyBox.height * 2, bodyBox.height);
                break;

            case Sprite.TRANS_MIRROR:
                curRect = new Rect(x + bodyBox.width + bodyBox.x, y + bodyBox.y, bodyBox.height * 2, bodyBox.height);
                break;

            default:
                break;
        }
        return curRect;
    }

    /**
     * While sleeping, the bar shrinks as sleepTimer rises; for example, duration 100, timer 25 and
     * width 50 fill 75*50/100 = 37 pixels. sleepDuration must not be zero.
     */
    public void paintBubble(Graphics g, int scrollX, int scrollY) {
        if (sleeping) {
            barX = this.getX();
            barY = this.getY();
            g.setColor(0x8f5ec1);
            g.fillRect(barX + scrollX, barY + scrollY, ((sleepDuration - sleepTimer) * barWidth) / sleepDuration, 7);
            g.setColor(0x49246e);
            g.drawRect(barX + scrollX, barY + scrollY, barWidth, 7);

        }
        super.paintBubble(g, scrollX, scrollY);
    }
}
