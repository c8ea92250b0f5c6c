package unnamed;

public class DefaultPanel extends ItemSprite
{

    public DefaultPanel(int x, int y, int imgId)
    {
	super(x, y, imgId);
    }

}
