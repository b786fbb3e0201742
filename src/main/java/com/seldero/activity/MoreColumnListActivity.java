/*
 * Lists the articles of one column. onCreate reads the session ID, the current and parent menus
 * and the jump type from the intent, then fills the breadcrumb and takes menuId from the current
 * menu. It then calls queryArticles, which runs a MoreColumnListSearchTask on a background thread
 * behind a loading dialog. The footer's load-more button calls queryArticles again. Item clicks,
 * scrolling and pull-to-refresh are handled by separate listener classes, each given this
 * activity, so menuId, pageIndex, pageSize and the list views are kept package-visible.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.adapter.ArticleListAdapter;
import com.seldero.api.AppConfig;
import com.seldero.bean.Article;
import com.seldero.bean.Menu;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;
import com.seldero.view.pullrefresh.PullToRefreshListViewNew;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @module			增加一个专栏(第二层界面)
 * @description		专栏正文列表展示页
 */
public class MoreColumnListActivity extends Activity implements android.view.View.OnClickListener{
	
	private TextView logoView;
	private TextView titleTextView;
	
	private TextView headerSearchView;
	private TextView loginView;
	
	Button jumpTopButton;
	
	private TextView moreColumnView;
	private TextView backView;
	
	private TextView parentLinkView;
	private TextView currentColumnView;
	
	PullToRefreshListViewNew pullRefreshList;
	ListView listView;
	TextView searchNumView;
	TextView searchNumLineView;
	Button queryMoreButton;

	RequestQueue requestQueue;
	
	List<Article> articles;
	ArticleListAdapter articleAdapter;
	
	/**
	 * Assigned to this activity in onCreate; dialogs, toasts and intents all go through it.
	 */
	Context context = null;
	
	//当前专栏目录ID
	String menuId = "null";
	
	//父级专栏目录
	private Menu parentMenu;
	
	//当前专栏目录
	Menu currentMenu;
	
	/**
	 * Paging state starts at page 0 with 100 articles per request. This pageSize is separate from
	 * AppConfig.loginState, which the login checks use.
	 */
	int pageIndex = 0;
	int pageSize = 100;
	
	//跳转类型
	int jumpType = 0;
	
	//会话ID
	String sessionId;
	
	Handler handler = new MoreColumnListHandler(this);
	
	/**
	 * The pattern gives month, day, hours and minutes with no year; it formats the pull-to-refresh
	 * label.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	/**
	 * 根据菜单ID和当前点击的分页查询该菜单下的文章
	 */
	final void queryArticles() {
		// When offline, only a toast appears and no search thread starts; the same path serves the
		// first page and load-more.
		if(AppUtils.isNetworkConnected(context)){
			LoadingDialog.showDialog(context);
			new Thread(new MoreColumnListSearchTask(this)).start();
		}else{
			AppUtils.showToast(context, "请检查网络!");
		}
	}
	
