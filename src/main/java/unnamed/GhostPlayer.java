/*
 * A non-interactive player variant: empty overrides stop it from building a rod, changing fishing
 * state, updating the bubble ring or reacting to keys, so it runs only the rest of FishingPlayer's
 * update and drawing. Its constructor starts it looping in state 0, not casting and timed out.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class GhostPlayer extends FishingPlayer {

    public GhostPlayer(int type, int spawnX, int spawnY, int variant, int sizeClass, GameView world) {
        super(type, spawnX, spawnY, variant, sizeClass, world);
        casting = false;
        loop = true;
        loopLength = 0;
        timedOut = true;
        state = 0;
    }

    public void createRod() {
    }

    public void setFishingState(boolean fishing) {
    }

    public void updateBubbleRing() {
    }

    public void onKeyPressed(int code) {
    }

    public void onKeyReleased(int code) {
    }

    public void applyKeys() {
    }

    protected void loadFrames(int species) {
        super.loadFrames(species);

        // Every A and B frame set aliases the parent's idle, swim or hurt arrays, and the
        // remaining two take currentFrames, so any state change shows one of these.
        idleFramesA = idleFrames;
        castFramesA = swimFrames;
        hitFramesA = hurtFrames;
        reelFramesA = idleFrames;
        dropFramesA = idleFrames;

        idleFrames2 = currentFrames;
        hitFramesB = hurtFrames;
        idleFramesB = idleFrames;
        castFramesB = swimFrames;
        reelFramesB = idleFrames;
        dropFramesB = idleFrames;

        activeFrames = currentFrames;
    }

    public void drawThink(Graphics renderer, int offsetX, int offsetY) {

    }

    public void paint(Graphics renderer, int offsetX, int offsetY) {
        // flicker: draw normally on even frames only
        if (frameTicks % 2 == 0) {
            // On odd ticks only paintFrame runs, skipping the rest of the parent's paint.
            super.paint(renderer, offsetX, offsetY);
        } else {
            paintFrame(renderer, offsetX, offsetY);
        }

    }
}
