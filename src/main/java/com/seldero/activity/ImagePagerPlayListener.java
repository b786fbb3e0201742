package com.seldero.activity;

import android.view.View;

final class ImagePagerPlayListener
	implements android.view.View.OnClickListener
{
	final ImagePagerActivity activity;

	ImagePagerPlayListener( ImagePagerActivity imagepageractivity )
	{
		super();
		this.activity = imagepageractivity;
	}


	@Override
	public final void onClick( View view )
	{
		// State 0 starts playback from the current image; state 1 stops it. Any other state, or no
		// task (no pictures), is ignored.
		if ( this.activity.task == null )
			return;
		if ( this.activity.task.getState() == 0 )
		{
			this.activity.task.restart( this.activity.currentIndex );
			this.activity.toggleButton.setText( "\u6682\u505C" );
		}
		else if ( this.activity.task.getState() == 1 )
		{
			this.activity.task.stop();
			this.activity.toggleButton.setText( "\u64AD\u653E" );
		}
	}
}
