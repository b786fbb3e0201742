/*
 * On each run, sends an empty message to uiHandler and, while activity.visible is true, schedules
 * activity.playbackUpdater again one second later.
 */
package com.seldero.activity;

import android.os.Message;

final class ProgressUpdateRunnable implements Runnable {
    final ArticleActivity activity;

    ProgressUpdateRunnable(ArticleActivity articleActivity) {
        activity = articleActivity;
    }

    @Override
    public final void run() {
        activity.uiHandler.sendMessage(Message.obtain());

        if (activity.visible) {
            activity.uiHandler.postDelayed(activity.playbackUpdater, 1000L);
        }
    }
}
