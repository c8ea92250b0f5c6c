package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Cache of byte values by int key, stored in an RMS record store. Records 1 and 2 hold two copies
 * of the header, and record 3 holds one byte saying which copy is current. Values are split across
 * records of recordSize bytes.
 */
public class RecordCache {
    /** read from metadata record */
    private int version;
    /** record size, in bytes */
    private int recordSize;

    /** Header size in bytes. */
    private int headerSize;

    /** 0: no limit, 1: lru, 2: expiration */
    private int mode;
    /** For mode 1: max number of entries; for mode 2: max age of an entry (elapsed millis / 3600) */
    private int maxEntries;
    /** cache data, persisted in header */
    private Bag entries;
    /** list of free records, Integer, persisted in header record */
    private Bag freeRecords;
    /** records to be released when flush */
    private Bag pendingRecords;
    /** total size of all cached data in bytes */
    private int usedBytes;
    /** max size of all data in bytes */
    private int capacity;
    /** record store used for cache */
    private String storeName;
    private boolean autoClose;
    /** flag about value of entries, this also means save is needed */
    private boolean dirty = false;
    /** opened record store, reference should not be held */
    private RecordStore store = null;
    /** for thread-safe */
    private Object lock;

    private RecordCache(String storeName, int recordSize, int headerSize, int mode, int maxEntries, int capacity, boolean autoClose) {
        this.headerSize = headerSize;
        this.storeName = storeName;
        this.recordSize = recordSize;
        this.mode = mode;
        this.maxEntries = maxEntries;
        // Room is kept for both header copies plus ten records. Example: capacity 100000,
        // headerSize 2000 and recordSize 1000 give 100000 - 4000 - 10000 = 86000. A result below
        // zero makes every write fail.
        this.capacity = capacity - headerSize * 2 - recordSize * 10;
        this.autoClose = autoClose;
        entries = new Bag();
        freeRecords = new Bag();
        pendingRecords = new Bag();
        lock = new Object();
        // maintain() needs the loaded entries and must run after load().
        load();
        maintain();
    }

    /**
     * In a new store the three added records get ids 1, 2 and 3. The version byte 1 marks header 1
     * as current.
     */
    private byte[] initHeader(RecordStore store) {
        byte[] header = new byte[headerSize];
        RecordStoreUtil.addRecord(store, header);
        RecordStoreUtil.addRecord(store, header);
        RecordStoreUtil.addRecord(store, new byte[]{1});
        return header;
    }

    private void load() {
        if (store == null) {
            store = RecordStoreUtil.openStore(storeName, false);
        }

        try {
            byte[] headerData = null;
            // Fewer than three records means the reserved header records are missing. The store is
            // deleted and recreated empty.
            if (store == null || RecordStoreUtil.recordCount(store) < 3) {
                // uninitialized or corrupted
                closeStore();
                RecordStoreUtil.deleteStore(storeName);
                store = RecordStoreUtil.openStore(storeName, true);
                headerData = initHeader(store);
                version = 1;
            } else {
                // read header
                version = 0;
                byte[] versionRecord = RecordStoreUtil.readRecord(store, 3);
                if (versionRecord != null) {
                    version = versionRecord[0];
                }

                // An unreadable or out-of-range version falls back to header 1.
                if (version < 1 || version > 2) {
                    version = 1;
                }

                // read the header record selected by the version record
                headerData = RecordStoreUtil.readRecord(store, version);
            }

            // index counts the three reserved records plus every record the entries list. Records
            // beyond that and the free list are unaccounted for.
            int recordCnt = RecordStoreUtil.recordCount(store);
            int index = 3;
            // Parsing works on the header bytes already read, so the store can be closed first.
            if (autoClose) {
                closeStore();
            }

            int i = 0;
            int cnt = ByteUtil.readInt(headerData, i);
            i += 4;

            for (int j = 0; j < cnt; j++) {
                CacheEntry entry = new CacheEntry();
                i += entry.deserialize(headerData, i);

                // add to list
                entries.add(entry);
                index += entry.records.length;
                usedBytes += entry.size;
            }

            cnt = ByteUtil.readInt(headerData, i);
            i += 4;
            for (int j = 0; j < cnt; j++) {
                freeRecords.add(new Integer(ByteUtil.readInt(headerData, i)));
                i += 4;
            }

            // orphan free records, rebuild list
            if (recordCnt > index + freeRecords.size()) {
                rebuildFreeList(recordCnt);
            }
        } catch (Throwable t) {
            closeStore();
            t.printStackTrace();
            entries.clear();
            freeRecords.clear();
            usedBytes = 0;
        }
    }

