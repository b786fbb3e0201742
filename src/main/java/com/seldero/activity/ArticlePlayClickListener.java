/*
 * Toggles the activity's media player on each click: pausing shows the play image and saves the
 * position, while starting shows the stop image.
 */
package com.seldero.activity;

import android.view.View;

import com.seldero.R;

final class ArticlePlayClickListener implements View.OnClickListener {
	final ArticleActivity activity;

	ArticlePlayClickListener(ArticleActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		if (activity.mediaPlayer.isPlaying()) {
			activity.playButton.setBackgroundResource(R.drawable.movie_play_bt);
			activity.mediaPlayer.pause();
			activity.currentPosition = activity.mediaPlayer.getCurrentPosition();
		} else {
			// The visible flag is set before the playbackUpdater thread starts, so later start
			// clicks don't launch a second thread.
			if (!activity.visible) {
				activity.visible = true;
				new Thread(activity.playbackUpdater).start();
			}
			activity.mediaPlayer.start();
			activity.playButton.setBackgroundResource(R.drawable.movie_stop_bt);
		}
	}
}
