package unnamed;

public class PulseSprite extends ChaserSprite {

	public PulseSprite(int type, int spawnX, int spawnY, int index, int count) {
		super(type, spawnX, spawnY, index, count);
	}
}
