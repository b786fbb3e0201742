package com.seldero.activity;

/**
 * Copies the selected page into currentIndex, so the tick handler and the next, previous and play
 * listeners continue from the page the user swiped to.
 */
final class ImagePagerPageListener
	implements android.support.v4.view.ViewPager.OnPageChangeListener
{
	final ImagePagerActivity activity;

	ImagePagerPageListener( ImagePagerActivity imagepageractivity )
	{
		super();
		this.activity = imagepageractivity;
	}


	@Override
	public final void onPageScrollStateChanged( int i )
	{
	}


	@Override
	public final void onPageScrolled( int i, float f, int j )
	{
	}


	@Override
	public final void onPageSelected( int i )
	{
		this.activity.currentIndex = i;
	}
}
