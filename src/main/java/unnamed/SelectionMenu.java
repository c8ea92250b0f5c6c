/*
 * Shows a vertical list of item widgets, one made by an ItemFactory for each ItemAdapter entry and
 * stacked top to bottom by layoutItems. At most the selected item is active, and an IndexListener
 * hears index changes and the fire key. Alone, up and down just move the selection; inside a
 * ScrollPane, the only parent type the casts allow, scrollToItem chooses between scrolling the
 * pane and moving the selection, using the pane's scrollBounds as the visible area.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SelectionMenu extends Widget implements Containable, Measurable {

	protected Bag items;
	protected ItemAdapter adapter;
	protected ItemFactory factory;
	protected int selectedIndex = -1;
	protected int spacing = 0;

	protected Rect clipArea;
	protected IndexListener listener;
	/**
	 * Moving past either end selects the item at the other end instead of stopping.
	 */
	protected boolean wrapAround;

	public SelectionMenu() {
		setAdapter(new DefaultItemAdapter());
		setFactory(new DefaultItemFactory());
		setSize(20, 20);
		clipArea = new Rect();
		active = true;
	}

	public void setFactory(ItemFactory factory) {
		this.factory = factory;
		rebuild();
		if (parent != null)
			parent.refresh();
	}

	/**
	 * Creates one widget per adapter entry, then selects index 0, which notifies the listener if
	 * the index changes, and lays the items out.
	 */
	private void rebuild() {
		items = new Bag();
		for (int i = 0, count = getItemCount(); i < count; ++i)
			items.add(factory.create(this, i));
		setSelectedIndex(0);
		layoutItems();
	}

	/**
	 * @param x the X
	 * @param y the Y
	 * @param width the width
	 * @param height the height
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);

		rebuild();
	}

	/**
	 * @param label the item label
	 */
	public void addItem(Object label) {
		insertItem(label, getItemCount());
	}

	/**
	 * No widget is created here; addItemAt creates one.
	 */
	public void insertItem(Object item, int index) {
		adapter.insert(item, index);
	}

	/**
	 * @return the item Label
	 */
	public Object getItem(int index) {
		return adapter.get(index);
	}

	public int getItemCount() {
		return adapter.size();
	}

	/**
	 * All items are deactivated and the one at index activated if in range, so an index such as -1
	 * is stored with none active. The listener hears old and new index only when they differ.
	 */
	public void setSelectedIndex(int index) {
		int oldIndex = selectedIndex;
		selectedIndex = index;

		for (int i = 0; i < items.size(); ++i)
			((Widget) items.get(i)).setActive(false);
		if (selectedIndex >= 0 && selectedIndex < getItemCount())
			((Widget) items.get(selectedIndex)).setActive(true);
		if (oldIndex != selectedIndex && listener != null) {
			listener.onIndexChanged(oldIndex, index);
		}
		layoutItems();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setAdapter(ItemAdapter adapter) {
		if (this.adapter != null)
			this.adapter.setOwner(null);
		this.adapter = adapter;
		if (this.adapter != null)
			this.adapter.setOwner(this);
		if (parent != null)
			parent.refresh();
	}

	/**
	 * Inside a ScrollPane this is the drawn viewport, which may lag or overscroll; getClipRect
	 * returns the target offsets instead.
	 */
	protected Rect getViewRect() {
		if (parent != null)
			return ((ScrollPane) parent).getViewport();
		return new Rect(0, 0, getWidth(), getHeight());
	}

	protected Rect getClipRect() {
		if (parent != null)
			return ((ScrollPane) parent).getScrollBounds();
		return new Rect(0, 0, getWidth(), getHeight());
	}

	/**
	 * Loops to adapter.size(); an exception is printed and ends this pass, skipping the remaining
	 * items.
	 */
	public void update() {
		try {
			int length = adapter.size();
			for(int i = 0; i < length; ++i) {
				if(items.get(i) != null)
					((Widget)items.get(i)).update();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void setActive(boolean active) {
		super.setActive(active);
		invalidate(true);
	}

	public void invalidate(boolean dirty) {
		super.invalidate(dirty);
		if (dirty && (items != null))
			for (int i = 0; i < items.size(); ++i)
				((Widget) items.get(i)).invalidate(true);
	}

	public void paint(Graphics g, int x, int y) {
		GraphicsUtil.pushClip(g, clipArea);

		paintBackground(g, x, y);
		paintItems(g, x, y);

		GraphicsUtil.popClip(g, clipArea);
	}

	protected void paintBackground(Graphics g, int x, int y) {
	}

	/**
	 * Items are shifted by the view origin and painted only when they meet the view rect; as
	 * layoutItems places them in rising y, the loop stops at the first item that misses and ends
	 * below the view.
	 */
	protected void paintItems(Graphics g, int x, int y) {
		if (items == null)
			return;
		GraphicsUtil.setClip(g, clipArea, getX() + x, getY() + y, getWidth(), getHeight());
		Rect viewRect = getViewRect();
		int yEnd = viewRect.y + viewRect.height;
		x += getX() - viewRect.x;
		y += getY() - viewRect.y;
		for (int i = 0, len = items.size(); i < len; ++i) {
			if (items.get(i) != null) {
				Widget item = (Widget) items.get(i);
				if (viewRect.intersects(item.getBounds()))
					item.paint(g, x, y);
				else if (item.getY() + item.getHeight() > yEnd)
					break;
			}
		}
	}

	/**
	 * Height sums each item's height plus spacing, plus 6; width is the widest item; neither drops
	 * below the current size. Three 20-pixel items with spacing 2 give 66 + 6 = 72.
	 */
	public Dimension getPreferredSize() {
		Widget w = null;
		int height = 0;
		int width = 0;
		for (int i = 0, len = adapter.size(); i < len; ++i) {
			w = (Widget) items.get(i);
			height += w.getHeight() + spacing;
			if (width < w.getWidth())
				width = w.getWidth();
		}
		height += 6;
		width = width < getWidth() ? getWidth() : width;
		height = height < getHeight() ? getHeight() : height;
		return new Dimension(width, height);
	}

	/**
	 * Fixed 20-pixel step for ScrollPane key scrolling on either axis.
	 */
	public int getItemWidth(int axis, int direction) {
		return 20;
	}

	/**
	 * Searches in menu-local coordinates and stops once an item's running bottom passes y without
	 * a hit, e.g. y = 5 against a 20-pixel first item that misses in x.
	 */
	public boolean pointerPressed(int x, int y) {
		if (getItemCount() < 1)
			return false;

		x -= getX();
		y -= getY();

		int visibleY = 0;
		Widget w;
		for (int i = 0, len = adapter.size(); i < len; ++i) {
			w = (Widget) items.get(i);
			if (w.getBounds().contains(x, y)) {
				if(!active) {
					setActive(true);
				} 
				
				setSelectedIndex(i);
				if (((Widget) items.get(getSelectedIndex())).pointerPressed(x, y))
					return true;
				// An item that ignores the press is fired like the select key.
				handleKey(95);
				return true;
			}

			if (visibleY + w.getHeight() > y)
				break;

			visibleY += w.getHeight() + spacing;
		}
		return false;
	}

	/**
	 * Without a parent the selection steps back, wrapping when enabled; inside a pane scrollToItem
	 * may scroll instead.
	 */
	public boolean selectPrevious() {
		if (parent == null) {
			if (wrapAround) {
				int index = selectedIndex - 1;
				if (index < 0)
					index = getItemCount() - 1;
				setSelectedIndex(index);
				return true;
			}
			if (selectedIndex > 0) {
				setSelectedIndex(selectedIndex - 1);
				return true;
			}
			return false;
		}
		Rect clipRect = getClipRect();
		return scrollToItem((ScrollPane) parent, clipRect, -1);
	}

	public boolean selectNext() {
		if (parent == null) {
			if (wrapAround) {
				int index = selectedIndex + 1;
				if (index >= getItemCount())
					index = 0;
				setSelectedIndex(index);
				return true;
			}
			if (selectedIndex < getItemCount() - 1) {
				setSelectedIndex(selectedIndex + 1);
				return true;
			}
			return false;
		}
		Rect clipRect = getClipRect();
		return scrollToItem((ScrollPane) parent, clipRect, 1);
	}

	/**
	 * The selected item handles the key first; 99 and 98 move the selection, 97 and 96 scroll the
	 * parent pane sideways, and 95 returns true even without a listener.
	 */
	public boolean handleKey(int keyCode) {
		if (selectedIndex < 0 || items.size() < 1)
			return false;
		if (((Widget) items.get(getSelectedIndex())).handleKey(keyCode))
			return true;

		// 96..99 are the direction keys, 95 fires the selected item
		if ((keyCode >= 96) && (keyCode <= 99)) {
			if (keyCode == 99)
				return selectPrevious();
			if (keyCode == 98)
				return selectNext();

			if (parent == null)
				return false;
			ScrollPane scrollPane = (ScrollPane) parent;

			switch (keyCode) {
			case 97:
				if (scrollPane.isAtLeft())
					return false;
				scrollPane.scrollByKeyStep(1, -1);
				return true;
			case 96:
				if (scrollPane.isAtRight())
					return false;
				scrollPane.scrollByKeyStep(1, 1);
				return true;
			}
			return false;
		}
		if (keyCode == 95) {
			if (listener != null && selectedIndex > -1 && selectedIndex < getItemCount())
				listener.onItemSelected(selectedIndex);
			return true;
		}
		return false;
	}

	public boolean handleKeyReleased(int key) {
		if (selectedIndex < 0 || items.size() < 1)
			return false;
		return ((Widget) items.get(getSelectedIndex())).handleKeyReleased(key);
	}

	/**
	 * offsetBefore is the selected item's top. Going up, if the previous item ends within 5 pixels
	 * of the clip top or above, the pane scrolls a step and the selection stays; otherwise the
	 * previous item is selected and vOffset reveals it and the one above. With clip y 100, height
	 * 60, 20-pixel items and no spacing, from item 6 item 5 at 100 is selected, 100 + 20 + 20
	 * stays within 160, so vOffset is -20.
	 */
	private boolean scrollToItem(ScrollPane scrollPane, Rect clipArea, int direction) {
		int y;
		int vOffset;
		int offsetBefore;
		int adjacentHeight;
		offsetBefore = sumItemHeights(0, selectedIndex - 1);
		vOffset = 0;
		Widget next;
		int itemHeight = ((Widget) items.get(selectedIndex)).getHeight();
		if (direction < 0) {
			if (selectedIndex <= 0) {
				if (wrapAround) {
					setSelectedIndex(getItemCount() - 1);
					// reset leaves viewport in place, so update eases the view to the new end.
					scrollPane.scrollToEnd(true);
				} else {
					if (scrollPane.isAtTop())
						return false;
					scrollPane.scrollByKeyStep(2, -1);
				}
				return true;
			}
			int prev = ((Widget) items.get(selectedIndex - 1)).getHeight();
			if ((offsetBefore - spacing - prev) + prev <= clipArea.y + 5) {
				scrollPane.scrollByKeyStep(2, -1);
				return true;
			}
			setSelectedIndex(selectedIndex - 1);
			y = sumItemHeights(0, selectedIndex - 1);
			itemHeight = ((Widget) items.get(selectedIndex)).getHeight();
			if (y <= clipArea.y) {
				vOffset = y - clipArea.y;
				if (itemHeight >= clipArea.height) {
					vOffset += itemHeight - clipArea.height;
				} else if (selectedIndex >= 1) {
					adjacentHeight = ((Widget) items.get(selectedIndex - 1)).getHeight();
					if (y - vOffset + adjacentHeight + itemHeight > clipArea.y + clipArea.height)
						vOffset -= clipArea.height - itemHeight;
					else
						vOffset -= adjacentHeight;
				}
			}
		} else {
			if (selectedIndex >= getItemCount() - 1) {
				if (wrapAround) {
					setSelectedIndex(0);
					scrollPane.scrollToStart(true);
				} else {
					if (scrollPane.isAtBottom()) {
						return false;
					}

					scrollPane.scrollByKeyStep(2, 1);
				}
				return true;
			}
			next = ((Widget) items.get(selectedIndex + 1));
			// Going down, the pane scrolls instead when the selected item's bottom plus spacing is
			// within 5 pixels of the clip bottom; otherwise vOffset reveals the new item and, when
			// room allows, the one after it.
			if (offsetBefore + itemHeight + spacing >= clipArea.y + clipArea.height - 5) {
				scrollPane.scrollByKeyStep(2, 1);
				return true;
			}
			setSelectedIndex(selectedIndex + 1);
			y = sumItemHeights(0, selectedIndex - 1);
			itemHeight = ((Widget) items.get(selectedIndex)).getHeight();
			if (y + itemHeight >= clipArea.y + clipArea.height) {
				vOffset = y + itemHeight - clipArea.y - clipArea.height;
				if (itemHeight >= clipArea.height) {
					vOffset -= itemHeight - clipArea.height;
				} else if (selectedIndex < getItemCount() - 1) {
					adjacentHeight = ((Widget) items.get(selectedIndex + 1)).getHeight();
					if (y - vOffset - adjacentHeight < clipArea.y)
						vOffset += clipArea.height - itemHeight;
					else
						vOffset += adjacentHeight;
				}
			}
		}
		scrollPane.scrollVertical(vOffset);
		return true;
	}

	/**
	 * Inclusive range, each item adding its spacing; indexFrom above indexUpTo gives 0, as for the
	 * first item's top.
	 */
	protected int sumItemHeights(int indexFrom, int indexUpTo) {
		int y = 0;
		while (indexFrom <= indexUpTo)
			y += ((Widget) items.get(indexFrom++)).getHeight() + spacing;
		return y;
	}

	/**
	 * Reselecting reapplies the active flags, choosing item 0 when nothing was selected, and
	 * relays out the items.
	 */
	public void addItemAt(int index) {
		Widget w = factory.create(this, index);

		w.setParent(this);
		items.insert(w, index);

		// For the widget to be active.
		setSelectedIndex(selectedIndex < 0 ? 0 : selectedIndex);
		if (parent != null)
			parent.refresh();
	}

	/**
	 * Sets only y positions, each item starting spacing below the previous bottom, then marks
	 * every item dirty.
	 */
	protected void layoutItems() {
		Widget item;
		int itemTop = 0;
		for (int i = 0, len = items.size(); i < len; ++i) {
			item = (Widget) items.get(i);
			item.setY(itemTop);
			itemTop += item.getHeight() + spacing;
		}
		invalidate(true);
	}

}
