/*
 * A ChaserSprite subtype with no behaviour of its own; it passes every constructor argument
 * through.
 */
package unnamed;

public class PulseSprite extends ChaserSprite {

	public PulseSprite(int type, int spawnX, int spawnY, int variant, int sizeClass) {
		super(type, spawnX, spawnY, variant, sizeClass);
	}
}
