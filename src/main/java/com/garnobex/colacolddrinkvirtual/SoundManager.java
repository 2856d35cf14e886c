package com.garnobex.colacolddrinkvirtual;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Class to allow for sound pool resource management.
 */
public class SoundManager implements Serializable {
    private SoundPool soundPool;
    /**
     * Maps raw resource id to the pool sound id returned by load.
     */
    private HashMap loadedSounds;
    /**
     * Keeps only the first stream id played for each raw id.
     */
    private HashMap streamIds;
    private Context context;
    private boolean poolRecycle = true;
    public boolean enabled = true;
    /**
     * Constructs a soundmanager object with the given context
     * @param context
     */
    public SoundManager(Context context) {
        // At most 32 streams play at once on the notification stream.
        this.soundPool = new SoundPool(32, AudioManager.STREAM_NOTIFICATION, 0);
        this.loadedSounds = new HashMap();
        this.streamIds = new HashMap();
        this.context = context;
    }
    /**
     * Loads a sound into the soundPool & adds the sound to the loadedsounds hashmap
     * @param rawId
     * @return
     */
    public int load(int rawId) {
        // an already loaded sound returns 1
        if (!loadedSounds.containsKey(new Integer(rawId))) {
            // Priority 1; loading is asynchronous, so an immediate play may be silent.
            int soundId = soundPool.load(context, rawId, 1);
            loadedSounds.put(new Integer(rawId), new Integer(soundId));
            return soundId;
        }
        return 1;
    }
    public void resume() {
        /*
         * Recreating the soundpool so
         * that it may be reloaded
         */
        this.recreatePool();
    }

    /**
     * Plays a sound specified by an integer rawId, which must have been loaded with load else Sound will not play!
     */
    public void playSound(int rawId, int loop) {
        // Disabled sound or a released pool skips playback silently.
        if (enabled) {
            if (soundPool != null) {
                AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                float streamVolume = mgr.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                // Sounds never loaded through load are skipped.
                if (loadedSounds.get(rawId) != null) {
                    int streamId = soundPool.play((Integer) loadedSounds.get(rawId),
                            streamVolume,
                            streamVolume,
                            0,
                            loop, // Loops the Sound if > 0 , or pass in -1 to loop indefinately.
                            1.0f);
                    if (!streamIds.containsKey(new Integer(rawId))) {
                        streamIds.put(new Integer(rawId), new Integer(streamId));
                    }
                }
            }
        }
    }
    /**
     * Returns 0 when the id was never loaded, 1 after unloading.
     */
    public int unload(int sampleId) {
        Integer soundId = (Integer) this.loadedSounds.remove(new Integer(sampleId));
        if (soundId == null) {
            return 0;
        } else {
            soundPool.unload(soundId.intValue());
        }
        return 1;
    }
    /**
     * Does nothing when poolRecycle is false. The ids of the released pool are forgotten, so load
     * loads each sound again.
     */
    public void recreatePool() {
        if (this.poolRecycle) {
            this.release();
            loadedSounds.clear();
            soundPool = new SoundPool(32, AudioManager.STREAM_NOTIFICATION, 100);
        }
    }
    /**
     * Nulls the field so a repeated release is a no-op and playSound skips playback.
     */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
