package unnamed;

public abstract class Actor2 extends Actor{

	public int layer =0;


	public int index;
	public int save(int saveLoc,byte[] bytes){
		saveLoc=super.save(saveLoc,bytes);

		System.arraycopy(ByteUtil.toBytes(layer),0,bytes,saveLoc,4);
		saveLoc+=4;
		return saveLoc;
	}

	public int load(int saveLoc,byte[] bytes){
		saveLoc=super.load(saveLoc,bytes);

		layer=ByteUtil.readInt(bytes,saveLoc);
		saveLoc+=4;
		return saveLoc;
	}
}