	/**
	 * 将下拉刷新控件的最后更新时间设为当前时间
	 */
	static void setLastUpdateTime(MoreColumnListActivity activity, PullToRefreshListViewNew refreshView){
		long currentTimeMillis = System.currentTimeMillis();
		// The label is empty only when the clock reads exactly zero milliseconds; otherwise it is
		// the current time in dateFormat's pattern.
		refreshView.setLastUpdatedLabel(0L == currentTimeMillis ? "" : activity.dateFormat.format(new Date(currentTimeMillis)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morecolumnlist);
		
		context = this;
		
		Intent intent = getIntent();
		sessionId = (String) intent.getSerializableExtra("SESSIONID");
		//当前专栏目录
		currentMenu = (Menu) intent.getSerializableExtra("CURRENTMENU");
		//父级专栏目录
		parentMenu = (Menu) intent.getSerializableExtra("CURRENTPARENTMENU");
		// Defaults to 0 when the intent has no JUMPTYPE extra.
		jumpType = intent.getIntExtra("JUMPTYPE", 0);
		
		requestQueue = Volley.newRequestQueue(context);

		//各界面元素引用
		jumpTopButton = (Button) findViewById(R.id.btn_jumptop);
		
		// The load-more footer is inflated without a parent and attached to the inner ListView,
		// not to the pull-refresh wrapper.
		LinearLayout loadMoreView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.morecolumn_foot_morebtn, null);
		pullRefreshList = (PullToRefreshListViewNew) findViewById(R.id.pull_morecolumnquery_listview);
		// The pull-refresh control wraps a ListView; footers, dividers and listeners are set on
		// that inner view.
		listView = pullRefreshList.getRefreshableView();
		listView.addFooterView(loadMoreView);
		queryMoreButton = (Button)loadMoreView.findViewById(R.id.btn_queryMore_column);
		// A null divider draws no line between rows.
		listView.setDivider(null);
		
		searchNumLineView = (TextView)findViewById(R.id.tv_searchnumline);
		
		headerSearchView = (TextView)findViewById(R.id.tv_header_search);

		logoView = (TextView) findViewById(R.id.tv_ebpm_logo);
		titleTextView = (TextView) findViewById(R.id.tv_ebpm_text);
		
		searchNumView = (TextView)findViewById(R.id.tv_searchnum);
		loginView = (TextView)findViewById(R.id.tv_login);
		moreColumnView = (TextView)findViewById(R.id.tv_morecolumn);
		backView= (TextView)findViewById(R.id.tv_back);

		parentLinkView = (TextView)findViewById(R.id.tv_parentlink);
		
		currentColumnView = (TextView)findViewById(R.id.tv_current_column);
		
		//事件绑定
		headerSearchView.setOnClickListener(this);
		
		logoView.setOnClickListener(this);
		titleTextView.setOnClickListener(this);
		
		loginView.setOnClickListener(this);
		moreColumnView.setOnClickListener(this);
		backView.setOnClickListener(this);
		
		parentLinkView.setOnClickListener(this);
		
		queryMoreButton.setOnClickListener(this);
		// Item clicks, scrolling and refresh each go to their own listener class, which receives
		// this activity.
		listView.setOnItemClickListener(new MoreColumnListItemClickListener(this));
		listView.setOnScrollListener(new MoreColumnListScrollListener(this));
		jumpTopButton.setOnClickListener(this);
		pullRefreshList.setOnRefreshListener(new MoreColumnListPullRefreshListener(this));
		
		// Without a current menu, the column title keeps its layout text and menuId stays "null".
		if(currentMenu != null){
			// String concatenation turns a null text into the word "null" instead of throwing.
			currentColumnView.setText(""+currentMenu.getText());
			menuId = currentMenu.getId();
		}
		if(parentMenu != null){
			parentLinkView.setText(""+parentMenu.getText());
		}
		queryArticles();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){

			//页面标题点击事件
			case R.id.tv_ebpm_logo:
			case R.id.tv_ebpm_text:
				intent = new Intent(context, MainActivity.class);
				intent.putExtra("MENUNAME", "首页");
				context.startActivity(intent);
				break;
				
			//加载更多按钮点击事件
			case R.id.btn_queryMore_column:
				// Load-more reuses queryArticles; this branch does not change pageIndex itself.
				queryArticles();
				break;
				
			//页面头部搜索按钮点击事件
			case R.id.tv_header_search:
				intent = new Intent(context, MainActivity.class);
				intent.putExtra("JUMPTYPE", AppConfig.appVersion);
				context.startActivity(intent);
				break;
			
			//页面头部登录按钮点击事件
			case R.id.tv_login:
				//如果pagesize为1，表明用户已经登录，跳转到用户个人中心页
				if(AppConfig.loginState == 1){
					intent = new Intent(context, PersonCenterActivity.class);
				}else{
					intent = new Intent(context, LoginActivity.class);
				}
				context.startActivity(intent);
				break;
			
			//页面头部更多按钮点击，结束页面
			case R.id.tv_morecolumn:
			//页面头部返回按钮点击事件，
			case R.id.tv_back:
				// Both the more button and the back button just finish this screen.
				finish();
				break;
				
			//链接到父级专栏栏目点击事件
			case R.id.tv_parentlink:
				intent = new Intent(context, MainActivity.class);
				// Without a parent menu, MainActivity opens with no MENUNAME or MENUID extras.
				if(parentMenu != null){
					intent.putExtra("MENUNAME", parentMenu.getText());
					intent.putExtra("MENUID", parentMenu.getId());
				}
				context.startActivity(intent);
				break;

			//底部跳到顶部按钮点击事件
			case R.id.btn_jumptop:
				// Jumps the list to its first row and hides the button until something shows it
				// again.
				listView.setSelection(0);
				jumpTopButton.setVisibility(View.GONE);
				break;
				
			default:
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Also covers the case where the activity is destroyed while a search started by
		// queryArticles is still running.
		super.onDestroy();
		//关闭加载框
		LoadingDialog.dismissDialog();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//按钮状态设置
		if(AppConfig.loginState == 1){
			loginView.setBackgroundResource(R.drawable.med);
		}else{
			loginView.setBackgroundResource(R.drawable.me);
		}
	}
	
}
