package com.seldero.activity;

import android.view.View;

/**
 * Steps the pager back one image on click, but only while the task reports state 0 and the index
 * is above 0; other clicks do nothing.
 */
final class ImagePagerPrevListener
	implements android.view.View.OnClickListener
{
	final ImagePagerActivity activity;

	ImagePagerPrevListener( ImagePagerActivity imagepageractivity )
	{
		super();
		this.activity = imagepageractivity;
	}


	@Override
	public final void onClick( View view )
	{
		if ( this.activity.task != null && this.activity.task.getState() == 0 && this.activity.currentIndex > 0 )
		{
			this.activity.currentIndex--;
			this.activity.viewPager.setCurrentItem( this.activity.currentIndex );
		}
	}
}
