package unnamed;

/**
 * The player's place in the game: world 0-3 (4 = game finished) and stage 0-9 within it, kept in cache key 9.
 */
public class Progress {

    private static final int RECORD_KEY = 9;

    /** stage 9: the boss stage */
    public static boolean bossMode = false;
    /** stage 4: the timed stage */
    public static boolean timedMode = false;

    private static int world = 0;
    private static int stage = 0;

    static {
        load();
    }

    public static int getWorld() {
        return world;
    }

    public static int getStage() {
        return stage;
    }

    /** MapScreen's name for the stage (the node on the world map). */
    public static int getLevel() {
        return stage;
    }

    public static void advance(int count) {
        stage += count;
        while (stage >= 10) {
            stage -= 10;
            world++;
        }
        updateModes();
    }

    public static void load() {
        world = 0;
        stage = 0;
        if (RecordCache.contains(Globals.cache, RECORD_KEY)) {
            byte[] buf = RecordCache.read(Globals.cache, RECORD_KEY);
            world = ByteUtil.readInt(buf, 0);
            stage = ByteUtil.readInt(buf, 4);
        }
        updateModes();
    }

    public static void save() {
        byte[] buf = new byte[8];
        System.arraycopy(ByteUtil.toBytes(world), 0, buf, 0, 4);
        System.arraycopy(ByteUtil.toBytes(stage), 0, buf, 4, 4);
        RecordCache.write(Globals.cache, RECORD_KEY, buf);
    }

    private static void updateModes() {
        bossMode = stage == 9;
        timedMode = stage == 4;
    }
}
