/*
 * Wraps MIDP RecordStore calls so that failures come back as return values instead of exceptions.
 * Opening and reading give null on error, and recordCount gives -1. addRecord and setRecord map a
 * full store to STORE_FULL and any other failure to STORE_ERROR, so callers test whether the
 * result is negative.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;

public class RecordStoreUtil {

    /** addRecord/setRecord code: the store is full */
    public static final int STORE_FULL = -1;
    /** addRecord/setRecord code: any other record store error */
    public static final int STORE_ERROR = -2;

    public static RecordStore openStore(String name, boolean create) {
        try {
            return RecordStore.openRecordStore(name, create);
        } catch (Exception e) {
            return null;
        }
    }

    public static void closeStore(RecordStore store) {
        try {
            // closeStore is the one helper that returns nothing to the caller; its errors only
            // reach the stack trace.
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteStore(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
            // not found: nothing to delete
        }
    }

    public static int recordCount(RecordStore store) {
        try {
            return store.getNumRecords();
        } catch (Exception e) {
            return -1;
        }
    }

    public static byte[] readRecord(RecordStore store, int id) {
        try {
            return store.getRecord(id);
        } catch (Exception e) {
            return null;
        }
    }

    /** Returns the new record id, or a negative error code. */
    public static int addRecord(RecordStore store, byte[] data) {
        try {
            // The whole array is stored. A null array throws inside the try and comes back as
            // STORE_ERROR.
            return store.addRecord(data, 0, data.length);
        } catch (RecordStoreFullException e) {
            return STORE_FULL;
        } catch (Exception e) {
            return STORE_ERROR;
        }
    }

    /** Returns 0, or a negative error code. */
    public static int setRecord(RecordStore store, int id, byte[] data) {
        try {
            store.setRecord(id, data, 0, data.length);
            return 0;
        } catch (RecordStoreFullException e) {
            return STORE_FULL;
        } catch (Exception e) {
            return STORE_ERROR;
        }
    }
}
