/*
 * Applies network results and row events to the card list on the UI thread. Message 89 carries
 * loaded cards, 96 reports a completed deletion, and 3 a failed request. Message 1 comes from a
 * row: it asks for confirmation and records which card and row were chosen.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;

import com.seldero.adapter.CardListAdapter;
import com.seldero.bean.CardS;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;

final class CardHandler extends Handler {
	final CardActivity activity;

	CardHandler(CardActivity cardActivity) {
		activity = cardActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 89: // '\u0059'
			CardS card = (CardS) message.obj;
			if (card != null) {
				LoadingDialog.dismissDialog();
				// The adapter is built only once, from the first result; later results just
				// trigger notifyDataSetChanged on the existing adapter.
				if (activity.cardAdapter == null) {
					activity.cardAdapter = new CardListAdapter(activity.context,
							card, activity.uiHandler);
				} else {
					activity.cardAdapter.notifyDataSetChanged();
				}
				activity.cardList.setAdapter(activity.cardAdapter);
				activity.cardList.setFocusable(false);
			}
			break;
		case 96: // '`'
			LoadingDialog.dismissDialog();
			AppUtils.showToast(activity.context, "删除成功");
			// Removes the row saved by message 1, so selectedIndex must still point at the deleted
			// card when this arrives.
			activity.cardAdapter.Remove(activity.selectedIndex);
			activity.cardAdapter.notifyDataSetChanged();
			break;
		case 3: // '\003'
			LoadingDialog.dismissDialog();
			AppUtils.showToast(activity.context, "数据请求失败");
			break;
		case 1: // '\001'
			activity.showDialog("您确认要删除吗?");
			// The title and row index are kept for the delete task and the later removal;
			// message.obj must be a String here.
			activity.cardTitle = (String) message.obj;
			activity.selectedIndex = message.arg1;
			break;
		default:
			break;
		}

	}
}
