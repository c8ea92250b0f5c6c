/*
 * Holds a mutable pair of public integer coordinates, x and y.
 */
package unnamed;

public class Point {
	public int x, y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
