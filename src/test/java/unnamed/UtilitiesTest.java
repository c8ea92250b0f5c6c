/*
 * Tests the small helpers: Rect's edge rules, TransitionPanel taking a queued transition, the
 * three RandomUtil ranges, ByteUtil's big-endian ints and shorts, and Brightener. Brightener is
 * checked on a hand-built PNG to see that it shifts palette bytes with clamping and rewrites the
 * chunk CRC.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.zip.CRC32;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class UtilitiesTest {

	@Test
	public void rectEdgesAreExclusiveAndEmptyRectsNeverHit() {
		// Rect takes x, y, width and height, so it covers 10 to 29 on both axes: (29, 29) overlaps
		// by one pixel, x 30 lies just past the right edge, and y 5 to 9 ends above the top.
		Rect r = new Rect(10, 10, 20, 20);
		assertTrue(r.intersects(new Rect(29, 29, 5, 5)));
		assertFalse(r.intersects(new Rect(30, 10, 5, 5)));
		assertFalse(r.intersects(new Rect(10, 5, 5, 5)));
		// A zero-size rect hits nothing, even when it lies inside the other rect.
		assertFalse(new Rect(0, 0, 0, 0).intersects(new Rect(-5, -5, 10, 10)));
		assertTrue(r.contains(10, 10));
		assertFalse(r.contains(30, 29));
		assertFalse(r.contains(29, 30));
	}

	@Test
	public void aTransitionQueuedWhileNoneRunsIsRunNext() {
		TransitionPanel panel = new TransitionPanel();
		final int[] updates = new int[1];
		panel.queue.add(new Drawable() {
			public void update() {
				updates[0]++;
			}

			public void paint(Graphics g, int x, int y) {
			}
		});
		panel.update(); // takes it
		panel.update();
		assertEquals(1, updates[0]);
	}

	@Test
	public void randomRanges() {
		boolean sawMax = false;
		for (int i = 0; i < 1000; i++) {
			// between includes both ends, nextInt(a, b) excludes b, and nextInt(n) gives 0 to n -
			// 1. sawMax shows that 3 is actually reached within 1000 draws.
			int inclusive = RandomUtil.between(2, 3);
			assertTrue(inclusive == 2 || inclusive == 3);
			sawMax |= inclusive == 3;
			int halfOpen = RandomUtil.nextInt(5, 8);
			assertTrue(halfOpen >= 5 && halfOpen < 8);
			int below = RandomUtil.nextInt(3);
			assertTrue(below >= 0 && below < 3);
		}
		assertTrue(sawMax);
		// Empty ranges give their lower bound rather than failing.
		assertEquals(0, RandomUtil.nextInt(0));
		assertEquals(4, RandomUtil.nextInt(4, 4));
	}

	@Test
	public void byteUtilRoundTripsBigEndian() {
		int[] values = { 0, 1, -1, 123456789, Integer.MIN_VALUE, Integer.MAX_VALUE, -2 };
		for (int i = 0; i < values.length; i++)
			assertEquals(values[i], ByteUtil.readInt(ByteUtil.toBytes(values[i]), 0));
		// 258 is 0x0102, so its big-endian bytes are 0, 0, 1, 2.
		assertArrayEquals(new byte[] { 0, 0, 1, 2 }, ByteUtil.toBytes(258));
		byte[] shorts = { (byte) 0xff, (byte) 0xfe, 0x01, 0x02 };
		// 0xff 0xfe is read as a signed short, giving -2.
		assertEquals(-2, ByteUtil.readShort(shorts, 0));
		assertEquals(258, ByteUtil.readShort(shorts, 2));
	}

	@Test
	public void brightenerShiftsPaletteAndKeepsCrcValid() {
		byte[] plte = { 'P', 'L', 'T', 'E', 10, (byte) 200, (byte) 250 };
		// The 8 signature bytes are left zero. A chunk length of 3 goes at 8, then "PLTE" and its
		// three palette bytes at 12 to 18, then the CRC at 19 to 22, and the IEND type at 27.
		byte[] png = new byte[8 + 4 + plte.length + 4 + 12];
		System.arraycopy(ByteUtil.toBytes(3), 0, png, 8, 4);
		System.arraycopy(plte, 0, png, 12, plte.length);
		System.arraycopy(new byte[] { 'I', 'E', 'N', 'D' }, 0, png, 27, 4);

		Brightener.apply(png, 20);

		// 10 + 20 = 30 and 200 + 20 = 220, while 250 + 20 is clamped to 255.
		assertArrayEquals(new byte[] { 30, (byte) 220, (byte) 255 }, new byte[] { png[16], png[17], png[18] });
		CRC32 crc = new CRC32();
		// The CRC covers the chunk type and its data, 7 bytes from offset 12.
		crc.update(png, 12, 7);
		assertEquals((int) crc.getValue(), ByteUtil.readInt(png, 19));

		Brightener.apply(png, -40);
		// 30 - 40 is clamped to 0, and the CRC has to be valid again after this second change.
		assertEquals(0, png[16]);
		crc.reset();
		crc.update(png, 12, 7);
		assertEquals((int) crc.getValue(), ByteUtil.readInt(png, 19));
	}
}
