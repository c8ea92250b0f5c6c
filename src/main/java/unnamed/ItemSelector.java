/*
 * Keeps one active item among Drawables, moved by keys or taps, and reports moves and
 * confirmations to an optional ItemListener. setItems must run before paint; changeSelection flips
 * setActive on the old and new item.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ItemSelector extends Drawable {
	
	protected Drawable[] items;
	protected int selectedIndex;
	protected boolean wrapAround = true;
	protected ItemListener listener;
	
	@Override
	public void update() {
	}
	
	public void setItems(Drawable[] items, int selectedIndex) {
		this.items = items;
		this.selectedIndex = selectedIndex;
		// Passing 0 as the previous index clears item 0 first, so it stays active only when it is
		// the chosen one.
		changeSelection(0, selectedIndex);
	}
	
	public void handleKey(int key) {
		if(items == null)
			return;
		
		int prevIndex = selectedIndex;
		// Codes 97 and 99 step back, 96 and 98 step forward, and 95 confirms without moving; other
		// codes do nothing.
		switch(key) {
		case 97:
		case 99:
			selectedIndex--;
			if(selectedIndex < 0) {
				if(wrapAround)
					selectedIndex = items.length - 1;
				else 
					selectedIndex = 0;
			}
			break;
		case 96:
		case 98:
			selectedIndex++;
			if(selectedIndex >= items.length) {
				if(wrapAround)
					selectedIndex = 0;
				else 
					selectedIndex = items.length - 1;
			}
			break;
		case 95:
			notifySelected(selectedIndex);
			return;
		}
		
		// A clamped step at either end leaves the index unchanged, so nothing is notified.
		if(prevIndex != selectedIndex) {
			changeSelection(prevIndex, selectedIndex);
		}
	}

	public void pointerPressed(int x, int y) {
		if(items == null)
			return;
		int prevSelected = selectedIndex;
		Drawable item;
		for(int i = 0; i < items.length; ++i) {
			item = items[i];
			// The first item whose bounds, edges included, contain the point wins; tapping the
			// selected item confirms it.
			if(x >= item.getX() && (x <= item.getX() + item.getWidth() &
					y >= item.getY() && y <= item.getY() + item.getHeight())) {
				selectedIndex = i;
				
				if(prevSelected == selectedIndex)
					notifySelected(selectedIndex);
				else
					changeSelection(prevSelected, selectedIndex);
				
				break;
			}
		}
	}
	
	public final void paint(Graphics g, int x, int y) {
		paintItems(g);
	}

	protected void paintItems(Graphics g) {
		for(int i = 0; i < items.length; ++i)
			items[i].paint(g);
	}
	
	protected void notifySelected(int index) {
		if(listener != null)
			listener.onItemSelected(items[index].toString(), selectedIndex);
	}
	
	protected void changeSelection(int previousIndex, int currentIndex) {
		items[previousIndex].setActive(false);
		items[selectedIndex].setActive(true);
		if(listener != null)
			listener.onItemChanged(previousIndex, selectedIndex);
	}
	
	public void setListener(ItemListener listener) {
		this.listener = listener;
	}
}
