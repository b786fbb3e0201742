/*
 * Returns the profile screen to its read-only state after a save attempt. For both the success
 * message 100 and the failure message 3, it closes the loading dialog, swaps the save button for
 * the edit button, and shows each field as text with its input hidden. Only on success are the
 * edited values in the activity's cached fields first copied into the global config. On failure
 * the views are refilled from the unchanged config, which drops the edits.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.seldero.api.AppConfig;
import com.seldero.util.LoadingDialog;

final class UserInfoHandler extends Handler
{
    UserInfoHandler(UserInfoActivity userinfoactivity)
    {
        super();
        activity = userinfoactivity;
    }

    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                LoadingDialog.dismissDialog();
            	activity.editButton.setVisibility(View.VISIBLE);
            	activity.saveButton.setVisibility(View.GONE);
            	// An empty value, null or the literal text null all store an empty string, so the
            	// views never show the word null.
            	if(TextUtils.isEmpty(activity.cachedName) || activity.cachedName == null || activity.cachedName.equals("null") || activity.cachedName.equals(null))
            	{
            		AppConfig.userName = "";
            	} else {
            		AppConfig.userName = activity.cachedName;
            	}
            	if(TextUtils.isEmpty(activity.cachedPhone) || activity.cachedPhone == null || activity.cachedPhone.equals("null") || activity.cachedPhone.equals(null))
            	{
            		AppConfig.phone = "";
            	} else {
            		AppConfig.phone = activity.cachedPhone;
            	}
            	if(TextUtils.isEmpty(activity.cachedCompany) || activity.cachedCompany == null || activity.cachedCompany.equals("null") || activity.cachedCompany.equals(null))
            	{
            		AppConfig.corpName = "";
            	} else {
            		AppConfig.corpName = activity.cachedCompany;
            	}
            	// Each input is refilled as well, so the next edit starts from the saved value.
            	activity.nameView.setText(AppConfig.userName);
            	activity.nameView.setVisibility(View.VISIBLE);
            	activity.nameInput.setText(AppConfig.userName);
            	activity.nameInput.setVisibility(View.GONE);
            	activity.telView.setText(AppConfig.phone);
            	activity.telView.setVisibility(View.VISIBLE);
            	activity.telInput.setText(AppConfig.phone);
            	activity.telInput.setVisibility(View.GONE);
            	activity.companyView.setText(AppConfig.corpName);
            	activity.companyView.setVisibility(View.VISIBLE);
            	activity.companyInput.setText(AppConfig.corpName);
            	activity.companyInput.setVisibility(View.GONE);
            	break;
            case 3:
	            LoadingDialog.dismissDialog();
            	activity.editButton.setVisibility(View.VISIBLE);
            	activity.saveButton.setVisibility(View.GONE);
            	// This is the same view reset as in the success case, but it uses the config
            	// values as they were.
            	activity.nameView.setText(AppConfig.userName);
            	activity.nameView.setVisibility(View.VISIBLE);
            	activity.nameInput.setText(AppConfig.userName);
            	activity.nameInput.setVisibility(View.GONE);
            	activity.telView.setText(AppConfig.phone);
            	activity.telView.setVisibility(View.VISIBLE);
            	activity.telInput.setText(AppConfig.phone);
            	activity.telInput.setVisibility(View.GONE);
            	activity.companyView.setText(AppConfig.corpName);
            	activity.companyView.setVisibility(View.VISIBLE);
            	activity.companyInput.setText(AppConfig.corpName);
            	activity.companyInput.setVisibility(View.GONE);
            	break;
        }
    }

    final UserInfoActivity activity;
}
