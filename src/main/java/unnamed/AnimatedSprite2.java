/*
 * Builds an animated actor from a tile sheet resource, fetched from a shared cache or loaded and
 * cached on first use, and paints it only while visible.
 */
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
	    // A cached sheet is reused; otherwise the resource bytes are read, parsed and stored under
	    // the file name.
	    TileSheet tileSheet = ResourceCache.getCached(fileName);
	    if (tileSheet == null)
	    {
		byte[] data = ResourceCache.readResource(this.getClass(), fileName);
		tileSheet = new TileSheet(data);
		ResourceCache.addEntry(fileName, null, tileSheet);
	    }
	    init(tileSheet.getImage(), tileSheet.getRects(), tileSheet.getAnchors(),
		    new int[3], new int[3], true);
	} catch (Exception e)
	{
	    e.printStackTrace();
	}
    }

    public void paint(Graphics g, int transX, int transY)
    {
	if (!visible)
	    return;
	super.paint(g, transX, transY);
    }

}
