/*
 * A single check of whether a point (x, y) passes some test.
 */
package unnamed;

public interface PointTest {
    boolean test(int x, int y);
}
