/*
 * Keeps the activity's page indicator in step with a pager. On each page selection it wraps the
 * position into the range of the ad list, passes that to the indicator update, and records the raw
 * position as the scroll offset.
 */
package com.seldero.activity;

import android.support.v4.view.ViewPager;

final class ArticlePageChangeListener
    implements ViewPager.OnPageChangeListener
{
    ArticlePageChangeListener(ArticleActivity articleactivity)
    {
        super();
        currentPage = 0;
        activity = articleactivity;
    }

    public final void onPageScrollStateChanged(int state)
    {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public final void onPageSelected(int position)
    {
        // The modulo lets pager positions run past the list length: with 3 ads, position 7 selects
        // indicator 1, while scrollOffset keeps 7.
        currentPage = position % activity.adBeans.size();
        ArticleActivity.updatePoints(activity, currentPage);
        activity.scrollOffset = position;
    }

    protected int currentPage;
    final ArticleActivity activity;
}
