/*
 * Shows a list of searched articles for the menu passed in the intent. onCreate shows the saved
 * list from preferences through listHandler when one exists, and otherwise starts
 * SearchArticleRunnable on a new thread. The load-more button starts another run of that thread.
 * The header links lead to login or the personal center, back, or the parent menu in MainActivity.
 */
package com.seldero.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.adapter.ArticleSearchListAdapter;
import com.seldero.bean.Article;
import com.seldero.bean.Menu;
import com.seldero.api.AppConfig;
import com.seldero.util.AppUtils;
import com.soyea.library.swipelistview.SwipeListView;

import java.util.List;

public class SerachArticleListActivity extends Activity implements OnClickListener{

	TextView searchNumView;
	SwipeListView articleList;
	Button loadMoreButton;
	TextView searchNumLineView;
	TextView loginView;
	Menu currentMenu;
	private Menu parentMenu;

	RequestQueue requestQueue;
	List<Article> articles;
	ArticleSearchListAdapter adapter;

	/**
	 * pageIndex, pageSize, menuId and keyword are left with package access; none is read in this
	 * class.
	 */
	Context context = null;
	int pageIndex = 0;
	int pageSize = 100;
	/**
	 * The text "null" is kept unless the intent brings a current menu.
	 */
	String menuId = "null";
	String keyword = "";

	private TextView moreColumnView;
	private TextView backView;
	private TextView parentLinkView;
	private TextView currentColumnView;

	/**
	 * Receives both the saved list (what 8) from onCreate and the messages sent on behalf of the
	 * loader thread.
	 */
	Handler listHandler = new SearchArticleHandler(this);

	/**
	 * Each call starts a separate thread, so repeated taps on load more can overlap.
	 */
	private void loadArticles() {
		Thread timeThread = new Thread(new SearchArticleRunnable(this));
		timeThread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login:
			Intent intent;
			// Login state 1 opens the personal center; any other value opens the login screen.
			if (AppConfig.loginState == 1) {
				intent = new Intent(context, PersonCenterActivity.class);
			}else {
				intent = new Intent(context, LoginActivity.class);
			}
			context.startActivity(intent);
			break;
		// The more-columns and back links both just close this screen.
		case R.id.tv_morecolumn:
		case R.id.tv_back:
			finish();
			break;
		case R.id.btn_queryMore_column:
			loadArticles();
			break;
		case R.id.tv_parentlink:
			Intent intent3 = new Intent(context, MainActivity.class);
			// With no parent menu, MainActivity opens without MENUNAME or MENUID.
			if (parentMenu != null) {
				intent3.putExtra("MENUNAME",parentMenu.getText());
				intent3.putExtra("MENUID",parentMenu.getId());
			}
			context.startActivity(intent3);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searcharticlelist);
		context = this;
		Intent intent = this.getIntent();
		// Both menus may be absent; the null checks below keep the default labels and menuId.
		currentMenu = (Menu) intent.getSerializableExtra("CURRENTMENU");
		parentMenu = (Menu)intent.getSerializableExtra("CURRENTPARENTMENU");
		requestQueue = Volley.newRequestQueue(context);
		articleList = (SwipeListView) findViewById(R.id.swipe_lv_article);
		loadMoreButton = (Button) findViewById(R.id.btn_queryMore_column);
		searchNumLineView = (TextView) findViewById(R.id.tv_searchnumline);
		searchNumView = (TextView) findViewById(R.id.tv_searchnum);
		loginView = (TextView) findViewById(R.id.tv_login);
		moreColumnView = (TextView) findViewById(R.id.tv_morecolumn);
		backView = (TextView) findViewById(R.id.tv_back);
		parentLinkView = (TextView) findViewById(R.id.tv_parentlink);
		currentColumnView = (TextView) findViewById(R.id.tv_current_column);
		loginView.setOnClickListener(this);
		moreColumnView.setOnClickListener(this);
		backView.setOnClickListener(this);
		parentLinkView.setOnClickListener(this);
		loadMoreButton.setOnClickListener(this);
		if(currentMenu !=null){
			currentColumnView.setText("" + currentMenu.getText());
			menuId = currentMenu.getId();
		}
		if (parentMenu != null) {
			parentLinkView.setText(""+parentMenu.getText());
		}
		// A missing or empty saved list falls through to a network load.
		List<Article> prefsartices = (List<Article>) AppUtils.getInstance().readObjectFromPrefs(
				AppUtils.searchPrefsName, context);
		if (prefsartices != null && prefsartices.size() > 0) {
			Message msg = new Message();
			msg.obj = prefsartices;
			msg.what = 8;
			listHandler.sendMessage(msg);
		} else {
			loadArticles();
		}
	}

	/**
	 * Refreshed on every resume, so the icon reflects a login made on another screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (AppConfig.loginState == 1) {
			loginView.setBackgroundResource(R.drawable.med);
		}else {
			loginView.setBackgroundResource(R.drawable.me);
		}
	}

}
