/*
 * Switches the device ringer between normal and silent, records the choice in activity.muted, and
 * swaps the sound button image to match.
 */
package com.seldero.activity;

import android.media.AudioManager;
import android.view.View;

import com.seldero.R;

final class MuteToggleClickListener implements View.OnClickListener {
    final ArticleActivity activity;

    MuteToggleClickListener(ArticleActivity articleActivity) {
        activity = articleActivity;
    }

    @Override
    public final void onClick(View v) {
        // The flag decides the direction, not the current ringer mode; VolumeSeekBarListener also
        // clears this flag, so the two listeners share it.
        if (activity.muted) {
            activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            activity.muted = false;
            activity.soundButton.setBackgroundResource(R.drawable.sound);
        } else {
            activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            activity.muted = true;
            activity.soundButton.setBackgroundResource(R.drawable.jy);
        }
    }
}
