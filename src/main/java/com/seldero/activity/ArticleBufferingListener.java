/*
 * Buffering-progress callback for the article's media player; it keeps a reference to the activity
 * but takes no action on any update.
 */
package com.seldero.activity;

import android.media.MediaPlayer;

final class ArticleBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final ArticleActivity activity;

    ArticleBufferingListener(ArticleActivity articleActivity) {
        activity = articleActivity;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    }
}
