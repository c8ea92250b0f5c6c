/*
 * Sprite effect that starts hidden and inactive; once activated, each update advances the
 * animation until the last frame is reached, then it switches itself off.
 */
package unnamed;

public class FeatherEffect extends AnimatedSprite2 {
    public int[] openFrames = new int[]{0, 1};
    public int[] midFrames = new int[]{1, 2};
    public int[] closeFrames = new int[]{3, 4};
    public FeatherEffect() {
        super("/graphics/effect/effeat.opl");
        setFrames(openFrames);
        setLayer(1);
        visible = false;
        active = false;
    }
    
    public void update() {
        if (!active) return;
        super.update();
        if (curFrame == frameCount - 1) {
            setActive(false);
        }
    }
    
    public void setPosition(int pX, int pY) {
        // Rewinding here makes every new placement replay the whole sequence from frame 0.
        curFrame = 0;
        super.setPosition(pX, pY);
    }
}
