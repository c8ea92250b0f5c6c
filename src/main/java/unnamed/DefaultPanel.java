/*
 * A panel sprite that adds nothing to ItemSprite, passing the item index and position straight
 * through.
 */
package unnamed;

public class DefaultPanel extends ItemSprite
{

    public DefaultPanel(int itemIndex, int x, int y)
    {
	super(itemIndex, x, y);
    }

}
