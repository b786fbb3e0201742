/*
 * Handles results for the user's column screen. Message 25 stores the order list and then starts
 * the three group loads. Replies 21 to 23 fill static lists and show the groups once all three
 * have arrived, 32 reports a saved subscription and 38 a failed one.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;

import com.seldero.api.AppConfig;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/*Handler类用来处理任务执行后的结果*/
final class MyColumnHandler extends Handler {
	final MyColumnActivity activity;

	MyColumnHandler(MyColumnActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 20:
				MyColumnActivity.addOneLevelMenu(activity);
				break;
			case 21:
				LoadingDialog.dismissDialog();
				MyColumnActivity.markOrgLoaded(activity);
				// These lists are static fields and shared by every instance of the screen, while
				// the loaded flags belong to this instance.
				MyColumnActivity.orgColumns = (List) msg.obj;
				// Replies 21 to 23 may come in any order; showColumnGroups runs only when all three
				// loaded flags are true.
				if (activity.orgLoaded && activity.theoryLoaded && activity.personalLoaded) {
					MyColumnActivity.showColumnGroups(activity);
				}
				break;
			case 22:
				LoadingDialog.dismissDialog();
				MyColumnActivity.markTheoryLoaded(activity);
				MyColumnActivity.theoryColumns = (List) msg.obj;
				if (activity.orgLoaded && activity.theoryLoaded && activity.personalLoaded) {
					MyColumnActivity.showColumnGroups(activity);
				}
				break;
			case 23:
				LoadingDialog.dismissDialog();
				MyColumnActivity.markPersonalLoaded(activity);
				MyColumnActivity.personalColumns = (List) msg.obj;
				if (activity.orgLoaded && activity.theoryLoaded && activity.personalLoaded) {
					MyColumnActivity.showColumnGroups(activity);
				}
				break;
			case 25:
				LoadingDialog.dismissDialog();
				MyColumnActivity.orders = (ArrayList) msg.obj;
				// The loads start only after orders is stored, so orders is set before any group
				// reply can arrive.
				activity.loadColumns(12);
				activity.loadColumns(13);
				activity.loadColumns(14);
				break;
			case 32:
				LoadingDialog.dismissDialog();
				// Sets the same reload flag that the main list's pull refresh sets.
				AppConfig.reloadSubscriptions = true;
				AppUtils.showToast(activity.context, "订阅设置成功!");
				break;
			case 38:
				// A failed submit: the load task's case 38 shows its failure toast.
				LoadingDialog.dismissDialog();
				// Calling run() directly keeps the toast on this handler's thread rather than a
				// new one.
				new MyColumnLoadTask(activity, 38).run();
				break;
			default:
				break;
		}
	}
}
