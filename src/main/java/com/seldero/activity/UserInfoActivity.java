/*
 * Shows the signed-in user's profile from the static AppConfig fields and lets them edit name,
 * phone and company. Each value read from AppConfig counts as absent when it is empty, null or the
 * literal text "null", and an absent value is shown as blank. The edit link swaps the read-only
 * views for pre-filled EditTexts. The save link checks all three inputs, fills params and starts a
 * UserInfoRunnable thread, with results returning through the activity-bound UserInfoHandler.
 * onStart binds the views and asks ApiClient to load member info through this activity's Volley
 * queue.
 */
package com.seldero.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.catche.BitmapCache;
import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;

import java.util.HashMap;

public class UserInfoActivity extends Activity implements OnClickListener {

	TextView nameView;
	TextView telView;
	/**
	 * cachedName, cachedPhone and cachedCompany are not assigned anywhere in the shown code.
	 */
	String cachedName;
	private TextView emailView;
	String cachedPhone;
	String cachedCompany;
	TextView companyView;
	TextView editButton;
	private ImageView goBackView;
	Context context;
	Intent intent;
	/**
	 * Reset to true at the start of every save, then cleared by any field that fails.
	 */
	private Boolean valid = true;

	TextView saveButton;
	EditText nameInput;
	EditText telInput;
	EditText companyInput;
	String editedName;
	String editedTel;
	String editedCompany;
	/**
	 * Built over the shared BitmapCache singleton, so loaded images can be reused across screens.
	 */
	private ImageLoader imageLoader;
	RequestQueue requestQueue;
	/**
	 * Holds the request body for a save, keyed by mUserId, mPsName, mPsTel and mPsGs; it is
	 * replaced on every valid save.
	 */
	HashMap<String, String> params;
	Handler handler = new UserInfoHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback:
			((Activity) context).finish();
			break;
		case R.id.ui_tv_edit:

			// Entering edit mode only swaps visibility; the save link stays visible afterwards,
			// and nothing shown here switches back.
			editButton.setVisibility(View.GONE);
			saveButton.setVisibility(View.VISIBLE);

			// TextUtils.isEmpty already returns true for null, so the later equals calls are only
			// reached with a non-null string.
			if (TextUtils.isEmpty(AppConfig.userName)
					|| AppConfig.userName == null
					|| AppConfig.userName.equals("null")
					|| AppConfig.userName.equals(null)) {
				nameView.setText("");
				nameView.setVisibility(View.GONE);
				nameInput.setText("");
				nameInput.setVisibility(View.VISIBLE);
			} else {
				nameView.setText(AppConfig.userName);
				nameView.setVisibility(View.GONE);
				nameInput.setText(AppConfig.userName);
				nameInput.setVisibility(View.VISIBLE);
			}

			if (TextUtils.isEmpty(AppConfig.phone)
					|| AppConfig.phone == null
					|| AppConfig.phone.equals("null")
					|| AppConfig.phone.equals(null)) {

				telView.setText("");
				telView.setVisibility(View.GONE);
				telInput.setText("");
				telInput.setVisibility(View.VISIBLE);
			} else {
				telView.setText(AppConfig.phone);
				telView.setVisibility(View.GONE);
				telInput.setText(AppConfig.phone);
				telInput.setVisibility(View.VISIBLE);
			}

