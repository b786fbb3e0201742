/*
 * Runs a password-reset form with an e-mail field, a text captcha drawn by the CaptchaManager
 * singleton, and a submit area. onCreate draws the first captcha and stores its code in
 * captchaCode, and tapping the captcha text draws a new one. On submit, onClick checks the e-mail
 * with LoginActivity.isValidEmail and compares the second field with captchaCode, marking each
 * failed field with an error text and focused background. Only when valid holds does it put the
 * e-mail in params and call sendRequest(30), which starts ForgetPawRequestRunnable on a new
 * thread; sendFollowUpRequest issues type 32 the same way.
 */
package com.seldero.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.util.CaptchaManager;
import com.seldero.util.LogUtil;

import java.util.HashMap;

public class ForgetPawActivity extends Activity implements View.OnClickListener {
    private TextView mainLink, captchaView;
    private ImageView backButton;
    TextView userError, passError;
    private LinearLayout submitLayout;
    Intent intent;
    Context context;
    RequestQueue requestQueue;
    EditText usernameEdit, passwordEdit;
    /**
     * captchaCode holds the answer for the captcha now shown; onCreate sets it, and it is null
     * before that.
     */
    String username, captchaCode = null;
    /**
     * password holds the captcha answer typed in the second field, not an account password.
     */
    private String password;
    /**
     * valid is set to false by each failed check, and a captcha match assigns it the result of the
     * e-mail check.
     */
    private Boolean valid = true;
    ImageView captchaImage;
    Handler handler = new ForgetPawHandler(this);
    HashMap<String, String> params;

    /**
     * The type number is passed unchanged to the runnable, and no network check is made here.
     */
    final void sendRequest(int type) {
        new Thread(new ForgetPawRequestRunnable(this, type)).start();
    }

    /**
     * Static so that code holding the activity can start the type-32 request; it goes through the
     * same thread path as sendRequest.
     */
    static void sendFollowUpRequest(ForgetPawActivity activity) {
        activity.sendRequest(32);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fp_goback:
                ((Activity) context).finish();
                break;
            case R.id.fp_main:
                // Reuses the launching intent, retargeted to MainActivity, so its extras go along.
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.fp_password_hh:
                // getCode is read after createBitmap, as in onCreate, and captchaCode is what the
                // next submit compares against.
                captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
                captchaCode = CaptchaManager.getInstance().getCode();
                break;
            case R.id.fpclick:
                LogUtil.debug("rroe", "点击-------");
                username = usernameEdit.getText().toString();
                password = passwordEdit.getText().toString();
                // A non-empty but malformed e-mail shows an error here, yet the captcha checks
                // below still run.
                if (!TextUtils.isEmpty(username) && !LoginActivity.isValidEmail(username)) {
                    userError.setVisibility(View.VISIBLE);
                    userError.setText(context.getResources().getString(R.string.login_text_error));
                    valid = false;
                    usernameEdit.setBackgroundResource(R.drawable.bg_edittext_focused);
                }
                if (!TextUtils.isEmpty(password) && !password.equals("")) {
                    // The answer is compared to captchaCode exactly, so case matters. A match sets
                    // valid to whether the e-mail is well formed.
                    if (!TextUtils.isEmpty(password) && !password.equals(captchaCode)) {
                        passError.setVisibility(View.VISIBLE);
                        passError.setText(context.getResources().getString(R.string.login_text_error_null));
                        passwordEdit.setBackgroundResource(R.drawable.bg_edittext_focused);
                        valid = false;
                    } else {
                        valid = LoginActivity.isValidEmail(username);
                    }
                } else {
                    passError.setVisibility(View.VISIBLE);
                    passError.setText(context.getResources().getString(R.string.fp_text_error_pas));
                    passwordEdit.setBackgroundResource(R.drawable.bg_edittext_focused);
                    valid = false;
                }
                // The empty-e-mail check runs last. For an empty e-mail with a correct captcha,
                // the earlier branch sets valid to isValidEmail(""), which is false, and this
                // block then shows the missing-user text.
                if (TextUtils.isEmpty(username)) {
                    userError.setVisibility(View.VISIBLE);
                    userError.setText(context.getResources().getString(R.string.login_text_error_user));
                    usernameEdit.setBackgroundResource(R.drawable.bg_edittext_focused);
                    valid = false;
                }
                if (valid) {
                    params = new HashMap<String, String>();
                    // The key "mYZEamil" is sent as written, and only the e-mail goes into params.
                    params.put("mYZEamil", username);
                    sendRequest(30);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpaw);
        intent = getIntent();
        context = this;
        requestQueue = Volley.newRequestQueue(context);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 当键盘弹出的时候防止布局被覆盖
        backButton = (ImageView) findViewById(R.id.fp_goback);
        backButton.setOnClickListener(this);
        mainLink = (TextView) findViewById(R.id.fp_main);
        mainLink.setOnClickListener(this);
        submitLayout = (LinearLayout) findViewById(R.id.fpclick);
        submitLayout.setOnClickListener(this);
        captchaView = (TextView) findViewById(R.id.fp_password_hh);
        captchaView.setOnClickListener(this);
        captchaImage = (ImageView) findViewById(R.id.fp_yz_password);
        userError = (TextView) findViewById(R.id.fp_error_user);
        passError = (TextView) findViewById(R.id.fp_error_pass);
        captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
        captchaCode = CaptchaManager.getInstance().getCode();
        usernameEdit = (EditText) findViewById(R.id.fp_username);
        // The watchers are built with this activity and can reach the package-private error texts
        // and edit fields.
        usernameEdit.addTextChangedListener(new ForgetPawUsernameWatcher(this));
        passwordEdit = (EditText) findViewById(R.id.fp_password);
        passwordEdit.addTextChangedListener(new ForgetPawPasswordWatcher(this));
    }
}
