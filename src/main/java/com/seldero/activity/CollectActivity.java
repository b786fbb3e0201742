/*
 * Shows the user's collected articles in a pull-to-refresh list and fetches them on a background
 * thread. onCreate wires the views, reads the saved user credentials into cache and, when a
 * network is present, calls loadCollects, which shows a loading dialog and starts
 * CollectSyncRunnable on a new thread. The refresh listener, scroll listener, handler and runnable
 * are each built with this activity, so the package-private fields here (listView, adapter,
 * articles, pageIndex, pageSize, cache, requestQueue) are state they can reach. The footer's
 * "more" button reloads through the same path, and onDestroy stops the AdScroller when one is set.
 */
package com.seldero.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.adapter.ArticleListAdapter;
import com.seldero.bean.Article;
import com.seldero.util.AdScroller;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;
import com.seldero.view.pullrefresh.PullToRefreshListViewNew;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CollectActivity extends Activity implements View.OnClickListener {
    Context context;
    private ImageView goBackButton;
    private TextView mainLink;
    Intent intent;
    ListView listView;
    PullToRefreshListViewNew refreshListView;
    RequestQueue requestQueue;
    /**
     * The pattern gives month-day and 24-hour time with no year, and is used only for the refresh
     * label.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    ArticleListAdapter adapter;
    Button jumpTopButton, queryMoreButton;
    List<Article> articles;
    /**
     * pageIndex starts at 0 and pageSize at 20; neither is changed in this class.
     */
    int pageIndex = 0, pageSize = 20;
    Handler handler = new CollectHandler(this);
    HashMap<String, String> cache;
    AdScroller task;
    
    /**
     * Checks connectivity itself, so it can be called without a prior check; with no network it
     * only shows a toast and starts nothing.
     */
    final void loadCollects() {
        if (AppUtils.isNetworkConnected(context)) {
            LoadingDialog.showDialog(context);
            new Thread(new CollectSyncRunnable(this)).start();
        } else {
            AppUtils.showToast(context, "请检查网络!");
        }
    }

    // Sets the pull-to-refresh "last updated" label to the current time
    static void setLastUpdateTime(CollectActivity activity, PullToRefreshListViewNew refreshView) {
        // Reads the clock once so the zero test and the formatted label use the same value; a
        // value of 0 would give an empty label.
        long currentTimeMillis = System.currentTimeMillis();
        refreshView.setLastUpdatedLabel(0L == currentTimeMillis ? "" : activity.dateFormat.format(new Date(currentTimeMillis)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sc_goback:
                finish();
                break;
            case R.id.sc_main:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.btn_jumptop:
                // After the jump the button is hidden whether or not the list moved.
                if (listView != null) {
                    listView.setSelection(0);
                }
                jumpTopButton.setVisibility(View.GONE);
                break;
            case R.id.btn_queryMore:
                // Any exception raised while starting the load is printed and swallowed, so it
                // doesn't propagate out of the click handler.
                try {
                    if (AppUtils.isNetworkConnected(context)) {
                        loadCollects();
                    } else {
                        AppUtils.showToast(context, "请检查网络!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        context = this;
        goBackButton = (ImageView) findViewById(R.id.sc_goback);
        mainLink = (TextView) findViewById(R.id.sc_main);
        jumpTopButton = (Button) findViewById(R.id.btn_jumptop);
        refreshListView = (PullToRefreshListViewNew) findViewById(R.id.collect_listview);
        // The settings below go on the inner ListView of the pull-to-refresh widget: white
        // background, no dividers, and the "more" footer.
        listView = refreshListView.getRefreshableView();
        listView.setBackgroundColor(context.getResources().getColor(R.color.white));
        listView.setDivider(null);
        // The footer is inflated with no parent and added before this class sets any adapter; on
        // older Android versions addFooterView after setAdapter throws.
        LinearLayout footView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.main_foot_morebtn, null);
        queryMoreButton = (Button) footView.findViewById(R.id.btn_queryMore);
        listView.addFooterView(footView);
        refreshListView.setOnRefreshListener(new CollectRefreshListener(this));
        intent = getIntent();
        goBackButton.setOnClickListener(this);
        mainLink.setOnClickListener(this);
        jumpTopButton.setOnClickListener(this);        
        queryMoreButton.setOnClickListener(this);
        listView.setOnScrollListener(new CollectScrollListener(this));
        requestQueue = Volley.newRequestQueue(context);
        // cache may be null; only a non-null value adds this extra dialog call before
        // loadCollects, which shows the dialog again itself.
        cache = AppUtils.getUserCredentials(context);        
        try {
            if (AppUtils.isNetworkConnected(context)) {
                if(cache != null) {
                    LoadingDialog.showDialog(context);
                }
                loadCollects();
            } else {
                AppUtils.showToast(context, "请检查网络!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // task is not assigned in this class, so this stops it only when something else has set it
        // and its state is 1.
        if (task != null && task.getState() == 1) {
            task.stop();
        }
    }
}
