/*
 * Updates the special column list screen from messages. Message 8 appends a page of articles, 34
 * shows the column's remark, 36 and 37 show or hide the jump-to-top button, and 3 ends loading
 * after a failure. The article case ends the pull-to-refresh and stamps the update time. It then
 * grows the list, the adapter and the page counter together, and scrolls to where the new batch
 * begins.
 */
package com.seldero.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.seldero.adapter.ArticleListAdapter;
import com.seldero.bean.SpecialColumn;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;
import com.seldero.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

final class SpecialColumnHandler extends Handler
{
    SpecialColumnHandler(SpecialColumnListActivity activity2)
    {
        super();
        activity = activity2;
    }

    @SuppressLint({
        "ResourceAsColor"
    })
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what) {
            case 37:
	            LogUtil.debug("chenggs", "---\u6eda\u52a8\u4e0a\u90e8\u76d1\u542c---");
	            activity.jumpTopButton.setVisibility(View.GONE);
		break;
            case 3:
	            LoadingDialog.dismissDialog();
	            // Refresh is ended on failure too, so the pull view leaves its refreshing state
	            // either way.
	            activity.pullRefreshView.onPullDownRefreshComplete();
		break;
            case 8:
        LoadingDialog.dismissDialog();
        activity.pullRefreshView.onPullDownRefreshComplete();
        activity.setLastUpdateTime(activity.pullRefreshView);
        List articles = (List)msg.obj;
        if (articles != null && articles.size() > 0)
        {
            activity.listView.setVisibility(View.VISIBLE);
            // pageNum counts articles received, so it is the index for the next request: after
            // batches of 10 and 10 it is 20.
            activity.pageNum = activity.pageNum + articles.size();
            if (activity.articles != null)
            {
                activity.articles.addAll(articles);
            } else
            {
                activity.articles = new ArrayList();
                activity.articles.addAll(articles);
            }
            if (activity.articleAdapter == null)
            {
                activity.articleAdapter = new ArticleListAdapter(activity.context, activity.articles, activity.handler);
            } else
            {
                activity.articleAdapter.notifyDataSetChanged();
            }
            // The adapter is set again on every batch, and the selection below then moves to the
            // start of the batch.
            activity.listView.setAdapter(activity.articleAdapter);
            // The new batch starts at pageNum minus its size: after a second batch of 10, pageNum
            // is 20 and row 10, the first new item, is selected. The bounds check keeps that index
            // inside the list.
            if (activity.pageNum - articles.size() >= 0 && activity.pageNum - articles.size() < activity.articles.size())
            {
                activity.listView.setSelection(activity.pageNum - articles.size());
            }
            activity.listView.setFocusable(false);
            // A new item listener is attached for each batch; it reaches the activity through this
            // handler.
            activity.listView.setOnItemClickListener(new SpecialColumnArticleClickListener(this));
        }
        // Only a full page keeps the more button; a short, empty or null batch hides it.
        if (articles != null && articles.size() == activity.pageSize)
        {
            activity.queryMoreButton.setVisibility(View.VISIBLE);
        } else
        {
            activity.queryMoreButton.setVisibility(View.GONE);
        }
		break;
            case 34:
        SpecialColumn column = (SpecialColumn)msg.obj;
        // Both an id and a remark are needed to replace the current column; otherwise the remark
        // view shows only the text createColoredPrefix builds from a fixed label in black.
        if (column != null && !TextUtils.isEmpty(column.getId()) && !TextUtils.isEmpty(column.getRemark()))
        {
            activity.currentColumn = column;
            activity.showRemark();
        } else
        {
            TextView textview = activity.remarkView;
            textview.setText(AppUtils.createColoredPrefix("\u7B80\u4ECB", "#000000"));
        }
		break;
            case 36:
	            LogUtil.debug("chenggs", "---\u6eda\u52a8\u5e95\u90e8\u76d1\u542c---");
	            activity.jumpTopButton.setVisibility(View.VISIBLE);
		break;
        }
    }

    final SpecialColumnListActivity activity;
}
