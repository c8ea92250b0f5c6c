/*
 * Builds the widget shown for one menu index.
 */
package unnamed;

public interface ItemFactory {

	Widget create(SelectionMenu menu, int index);
}
