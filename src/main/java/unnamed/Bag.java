/*
 * Keeps objects in insertion order in a Vector. get and removeAt give null for an out-of-range
 * index instead of throwing, and take removes at a cursor set beforehand.
 */
package unnamed;

import java.util.Vector;

public class Bag {
	private Vector items = new Vector();
	private int cursor;

	public void add(Object item) {
		items.addElement(item);
	}

	public void insert(Object item, int index) {
		items.insertElementAt(item, index);
	}

	// null when the index is out of range
	public Object get(int index) {
		if (index < 0 || index >= items.size())
			return null;
		return items.elementAt(index);
	}

	public Object removeAt(int index) {
		if (index < 0 || index >= items.size())
			return null;
		Object item = items.elementAt(index);
		items.removeElementAt(index);
		return item;
	}

	/**
	 * The cursor is not moved after a removal, so repeated calls take the items that shift down
	 * into the same index, one after another.
	 */
	public Object take() {
		return removeAt(cursor);
	}

	public void setCursor(int index) {
		cursor = index;
	}

	public int size() {
		return items.size();
	}

	public void clear() {
		items.removeAllElements();
	}
}
