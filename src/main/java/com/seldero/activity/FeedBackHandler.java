package com.seldero.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.seldero.adapter.PlListAdapter;
import com.seldero.api.AppConfig;
import com.seldero.bean.PL;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;

/**
 * Applies comment-screen results to a FeedBackActivity on the handler's thread. Code 98 stores the
 * loaded PL in activity.comment and attaches a PlListAdapter. Code 99 shows a toast, stamps
 * AppConfig.lastUpdateTime, clears the input and relaunches FeedBackActivity for the same article
 * before finishing this one. Code 3 closes the dialog and shows a toast.
 */
final class FeedBackHandler extends Handler
{
    final FeedBackActivity activity;

    FeedBackHandler(FeedBackActivity feedbackactivity)
    {
        super();
        activity = feedbackactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 3:
            LoadingDialog.dismissDialog();
            AppUtils.showToast(activity.context, "\u63d0\u4ea4\u5931\u8d25");
            break;

        case 98:
            activity.comment = (PL)message.obj;
            // A null PL leaves the loading dialog showing, unlike the other cases.
            if (activity.comment != null)
            {
                LoadingDialog.dismissDialog();
                // On first build the adapter is sized to the full comment count; later messages
                // only call notifyDataSetChanged on the existing adapter.
                if (activity.adapter == null)
                    activity.adapter = new PlListAdapter(activity.context, activity.comment, activity.handler, 1, activity.comment.getComments().size());
                else
                    activity.adapter.notifyDataSetChanged();
                activity.listView.setAdapter(activity.adapter);
                activity.listView.setFocusable(false);
            }
            break;

        case 99:
            LoadingDialog.dismissDialog();
            AppUtils.showToast(activity.context, "\u76ee\u524d\u60a8\u6240\u53d1\u8868\u8bc4\u8bba\u4ec5\u4e2a\u4eba\u53ef\u89c1\uff0c\u5ba1\u6838\u901a\u8fc7\u540e\u5c06\u81ea\u52a8\u4e0a\u4f20\u3002");
            AppConfig.lastUpdateTime = System.currentTimeMillis();
            activity.contentEdit.setText("");
            // The new screen gets the same wzId, and finishing the current one means the list is
            // rebuilt from scratch.
            Intent intent = new Intent(activity, FeedBackActivity.class);
            intent.putExtra("wzId", activity.articleId);
            activity.startActivity(intent);
            activity.finish();
            break;

        default:
            break;
        }
    }
}
