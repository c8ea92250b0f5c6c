/*
 * An integer rectangle with half-open right and bottom edges, used for overlap and point tests.
 */
package unnamed;

public class Rect {
	public int x, y, width, height;

	public Rect() {
	}

	public Rect(int x, int y, int width, int height) {
		set(x, y, width, height);
	}

	public void set(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean intersects(Rect other) {
		return intersects(other.x, other.y, other.width, other.height);
	}

	// Right and bottom edges are exclusive; an empty rect (no hit box) intersects nothing.
	public boolean intersects(int x, int y, int width, int height) {
		return this.width > 0 && this.height > 0 && width > 0 && height > 0 && x < this.x + this.width
				&& this.x < x + width && y < this.y + this.height && this.y < y + height;
	}

	public boolean contains(int px, int py) {
		// Unlike intersects, there is no explicit size check here, yet a width of 0 still contains
		// no point, because px >= x and px < x + 0 cannot both hold.
		return px >= x && px < x + width && py >= y && py < y + height;
	}
}
