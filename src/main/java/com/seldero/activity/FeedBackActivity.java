/*
 * Shows an article's comment thread and posts new comments, running each network call on a
 * background thread. onCreate reads the article id from the "wzId" extra and at once calls submit
 * with op type 2 when logged in or 0 otherwise; the send button calls submit(1) after its checks
 * pass. submit shows a loading dialog and starts FeedBackSendRunnable with this activity and the
 * op type, so params, articleId, requestQueue and handler are state the runnable can reach. A
 * per-article timestamp in the "Server_REFRASH" preferences limits posting to once every five
 * minutes.
 */
package com.seldero.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.adapter.PlListAdapter;
import com.seldero.bean.PL;
import com.seldero.api.AppConfig;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;
import com.seldero.util.LogUtil;

import java.util.Date;
import java.util.HashMap;

public class FeedBackActivity extends Activity implements View.OnClickListener {
    Context context;
    ImageView backButton;
    TextView commitButton;
    ListView listView;
    EditText contentEdit;
    PlListAdapter adapter;
    RequestQueue requestQueue;
    private Intent intent;
    private SharedPreferences prefs;
    /**
     * content is what gets posted; onClick reads this field, not contentEdit, so the field must
     * already hold the text.
     */
    String articleId, content;
    HashMap<String, String> params;
    PL comment;
    Handler handler = new FeedBackHandler(this);

    /**
     * opType is passed unchanged to the runnable; with no network nothing starts and only a toast
     * shows.
     */
    private void submit(int opType) {
        if (AppUtils.isNetworkConnected(context)) {
            LoadingDialog.showDialog(context);
            new Thread(new FeedBackSendRunnable(this, opType)).start();
        } else {
            AppUtils.showToast(context, "请检查网络!");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                ((Activity) context).finish();
                break;
            case R.id.img_commit:
                // The key is the article id, and the default 0 means no earlier post. The limit is
                // 300000 ms, or 5 minutes: after a post at time T, a click at T+200000 is refused
                // and one at T+300001 goes on.
                long startTime = prefs.getLong(articleId, 0L);
                LogUtil.debug("jdoe", "startTime:" + startTime);
                if (startTime != 0 && (new Date().getTime() - startTime <= 300000)) {
                    AppUtils.showToast(context, "评论间隔未到5分钟，当前不可编辑!");
                    return;
                }

                if (AppConfig.loginState == 1) {
                    if (!TextUtils.isEmpty(content)) {
                        // The timestamp is written with commit() before the request thread starts,
                        // so the five-minute window counts from this click. params is rebuilt on
                        // each send with the content, article id and user id.
                        SharedPreferences.Editor editor = prefs.edit();
                        long nowTime = new Date().getTime();
                        LogUtil.debug("jdoe", "nowTime:" + nowTime);
                        editor.putLong(articleId, nowTime);
                        editor.commit();
                        params = new HashMap<String, String>();
                        params.put("content", content);
                        params.put("articlesId", articleId);
                        params.put("id", AppConfig.userId);
                        submit(1);
                    } else {
                        AppUtils.showToast(context, "跟帖内容不能为空!");
                    }
                } else {
                    // When not logged in, no timestamp is stored and LoginActivity opens with
                    // "num" set to 0.
                    AppUtils.showToast(context, "请先登录再进行提交!");
                    Intent intent = new Intent();
                    // 通过Intent对象引起转换动作
                    intent.setClass(this, LoginActivity.class);
                    intent.putExtra("num", 0);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newfeedback);
        intent = getIntent();
        context = this;
        requestQueue = Volley.newRequestQueue(context);
        articleId = getIntent().getStringExtra("wzId");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 当键盘弹出的时候防止布局被覆盖
        backButton = (ImageView) findViewById(R.id.iv_goback);
        backButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv_feedback);
        commitButton = (TextView) findViewById(R.id.img_commit);
        commitButton.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.et_content);
        contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
        // Mode 0 is MODE_PRIVATE; prefs must be set here before any click, since onClick reads it.
        prefs = getSharedPreferences("Server_REFRASH", 0);
        if (AppConfig.loginState == 1) {
            submit(2);
        } else {
            submit(0);
        }
    }
}
