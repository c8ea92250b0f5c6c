/*
 * Parses a packed tile sheet: a length-prefixed image, then a count and that many records of six
 * shorts giving a source rectangle and an anchor point. A copy of the image bytes is kept in data,
 * and maxWidth and maxHeight track the largest rectangle dimensions.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class TileSheet {

	private Image image;

	private Rect[] rects;

	private int[][] anchors;

	private int count;

	public int maxWidth=0;
	public int maxHeight=0;

	public byte[] data;

	public TileSheet(byte[] bytes) throws IOException {
		int saveloc = 0;
		
		// Read image
		int len = ByteUtil.readInt(bytes, saveloc);
		saveloc += 4;
		data=new byte[len];
		System.arraycopy(bytes, saveloc, data, 0, len);
		// The image is decoded from the input buffer itself, not from the data copy.
		this.image = Image.createImage(bytes, saveloc, len);
		saveloc += len;
		
		// Read rects
		this.count = ByteUtil.readInt(bytes, saveloc);
		saveloc += 4;
		this.rects = new Rect[count];
		this.anchors=new int[count][];
		for(int i=0;i<count;++i){
			this.anchors[i]=new int[2];
		}

		// Each record takes 12 bytes: x, y, width, height, anchor x, anchor y; three records
		// occupy 36 bytes after the count.
		for (int i = 0; i < this.count; ++i) {
			short x = ByteUtil.readShort(bytes, saveloc);
			saveloc += 2;
			short y = ByteUtil.readShort(bytes, saveloc);
			saveloc += 2;
			short w = ByteUtil.readShort(bytes, saveloc);
			saveloc += 2;
			short h = ByteUtil.readShort(bytes, saveloc);
			saveloc += 2;
			short ax = ByteUtil.readShort(bytes, saveloc); //anchor
			saveloc+=2;
			short ay = ByteUtil.readShort(bytes,saveloc); //anchor
			saveloc+=2;
			
			this.rects[i] = new Rect();
			this.rects[i].x = x;
			this.rects[i].y = y;
			this.rects[i].width = w;
			//重新計算 最大寬度
			if(maxWidth<w){
				maxWidth=w;
			}
			this.rects[i].height = h;
			//重新計算 最大高度
			if(maxHeight<h){
				maxHeight=h;
			}
			anchors[i][0]= ax;
			anchors[i][1]= ay;
			
		}
	}

	public Image getImage() {
		return image;
	}

	public Rect[] getRects() {
		return rects;
	}

	public int[][] getAnchors(){
		return this.anchors;
	}
}
