/*
 * Holds up to 1000 item sprites, paints them, and writes them into and reads them back from a byte
 * buffer. Removal only nulls a slot, so count never shrinks, and add refills the first empty slot
 * below count before it appends. Slots can therefore be null, and get, renderAll and the save
 * format all allow for that.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ItemBox {
    private int count = 0;
    private ItemSprite[] items = new ItemSprite[1000];
    public ItemBox(){
    	count=0;
    }
    public boolean add(ItemSprite object){
    	if (object==null){ 
    		System.out.println("object=null");
    		return false;
    	}
    	for (int i = 0; i < count; i++) 
    		if (items[i]==null){
    			items[i]=object;
    			return true;
    		}
    	items[count++]=object;
    	return true;
    }

    public int save(int offset, byte[] buffer) {
        if (items != null) {
        	
            // The layout is a flag byte 1 and the slot count as 4 bytes, then one marker per slot:
            // -1 for empty, 0 for an item with index 7 (nothing else is written), or 1 followed by
            // the 4-byte item index and the item's own data.
            buffer[offset++] = 1;
            // list size
            System.arraycopy(ByteUtil.toBytes(count), 0, buffer, offset, 4);
            offset += 4;
            for (int i = 0; i < count; i++) {
                final ItemSprite item = items[i];
                if (item==null){
                	buffer[offset++] =-1;
                }else {
                	 if (item.itemIndex == 7) {
     					buffer[offset++] =0;
     					continue;
     				}
					buffer[offset++] =1;
					// id
					System.arraycopy(ByteUtil.toBytes(item.itemIndex), 0, buffer, offset, 4);
					offset += 4;
	                offset = item.save(offset, buffer);
				}
               
            }

            return offset;
        }

        buffer[offset++] = -1;
        return offset;
    }

    public int load(int offset, byte[] buffer) {
        if (buffer[offset++] == 1) {
            if (items == null) items = new ItemSprite[1000];
            this.count = ByteUtil.toInt(buffer, offset);
            offset += 4;
            for (int i = 0; i < this.count; i++) {
            	// Only marker 1 restores an item; markers -1 and 0 both leave the slot null, so
            	// index-7 items come back empty.
            	if (buffer[offset++] == 1) {
                    final int index = ByteUtil.toInt(buffer, offset);
                    offset += 4;
                    // The item is built from its index first, so that its load reads the layout
                    // its own class wrote.
                    final ItemSprite item = LevelGenerator.createItem(index);
                    offset = item.load(offset, buffer);
                    items[i] = item;
				}else {
					items[i] = null;
				}
            }
            return offset;
        }

        return offset;
    }
    
    public ItemSprite get(int index){
    	if (index<0||index>=count){ 
    		System.out.println("index khong hop le");
    		return null;
    	}
    	return items[index];
    }
    
    public int size(){
    	return count;
    }
    
    public boolean removeFirst(){
    	for (int i = 0; i < count; i++) {
			if (items[i]!=null) {
				items[i].setActive(false);
				items[i]=null;
				return true;
			}
				
		}
    	return false;
    }
 
    public boolean remove(ItemSprite object) {
        if (object == null) {
        	System.out.println("========================object==null");
        	return false;
        } 
        for (int i = 0; i < count; i++) 
        	if (items[i] != null && object.matches(items[i])) {
				items[i]=null;
				return true;
			}
		return false;
    } 
    
    public void renderAll(Graphics g,int cameraX,int cameraY){
    	for (int i = 0; i < count; i++) {
    		ItemSprite object = items[i];
    		if (object!=null) {
				object.paint(g, cameraX, cameraY);
			}
    	}
    }

}
