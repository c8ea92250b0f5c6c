package unnamed;

import com.mg.smsgame.main.MGMIDlet;

/**
 * The game's one record cache and the player's lasting state: bought items, lives, play state and settings.
 * Cache keys: 0-8 the running stage and the diamonds (GameScreen, GameView, Stage; GameInit wipes them),
 * 9 Progress, 10 this class's record.
 */
public class Globals {

    public static final RecordCache cache = RecordCache.open("CaLonCaBe", 1024, 2048);
    public static final RecordCache levelStore = cache;
    public static final RecordCache gameStore = cache;
    public static final RecordCache storeName = cache;
    public static final RecordCache recordStore = cache;

    /** this class's record; absent until the first GameInit.initAll() */
    public static final int RECORD_KEY = 10;
    private static final int START_LIVES = 3;

    /** item counts: 0 red cross, 1 shield, 2 shark */
    private static int[] items = new int[3];
    private static int lives = START_LIVES;
    private static int playState = 0;
    private static int bonusState = 0;

    static {
        load();
    }

    private static void load() {
        if (RecordCache.contains(cache, RECORD_KEY)) {
            byte[] buf = RecordCache.read(cache, RECORD_KEY);
            int index = 0;
            for (int i = 0; i < items.length; i++) {
                items[i] = ByteUtil.readInt(buf, index);
                index += 4;
            }
            lives = ByteUtil.readInt(buf, index);
            index += 4;
            playState = ByteUtil.readInt(buf, index);
            index += 4;
            Screen.musicOn = buf[index++] == 1;
            Screen.soundOn = buf[index++] == 1;
            Screen.volume = ByteUtil.readInt(buf, index);
        }
    }

    private static void save() {
        byte[] buf = new byte[26];
        int index = 0;
        for (int i = 0; i < items.length; i++) {
            System.arraycopy(ByteUtil.toBytes(items[i]), 0, buf, index, 4);
            index += 4;
        }
        System.arraycopy(ByteUtil.toBytes(lives), 0, buf, index, 4);
        index += 4;
        System.arraycopy(ByteUtil.toBytes(playState), 0, buf, index, 4);
        index += 4;
        buf[index++] = (byte) (Screen.musicOn ? 1 : 0);
        buf[index++] = (byte) (Screen.soundOn ? 1 : 0);
        System.arraycopy(ByteUtil.toBytes(Screen.volume), 0, buf, index, 4);
        RecordCache.write(cache, RECORD_KEY, buf);
    }

    public static void commit() {
        save();
        RecordCache.flush(cache);
    }

    public static int[] getCounts() {
        return items;
    }

    public static void adjust(int slot, int amount) {
        items[slot] -= amount;
        save();
    }

    public static void useItem(int slot) {
        adjust(slot, 1);
    }

    public static void setOwned(int slot, int amount, int kinds) {
        items[slot] += amount;
        save();
    }

    public static int getLives() {
        return lives;
    }

    public static void recordHit() {
        if (lives > 0) {
            lives--;
        }
        save();
    }

    /** the heart (item 9) */
    public static void addLives(int count) {
        lives += count;
        save();
    }

    // nothing in the game reads a pickup count
    public static void recordPickup() {
    }

    public static void setPlayState(int state) {
        playState = state;
        save();
    }

    /** A stage was saved (GameScreen.saveGame) and not yet loaded again. */
    public static boolean isResumable() {
        return playState == 1 && RecordCache.contains(cache, 2);
    }

    public static int getBonusState() {
        return bonusState;
    }

    /** The SMS sale of diamonds; the framework calls callback.grantDiamonds() when it is paid. */
    public static void showBonus(int packageId, BonusCallback callback) {
        MGMIDlet.getInstance().sendSms(packageId, callback);
    }

    protected static void initSettings() {
        Screen.musicOn = true;
        Screen.soundOn = true;
        Screen.volume = 100;
        save();
    }

    protected static void initState() {
        lives = START_LIVES;
        playState = 0;
        GameScreen.score = 0;
        GameScreen.gold = 0;
        // back to world 0 stage 0
        RecordCache.invalidate(cache, 9);
        Progress.load();
        save();
    }

    protected static void initInventory() {
        for (int i = 0; i < items.length; i++) {
            items[i] = 0;
        }
        save();
    }

    protected static void initSprites() {
        ResourceCache.clearCache();
    }
}
