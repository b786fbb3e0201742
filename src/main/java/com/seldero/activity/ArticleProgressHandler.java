/*
 * Refreshes a playback progress bar from the activity's media player each time a message arrives.
 * It also sets the activity's visible flag from whether a player exists and is playing.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;

final class ArticleProgressHandler
    extends Handler
{
    ArticleProgressHandler(ArticleActivity articleactivity)
    {
        super();
        activity = articleactivity;
    }

    public final void handleMessage(Message msg)
    {
        // With no player the flag is cleared; a player that exists but is not playing leaves both
        // the flag and the bar as they were.
        if(activity.mediaPlayer == null)
        {
        	activity.visible = false;
        } else
        if(activity.mediaPlayer.isPlaying())
        {
        	activity.visible = true;
            int position = activity.mediaPlayer.getCurrentPosition();
            int duration = activity.mediaPlayer.getDuration();
            int max = activity.progressSeekBar.getMax();
            // Scales the position to the bar's range: with max 100, a position of 30000 ms in a
            // 120000 ms track gives progress 25.
            activity.progressSeekBar.setProgress(max * position / duration);
        }

    }

    final ArticleActivity activity;
}
