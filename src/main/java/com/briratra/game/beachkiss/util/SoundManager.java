/*
 * Holds one app-wide SoundManager with a MediaPlayer that loops background music from an asset and
 * a SoundPool for a short effect. playBackground resets and rebuilds the player on every call, and
 * endBackground stops it if it is playing. playClipSound plays the pooled sound at the music
 * stream's current volume, taken as a fraction of that stream's maximum.
 */
package com.briratra.game.beachkiss.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.FileDescriptor;
import java.io.IOException;

public class SoundManager {
    
    private int _flushtoiletid;
    
    /**
     * Allows up to three effect streams at once on the music stream.
     */
    private SoundPool soundPool = new SoundPool(3,AudioManager.STREAM_MUSIC,0);
    
    private MediaPlayer _mediaPlayer = new MediaPlayer();

    private Context _context;
    
    private static SoundManager INSTANCE;
    
    private SoundManager(Context context)
    {
        // Keeping the application context means the singleton does not hold on to the Activity
        // that created it.
        _context = context.getApplicationContext();
    }
    
    public static SoundManager getInstance(Context context)
    {
        // The context is used only when the first instance is built; later callers get that
        // instance whatever context they pass.
        if(INSTANCE == null)
        {
            synchronized(SoundManager.class)
            {
                if(INSTANCE == null)
                {
                    INSTANCE = new SoundManager(context);
                }
            }
        }

        return INSTANCE;
    }
    
    public void playBackground()
    {
        try {
            
            AssetFileDescriptor fileDescriptor = _context.getAssets().openFd("bg.mp3");
            FileDescriptor descriptor = fileDescriptor.getFileDescriptor();
            // reset puts the player back in its idle state, so setDataSource is accepted even
            // after an earlier play or stop.
            _mediaPlayer.reset();
            try {
                // The asset is stored inside the APK, so the offset and length select its bytes
                // from the shared descriptor; the descriptor is closed once the player has it.
                _mediaPlayer.setDataSource(descriptor, fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            } finally {
                fileDescriptor.close();
            }
            _mediaPlayer.setLooping(true);
            _mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare blocks until the player is ready; it must come after setDataSource and
            // before start.
            _mediaPlayer.prepare();
            _mediaPlayer.start();
            
        } catch (IllegalStateException e) {
            
            // Errors are only printed, and the music does not start.
            e.printStackTrace();
            
        } catch (IOException e) {
            
            e.printStackTrace();
            
        }
    }
    
    public void endBackground()
    {
        if(_mediaPlayer.isPlaying())
        {
            _mediaPlayer.stop();
        }
    }
    
    public void playClipSound()
    {
        float volume = getVolume();
        // The arguments are left and right volume, priority 1, loop 0 (play once) and a playback
        // rate of 1 (normal speed).
        soundPool.play(_flushtoiletid, volume, volume, 1,  0, 1);
    }

    private float getVolume()
    {
        //Get the AudioManager
        AudioManager mgr = (AudioManager)_context.getSystemService(Context.AUDIO_SERVICE); 
        //Get the current volume 
        int streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC); 
        int streamMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
        // The float cast avoids integer division; for example, volume 7 of 15 gives about 0.47.
        float volume = streamVolume / (float) streamMax;
        return volume;
    }
    
    
}
