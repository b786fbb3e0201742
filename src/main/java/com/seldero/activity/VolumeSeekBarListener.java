/*
 * Sets the music stream volume from the seek bar while the user drags it, and resets the mute
 * state shown in the activity.
 */
package com.seldero.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.seldero.R;

final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ArticleActivity activity;

    VolumeSeekBarListener(ArticleActivity articleActivity) {
        activity = articleActivity;
    }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Changing the volume by hand clears the mute flag and restores the sound
                    // icon, but leaves the ringer mode set by MuteToggleClickListener unchanged.
                    activity.muted = false;
                    activity.soundButton.setBackgroundResource(R.drawable.sound);

                    // The bar's progress is passed directly as the volume index, and flags of 0
                    // show no system volume panel.
                    int tmp = seekBar.getProgress();
                    activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, tmp,
                            0);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
}
