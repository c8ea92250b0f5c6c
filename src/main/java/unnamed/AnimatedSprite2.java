package unnamed;

import javax.microedition.lcdui.Graphics;

public class AnimatedSprite2 extends Actor2
{

    public AnimatedSprite2(String fileName)
    {
	if (fileName == null)
	    return;
	try
	{
	    TileSheet type = ResourceCache.getCached(fileName);
	    if (type == null)
	    {
		byte[] data = ResourceCache.readResource(this.getClass(), fileName);
		type = new TileSheet(data);
		ResourceCache.addEntry(fileName, null, type);
	    }
	    init(type.getImage(), type.getRects(), type.getAnchors(),
		    new int[3], new int[3], true);
	} catch (Exception e)
	{
	    e.printStackTrace();
	}
    }

    public void paint(Graphics g, int trandsX, int trandsY)
    {
	if (!visible)
	    return;
	super.paint(g, trandsX, trandsY);
    }

}
