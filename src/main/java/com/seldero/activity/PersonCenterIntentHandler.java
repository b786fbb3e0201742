/*
 * Launches the Intent carried in a message for a result, using msg.what (1, 2 or 3) as the request
 * code so the activity's result callback can tell them apart. A null obj or any other code is
 * ignored.
 */
package com.seldero.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class PersonCenterIntentHandler extends Handler {
	final PersonCenterActivity activity;

	PersonCenterIntentHandler(PersonCenterActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					Intent intent = (Intent) msg.obj;
					activity.startActivityForResult(intent, 1);
				}
				break;
			case 2:
				if (msg.obj != null) {
					Intent intent = (Intent) msg.obj;
					activity.startActivityForResult(intent, 2);
				}
				break;
			case 3:
				if (msg.obj != null) {
					Intent intent = (Intent) msg.obj;
					activity.startActivityForResult(intent, 3);
				}
				break;
		}
	}
}
