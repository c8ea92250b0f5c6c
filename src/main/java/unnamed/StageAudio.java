/*
 * Chooses and loads the background track for a world and stage, and registers and plays sound
 * effects through SfxManager under fixed ids. Worlds 0 to 3 share one rule: stage 4 loads the
 * bonus track, stage 9 the boss track, and any other stage that world's own level track, after
 * which initSounds runs. Worlds 6, 7 and 8 load the menu, map and ending tracks without
 * registering effects, and any other world loads nothing.
 */
package unnamed;

public class StageAudio {

    public static boolean active = true;


    /**
     * Each branch calls load and then setDuration with a value set per track, so the two must be
     * changed together when a track changes.
     */
    public static void playStage(int world,int stage) {
        try {

            MusicPlayer player = MusicPlayer.getInstance();
            switch (world) {
                case 0:


                    switch(stage){
                        case 4:
                             player.load("bonus",-1);
                            player.setDuration(130000);
                            break;
                        case 9:
                                player.load("boss",-1);
                                player.setDuration(150000);
                            break;
                        default:
                            player.load("level1",-1);
                            player.setDuration(91048);
                            break;

                    }
                    // Effects are registered only on gameplay worlds, not on menu, map or ending.
                    initSounds();

                    break;
                case 1:
                    switch(stage){
                        case 4:
                            player.load("bonus",-1);
                            player.setDuration(130000);
                            break;
                        case 9:
                            player.load("boss",-1);
                            player.setDuration(150000);
                            break;
                        default:
                            player.load("level2",-1);
                            player.setDuration(80000);
                            break;

                    }
                    initSounds();

                    break;
                case 2:
                    switch(stage){
                        case 4:
                            player.load("bonus",-1);
                            player.setDuration(130000);
                            break;
                        case 9:
                            player.load("boss",-1);
                            player.setDuration(150000);
                            break;
                        default:
                            player.load("level3",-1);
                            player.setDuration(150000);
                            break;

                    }
                    initSounds();

                    break;
                case 3:
                    switch(stage){
                        case 4:
                            player.load("bonus",-1);
                            player.setDuration(130000);
                            break;
                        case 9:
                            player.load("boss",-1);
                            player.setDuration(150000);
                            break;
                        default:
                            player.load("level4",-1);
                            player.setDuration(90023);
                            break;

                    }
                    initSounds();

                    break;
                case 6:
                    player.load("menu",-1);
                    player.setDuration(80000);
                    break;
                case 7:
                    player.load("map",-1);
                    player.setDuration(160000);
                    break;
                case 8:
                    player.load("ending",-1);
                    player.setDuration(149907);
                    break;
                default:
                    break;

            }

            if (!Screen.musicOn) return;
            if (Screen.soundOn) return;

        }
        catch (Exception ex) {
            // Any exception while loading is printed and swallowed, so a failed load never reaches
            // the caller.
            ex.printStackTrace();
        }
    }

    /**
     * Returns at once when sound is off; otherwise adds each effect only if its id is still free,
     * so calling it on every stage start creates no duplicates. Ids: 8 lose, 9 win, 10 kc, 11
     * explosion, 6 absord, 5 electric, each with loop count 1.
     */
    public static void initSounds() {
        if(!Screen.soundOn) return;
        try {
        if (SfxManager.getInstance().get(8) == null) {
            SoundEffect sound = new SoundEffect("lose");
            sound.setId(8);
            sound.setLoopCount(1);
            SfxManager.getInstance().add(sound);
        }
        if (SfxManager.getInstance().get(9) == null) {
            SoundEffect sound = new SoundEffect("win");
            sound.setId(9);
            sound.setLoopCount(1);
            SfxManager.getInstance().add(sound);
        }
        if (SfxManager.getInstance().get(10) == null) {
            SoundEffect sound = new SoundEffect("kc");
            sound.setId(10);
            sound.setLoopCount(1);
            SfxManager.getInstance().add(sound);
        }
        if (SfxManager.getInstance().get(11) == null) {
            SoundEffect sound = new SoundEffect("explosion");
            sound.setId(11);
            sound.setLoopCount(1);
            SfxManager.getInstance().add(sound);
        }
        if (SfxManager.getInstance().get(6) == null) {
            SoundEffect sound = new SoundEffect("absord");
            sound.setId(6);
            sound.setLoopCount(1);
            SfxManager.getInstance().add(sound);
        }
        if (SfxManager.getInstance().get(5) == null) {
            SoundEffect sound = new SoundEffect("electric");
            sound.setId(5);
            sound.setLoopCount(1);
            SfxManager.getInstance().add(sound);
        }
        } catch (OutOfMemoryError err) {
            // On running out of memory it stops all effects and drops ids 11, 10, 8 and 9 while
            // keeping 5 and 6, then requests garbage collection; a later call re-adds any id whose
            // get returns null.
            System.out.println("-----------------------------------outofmemoryError sound");
            SfxManager.getInstance().stopAll();
            SfxManager.getInstance().remove(11);
            SfxManager.getInstance().remove(10);
            SfxManager.getInstance().remove(8);
            SfxManager.getInstance().remove(9);
            System.gc();
        }


    }

    /**
     * Stops every effect and then resumes the music player.
     */
    public static void resetAudio() {
        SfxManager.getInstance().stopAll();
        MusicPlayer.getInstance().resume();
    }

    public static void stopMusic() {
        MusicPlayer.getInstance().stop();

    }

    public static void pauseMusic() {
        MusicPlayer.getInstance().pause();
    }

    public static void resumeMusic() {
        MusicPlayer.getInstance().resume();
    }

    public static void update() {
        MusicPlayer.getInstance().update();
    }

    /**
     * Calls SfxManager.stop(), unlike resetAudio which uses stopAll().
     */
    public static void stopSfx() {
        SfxManager.getInstance().stop();
    }

    /**
     * Plays id 8; this and the other play methods only find an effect if initSounds added it,
     * which it skips when sound is off and undoes in part after an out-of-memory error.
     */
    public static void playLose() {

        SfxManager.getInstance().play(8);

    }

    public static void playWin() {

        SfxManager.getInstance().play(9);

    }

    public static void playKc() {
        SfxManager.getInstance().play(10);

    }

    public static void playExplosion() {
        SfxManager.getInstance().play(11);

    }

    public static void playElectric() {

        SfxManager.getInstance().play(5);

    }

    public static void playAbsorb() {

        SfxManager.getInstance().play(6);

    }
}
