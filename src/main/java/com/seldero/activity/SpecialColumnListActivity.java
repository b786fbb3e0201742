/*
 * Lists the articles of one special column, passed in through the launch intent, inside a
 * pull-to-refresh list. The list has a header showing the column's remark and a footer with a
 * "more" button. loadArticles gates every fetch on network availability, shows a loading dialog
 * and starts a SpecialColumnRunnable with a request type. Results come back through the
 * activity-bound SpecialColumnHandler. Header links open the home screen, the search view, or the
 * login or personal-centre screen, depending on AppConfig.loginState.
 */
package com.seldero.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.adapter.ArticleListAdapter;
import com.seldero.bean.Article;
import com.seldero.bean.SpecialColumn;
import com.seldero.api.AppConfig;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;
import com.seldero.view.pullrefresh.PullToRefreshListViewNew;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SpecialColumnListActivity extends Activity implements
		OnClickListener {
	Context context = null;

	/**
	 * pageNum and pageSize are fields the activity shares with the helper objects it creates; no
	 * shown code here changes them.
	 */
	int pageNum = 0;
	int pageSize = 20;

	/**
	 * Keeps the literal string "null" when no column arrives in the intent; otherwise onCreate
	 * replaces it with the column's id.
	 */
	String columnId = "null";
	SpecialColumn currentColumn;
	private SpecialColumn parentColumn;
	List<Article> articles;
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	PullToRefreshListViewNew pullRefreshView;
	ArticleListAdapter articleAdapter;

	Button jumpTopButton;
	Button queryMoreButton;
	TextView remarkView;
	private TextView logoView;
	private TextView searchView;
	private TextView logoTextView;
	private TextView moreColumnLink;
	private TextView backView;
	private TextView parentLinkView;
	private TextView currentColumnView;

	RequestQueue requestQueue;
	ListView listView;

	Handler handler = new SpecialColumnHandler(this);


	private TextView loginLink;

	/**
	 * Requires currentColumn to be non-null, because it reads the remark directly; onCreate calls
	 * this only after checking that.
	 */
	final void showRemark() {

		String remark = currentColumn.getRemark();
		com.seldero.util.LogUtil.debug("asmith", "设置专栏简介:"+remark);
		remark = "简介  " + remark;
		// Prepends a fixed label to the remark, then has AppUtils.createColoredPrefix style it
		// with colour #000000.
		remarkView.setText(AppUtils.getInstance().createColoredPrefix(remark, "#000000"));
	}

	/**
	 * Without a connection, no dialog is shown and no thread is started, so nothing is left
	 * waiting to be dismissed.
	 */
	final void loadArticles(int requestType) {
		if (AppUtils.getInstance().isNetworkConnected(context)) {
			LoadingDialog.showDialog(context);
			new Thread(new SpecialColumnRunnable(this, requestType)).start();
		} else {
			AppUtils.getInstance().showToast(context, "请检查网络!");
		}
	}

	// Shows the current time as the list's last refresh time
	void setLastUpdateTime(PullToRefreshListViewNew refreshView) {
		long currentTimeMillis = System.currentTimeMillis();
		refreshView.setLastUpdatedLabel(0L == currentTimeMillis ? ""
				: dateFormat.format(new Date(currentTimeMillis)));
	}

	@Override
	public void onClick(View v) {

		Intent launchIntent;

		switch (v.getId()) {
		case R.id.btn_jumptop:
			listView.setSelection(0);
			// Scrolling to the first item makes the jump-to-top button unnecessary, so it is
			// hidden at the same moment.
			jumpTopButton.setVisibility(View.GONE);
			break;
		case R.id.btn_queryMore_column:
			loadArticles(9);
			break;
		case R.id.tv_header_search:

			launchIntent = new Intent(context, MainActivity.class);
			// The JUMPTYPE extra carries AppConfig.appVersion, not a fixed constant.
			launchIntent.putExtra("JUMPTYPE", AppConfig.appVersion);
			context.startActivity(launchIntent);
			break;
		case R.id.tv_ebpm_logo:
		case R.id.tv_ebpm_text:
			launchIntent = new Intent(context, MainActivity.class);
			launchIntent.putExtra("MENUNAME", "首页");
			context.startActivity(launchIntent);
			break;
		// The "more columns" link and the back view both just finish this screen, returning to
		// whichever activity opened it.
		case R.id.tv_morecolumn:
		case R.id.tv_back:
				finish();
			break;
		case R.id.tv_login:
			
			// The target depends on the login state at click time, not on the state when the
			// screen was created.
			if(AppConfig.loginState == 1){
				launchIntent = new Intent(context, PersonCenterActivity.class);
			}else{
			    launchIntent = new Intent(context, LoginActivity.class);
			}
			context.startActivity(launchIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialcolumnlist);
		context = this;

		Intent intent = getIntent();
		currentColumn = (SpecialColumn) intent
				.getSerializableExtra("CURRENTMENU");
		parentColumn = (SpecialColumn) intent
				.getSerializableExtra("CURRENTPARENTMENU");
		requestQueue = Volley.newRequestQueue(context);

		searchView = (TextView) findViewById(R.id.tv_header_search);

		jumpTopButton = (Button) findViewById(R.id.btn_jumptop);
		// The footer is inflated without a parent and attached to the list, so the more button is
		// looked up through footView, not through findViewById.
		LinearLayout footView = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.morecolumn_foot_morebtn, null);
		pullRefreshView = (PullToRefreshListViewNew) findViewById(R.id.pull_morecolumnquery_listview);
		// The pull-to-refresh wrapper holds the actual ListView; the header, footer, divider and
		// scroll listener are all set on that inner list.
		listView = pullRefreshView.getRefreshableView();
		listView.addFooterView(footView);
		listView.setDivider(null);
		LinearLayout headView = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.speciallist_header, null);
		listView.addHeaderView(headView);
		queryMoreButton = (Button) footView
				.findViewById(R.id.btn_queryMore_column);
		remarkView = (TextView) headView
				.findViewById(R.id.tv_specialcolumnRemark);

		logoView = (TextView) findViewById(R.id.tv_ebpm_logo);
		logoTextView = (TextView) findViewById(R.id.tv_ebpm_text);
		loginLink = (TextView) findViewById(R.id.tv_login);
		moreColumnLink = (TextView) findViewById(R.id.tv_morecolumn);
		backView = (TextView) findViewById(R.id.tv_back);
		parentLinkView = (TextView) findViewById(R.id.tv_parentlink);
		currentColumnView = (TextView) findViewById(R.id.tv_current_column);

		searchView.setOnClickListener(this);
		loginLink.setOnClickListener(this);
		moreColumnLink.setOnClickListener(this);
		backView.setOnClickListener(this);
		queryMoreButton.setOnClickListener(this);
		logoView.setOnClickListener(this);
		logoTextView.setOnClickListener(this);
		jumpTopButton.setOnClickListener(this);
		listView.setOnScrollListener(new SpecialColumnScrollListener(this));
		
		pullRefreshView.setOnRefreshListener(new SpecialColumnListRefreshListener(this));

		// A missing CURRENTMENU extra leaves the title blank, keeps columnId as "null" and skips
		// the remark steps below. The article fetch still runs.
		if (currentColumn != null) {
			currentColumnView.setText("" + currentColumn.getTitle());
			columnId = currentColumn.getId();
		}
		if (parentColumn != null) {
			parentLinkView.setText(parentColumn.getTitle());
		}
		// With a remark already present, only the article fetch (type 9) starts; without one, a
		// second fetch with type 16 starts too, each on its own thread and loading dialog.
		loadArticles(9);
		if (currentColumn != null) {
			if (!TextUtils.isEmpty(currentColumn.getRemark()))
				showRemark();
			else {
				loadArticles(16);
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Checked on every resume, so the icon also updates after returning from the login or
		// personal-centre screen.
		if (AppConfig.loginState == 1) {
			loginLink.setBackgroundResource(R.drawable.med);
		} else {
			loginLink.setBackgroundResource(R.drawable.me);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}

}