    /**
     * Marks the ids that entries and the free list use. Every other id from 4 up to recordCnt
     * becomes free. Ids 1 to 3 are never freed. An id above recordCnt throws, and the catch in
     * load() then empties the cache.
     */
    private void rebuildFreeList(int recordCnt) {
        boolean[] used = new boolean[recordCnt + 1];
        for (int i = entries.size() - 1; i > -1; i--) {
            CacheEntry entry = (CacheEntry) entries.get(i);
            for (int j = entry.records.length - 1; j > -1; j--) {
                used[entry.records[j]] = true;
            }
        }

        for (int i = freeRecords.size() - 1; i > -1; i--) {
            used[((Integer) freeRecords.get(i)).intValue()] = true;
        }

        // rebuild list
        for (int i = used.length - 1; i > 3; i--) {
            if (!used[i]) {
                freeRecords.add(new Integer(i));
            }
        }
    }

    /**
     * Only the byte count is adjusted here. Callers must release or defer the entry's records
     * themselves.
     */
    private CacheEntry removeAt(int idx) {
        Object removed = entries.removeAt(idx);
        if (removed != null) {
            CacheEntry entry = (CacheEntry) removed;
            usedBytes -= entry.size;
            return entry;
        }
        return null;
    }

    private CacheEntry removeEntry(CacheEntry entry) {
        int idx = indexOf(entry.key);
        if (idx >= 0) {
            return removeAt(idx);
        } else {
            return null;
        }
    }

