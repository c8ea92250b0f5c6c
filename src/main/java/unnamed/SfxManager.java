/*
 * A lazily created shared registry of SoundEffects, looked up by id with a linear search, where
 * the first matching id wins. play does nothing while Screen.soundOn is false; otherwise it
 * remembers the effect so that stop can halt it. stopAll stops every registered effect without
 * closing it, and remove closes one effect and drops it.
 */
package unnamed;

import java.util.Vector;

public class SfxManager {

    private static SfxManager instance;

    private Vector effects = new Vector();
    private SoundEffect current;

    public static SfxManager getInstance() {
        if (instance == null) {
            instance = new SfxManager();
        }
        return instance;
    }

    public void add(SoundEffect effect) {
        effects.addElement(effect);
    }

    public SoundEffect get(int id) {
        for (int i = 0; i < effects.size(); i++) {
            SoundEffect effect = (SoundEffect) effects.elementAt(i);
            if (effect.getId() == id) {
                return effect;
            }
        }
        return null;
    }

    public void remove(int id) {
        SoundEffect effect = get(id);
        if (effect != null) {
            effect.close();
            effects.removeElement(effect);
        }
    }

    public void play(int id) {
        if (!Screen.soundOn) return;
        SoundEffect effect = get(id);
        if (effect != null) {
            // current is replaced on every play, so stop halts only the most recent effect.
            current = effect;
            effect.play();
        }
    }

    public void stop() {
        if (current != null) {
            current.stop();
        }
    }

    public void stopAll() {
        for (int i = 0; i < effects.size(); i++) {
            ((SoundEffect) effects.elementAt(i)).stop();
        }
    }
}
