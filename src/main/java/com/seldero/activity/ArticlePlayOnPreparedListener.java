/*
 * Runs when ArticleActivity's MediaPlayer has finished preparing. It hides the loading and control
 * views, enables the play button and clears activity.mediaReady. It then starts the player and
 * seeks to the stored offset when that offset is positive. Last, it sets activity.visible and runs
 * activity.playbackUpdater on a new thread. The listener keeps only the activity and the start
 * offset it was built with.
 */
package com.seldero.activity;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Starts playback once the player is prepared. It seeks only when startPosition is positive, so a
 * fresh start stays at 0.
 */
final class ArticlePlayOnPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Passed straight to MediaPlayer.seekTo, so it is in milliseconds; 0 or a negative value means
     * no seek.
     */
    int startPosition;

    final ArticleActivity activity;

	public ArticlePlayOnPreparedListener(ArticleActivity articleActivity, int position) {
		super();
		activity = articleActivity;
		startPosition = position;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
        // All player controls are hidden while the video plays.
        activity.progressBar.setVisibility(View.GONE);
        activity.playButton.setVisibility(View.GONE);
        activity.progressSeekBar.setVisibility(View.GONE);
        activity.fullScreenButton.setVisibility(View.GONE);
        activity.soundButton.setVisibility(View.GONE);
        activity.volumeSeekBar.setVisibility(View.GONE);
        activity.playButton.setEnabled(true);
        activity.mediaReady = false;
        // With a null player the views are still hidden, but nothing starts and no updater thread
        // runs.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.start();

            if (startPosition > 0) {
                activity.mediaPlayer.seekTo(startPosition);
            }

            // Each call starts a new progress loop, which goes on while visible is true.
            activity.visible = true;
            new Thread(activity.playbackUpdater).start();
        }
    }
}
