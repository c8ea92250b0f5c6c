/*
 * Plays one MIDI track at a time from /sound/ through a lazily created shared instance, and times
 * playback by the wall clock. load closes the previous Player and builds a new one with
 * createPlayer, which SoundEffect also uses for WAV files. resume and pause carry the elapsed time
 * forward, so playback continues where it left off. stop rewinds to zero, and update, called
 * periodically, restarts the track once the setDuration length has passed. Nothing starts while
 * Screen.musicOn is false.
 */
package unnamed;

import java.io.InputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class MusicPlayer {

    private static MusicPlayer instance;

    private Player player;
    private int duration;
    private long startTime;
    private long elapsed;
    private boolean playing;

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    /**
     * Returns a realized, prefetched Player set to Screen.volume. It returns null when the
     * resource is missing or any step throws, and on failure it closes whatever it had opened.
     */
    static Player createPlayer(String path, String type, int loopCount) {
        InputStream in = null;
        Player player = null;
        try {
            in = MusicPlayer.class.getResourceAsStream(path);
            if (in == null) return null;
            player = Manager.createPlayer(in, type);
            player.realize();
            player.prefetch();
            // 1 is the default; MicroEmulator's sampled player starts playing on setLoopCount
            if (loopCount != 1) player.setLoopCount(loopCount);
            VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");
            if (volume != null) volume.setLevel(Screen.volume);
            return player;
        }
        catch (Exception ex) {
            if (player != null) player.close();
            try {
                if (in != null) in.close();
            }
            catch (Exception e) {
            }
            return null;
        }
    }

    public void load(String name, int loopCount) {
        // stop runs first so the old track's elapsed time is reset before the new Player replaces
        // it.
        stop();
        if (player != null) {
            try {
                player.close();
            }
            catch (Exception ex) {
            }
        }
        player = createPlayer("/sound/" + name + ".mid", "audio/midi", loopCount);
    }

    public void setDuration(int ms) {
        duration = ms;
    }

    public void resume() {
        if (player == null || playing || !Screen.musicOn) return;
        try {
            player.start();
        }
        catch (Exception ex) {
            return;
        }
        // Backdating the start by the elapsed time lets update measure total play time across
        // pauses: 3000 ms played before a pause gives start = now - 3000.
        startTime = System.currentTimeMillis() - elapsed;
        playing = true;
    }

    public void pause() {
        if (!playing) return;
        elapsed = System.currentTimeMillis() - startTime;
        playing = false;
        try {
            player.stop();
        }
        catch (Exception ex) {
        }
    }

    public void stop() {
        pause();
        elapsed = 0;
        if (player != null) {
            try {
                player.setMediaTime(0);
            }
            catch (Exception ex) {
            }
        }
    }

    // restarts the track after its length, for handsets that ignore loop count -1
    public void update() {
        if (playing && duration > 0 && System.currentTimeMillis() - startTime >= duration) {
            stop();
            resume();
        }
    }
}
