package unnamed;

/**
 * One cached value of a RecordCache: its key, last use time, data size and the record ids holding the data.
 * Header layout: key | lastUsed (high int, low int) | size | record count | record ids (all 4-byte ints).
 */
class CacheEntry {
    int key;
    long lastUsed;
    int size;
    int[] records;
    /** data not yet written to the records, null once flushed */
    byte[] data;

    byte[] serialize() {
        byte[] buf = new byte[20 + 4 * records.length];
        int i = 0;
        System.arraycopy(ByteUtil.toBytes(key), 0, buf, i, 4);
        i += 4;
        System.arraycopy(ByteUtil.toBytes((int) (lastUsed >>> 32)), 0, buf, i, 4);
        i += 4;
        System.arraycopy(ByteUtil.toBytes((int) lastUsed), 0, buf, i, 4);
        i += 4;
        System.arraycopy(ByteUtil.toBytes(size), 0, buf, i, 4);
        i += 4;
        System.arraycopy(ByteUtil.toBytes(records.length), 0, buf, i, 4);
        i += 4;
        for (int j = 0; j < records.length; j++) {
            System.arraycopy(ByteUtil.toBytes(records[j]), 0, buf, i, 4);
            i += 4;
        }
        return buf;
    }

    /** Reads the entry from buf at offset; returns the number of bytes read. */
    int deserialize(byte[] buf, int offset) {
        int i = offset;
        key = ByteUtil.readInt(buf, i);
        i += 4;
        long high = ByteUtil.readInt(buf, i);
        i += 4;
        long low = ByteUtil.readInt(buf, i) & 0xFFFFFFFFL;
        i += 4;
        lastUsed = (high << 32) | low;
        size = ByteUtil.readInt(buf, i);
        i += 4;
        records = new int[ByteUtil.readInt(buf, i)];
        i += 4;
        for (int j = 0; j < records.length; j++) {
            records[j] = ByteUtil.readInt(buf, i);
            i += 4;
        }
        return i - offset;
    }
}
