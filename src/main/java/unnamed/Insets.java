/*
 * Four public edge sizes, taken in the constructor in the order top, left, bottom, right.
 */
package unnamed;

public class Insets {
	public int top, left, bottom, right;

	public Insets(int top, int left, int bottom, int right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
}
