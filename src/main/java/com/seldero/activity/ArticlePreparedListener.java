/*
 * Receives the media player's prepared callback for the article screen and returns without acting
 * on the player.
 */
package com.seldero.activity;

import android.media.MediaPlayer;

final class ArticlePreparedListener implements MediaPlayer.OnPreparedListener {
	final ArticleActivity activity;
	
	ArticlePreparedListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		return;
	}
}
