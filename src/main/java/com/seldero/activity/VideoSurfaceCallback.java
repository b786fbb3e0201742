/*
 * Ties playback to the video surface's lifecycle. When the surface is created, a prepare thread
 * starts from the saved position if there is one, otherwise from zero. When the surface is
 * destroyed during playback, the position is saved and the player is stopped.
 */
package com.seldero.activity;

import android.view.SurfaceHolder;
import android.view.View;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final ArticleActivity activity;
    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // A saved position above zero comes from surfaceDestroyed, which means playback was
        // interrupted and should resume.
        if (activity.currentPosition > 0 && activity.mediaUrl != null) {
            new PlayerPrepareThread(activity, activity.currentPosition).start();
            activity.visible = true;

            int progressBarWidth = activity.progressSeekBar.getMax();
            int total = activity.mediaPlayer.getDuration();
            // Scales the position to the seek bar's range, multiplying before dividing to keep
            // integer precision; with max 100, 30000 ms into a 120000 ms clip gives 25.
            int curPosition = progressBarWidth * activity.currentPosition / total;
            activity.progressSeekBar.setProgress(curPosition);

            // The saved position is cleared so that a later surface creation without new playback
            // starts from zero.
            activity.currentPosition = 0;
            activity.progressBar.setVisibility(View.GONE);
        } else {
            new PlayerPrepareThread(activity, 0).start();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.currentPosition = activity.mediaPlayer.getCurrentPosition();
            activity.mediaPlayer.stop();
            activity.visible = false;
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

	private VideoSurfaceCallback(ArticleActivity articleActivity) {
		super();
		activity = articleActivity;
	}

	/**
	 * The byte argument is not read; this constructor only forwards to the private one.
	 */
	VideoSurfaceCallback(ArticleActivity articleActivity, byte b) {
		this(articleActivity);
	}
}
