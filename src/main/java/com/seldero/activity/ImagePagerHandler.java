package com.seldero.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handles slideshow ticks and control toggling for ImagePagerActivity.
 */
final class ImagePagerHandler extends Handler
{
	final ImagePagerActivity activity;

	ImagePagerHandler( ImagePagerActivity imagepageractivity )
	{
		super();
		this.activity = imagepageractivity;
	}


	@Override
	public final void handleMessage( Message msg )
	{
		super.handleMessage( msg );

		switch ( msg.what )
		{
			case 1:

				// Advances one image per tick and stops the task at the last index; with 4
				// pictures, ticks move 0 to 1, 2 and 3, and the next tick stops playback.
				if ( this.activity.currentIndex < this.activity.picCount - 1 )
				{
					this.activity.currentIndex++;
					this.activity.viewPager.setCurrentItem( this.activity.currentIndex );
				}
				else
					this.activity.task.stop();
			break;
			case 2:

				// 8 is View.GONE, so hidden controls are shown and any other visibility hides
				// them.
				if ( 8 == this.activity.lastButton.getVisibility() )
					ImagePagerActivity.setControlsVisible( this.activity, true );
				else
					ImagePagerActivity.setControlsVisible( this.activity, false );

			break;
		}
	}
}
