/*
 * Sprite whose frame list depends on a selected index: indexes 0 to 3 use frameSet, and any other
 * index uses defaultFrames, which repeats frame 1.
 */
package unnamed;

public class FrameSprite extends AnimatedSprite2 {
    /**
     * Java zero-fills this array, so it starts as frame 0 three times.
     */
    int[] frameSet = new int[3];
    int[] defaultFrames = new int[]{1, 1, 1};
    int selectedIndex;

    public FrameSprite(String sheetPath) {
        super(sheetPath);
        setFrames(frameSet);
        setLayer(0);
    }
    
    public void setFrameIndex(int index) {
        selectedIndex = index;
        switch (selectedIndex) {
        case 0:
        case 1:
        case 2:
        case 3:
            setFrames(frameSet);
            break;
        default:
            setFrames(defaultFrames);
            break;
        }
    }
}
