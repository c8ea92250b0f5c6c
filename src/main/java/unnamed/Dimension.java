/*
 * A mutable width and height pair with public fields.
 */
package unnamed;

public class Dimension {
	public int width, height;

	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
