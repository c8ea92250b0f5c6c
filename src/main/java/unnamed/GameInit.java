package unnamed;

public class GameInit extends Globals {

    public static void initAll() {

        // Init everything
        initSettings();
        initState();
        initInventory();
        initSprites();

        // Reset the stage
        Stage.reset();
        Stage.clear();

        // Invalidate ALL cached data
        RecordCache.invalidate(cache, 0);
        RecordCache.invalidate(cache, 3);
        RecordCache.invalidate(cache, 4);
        RecordCache.invalidate(cache, 5);
        RecordCache.invalidate(cache, 1);
        RecordCache.invalidate(cache, 2);
        RecordCache.invalidate(cache, 6);
        RecordCache.invalidate(cache, 7);
        RecordCache.invalidate(cache, 8);

        // Flush changes
        RecordCache.flush(cache);
    }

    public static void initPartial() {

        // NOTE: This will NOT reset settings & inventory on play.
        initState();
        initSprites();

        // Reset the stage
        Stage.reset();
        Stage.clear();

        // Invalidate ALL cached data
        RecordCache.invalidate(cache, 0);
        RecordCache.invalidate(cache, 3);
        RecordCache.invalidate(cache, 4);
        RecordCache.invalidate(cache, 5);
        RecordCache.invalidate(cache, 1);
        RecordCache.invalidate(cache, 2);
        RecordCache.invalidate(cache, 6);
        RecordCache.invalidate(cache, 7);
        RecordCache.invalidate(cache, 8);

        // Flush changes
        RecordCache.flush(cache);
    }

}
