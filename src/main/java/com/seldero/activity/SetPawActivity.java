/*
 * Lets the user change their password, after checking every field and a locally drawn verification
 * code. onCreate wires the inputs, draws the first code image and keeps its text in verifyCode.
 * onClick re-reads all fields on each submit, flags each bad field with an error text and
 * highlighted background, and folds the results into allValid. When everything passes, it fills
 * requestParams and starts a background SetPawRunnable for a numbered request type. The runnable
 * and the activity-bound SetPawHandler take the flow from there.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.api.AppConfig;

import java.util.HashMap;

/**
 * Each input has its own error TextView, and every rule writes to the field and error view it
 * concerns, so one submit can flag several fields at once.
 */
public class SetPawActivity extends Activity implements OnClickListener {


	private ImageView goBackView;

	ImageView verifyImage;

	String newPassword;
	Intent launchIntent;
	private TextView verifyRefreshView;
	private TextView mainLink;

	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	EditText verifyCodeInput;

	TextView oldPasswordError;
	TextView newPasswordError;
	TextView confirmPasswordError;
	TextView verifyCodeError;

	private LinearLayout submitLayout;

	private String oldPassword;
	private String confirmPassword;
	private String verifyInput;
	/**
	 * Accumulates the result of one submit; the old-password check is the first step that writes
	 * it, so it is reset on every click before the later checks can only clear it.
	 */
	Boolean allValid = true;
	Boolean oldPasswordValid = true;
	/**
	 * Picks which request a valid submit sends: type 32 with the new password when false, type 33
	 * with the old password when true.
	 */
	Boolean oldPasswordRequired = true;
	/**
	 * Text of the code image currently shown; it is replaced each time a new image is drawn, so an
	 * older code stops matching.
	 */
	String verifyCode = null;
	/**
	 * Created when the field is initialised, on the thread that builds the activity, and given
	 * this activity.
	 */
	Handler handler = new SetPawHandler(this);
	Context context;

	HashMap<String, String> requestParams;
	RequestQueue requestQueue;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spclick:

			// All four values are trimmed, so input that is only spaces counts as empty.
			oldPassword = oldPasswordInput.getText().toString().trim();
			newPassword = newPasswordInput.getText().toString().trim();
			confirmPassword = confirmPasswordInput.getText().toString().trim();
			verifyInput = verifyCodeInput.getText().toString().trim();
			// The else branch resets allValid to true, which is why this check must stay first: a
			// later reset would erase failures already recorded.
			if (TextUtils.isEmpty(oldPassword)) {
				oldPasswordError.setVisibility(View.VISIBLE);
				oldPasswordError.setText(context.getResources().getString(
						R.string.sp_old));
				oldPasswordInput.setBackgroundResource(R.drawable.bg_edittext_focused);
				allValid = false;
				oldPasswordValid = false;
			} else {
				allValid = true;
				oldPasswordValid = true;
			}

			if (TextUtils.isEmpty(newPassword)) {

				newPasswordError.setVisibility(View.VISIBLE);
				newPasswordError.setText(context.getResources().getString(
						R.string.sp_new));
				allValid = false;
				newPasswordInput.setBackgroundResource(R.drawable.bg_edittext_focused);
			}
			if (TextUtils.isEmpty(confirmPassword)) {

				confirmPasswordError.setVisibility(View.VISIBLE);
				confirmPasswordError.setText(context.getResources().getString(
						R.string.sp_new_yr));
				confirmPasswordInput.setBackgroundResource(R.drawable.bg_edittext_focused);
				allValid = false;
			}
			// The match check runs only when both passwords are present, so an empty field shows
			// only its "required" message and never a mismatch message as well.
			if (!TextUtils.isEmpty(newPassword)
					&& !TextUtils.isEmpty(confirmPassword)) {

				if (!newPassword.equals(confirmPassword)) {
					confirmPasswordError.setVisibility(View.VISIBLE);
					confirmPasswordError.setText(context.getResources()
							.getString(R.string.sp_new_yr_erroe));
					confirmPasswordInput.setBackgroundResource(R.drawable.bg_edittext_focused);
					allValid = false;
				}
			}

