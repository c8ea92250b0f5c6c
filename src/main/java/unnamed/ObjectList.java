/*
 * Keeps fish in an array ordered from highest level to lowest, rejects duplicates found by sameAs,
 * and saves or restores them through a byte buffer. add opens a gap with makeGap and remove closes
 * it with removeAt, so live entries stay packed in slots 0 to count-1.
 */
package unnamed;

public class ObjectList {
	private int count =0;
	private Fish[] fishes;
	private final int capacity;
	
	public ObjectList(){
		capacity = 999;
		// The array's runtime type is ChaserSprite[], so every stored Fish must be a ChaserSprite.
		fishes = new ChaserSprite[capacity];
		count =0;
	}

    public int save(int offset, byte[] buffer) {
        if (fishes != null) {
            
            // The layout is a flag byte 1 and the size as 4 bytes, then per slot either -1 for
            // empty, or 1 followed by the 4-byte type id and the fish's own data.
            buffer[offset++] = 1;
            // list size
            System.arraycopy(ByteUtil.toBytes(size()), 0, buffer, offset, 4);
			offset += 4;
            for (int i = 0; i < count; i++) {
            	Fish fish=fishes[i];
                
                if (fish == null) 
                	buffer[offset++] = -1;
                else {
                	 buffer[offset++] = 1;
                 // rule id
					System.arraycopy(ByteUtil.toBytes(fish.getType()), 0, buffer, offset, 4);
					offset += 4;
					offset = fish.save(offset, buffer);
				}
                
            }
          
            return offset;
        }

        buffer[offset++] = -1;
        return offset;
    }

    public int load(int offset, byte[] buffer, int variant, int sizeClass) {
        if (buffer[offset++] == 1) {
			int count = ByteUtil.toInt(buffer, offset);
		offset += 4;
		this.count = count;
            if (fishes == null) fishes = new Fish[capacity];

            for (int i = 0; i < this.count; i++) {
                // A marker other than 1 leaves that slot as it was before loading.
                if (buffer[offset++] == 1) {

                    final int ruleId = ByteUtil.toInt(buffer, offset);
                    offset += 4;
                    // variant and sizeClass are not stored in the buffer, so the caller supplies
                    // them for each rebuilt fish.
                    final Fish fish = LevelGenerator.createObject(ruleId, variant, sizeClass);
                    offset = fish.load(offset, buffer);
                    fishes[i] = fish;
                }
            }
          return offset;
        }

        return offset;
    }
	public boolean add(Fish fish){
    	if (fish==null) return false;
    	if (contains(fish)) {
    		System.out.println("================fish======ton tai");
    		return false;
		}
    	// insert before the first entry whose level is not higher
    	for (int i = 0; i < count; i++) {
    		// A new fish goes before entries of equal level: levels 5, 3, 1 plus a new 3 give 5,
    		// new 3, 3, 1.
    		if (fishes[i]!=null && fishes[i].getLevel()<=fish.getLevel()) {
				makeGap(i);
				fishes[i]=fish;
				count++;
				return true;
			}
		}
       	fishes[count++]=fish;
       	return true;
	}
    public void makeGap(int from) {
        // Shifts slots from..count-1 up by one and writes into slot count, so the array needs a
        // free slot past count.
        for(int i = count; i > from; --i) {
        	fishes[i] = fishes[i-1];
        }
    }
	public void removeAt(int index){
		for (int i = index; i < count; i++) 
			fishes[i] = i + 1 < capacity ? fishes[i + 1] : null;
	}

	public boolean remove(Fish fish) {
		
	       if (fish == null) return false;

	       for (int i = 0; i < count; i++) {
				if (fishes[i] != null && fishes[i].sameAs(fish)) {
					fishes[i]=null;
					removeAt(i);
					count--;
					return true;
				}
			}
	        return false;
		}

	public Fish get(int index){
		if (index < 0 || index >= this.count)
		{
		    System.out.println( "index khong hop le");
		    return null;
		}
		return fishes[index];
	}
	public boolean contains(Fish o) {
		if (o == null)
		{
		    return false;
		}
		for (int i = 0; i < count; i++) {
			if (fishes[i]!=null&&fishes[i].sameAs(o)){
				return true;
			}
		}
		return false;
	}
	public int size(){
		return this.count;
	}
}
