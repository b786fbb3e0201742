/*
 * Prepares the activity's media player off the UI thread. It resets the player, sets the media URL
 * and the video surface, and attaches a prepared listener that carries the start position.
 * prepare() blocks this thread until the media is ready, and failures are logged under the tag
 * hck.
 */
package com.seldero.activity;

import android.os.Message;
import android.util.Log;

final class PlayerPrepareThread extends Thread {
    int startPosition;

    final ArticleActivity activity;

    public PlayerPrepareThread(ArticleActivity articleActivity, int position) {
        super();
        activity = articleActivity;
        startPosition = position;
    }

    @Override
    public final void run() {
        Message msg = Message.obtain();

        try {
            // reset() comes first so that a player used before can accept a new data source.
            activity.mediaPlayer.reset();
            activity.mediaPlayer.setDataSource(activity.mediaUrl);
            activity.mediaPlayer.setDisplay(activity.surfaceView.getHolder());
            activity.mediaPlayer.setOnPreparedListener(new ArticlePlayOnPreparedListener(activity, startPosition));
            activity.mediaPlayer.prepare();
        } catch (Exception e) {
            msg.what = 2;
            Log.e("hck", e.toString());
        }

        super.run();
    }
}
