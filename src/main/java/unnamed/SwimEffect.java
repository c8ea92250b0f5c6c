/*
 * Swim sprite that maps a numeric frame set to one of three four-step lists: 0–1 idle, 2–3 walk,
 * 4–6 run.
 */
package unnamed;

public class SwimEffect extends AnimatedSprite2 {
    public int[] idleFrames = new int[]{0, 1, 0, 1};
    public int[] walkFrames = new int[]{2, 3, 2, 3};
    public int[] runFrames = new int[]{4, 5, 4, 5};
    
    public SwimEffect(int frameSet, String effectPath) {
        super(effectPath);
        // This two-frame list stays only when frameSet falls outside 0 to 6, since setFrameSet
        // then changes nothing; curFrame is reset afterwards so playback begins at the first
        // entry.
        setFrames(new int[]{0, 1});
        setFrameSet(frameSet);
        curFrame = 0;
        setLayer(0);
    }
    
    public void setLocation(int pX, int pY) {
        super.setLocation(pX, pY);
    }

    public void setFrameSet(int frameSet) {
        switch (frameSet) {
        case 0:
        case 1:
            setFrames(idleFrames);
            break;
        case 2:
        case 3:
            setFrames(walkFrames);
            break;
        case 4:
        case 5:
        case 6:
            setFrames(runFrames);
            break;
        default:
            break;
        }
    }
}
