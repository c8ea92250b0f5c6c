/*
 * Builds a LabelWidget for each menu index from the item's String.valueOf text, the menu's width
 * and its adapter's font.
 */
package unnamed;

public class DefaultItemFactory implements ItemFactory {

	public Widget create(SelectionMenu menu, int index) {
		return new LabelWidget(String.valueOf(menu.getItem(index)), menu.getWidth(), menu.adapter.getFont());
	}
}