    /**
     * Returns null when the key is absent or a record cannot be read. A missing record drops the
     * entry.
     */
    private byte[] readEntry(int key) {
        synchronized (lock) {
            long now = System.currentTimeMillis();
            if (store == null) {
                store = RecordStoreUtil.openStore(storeName, false);
            }

            try {
                now = System.currentTimeMillis();
                CacheEntry entry = find(key);
                if (entry == null) {
                    // not found
                    closeStore();
                    return null;
                } else if (entry.records == null) {
                    closeStore();
                    return null;
                } else if (store == null) {
                    closeStore();
                    return null;
                }

                now = System.currentTimeMillis();
                byte[] data = null;
                // Before a flush the value exists only in memory, and that same array is returned,
                // not a copy.
                if (entry.data == null) {
                    data = new byte[entry.size];
                    int offset = 0;
                    int[] recordIds = entry.records;
                    for (int i = 0; i < recordIds.length; i++) {
                        byte[] readData = RecordStoreUtil.readRecord(store, recordIds[i]);
                        if (readData == null) {
                            removeEntry(entry);
                            deferRelease(entry.records, 0, entry.records.length);
                            closeStore();
                            return null;
                        }

                        int len = readData.length;
                        // The last record is padded to recordSize, so it is cut to entry.size.
                        if (len > data.length - offset) {
                            len = data.length - offset;
                        }
                        System.arraycopy(readData, 0, data, offset, len);
                        offset += len;
                    }
                } else {
                    // entry data is still held in memory
                    data = entry.data;
                }

                // update lastUsed time
                if (entry.lastUsed < System.currentTimeMillis()) {
                    entry.lastUsed = System.currentTimeMillis();
                }

                now = System.currentTimeMillis();
                // release
                if (autoClose) {
                    closeStore();
                }
                return data;
            } catch (Throwable t) {
                closeStore();
                t.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Evicts the least recently used entries until fewer than maxEntries remain, which leaves room
     * for one more. maxEntries 0 empties the cache.
     */
    private boolean trimToLimit() {
        boolean cleared = false;

        // loop till entry size smaller than specified maxEntries
        dirty = true;
        while (maxEntries <= entries.size() && entries.size() >= 1) {
            CacheEntry oldestEntry = (CacheEntry) entries.get(0);
            int idx = 0;
            for (int i = 1; i < entries.size(); i++) {
                CacheEntry entry = (CacheEntry) entries.get(i);
                if (entry.lastUsed < oldestEntry.lastUsed) {
                    oldestEntry = entry;
                    idx = i;
                }
            }

            if (oldestEntry != null && oldestEntry.records != null) {
                // The records are deferred, not freed. The header still on disk lists them, so
                // they must not be reused before the next flush writes a new header.
                deferRelease(oldestEntry.records, 0, oldestEntry.records.length);
                removeAt(idx);
                cleared = true;
            }
        }

        // return whether cache was cleared
        return cleared;
    }

    /**
     * Age is (now - lastUsed) / 3600 compared with maxEntries. With maxEntries 1000, an entry goes
     * after 3,600,000 ms, which is one hour.
     */
    private boolean evictExpired() {
        boolean evicted = false;

        // delete all items older than specified age
        dirty = true;
        long now = System.currentTimeMillis();
        for (int i = 0; i < entries.size(); ++i) {
            CacheEntry entry = (CacheEntry) entries.get(i);
            if (entry.records != null && ((now - entry.lastUsed) / 3600) >= maxEntries) {
                deferRelease(entry.records, 0, entry.records.length);
                removeAt(i);
                // removeAt shifts the later entries down, so the same index is checked again.
                --i;
                evicted = true;
            }
        }
        return evicted;
    }

    /**
     * The value is kept in memory and only reaches the store at flush(). Null data is a no-op that
     * reports success.
     */
    private boolean writeEntry(int key, byte[] data, int sourceOffset, int sourceLength) {
        synchronized (lock) {
            if (data == null) {
                return true;
            }

            try {
                if (mode == 1) {
                    trimToLimit();
                }

                CacheEntry entry = find(key);
                if (entry != null) {
                    if (entry.records != null) {
                        deferRelease(entry.records, 0, entry.records.length);
                    }

                    // update size
                    usedBytes -= entry.size;
                    entry.size = 0;
                } else {
                    entry = new CacheEntry();
                    entry.key = key;
                    // indexOf returns -(insertionPoint + 1), and abs(r + 1) turns that back into
                    // the insertion point. Example: r = -3 gives 2. This keeps entries sorted by
                    // key for the binary search.
                    entries.insert(entry, Math.abs(indexOf(key) + 1));
                }

                int available = capacity - usedBytes;
                if (sourceLength > available) {
                    // On overflow the entry is dropped, even an existing one, so the old value for
                    // the key is lost too.
                    removeEntry(entry);
                    return false;
                }

                entry.key = key;
                entry.lastUsed = System.currentTimeMillis();
                entry.size = sourceLength;
                usedBytes += sourceLength;

                // determine record count
                int recordCnt = sourceLength / this.recordSize;
                if ((sourceLength % this.recordSize) != 0) {
                    recordCnt++;
                }

                // allocate free records if available
                int[] recordIds = new int[recordCnt];
                for (int i = 0; i < recordIds.length; i++) {
                    int idx = freeRecords.size() - 1;
                    if (idx > -1) {
                        recordIds[i] = ((Integer) freeRecords.get(idx)).intValue();
                        freeRecords.removeAt(idx);
                    } else {
                        // -1 means no record is allocated yet. writeChunks adds a new record for
                        // any id of 3 or less.
                        recordIds[i] = -1;
                    }
                }
                entry.records = recordIds;

                // update data
                entry.data = new byte[sourceLength];
                System.arraycopy(data, sourceOffset, entry.data, 0, sourceLength);
                dirty = true;
                return true;
            } catch (Throwable t) {
                invalidate(key);
                t.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Writes pending values, then the header. Returns 0 on success, -3 if the store cannot be
     * created, -1 on an exception, or the store's negative error code.
     */
    private int flush() {
        // if not dirty, ignore flushing
        if (dirty == false) {
            return 0;
        }

        synchronized (lock) {
            if (store == null) {
                store = RecordStoreUtil.openStore(storeName, false);
            }

            try {
                if (store == null) {
                    store = RecordStoreUtil.openStore(storeName, true);
                    if (store == null) {
                        return -3;
                    }
                    initHeader(store);
                }

                // save entry data if available
                int cnt = entries.size();
                for (int i = 0; i < cnt; i++) {
                    CacheEntry entry = (CacheEntry) entries.get(i);
                    if (entry.data != null) {
                        int result = writeChunks(store, entry.data, entry.records);
                        if (result < 0) {
                            closeStore();
                            return result;
                        }
                        // release in-memory data
                        entry.data = null;
                    }
                }

                // create header
                byte[] header = new byte[headerSize];
                int i = 0;

                // write entry count
                System.arraycopy(ByteUtil.toBytes(entries.size()), 0, header, i, 4);
                i += 4;

                // write entries if available
                int cnt1 = entries.size();
                for (int j = 0; j < cnt1; j++) {
                    byte[] entryData = ((CacheEntry) entries.get(j)).serialize();
                    System.arraycopy(entryData, 0, header, i, entryData.length);
                    i += entryData.length;
                }

                // move pending records to free records list
                for (int j = pendingRecords.size() - 1; j > -1; j--) {
                    freeRecords.add(pendingRecords.get(j));
                }
                pendingRecords.clear();

                // write free records
                System.arraycopy(ByteUtil.toBytes(freeRecords.size()), 0, header, i, 4);
                i += 4;
                for (int j = freeRecords.size() - 1; j > -1; j--) {
                    System.arraycopy(ByteUtil.toBytes(((Integer) freeRecords.get(j)).intValue()), 0, header, i, 4);
                    i += 4;
                }

                // write to the other header record, then mark it as current
                int index = version == 1 ? 2 : 1;
                int result = RecordStoreUtil.setRecord(store, index, header);
                if (result == 0) {
                    result = RecordStoreUtil.setRecord(store, 3, new byte[]{(byte) index});
                }
                if (result < 0) {
                    closeStore();
                    return result;
                }
                version = index;
                dirty = false;

                // release
                if (autoClose) {
                    closeStore();
                }
            } catch (Throwable t) {
                closeStore();
                t.printStackTrace();
                return -1;
            }
        }
        return 0;
    }

    /**
     * Unlike eviction, the records go straight to the free list, not the pending list.
     */
    private void invalidate(int key) {
        synchronized (lock) {
            try {
                int idx = indexOf(key);
                if (idx >= 0) {
                    CacheEntry entry = removeAt(idx);
                    if (entry.records != null) {
                        // move records into free records list
                        releaseRecords(entry.records, 0, entry.records.length);
                    }
                    dirty = true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private CacheEntry find(int key) {
        int idx = indexOf(key);
        if (idx >= 0) {
            return (CacheEntry) entries.get(idx);
        }
        return null;
    }

    /**
     * Move record indices from records into free records list.
     *
     * @param records
     *            array of records
     * @param offset
     *            starting position
     * @param length
     *            number of records to release
     */
    private void releaseRecords(int[] records, int offset, int length) {
        try {
            if (records == null) {
                return;
            }
            int end = offset + length;
            for (int i = offset; i < end; i++) {
                freeRecords.add(new Integer(records[i]));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Move record indices from records into pending records list.
     *
     * @param records
     *            array of records
     * @param offset
     *            starting position
     * @param length
     *            number of records to release
     */
    private void deferRelease(int[] records, int offset, int length) {
        if (records == null) {
            return;
        }

        // add records to pending list
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            pendingRecords.add(new Integer(records[i]));
        }
    }

    /**
     * Write data to the record store in record-sized chunks. Record ids above 3
     * are overwritten, other chunks are added and their new ids stored in records.
     *
     * @param store
     *            opened record store
     * @param data
     *            data to write
     * @param records
     *            record ids used for the chunks
     * @return 0 on success, a negative error code otherwise
     */
    private int writeChunks(RecordStore store, byte[] data, int[] records) {
        // The buffer is reused. The tail of the last chunk keeps bytes from the previous chunk,
        // and reads cut them off by entry.size.
        int offset = 0;
        byte[] buffer = new byte[recordSize];
        for (int i = 0; i < records.length; i++) {
            // copy data
            int len = data.length - offset;
            if (len > buffer.length) {
                len = buffer.length;
            }
            System.arraycopy(data, offset, buffer, 0, len);
            offset += len;

            // modify if there already an allocated record, otherwise, add it
            int errCode = 0;
            if (records[i] > 3) {
                errCode = RecordStoreUtil.setRecord(store, records[i], buffer);
            } else {
                // The new record id is stored back into the entry, so the header written
                // afterwards lists it.
                errCode = records[i] = RecordStoreUtil.addRecord(store, buffer);
            }

            // error
            if (errCode < 0) {
                return errCode;
            }
        }

        return 0;
    }

    private boolean contains(int key) {
        return indexOf(key) >= 0 ? true : false;
    }

    /**
     * Binary search over entries sorted by ascending key. A miss returns -(insertionPoint + 1).
     * The unsigned shift keeps the midpoint from overflowing.
     */
    private int indexOf(int key) {
        int low = 0;
        int high = entries.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            CacheEntry entry = (CacheEntry) entries.get(mid);
            if (entry.key < key) {
                low = mid + 1;
            } else if (entry.key > key) {
                high = mid - 1;
            } else {
                return mid; // key found
            }
        }
        // key not found
        return -(low + 1);
    }

    /**
     * Clearing the field makes the next access reopen the store.
     */
    private void closeStore() {
        if (store != null) {
            RecordStoreUtil.closeStore(store);
            store = null;
        }
    }

    /**
     * Flushes only when eviction removed something. Mode 0 never evicts.
     */
    private void maintain() {
        synchronized (lock) {
            if (mode == 1) {
                if (trimToLimit()) {
                    flush();
                }
            } else if (mode == 2) {
                if (evictExpired()) {
                    flush();
                }
            }

        }
    }

    // Static functions

    /**
     * Opens a new (or existing) record cache with unlimited entries and unlimited size.
     * Three records are reserved for header information.
     * All records are deleted if the store is corrupted.
     *
     * @param storeName
     *            name of record store for cache
     * @param recordSize
     *            size of record
     * @param headerSize
     *            header size used to hold metadata
     * @return a new cache instance
     */
    public static RecordCache open(String storeName, int recordSize, int headerSize) {
        return open(storeName, recordSize, headerSize, 0, 0);
    }

    /**
     * Opens a new (or existing) record cache.
     * Three records are reserved for header information.
     * All records are deleted if the store is corrupted.
     *
     * @param storeName
     *            name of record store for cache
     * @param recordSize
     *            size of record
     * @param headerSize
     *            header size for metadata
     * @param mode
     *            eviction mode (0 = no limit, 1 = lru, 2 = expiration)
     * @param maxEntries
     *            for lru mode: max number of entries
     *            for expiration mode: max age of an entry before eviction
     * @return an new cache instance
     */
    public static RecordCache open(String storeName, int recordSize, int headerSize, int mode, int maxEntries) {
        // Defaults: unlimited capacity and autoClose on, so the store is closed after every read,
        // load and flush.
        return open(storeName, recordSize, headerSize, mode, maxEntries, Integer.MAX_VALUE, true);
    }

    public static RecordCache open(String storeName, int recordSize, int headerSize, int mode, int maxEntries, int capacity, boolean autoClose) {
        return new RecordCache(storeName, recordSize, headerSize, mode, maxEntries, capacity, autoClose);
    }

    public static boolean contains(RecordCache recordCache, int key) {
        return recordCache.contains(key);
    }

    public static boolean write(RecordCache recordCache, int key, byte[] data) {
        return recordCache.writeEntry(key, data, 0, data.length);
    }

    public static boolean write(RecordCache recordCache, int key, byte[] data, int offset, int length) {
        return recordCache.writeEntry(key, data, offset, length);
    }

    public static byte[] read(RecordCache recordCache, int key) {
        return recordCache.readEntry(key);
    }

    public static void invalidate(RecordCache recordCache, int key) {
        recordCache.invalidate(key);
    }

    public static int flush(RecordCache recordCache) {
        return recordCache.flush();
    }

}
