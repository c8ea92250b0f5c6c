/*
 * A lightning actor that does nothing until its active flag is set; once active, it jitters
 * vertically and runs a particle system built from a lightning sprite set. Before setVisible(true)
 * it draws its tile-sheet animation. After that call it centres and activates the particle system
 * and draws that instead. finished is raised once the particle system reports itself inactive.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class LightningEffect extends Actor {

    int direction;
    int period;
    int counter;
    public FishSchool2 sprite;
    boolean visible;

    public int phase;
    public int delay;
    public boolean finished;

    public LightningEffect(String resource) {

        visible = false;
        phase = 0;
        finished = false;
        direction = 1;

        loadAnimation(resource);
        
        period = RandomUtil.nextInt(5, 8);
        
        sprite = new FishSchool2(new FishSprite[6], "/graphics/effect/ligh.opl", true);
        sprite.setMaxRadius(100);
        sprite.setStartSpeed(10);

        delay = 30;

        this.active = false;
    }

    public void loadAnimation(String resource) {
        try {
            TileSheet ts;
            // Reuses a cached tile sheet when one exists; otherwise it reads, parses and caches
            // the sheet. If anything throws, the trace is printed and init is not called.
            ts = ResourceCache.getCached(resource);

            if (ts == null) {
                byte[] data = ResourceCache.readResource(this.getClass(), resource);
                ts = new TileSheet(data);
                ResourceCache.addEntry(resource, null, ts);
            }

            init(ts.getImage(), ts.getRects(), ts.getAnchors(), new int[1], new int[1], true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update() {

        if (!this.active) {
            return;
        }

        super.update();

        /*
         * Move lightning effect back and forth to look like lightning
         */
        if (counter > period) {
            // counter must exceed period before a step, so with period 5 a 1-pixel step happens on
            // every 7th update, alternating down and up.
            y += direction;
            direction = -direction;
            counter = 0;
        } else {
            counter++;
        }

        /*
         * Update sprite system
         */
        this.sprite.update();
        // This is the only place finished is set, and it happens once the particle system turns
        // itself off.
        if (!this.sprite.isActive()) {
            this.finished = true;
        }
    }

    public void setVisible(boolean visible) {

        this.visible = visible;
        // Places the particle system at the effect's current centre; it is positioned only here
        // and does not follow later moves.
        this.sprite.setLocation(x + (getWidth() / 2), y + (getHeight() / 2));
        this.sprite.setActive(visible);
    }
    
    public void paint(Graphics g, int offsetX, int offsetY) {

        if (this.visible) {
            this.sprite.paint(g, offsetX, offsetY);
        } else {
            super.paint(g, offsetX, offsetY);
        }
    }

}
