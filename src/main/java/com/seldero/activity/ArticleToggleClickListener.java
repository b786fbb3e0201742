/*
 * Toggles the media controls on each click. The play button, progress bar, full screen button,
 * sound button and volume bar are hidden or shown together, and the activity's mediaReady flag
 * records which of the two states they are in.
 */
package com.seldero.activity;

import android.view.View;

final class ArticleToggleClickListener
    implements android.view.View.OnClickListener
{
    ArticleToggleClickListener(ArticleActivity activity2)
    {
        super();
        activity = activity2;
    }

    public final void onClick(View view)
    {
        // mediaReady true means the controls are showing, so this click hides them and clears the
        // flag; the next click shows them and sets it again.
        if(activity.mediaReady)
        {
            activity.playButton.setVisibility(View.GONE);
            activity.progressSeekBar.setVisibility(View.GONE);
            activity.fullScreenButton.setVisibility(View.GONE);
            activity.soundButton.setVisibility(View.GONE);
            activity.volumeSeekBar.setVisibility(View.GONE);
            activity.mediaReady = false;
        } else
        {
            activity.playButton.setVisibility(View.VISIBLE);
            activity.progressSeekBar.setVisibility(View.VISIBLE);
            activity.fullScreenButton.setVisibility(View.VISIBLE);
            activity.soundButton.setVisibility(View.VISIBLE);
            activity.volumeSeekBar.setVisibility(View.VISIBLE);
            activity.mediaReady = true;
        }
    }

    final ArticleActivity activity;
}
