/*
 * Runs the registration form. Taps on the submit row read the five inputs and check the email, the
 * username and the captcha typed into passwordInput. A valid email at once starts task 30 with
 * params. When the email and form checks both pass, task 31 starts with registerParams behind a
 * loading dialog. Both tasks run through startRequest on a background thread. RegisterTextWatcher
 * instances are attached to three inputs.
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
import com.seldero.util.AppUtils;
import com.seldero.util.CaptchaManager;
import com.seldero.util.LoadingDialog;

import java.util.HashMap;

public class RegisterActivity extends Activity implements OnClickListener {
	private ImageView backButton;
	private TextView mainButton;
	private TextView captchaButton;
	private TextView protocolView;
	private LinearLayout submitButton;
	Intent intent;
	Context context;
	EditText emailInput;
	EditText usernameInput;
	private EditText companyInput;
	private EditText telInput;
	EditText passwordInput;
	TextView emailError;
	TextView usernameError;
	TextView passwordError;
	ImageView captchaImage;
	String captchaCode;
	String email;
	private String username;
	private String company;
	private String tel;
	private String password;
	/**
	 * Null until the first submit; each submit assigns it on every path before it is read, so
	 * unboxing is safe there.
	 */
	private Boolean formValid;
	/**
	 * Starts true and is set false when an email check fails.
	 */
	Boolean emailValid = true;
	/**
	 * Rebuilt on each submit that has a valid email, holding only that email under "mYZEamil".
	 */
	HashMap<String, String> params;
	HashMap<String, String> registerParams;
	RequestQueue requestQueue;

	/**
	 * Built with this screen for the background tasks started by startRequest.
	 */
	Handler handler = new RegisterHandler(this);

	/**
	 * Callers pass 30 after a valid email and 31 to submit. The value goes to RegisterLoadTask on
	 * a new thread, and handler belongs to this screen.
	 */
	final void startRequest(int taskType) {
		Thread requestThread = new Thread(
				new RegisterLoadTask(this, taskType));
		requestThread.start();
	}

	/**
	 * Back finishes the screen, the main and agreement links reuse the launching intent, and the
	 * captcha link draws a new image.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback:
			((Activity) context).finish();
			break;

		case R.id.re_main:
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			break;

		// The image and captchaCode are replaced together, so the submit check compares against
		// the code from the same refresh.
		case R.id.re_password_hh:
			captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
			captchaCode = CaptchaManager.getInstance().getCode();
			break;

		case R.id.reyd:
			intent.setClass(this, WebContent.class);
			startActivity(intent);
			break;

		// Each check only shows its own error view; errors from earlier submits are not hidden
		// here.
		case R.id.reclick:
			email = emailInput.getText().toString();
			username = usernameInput.getText().toString();
			company = companyInput.getText().toString();
			tel = telInput.getText().toString();
			password = passwordInput.getText().toString();
			// 邮箱字段验证
			if (!TextUtils.isEmpty(email)
					&& LoginActivity.isValidEmail(email)) {
				// Task 30 starts whenever the email passes, even if the username or captcha checks
				// below fail.
				params = new HashMap<String, String>();
				params.put("mYZEamil", email);
				startRequest(30);
			} else {
				emailError.setVisibility(View.VISIBLE);
				emailError
						.setText(context.getResources().getString(
								R.string.login_text_error));
				emailInput
						.setBackgroundResource(R.drawable.bg_edittext_focused);
				emailValid = false;
			}

			// An empty username sets formValid false; the captcha branch below also treats an
			// empty username as invalid.
			if (TextUtils.isEmpty(username)) {
				usernameError.setVisibility(View.VISIBLE);
				usernameError.setText(context.getResources().getString(
						R.string.login_text_error_username));
				usernameInput
						.setBackgroundResource(R.drawable.bg_edittext_focused);
				formValid = false;
			}

			// 验证码验证
			if (TextUtils.isEmpty(password) || password.equals("")) {
				passwordError.setVisibility(View.VISIBLE);
				passwordError.setText(context.getResources().getString(
						R.string.fp_text_error_pas));
				passwordInput
						.setBackgroundResource(R.drawable.bg_edittext_focused);
				formValid = false;
			} else if (!password.equals(captchaCode)) {
				// Case-sensitive comparison: "AB12" typed against a code of "ab12" fails.
				passwordError.setVisibility(View.VISIBLE);
				passwordError
						.setText(context.getResources().getString(
								R.string.login_text_error_null));
				formValid = false;
			}else {
				// Reached only with a matching captcha; for example a correct captcha and an empty
				// username still gives false.
				formValid = !TextUtils.isEmpty(username);
			}
			// The email is sent as "mZCEamil" and the name as "mZCUser". Company and phone are
			// added only when filled in, and captchaCode is not sent.
			if (emailValid&&formValid) {
				// 发送请求
				registerParams = new HashMap<String, String>();
				registerParams.put("mZCEamil", email);
				registerParams.put("mZCUser", username);
				if (!TextUtils.isEmpty(company)) {
					registerParams.put("mZCGs", company);
				}
				if (!TextUtils.isEmpty(tel)) {
					registerParams.put("mZCTel", tel);
				}
				// Without a connection only a toast is shown and no task starts.
				if (AppUtils.getInstance().isNetworkConnected(context)) {
					startRequest(31);
					LoadingDialog.showDialog(context);
				} else {
					AppUtils.getInstance().showToast(context, "请检查网络!");
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * context and intent are assigned after the click listeners are bound; onClick relies on them,
	 * but no click can arrive before onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		backButton = (ImageView) findViewById(R.id.iv_goback);
		backButton.setOnClickListener(this);
		mainButton = (TextView) findViewById(R.id.re_main);
		mainButton.setOnClickListener(this);
		captchaButton = (TextView) findViewById(R.id.re_password_hh);
		captchaButton.setOnClickListener(this);
		protocolView = (TextView) findViewById(R.id.reyd);
		protocolView.setOnClickListener(this);
		submitButton = (LinearLayout) findViewById(R.id.reclick);
		submitButton.setOnClickListener(this);

		captchaImage = (ImageView) findViewById(R.id.re_yz_password);
		// Draws the first captcha so a submit can be checked before any refresh.
		captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
		captchaCode = CaptchaManager.getInstance().getCode();

		emailError = (TextView) findViewById(R.id.re_error_remail);
		usernameError = (TextView) findViewById(R.id.re_error_user);
		passwordError = (TextView) findViewById(R.id.re_error_pass);

		emailInput = (EditText) findViewById(R.id.re_email);
		emailInput
				.addTextChangedListener(new RegisterTextWatcher(this, emailInput));

		usernameInput = (EditText) findViewById(R.id.re_username);
		usernameInput
				.addTextChangedListener(new RegisterTextWatcher(this, usernameInput));
		companyInput = (EditText) findViewById(R.id.re_gs);
		telInput = (EditText) findViewById(R.id.re_tel);

		passwordInput = (EditText) findViewById(R.id.re_password);
		passwordInput
				.addTextChangedListener(new RegisterTextWatcher(this, passwordInput));

		intent = this.getIntent();
		context = this;
		requestQueue = Volley.newRequestQueue(context);

		// Resizes the layout for the soft keyboard and keeps the keyboard closed when the screen
		// opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

}
