/*
 * Applies results that background work posts back to an ArticleActivity, on the thread whose
 * Looper the handler was built on. Most codes dismiss the loading dialog, copy message.obj into
 * the activity's fields and then update views; a few only change a view's visibility. Code 24
 * builds the ad pager and starts an AdScroller that posts code 35 back here, so those two codes
 * together drive the auto-scrolling banner. Code 114 reads activity.article, so it relies on code
 * 97 having arrived first.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.seldero.R;
import com.seldero.adapter.ArticleAdPagerAdapter;
import com.seldero.adapter.PlListAdapter;
import com.seldero.bean.Article;
import com.seldero.bean.PL;
import com.seldero.util.AdScroller;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;

import java.util.ArrayList;

final class ArticleHandler extends Handler
{
    /**
     * The activity whose package-visible fields every case reads and writes.
     */
    final ArticleActivity activity;

    ArticleHandler(ArticleActivity articleactivity)
    {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be created on the UI thread for the view calls below to be legal.
        super();
        activity = articleactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        // Code 3 only closes the loading dialog and changes no other state.
        case 3:
            LoadingDialog.dismissDialog();
            break;

        case 24:
            LoadingDialog.dismissDialog();
            // A null or empty list leaves adLayout's visibility unchanged and starts no scroller.
            activity.adBeans = (ArrayList)message.obj;
            if (activity.adBeans != null && activity.adBeans.size() > 0)
            {
                activity.adLayout.setVisibility(View.VISIBLE);
                ArticleAdPagerAdapter adapter = new ArticleAdPagerAdapter(activity.context, activity.adBeans);
                activity.topViewPager.setAdapter(adapter);
                // start far into the pager so it can be scrolled both ways
                activity.topViewPager.setCurrentItem(10000 * activity.adBeans.size());
                // scrollOffset mirrors the pager position; with 3 ads it begins at 30000, and each
                // code 35 message advances it by one.
                activity.scrollOffset = 10000 * activity.adBeans.size();
                // Runs before scrollLimit is read on the next line, so the scroller receives the
                // value as disableScrollLimit leaves it.
                ArticleActivity.disableScrollLimit(activity);
                // The scroller gets this activity's handler and code 35, which the case 35 branch
                // below consumes to move the pager.
                activity.playbackController = new AdScroller(activity.handler, 35, activity.context, activity.scrollLimit);
                activity.playbackController.start(activity.scrollOffset);
            }
            break;

        case 25:
            LoadingDialog.dismissDialog();
            activity.picUrls = (ArrayList)message.obj;
            if (activity.picUrls != null && activity.picUrls.size() > 0)
            {
                // Only the first picture URL is loaded into pptImageView, and the same drawable
                // serves as placeholder and error image.
                activity.pptLayout.setVisibility(View.VISIBLE);
                String s1 = (String)activity.picUrls.get(0);
                ImageLoader.ImageListener imagelistener = ImageLoader.getImageListener(activity.pptImageView, R.drawable.mr_small, R.drawable.mr_small);
                activity.imageLoader.get(s1, imagelistener);
            }
            break;

        case 35:
            // Moves one page per tick until scrollOffset reaches scrollLimit - 1, then stops the
            // scroller; with offset 30000 and limit 30003, ticks move it to 30001 and 30002, and
            // the third tick stops playback.
            if (activity.scrollOffset < activity.scrollLimit - 1)
            {
                activity.scrollOffset = 1 + activity.scrollOffset;
                activity.topViewPager.setCurrentItem(activity.scrollOffset);
                break;
            }
            activity.playbackController.stop();
            break;

        // Codes 101 to 105 and 112 each set collectText and collected together: collected true
        // always pairs with the uncollect label and false with the collect label.
        case 105:
            LoadingDialog.dismissDialog();
            activity.collectText.setText(activity.context.getResources().getString(R.string.collect));
            AppUtils.showToast(activity.context, "\u6536\u85cf\u5931\u8d25");
            activity.collected = false;
            break;

        case 112:
            LoadingDialog.dismissDialog();
            activity.collectText.setText(activity.context.getResources().getString(R.string.uncollect));
            AppUtils.showToast(activity.context, "\u6536\u85cf\u6210\u529f");
            activity.collected = true;
            break;

        case 36:
            activity.jumpTopButton.setVisibility(View.VISIBLE);
            break;

        case 37:
            activity.jumpTopButton.setVisibility(View.GONE);
            break;

        case 97:
            // Stored before showArticle runs, since showArticle is handed only the activity; code
            // 114 later reads this article's title.
            activity.article = (Article)message.obj;
            LoadingDialog.dismissDialog();
            ArticleActivity.showArticle(activity);
            break;

        case 98:
            LoadingDialog.dismissDialog();
            PL pl = (PL)message.obj;
            // A null PL still closes the dialog but leaves the comment list and button text
            // untouched.
            if (pl != null)
            {
                // Only the first non-null PL builds the adapter; later ones are handed to it before
                // notifyDataSetChanged.
                if (activity.commentAdapter == null)
                    activity.commentAdapter = new PlListAdapter(activity.context, pl, activity.handler, 0, 5);
                else {
                    activity.commentAdapter.setPL(pl);
                    activity.commentAdapter.notifyDataSetChanged();
                }
                // The count shown is the full size of pl.getComments(), independent of the 0 and 5
                // passed to the adapter.
                String s = (new StringBuilder("\u67e5\u770b\u5168\u90e8\u8bc4\u8bba(")).append(pl.getComments().size()).append("\u6761)").toString();
                activity.moreCommentButton.setText(s);
                activity.commentList.setAdapter(activity.commentAdapter);
                activity.commentList.setFocusable(false);
                // Runs after setAdapter so the height is measured from the adapter's rows.
                AppUtils.adjustListViewHeight(activity.commentList, 0);
            }
            break;

        case 101:
            LoadingDialog.dismissDialog();
            activity.collectText.setText(activity.context.getResources().getString(R.string.uncollect));
            activity.collected = true;
            break;

        case 102:
            LoadingDialog.dismissDialog();
            activity.collectText.setText(activity.context.getResources().getString(R.string.collect));
            activity.collected = false;
            break;

        case 103:
            LoadingDialog.dismissDialog();
            activity.collectText.setText(activity.context.getResources().getString(R.string.uncollect));
            AppUtils.showToast(activity.context, "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
            activity.collected = true;
            break;

        case 104:
            LoadingDialog.dismissDialog();
            activity.collectText.setText(activity.context.getResources().getString(R.string.collect));
            AppUtils.showToast(activity.context, "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
            activity.collected = false;
            break;

        case 114:
            // The URL comes from the message's Bundle under title_url and is reused as the link,
            // as the suffix after --- in the share text, and in the later URL arguments.
            activity.titleUrl = message.getData().getString("title_url");
            activity.shareHelper.showShare(activity.context, R.drawable.ic_launcher, R.drawable.ic_launcher, "\u901a\u77e5\u6807\u9898", activity.article.getTitle(), activity.titleUrl, (new StringBuilder(String.valueOf(activity.article.getTitle()))).append("---").append(activity.titleUrl).toString(), activity.titleUrl, activity.article.getTitle(), (new StringBuilder(" ")).append(activity.getString(R.string.app_name)).toString(), "http://www.portal.example");
            break;

        default:
            break;
        }
    }
}