			// When the code is empty, the comparison below also fails and replaces this message
			// with login_text_error_null, so that text is the one shown.
			if (TextUtils.isEmpty(verifyInput)) {

				verifyCodeError.setVisibility(View.VISIBLE);
				verifyCodeError.setText(context.getResources().getString(
						R.string.sp_yz_error));
				verifyCodeInput.setBackgroundResource(R.drawable.bg_edittext_focused);
				allValid = false;

			}
			// The code comparison is case-sensitive and exact. If verifyCode were null, equals
			// would return false and the submit would always fail.
			if(!verifyInput.equals(verifyCode)){
				verifyCodeError.setVisibility(View.VISIBLE);
				verifyCodeError.setText(context.getResources().getString(
						R.string.login_text_error_null));
				allValid = false;
			}
			// Both submit branches build a new requestParams map before startRequest, so a request
			// never carries a map from an earlier click.
			if (allValid && !oldPasswordRequired) {
				requestParams = new HashMap<String, String>();
				requestParams.put("mUserId", AppConfig.userId);
				requestParams.put("mNewPaw", newPassword);
				startRequest(32);
			}

			if (allValid && oldPasswordRequired && oldPasswordValid) {
				requestParams = new HashMap<String, String>();
				requestParams.put("mUserId", AppConfig.userId);
				requestParams.put("mOldPaw", oldPassword);

				startRequest(33);
			}
			break;
		case R.id.fp_goback:
			((Activity) context).finish();
			break;
		case R.id.sp_yz_hh:
			verifyImage
					.setImageBitmap(com.seldero.util.CaptchaManager.getInstance().createBitmap());
			verifyCode = com.seldero.util.CaptchaManager.getInstance().getCode();
			break;
		case R.id.fp_main:
			// Reuses the activity's own launch intent, so any extras it came with are passed on to
			// MainActivity along with MENUNAME.
			launchIntent.putExtra("MENUNAME", "首页");
			launchIntent.setClass(this, MainActivity.class);
			startActivity(launchIntent);
			break;
		}
	}

	/**
	 * Starts a new thread on every call and keeps no record of running ones, so repeated clicks
	 * start parallel requests.
	 */
	final void startRequest(int requestType) {
		new Thread(new SetPawRunnable(this, requestType)).start();
	}

	// Sends the new-password request once the old password has been checked
	void submitNewPassword() {
		startRequest(32);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpassword);
		launchIntent = getIntent();
		context = this;
		// This queue belongs to the activity and is stopped in onDestroy.
		requestQueue = Volley.newRequestQueue(context);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		oldPasswordInput = (EditText) findViewById(R.id.sp_old_password);
		oldPasswordInput.addTextChangedListener(new SetPawTextWatcher(this,
				oldPasswordInput));

		newPasswordInput = (EditText) findViewById(R.id.sp_new_password);
		newPasswordInput.addTextChangedListener(new SetPawTextWatcher(this,
				newPasswordInput));

		confirmPasswordInput = (EditText) findViewById(R.id.sp_yr_new_password);
		confirmPasswordInput.addTextChangedListener(new SetPawTextWatcher(this,
				confirmPasswordInput));

		verifyCodeInput = (EditText) findViewById(R.id.sp_yz_password);
		verifyCodeInput.addTextChangedListener(new SetPawTextWatcher(this,
				verifyCodeInput));

		// The first code image is drawn here, so verifyCode is set before any submit can compare
		// against it.
		verifyImage = (ImageView) findViewById(R.id.sp_yz_icon);
		goBackView = (ImageView) findViewById(R.id.fp_goback);
		goBackView.setOnClickListener(this);
		verifyImage
				.setImageBitmap(com.seldero.util.CaptchaManager.getInstance().createBitmap());
		verifyCode = com.seldero.util.CaptchaManager.getInstance().getCode();
		verifyRefreshView = (TextView) findViewById(R.id.sp_yz_hh);
		mainLink = (TextView) findViewById(R.id.fp_main);
		verifyRefreshView.setOnClickListener(this);
		mainLink.setOnClickListener(this);
		submitLayout = (LinearLayout) findViewById(R.id.spclick);
		submitLayout.setOnClickListener(this);

		oldPasswordError = (TextView) findViewById(R.id.sp_old_password_error);
		newPasswordError = (TextView) findViewById(R.id.sp_new_password_error);
		confirmPasswordError = (TextView) findViewById(R.id.sp_yr_password_error);
		verifyCodeError = (TextView) findViewById(R.id.sp_yz_error);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatcher threads so they do not outlive the activity.
		requestQueue.stop();
	}
}
