/*
 * Declares a preferred size and an item width chosen by axis and direction.
 */
package unnamed;

public interface Measurable {

	Dimension getPreferredSize();

	int getItemWidth(int axis, int direction);
}
