/*
 * Drives the column screen on the activity's handler. Message 20 builds the top menu and starts
 * loads 12, 13 and 14. Replies 21, 22 and 23 each store one column list and set its loaded flag,
 * and the three groups are shown together once all have come in.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;

import com.seldero.util.LoadingDialog;

import java.util.List;

final class MoreColumnHandler extends Handler {
	final MoreColumnActivity activity;

	MoreColumnHandler(MoreColumnActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 20:
				MoreColumnActivity.addOneLevelMenu(activity);
				MoreColumnActivity.startLoading(activity, 12);
				MoreColumnActivity.startLoading(activity, 13);
				MoreColumnActivity.startLoading(activity, 14);
				break;
			case 21:
				// The loading dialog is dismissed on each of the three replies, not only on the
				// last one.
				LoadingDialog.dismissDialog();
				// The flag is set before the all-three check below, so this reply counts itself
				// when it is the last to arrive.
				MoreColumnActivity.markEnterpriseLoaded(activity);
				activity.enterpriseColumns = (List) msg.obj;
				// The lists may arrive in any order; showColumnGroups runs only when all three loaded
				// flags are true, so from whichever reply comes last.
				if (activity.enterpriseLoaded && activity.theoryLoaded && activity.expertLoaded) {
					MoreColumnActivity.showColumnGroups(activity);
				}
				break;
			case 22:
				LoadingDialog.dismissDialog();
				MoreColumnActivity.markTheoryLoaded(activity);
				activity.theoryColumns = (List) msg.obj;
				if (activity.enterpriseLoaded && activity.theoryLoaded && activity.expertLoaded) {
					MoreColumnActivity.showColumnGroups(activity);
				}
				break;
			case 23:
				LoadingDialog.dismissDialog();
				MoreColumnActivity.markExpertLoaded(activity);
				activity.expertColumns = (List) msg.obj;
				if (activity.enterpriseLoaded && activity.theoryLoaded && activity.expertLoaded) {
					MoreColumnActivity.showColumnGroups(activity);
				}
				break;
			default:
				break;
		}
	}

}
