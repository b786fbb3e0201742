/*
 * Runs when the article's video finishes playing: it marks playback as no longer visible and
 * resets the play button to its play image.
 */
package com.seldero.activity;

import android.media.MediaPlayer;

import com.seldero.R;

final class ArticleCompletionListener implements MediaPlayer.OnCompletionListener {
    final ArticleActivity activity;

    ArticleCompletionListener(ArticleActivity articleActivity) {
        activity = articleActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Clearing visible stops ProgressUpdateRunnable from scheduling itself again after its
        // next run.
        activity.visible = false;
        activity.playButton.setBackgroundResource(R.drawable.movie_play_bt);
    }
}
