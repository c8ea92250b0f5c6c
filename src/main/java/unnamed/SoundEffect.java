/*
 * A short WAV sound from /sound/ that builds a fresh Player through MusicPlayer.createPlayer on
 * each play, closing the previous one first so only one is held. stop leaves the Player open;
 * close releases it. Player errors are ignored, and an id that was never set stays 0.
 */
package unnamed;

import javax.microedition.media.Player;

public class SoundEffect {

    private String name;
    private int id;
    private int loopCount = 1;
    private Player player;

    public SoundEffect(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void play() {
        close();
        player = MusicPlayer.createPlayer("/sound/" + name + ".wav", "audio/x-wav", loopCount);
        if (player == null) return;
        try {
            player.start();
        }
        catch (Exception ex) {
        }
    }

    public void stop() {
        if (player == null) return;
        try {
            player.stop();
        }
        catch (Exception ex) {
        }
    }

    public void close() {
        if (player == null) return;
        try {
            player.close();
        }
        catch (Exception ex) {
        }
        player = null;
    }
}
