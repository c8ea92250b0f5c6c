/*
 * Callbacks for a labelled item being chosen and for the selection moving.
 */
package unnamed;

public interface ItemListener {

	void onItemSelected(String label, int index);

	void onItemChanged(int previous, int current);
}
