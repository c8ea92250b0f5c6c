/*
 * Callbacks for a selection index changing and an item being chosen.
 */
package unnamed;

public interface IndexListener {

	void onIndexChanged(int oldIndex, int newIndex);

	void onItemSelected(int index);
}
