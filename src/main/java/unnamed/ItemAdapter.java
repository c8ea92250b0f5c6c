/*
 * Holds a menu's items and its font. insert adds the item and then calls addItemAt on the owning
 * SelectionMenu when one is set, so the menu sees the same index.
 */
package unnamed;

import java.util.Vector;

public class ItemAdapter {

	private TextFont font;

	private Vector items = new Vector();

	private SelectionMenu owner;

	public ItemAdapter(TextFont font) {
		this.font = font;
	}

	public TextFont getFont() {
		return font;
	}

	public void setOwner(SelectionMenu owner) {
		this.owner = owner;
	}

	public void insert(Object item, int index) {
		items.insertElementAt(item, index);
		// Without an owner the items just accumulate, and setOwner does not replay the earlier
		// inserts.
		if (owner != null)
			owner.addItemAt(index);
	}

	public Object get(int index) {
		return items.elementAt(index);
	}

	public int size() {
		return items.size();
	}
}
