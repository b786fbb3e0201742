/*
 * Seeks the activity's media player when the user lets go of the progress bar. Only the release
 * event acts, so dragging does not seek on every step.
 */
package com.seldero.activity;

import android.widget.SeekBar;

final class ArticleSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{
    ArticleSeekBarListener(ArticleActivity activity2)
    {
        super();
        activity = activity2;
    }

    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromuser)
    {
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
        int progress = activity.progressSeekBar.getProgress();
        int duration = activity.mediaPlayer.getDuration();
        int max = activity.progressSeekBar.getMax();
        // Maps bar units back to milliseconds: progress 25 of max 100 on a 120000 ms track seeks
        // to 30000.
        activity.mediaPlayer.seekTo(progress * duration / max);
    }

    final ArticleActivity activity;
}
