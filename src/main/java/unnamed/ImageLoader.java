/*
 * Loads images and raw bytes from application resources by name, adding a leading slash and a .png
 * extension when they are missing. A failure prints a message and returns null or an empty array
 * instead of throwing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ImageLoader {

	private ImageLoader() {
	}

	// "/graphics/menu/back" -> "/graphics/menu/back.png"
	private static String resolve(String name) {
		if (!name.startsWith("/")) {
			name = "/" + name;
		}
		// Any dot counts as an extension, including one in a directory name.
		if (name.indexOf('.') < 0) {
			name = name + ".png";
		}
		return name;
	}

	public static Image loadImage(String name) {
		try {
			return Image.createImage(resolve(name));
		} catch (IOException e) {
			System.out.println("image not loaded: " + name);
			return null;
		}
	}

	public static byte[] loadBytes(String name) {
		String path = resolve(name);
		InputStream in = ImageLoader.class.getResourceAsStream(path);
		if (in == null) {
			System.out.println("resource not found: " + path);
			return new byte[0];
		}
		try {
			byte[] data = new byte[1024];
			int length = 0;
			int count;
			// Reads into the free tail of the buffer and doubles the buffer whenever it fills
			// (1024, 2048, ...). That way read never gets a zero-length window, which would return
			// 0 and end the loop early.
			while ((count = in.read(data, length, data.length - length)) > 0) {
				length += count;
				if (length == data.length) {
					byte[] larger = new byte[data.length * 2];
					System.arraycopy(data, 0, larger, 0, length);
					data = larger;
				}
			}
			byte[] result = new byte[length];
			System.arraycopy(data, 0, result, 0, length);
			return result;
		} catch (IOException e) {
			System.out.println("resource not read: " + path);
			return new byte[0];
		} finally {
			// Runs on every path after the stream opens, so it is always closed. A close failure
			// is ignored because the data is already read.
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public static Image toImage(byte[] data) {
		try {
			return Image.createImage(data, 0, data.length);
		} catch (IllegalArgumentException e) {
			System.out.println("image not decoded");
			return null;
		}
	}
}
