/*
 * Wraps the system AudioManager for one Activity. It requests and abandons audio focus, switches
 * output between speakerphone, earpiece mode and speaker-off, and reports whether a wired or
 * Bluetooth headset is connected. Each method fetches the AudioManager lazily and keeps it in a
 * field; abandonAudioFocus clears that field, so the next call fetches it again. The class
 * registers itself as the focus listener and records gains and losses in getFocus.
 */
package com.oa8000.libcore.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import androidx.core.app.ActivityCompat;

public class AudioManagerUtil
        implements AudioManager.OnAudioFocusChangeListener {

    private Activity activity;
    private AudioManager audioManager;
    /**
     * Set by onAudioFocusChange: true on a full gain, false on a permanent loss. Transient losses
     * and ducking leave it unchanged.
     */
    private boolean getFocus;

    public AudioManagerUtil(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            getFocus = false;
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            getFocus = true;
        }
    }


    public void requestAudioFocus() {
        // The default request is transient and lets other audio duck, on the music stream.
        requestAudioFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }


    public void requestAudioFocus(int audioFocus) {
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager != null) {
            // This instance is the registered listener, and abandonAudioFocus must pass the same
            // instance to release the request.
            int status = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC, audioFocus);
            if (status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

            }
        }
    }


    public void abandonAudioFocus() {
        if (audioManager != null) {
            // The field is cleared so that a later request fetches the service again.
            audioManager.abandonAudioFocus(this);
            audioManager = null;
        }
    }


    public void changeToSpeaker() {
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager != null) {
            // Normal mode with speakerphone on plays through the loudspeaker.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
    }


    public void changeToHeadset() {
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager != null) {
            // Only the speakerphone is turned off; the mode set by an earlier call is kept.
            audioManager.setSpeakerphoneOn(false);
        }
    }


    public void changeToReceiver() {
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            // Communication mode with speakerphone off sends voice output to the earpiece.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    /*
    * @return Desc:是否连接了有线耳机
    */
    public boolean isWiredHeadsetOn() {
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager == null) {
            return false;
        } else {
            return audioManager.isWiredHeadsetOn();
        }
    }


    public boolean isBlueToothHeadsetConnected() {
        // False without the BLUETOOTH_CONNECT permission or when the headset profile reports
        // disconnected. If an exception is thrown, false is returned.
        boolean ret = true;
        try {

            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

            // ret starts true, so any profile state other than disconnected, including connecting,
            // counts as connected.
            if (BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(
                    BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED) {
                ret = false;
            }
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

}
