/*
 * Handles sign-in by e-mail and password, and routes to the main, register and reset screens.
 * onClick checks the two fields in a fixed order, showing one error and returning at the first
 * failure. Only a well-formed e-mail with a non-empty password fills params with UserName and
 * UserPassWord; then, if a network is present, it shows a loading dialog and starts LoginRunnable
 * with this activity on a new thread. isValidEmail is public and static, and ForgetPawActivity
 * uses it too. requestQueue, params and handler are package-private, so the runnable and handler
 * built with this activity can reach them.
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
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;

import java.util.HashMap;

public class LoginActivity extends Activity implements View.OnClickListener {
    private TextView forgetLink, mainLink, registerLink;
    Intent intent;
    Context context;
    private ImageView backButton;
    TextView errorText, passError;
    private LinearLayout loginButton;
    private EditText passwordEdit, usernameEdit;
    private String username, password;
    RequestQueue requestQueue;
    Handler handler = new LoginHandler(this);
    HashMap<String, String> params = null;

    /**
     * The whole string must match. The local part may use letters, digits, underscore, hyphen and
     * dot. After the @ comes either a bracketed numeric prefix of three dotted groups of 1 to 3
     * digits, or one or more labels that each end in a dot. The string then ends with 2 to 4
     * letters or 1 to 3 digits and an optional closing bracket. A final part of 5 letters fails,
     * and a null argument throws NullPointerException.
     */
    public static boolean isValidEmail(String email) {
        return email.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and the main link act alike: both reuse the launching intent with MENUNAME set
            // and start MainActivity rather than finishing this screen.
            case R.id.iv_goback:
                intent.putExtra("MENUNAME", "首页");
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_main:
                intent.putExtra("MENUNAME", "首页");
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.loginclick:// 提交事件
                username = usernameEdit.getText().toString();
                password = passwordEdit.getText().toString();
                // The checks run in this order: an empty user name gives the user error; an empty
                // password with a malformed name gives the general error; an empty password with a
                // valid e-mail gives the password error; a password with a malformed name gives
                // the general error. Reaching the send step therefore means both fields passed.
                if (TextUtils.isEmpty(username)) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(context.getResources().getString(R.string.login_text_error_user));
                    return;
                }
                if (TextUtils.isEmpty(password) && !isValidEmail(username)) {// 不是邮箱并且密码为空
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(context.getResources().getString(R.string.login_text_error));
                    return;
                }
                if (TextUtils.isEmpty(password) && isValidEmail(username)) {
                    passError.setVisibility(View.VISIBLE);
                    passError.setText(context.getResources().getString(R.string.login_text_error_pas));
                    return;
                } else if (!isValidEmail(username)) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(context.getResources().getString(R.string.login_text_error));
                    return;
                }
                if (isValidEmail(username) && !TextUtils.isEmpty(password)) {
                    params = new HashMap<String, String>();
                    params.put("UserName", username);
                    params.put("UserPassWord", password);
                    // Connectivity is checked only after the field checks, so field errors show
                    // even when offline.
                    if (AppUtils.isNetworkConnected(context)) {
                        LoadingDialog.showDialog(context);
                        new Thread(new LoginRunnable(this)).start();
                    } else {
                        AppUtils.showToast(context, "请检查网络!");
                    }
                }
                break;
            case R.id.forgetpassword:
                // Forget and register also reuse the launching intent, so any extras it holds pass
                // to the next screen.
                intent.setClass(this, ForgetPawActivity.class);
                startActivity(intent);
                break;
            case R.id.login_zhuce:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        intent = getIntent();
        context = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 当键盘弹出的时候防止布局被覆盖
        backButton = (ImageView) findViewById(R.id.iv_goback);
        passError = (TextView) findViewById(R.id.login_error_pass);
        errorText = (TextView) findViewById(R.id.login_error);
        backButton.setOnClickListener(this);
        mainLink = (TextView) findViewById(R.id.tv_main);
        mainLink.setOnClickListener(this);
        registerLink = (TextView) findViewById(R.id.login_zhuce);
        registerLink.setOnClickListener(this);
        forgetLink = (TextView) findViewById(R.id.forgetpassword);
        forgetLink.setOnClickListener(this);
        loginButton = (LinearLayout) findViewById(R.id.loginclick);
        loginButton.setOnClickListener(this);
        usernameEdit = (EditText) findViewById(R.id.et_username);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        // The watchers are built with this activity and can reach the package-private errorText
        // and passError.
        passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
        usernameEdit.addTextChangedListener(new LoginAccountWatcher(this));
        requestQueue = Volley.newRequestQueue(context);
    }
}