			if (TextUtils.isEmpty(AppConfig.corpName)
					|| AppConfig.corpName == null
					|| AppConfig.corpName.equals("null")
					|| AppConfig.corpName.equals(null)) {
				companyView.setText("");
				companyView.setVisibility(View.GONE);
				companyInput.setText("");
				companyInput.setVisibility(View.VISIBLE);
			} else {
				companyView.setText(AppConfig.corpName);
				companyView.setVisibility(View.GONE);
				companyInput.setText(AppConfig.corpName);
				companyInput.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.ui_tv_edit_qd:
			editedName = nameInput.getText().toString().trim();
			editedTel = telInput.getText().toString().trim();
			editedCompany = companyInput.getText().toString().trim();
			valid = true;
			// The three checks are independent ifs, not else-ifs, so every empty field is
			// highlighted in the same click. For example, a blank name and blank company mark
			// both, while the phone keeps its background.
			if (TextUtils.isEmpty(editedName) || editedName.equals(null)
					|| editedName.equals("null") || editedName == null) {
				nameInput.setBackgroundResource(R.drawable.bg_edittext_focused);
				valid = false;
			}
			if (TextUtils.isEmpty(editedTel) || editedTel.equals(null)
					|| editedTel.equals("null") || editedTel == null) {
				telInput.setBackgroundResource(R.drawable.bg_edittext_focused);
				valid = false;
			}
			if (TextUtils.isEmpty(editedCompany) || editedCompany.equals(null)
					|| editedCompany.equals("null") || editedCompany == null) {
				companyInput
						.setBackgroundResource(R.drawable.bg_edittext_focused);
				valid = false;
			}
			// A save that passes validation but finds no network shows a toast and sends nothing;
			// the entered values stay in the inputs.
			if (valid) {
				params = new HashMap<String, String>();
				params.put("mUserId", AppConfig.userId);
				params.put("mPsName", editedName);
				params.put("mPsTel", editedTel);
				params.put("mPsGs", editedCompany);
				if (AppUtils.getInstance().isNetworkConnected(context)) {

					// The loading dialog is shown only after the network check passes, so the
					// offline path never opens one.
					LoadingDialog.showDialog(context);
					new Thread(new UserInfoRunnable(this)).start();
				} else {

					AppUtils.getInstance().showToast(context, "请检查网络!");
				}

			}

			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo);
		context = this;
		intent = getIntent();

		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, BitmapCache.getInstance());
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * View binding and filling happen here rather than in onCreate, so the displayed values are
	 * reloaded from AppConfig each time the screen becomes visible again.
	 */
	@Override
	public void onStart() {
		super.onStart();
		goBackView = (ImageView) findViewById(R.id.iv_goback);
		goBackView.setOnClickListener(this);

		nameInput = (EditText) findViewById(R.id.et_uiname);
		nameInput.addTextChangedListener(new UserInfoTextWatcher(this,
				nameInput));

		telInput = (EditText) findViewById(R.id.et_uitel);
		telInput.addTextChangedListener(new UserInfoTextWatcher(this, telInput));

		companyInput = (EditText) findViewById(R.id.et_uigs);
		companyInput.addTextChangedListener(new UserInfoTextWatcher(this,
				companyInput));


		saveButton = (TextView) findViewById(R.id.ui_tv_edit_qd);
		saveButton.setOnClickListener(this);
		editButton = (TextView) findViewById(R.id.ui_tv_edit);
		editButton.setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.uiname);
		if (TextUtils.isEmpty(AppConfig.userName) || AppConfig.userName == null
				|| AppConfig.userName.equals("null")
				|| AppConfig.userName.equals(null)) {
			nameView.setText("");
			nameInput.setText("");
		} else {
			nameView.setText(AppConfig.userName);
			nameInput.setText(AppConfig.userName);
		}

		emailView = (TextView) findViewById(R.id.uiemail);
		// The email has no EditText and is never sent in a save; when it is absent, the view keeps
		// whatever text the layout gives it.
		if (TextUtils.isEmpty(AppConfig.email) || AppConfig.email == null
				|| AppConfig.email.equals("null")
				|| AppConfig.email.equals(null)) {

		} else {
			emailView.setText(AppConfig.email);
		}

		telView = (TextView) findViewById(R.id.uitel);
		if (TextUtils.isEmpty(AppConfig.phone) || AppConfig.phone == null
				|| AppConfig.phone.equals("null")
				|| AppConfig.phone.equals(null)) {
			telView.setText("");
			telInput.setText("");
		} else {
			telView.setText(AppConfig.phone);
			telInput.setText(AppConfig.phone);
		}

		companyView = (TextView) findViewById(R.id.uigs);
		if (TextUtils.isEmpty(AppConfig.corpName) || AppConfig.corpName == null
				|| AppConfig.corpName.equals("null")
				|| AppConfig.corpName.equals(null)) {
			companyView.setText("");
			companyInput.setText("");
		} else {
			companyView.setText(AppConfig.corpName);
			companyInput.setText(AppConfig.corpName);
		}
		
		// Runs after the views are filled, so the screen first shows the values AppConfig holds at
		// this point.
		ApiClient.getInstance().loadMemberInfo(requestQueue);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The ImageLoader shares this queue, so stopping it also ends its image loading.
		requestQueue.stop();
	}

}
