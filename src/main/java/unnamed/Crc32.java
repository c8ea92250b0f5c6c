package unnamed;

// A simple class to handle CRC32 checksumming with a running value.

public class Crc32 {

    private static int crc = 0;
    private static int[] crcTable = makeCrcTable();

    // Private function that returns the lookup table for the CRC32 process
    private static int[] makeCrcTable() {
        int c;
        int[] crcTable = new int[256];
        int n, k;
        for (n = 0; n < 256; n++) {
            c = n;
            k = 8;
            while (--k >= 0)
                if ((c & 1) != 0) c = 0xedb88320 ^ (c >>> 1); else c = c >>> 1;
            crcTable[n] = c;
        }
        return crcTable;
    }

    // Returns the lower 32 bits of crc as the checksum
    private static long getValue() {
        return (long) crc & 0xffffffffL;
    }

    // Resets the running crc32 value
    public static void reset() {
        crc = 0;
    }

    // Updates the running crc32 value and returns the new crc32 value after add in the input bytes
    public static long update(byte[] input, int offset, int length) {
        int c = ~crc;

        while (--length >= 0)
            c = crcTable[(c ^ input[offset++]) & 0xff] ^ (c >>> 8);

        crc = ~c;
        return getValue();
    }

    // Wrapper for quick crc32 tasks.  Calls update with all the bytes provided (without resetting) and returns the value.
    public static long checksum(byte[] input) {
        update(input, 0, input.length);

        return getValue();
    }
    
}
