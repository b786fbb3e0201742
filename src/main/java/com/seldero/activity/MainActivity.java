/*
 * Drives the main screen. A row of seven tabs switches between three views: a common article list
 * with an ad carousel header, a special-column list, and a subscription list. A search panel with
 * a saved history can also replace them. Clicks, lifecycle callbacks and new intents all go
 * through the same few helpers. highlightMenu recolours the tabs, and setCurrentMenu and
 * setSpecialColumnType reset paging state. loadArticles starts a MainRequestTask thread with a
 * numeric request type. The static forwarding methods give the listener and task classes reach
 * into private members. Shared state lives in the static menu list and session id, plus several
 * AppConfig flags that carry between tabs, login and restarts.
 */
package com.seldero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.adapter.ArticleListAdapter;
import com.seldero.adapter.SearchHistoryListAdapter;
import com.seldero.adapter.SpecialColumnListAdapter;
import com.seldero.api.AppConfig;
import com.seldero.bean.AdBean;
import com.seldero.bean.Article;
import com.seldero.bean.Menu;
import com.seldero.bean.Menus;
import com.seldero.bean.MyApp;
import com.seldero.bean.SpecialColumn;
import com.seldero.bean.SubscribeMain;
import com.seldero.util.AdScroller;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;
import com.seldero.util.LogUtil;
import com.seldero.view.MainImageViewPager;
import com.seldero.view.SubscribeWordView;
import com.seldero.view.pullrefresh.PullToRefreshListViewNew;
import com.soyea.library.swipelistview.SwipeListView;

import java.io.Serializable;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 主页
 */
@SuppressLint({ "SimpleDateFormat", "InflateParams" })
public class MainActivity extends Activity implements View.OnClickListener {
	// Seven tab labels in display order. onCreate puts them into tabViews at indexes 0 to 6, which
	// is the numbering currentTabIndex uses.
	private TextView indexTab, activityTab, theoryTab, toolTab, practiceTab,
			columnsTab, subscribeTab;
	// Underline views paired by position with the tabs, so highlightMenu can colour tab i and line
	// i together.
	private TextView indexLine, activityLine, theoryLine, toolLine,
			practiceLine, columnsLine, subscribeLine;
	// Special-column sub-tabs. The selected one is drawn red and the other two green, and they
	// select column types 1, 2 and 3.
	private TextView agencyColumnTab, theoryToolColumnTab, selfColumnTab;
	private TextView headerSearchText;
	private TextView moreColumnText;
	// Carousel indicator dots taken from the inflated list header. selectAdPoint marks one of them
	// for positions 0 to 2.
	private View firstPoint, secondPoint, thirdPoint;
	private RelativeLayout adViewPageLayout;
	// A tab switch makes one of the common, special or subscribe containers visible.
	// setSearchMode(true) hides all three and shows the search container.
	private LinearLayout commonColumnLayout, specialColumnLayout,
			searchColumnLayout, searchButtonLayout, subscribeColumnLayout;
	LinearLayout subscribeWordLayout;
	private TextView ebpmLogoText, ebpmTextView;
	private TextView informationColumnTab, subscribeWordTab;
	TextView loginText;
	private Button searchButton;
	Button jumpTopButton, queryMoreButton, cleanHistoryButton,
			queryMoreSpecialButton;
	private EditText searchEditText;
	Intent launchIntent;
	public static Menus menus;
	// Static, so the menu data outlives this instance. The static findMenuIdByText searches
	// menuList, and the more-column screen receives it as an extra.
	public static List<Menu> menuList, subMenuList;
	// Parallel lists filled in onCreate. The same index addresses a tab and its underline.
	private List<View> tabViews, lineViews;
	Context context;
	PullToRefreshListViewNew mainPullList, specialColumnPullList,
			subscribePullList;
	ListView mainListView, specialColumnListView, subscribeListView;
	List<Article> articleList, moreArticles;
	List<SpecialColumn> specialColumns;
	ArticleListAdapter articleAdapter;
	ArticleListAdapter mainArticleAdapter;
	SpecialColumnListAdapter specialColumnAdapter;
	List<AdBean> adList;
	AdScroller adScroller;
	MainImageViewPager imageViewPager;
	RequestQueue requestQueue;
	SubscribeMain subscribeMain;
	SubscribeWordView subscribeWordView;
	// Stored user credentials read in onCreate. When they are non-null and the network is up, an
	// auto-login thread starts.
	HashMap<String, String> userInfo;
	// Month, day and 24-hour time without the year, used only for the pull-to-refresh label.
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	int pageSize = 15;
	// 搜索历史列表
	SwipeListView swipeArticleList;
	SearchHistoryListAdapter searchHistoryAdapter;

	// Search terms, newest first. The search handler caps the list at ten and saves it to prefs
	// under searchHistoryKey. It can become null when the prefs read returns nothing.
	LinkedList<String> searchHistory = new LinkedList<String>();
	LinkedList<String> searchHistoryCache = new LinkedList<String>();

	private int screenWidth;
	// 0 to 4 are the common article tabs, 5 the special columns, 6 subscriptions and -1 the search
	// panel. For tabs 0 to 5, currentTabIndex + 1 is also the request type.
	private int currentTabIndex = 0;
	private MyApp app;// 全局类
	// setCurrentMenu resets this to 0 whenever the menu changes, so a menu switch always starts
	// from the first page.
	int articlePage = 0;// 文章分页加载页数
	int articlePageSize = 20;// 文章分页大小
	// currentMenuId holds the literal string "null" for the index feed. It is a real null when
	// findMenuIdByText finds no match for a tab.
	String currentMenuId = "null", currentMenuName = "", currentColumnType = "1";
	// setSpecialColumnType resets this to 0 whenever the column type changes.
	int specialColumnPage = 0;// 专栏分页加载页数
	int specialColumnPageSize = 20;// 专栏分页大小
	// Only its title is changed here, set from the selected sub-tab's string resource.
	SpecialColumn currentSpecialColumn = new SpecialColumn();
	// Both are passed to each new AdScroller in setAdPageVisible. maximizeAdIndex sets adIndex to
	// Integer.MAX_VALUE.
	int adStartPosition = 0, adIndex = 0;

	// Set when a tab's menu id is not yet known, so a type 8 request goes out instead of type 9.
	// clearMenuLoadPending resets it.
	boolean menuLoadPending = false;
	// Built once in onCreate and passed as the SESSIONID extra to the search results, more-column
	// and person-center screens.
	static String sessionId;

	// Created with this activity and handed to every AdScroller that setAdPageVisible builds.
	@SuppressLint("HandlerLeak")
	Handler handler = new MainActivityHandler(this);

	// Central entry for all data requests. It shows the loading dialog and runs a MainRequestTask
	// on a new thread. Types 1 to 5 match the common tabs, 6 the special columns and 7
	// subscriptions. Type 9 follows a menu reset or a load-more tap, and type 8 goes out at
	// startup and when a tab's menu id is missing. Offline, only a toast appears.
	private void loadArticles(int type) {
		if (AppUtils.isNetworkConnected(context)) {
			LoadingDialog.showDialog(context);
			new Thread(new MainRequestTask(this, type)).start();
		} else {
			AppUtils.showToast(context, "请检查网络!");
		}
	}

	// 设置下拉列表的最后刷新时间
	static void updateRefreshTime(MainActivity activity,
			PullToRefreshListViewNew listView) {
		// The empty label is chosen only when the clock reads 0; otherwise the label is the
		// formatted current time.
		long currentTimeMillis = System.currentTimeMillis();
		listView.setLastUpdatedLabel(0L == currentTimeMillis ? ""
				: activity.dateFormat.format(new Date(currentTimeMillis)));
	}

	// Lets listener and task classes switch menus, which also clears paging and the current list.
	static void resetCurrentMenu(MainActivity activity, String menuId) {
		activity.setCurrentMenu(menuId);
	}

	// The next setAdPageVisible(true) passes this maximum to the new AdScroller.
	static void maximizeAdIndex(MainActivity activity) {
		activity.adIndex = Integer.MAX_VALUE;
	}

	// Gives other classes access to the private loadArticles, including its network check.
	static void requestLoad(MainActivity activity, int type) {
		activity.loadArticles(type);
	}

	// Shows the carousel, which restarts its scroller and selects dot 0.
	static void showAdPage(MainActivity activity) {
		activity.setAdPageVisible(true);
	}

	// Forwards to selectAdPoint. Positions outside 0 to 2 change nothing.
	static void markAdPoint(MainActivity activity, int position) {
		activity.selectAdPoint(position);
	}

	// Called once the pending menu request has been dealt with, so later tab clicks are not
	// treated as pending.
	static void clearMenuLoadPending(MainActivity activity) {
		activity.menuLoadPending = false;
	}

	// Dispatches by view id. Most tab cases follow one pattern: hide the jump button, show one
	// container, leave search mode, highlight the tab, then request data.
	@Override
	public void onClick(View view) {
		String searchInfo;

		switch (view.getId()) {
		// 见底部点击跳顶事件处理
		case R.id.btn_jumptop:
			// Tabs 0 to 4 share the main list and tab 5 uses the special-column list. The jump
			// button is hidden afterwards whichever branch runs.
			if (mainListView != null && currentTabIndex < 5) {
				mainListView.setSelection(0);
			} else if (specialColumnListView != null && currentTabIndex == 5) {
				specialColumnListView.setSelection(0);
			} else if (specialColumnListView != null && currentTabIndex == 6) {
				subscribeListView.setSelection(0);
			}
			jumpTopButton.setVisibility(View.GONE);
			break;
		// 专栏类型设置
		case R.id.tv_agencycolumn:
			// Each sub-tab sets the column title, recolours the three sub-tabs and resets paging
			// through setSpecialColumnType, then reloads with type 6.
			currentSpecialColumn.setTitle(""
					+ context.getResources().getString(R.string.agencycolumn));
			agencyColumnTab.setBackgroundColor(context.getResources().getColor(
					R.color.red));
			theoryToolColumnTab.setBackgroundColor(context.getResources()
					.getColor(R.color.green));
			selfColumnTab.setBackgroundColor(context.getResources().getColor(
					R.color.green));
			// Must come before the load so the page counter and adapter start from zero for the
			// new type.
			setSpecialColumnType("1");
			try {
				if (AppUtils.isNetworkConnected(context)) {
					loadArticles(6);
				} else {
					AppUtils.showToast(context, "请检查网络!");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_theorytoolcolumn:
			currentSpecialColumn.setTitle(""
					+ context.getResources().getString(
							R.string.theorytoolcolumn));
			agencyColumnTab.setBackgroundColor(context.getResources().getColor(
					R.color.green));
			theoryToolColumnTab.setBackgroundColor(context.getResources()
					.getColor(R.color.red));
			selfColumnTab.setBackgroundColor(context.getResources().getColor(
					R.color.green));
			setSpecialColumnType("2");
			try {
				if (AppUtils.isNetworkConnected(context)) {
					loadArticles(6);
				} else {
					AppUtils.showToast(context, "请检查网络!");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_selfcolumn:
			currentSpecialColumn.setTitle(""
					+ context.getResources().getString(R.string.selfcolumn));
			agencyColumnTab.setBackgroundColor(context.getResources().getColor(
					R.color.green));
			theoryToolColumnTab.setBackgroundColor(context.getResources()
					.getColor(R.color.green));
			selfColumnTab.setBackgroundColor(context.getResources().getColor(
					R.color.red));
			setSpecialColumnType("3");
			try {
				if (AppUtils.isNetworkConnected(context)) {
					loadArticles(6);
				} else {
					AppUtils.showToast(context, "请检查网络!");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// 搜索
		case R.id.ll_searchbutton:
		case R.id.btn_search:
			searchInfo = searchEditText.getText().toString();
			if (!TextUtils.isEmpty(searchInfo)) {
				LogUtil.debug("MainDebug", "searchInfo:" + searchInfo);
				if (searchHistory != null) {
					// Keeps at most ten entries, newest first. With ten stored, the oldest at the
					// tail is dropped before the new term goes to the head, so an eleventh search
					// still leaves ten. Repeated terms are stored again, not moved.
					if (searchHistory.size() < 10) {
						searchHistory.add(0, searchInfo);
					} else {
						searchHistory.remove(searchHistory.size() - 1);
						searchHistory.add(0, searchInfo);
					}
				} else {
					// A null history, which a failed prefs read can leave, is replaced by a new
					// list holding only this term.
					searchHistory = new LinkedList<String>();
					searchHistory.add(0, searchInfo);
				}
				// Written first because refreshSearchHistory clears this list and reloads it from
				// prefs; an unsaved term would be lost.
				AppUtils.writeObjectToPrefs(searchHistory,
						AppUtils.searchHistoryKey, context);
				refreshSearchHistory();
				// Results open in MoreColumnListActivity. The query travels as the text of a new
				// menu, with a parent menu labelled with the latest-feed text, the app version as
				// JUMPTYPE and the session id.
				Intent intent = new Intent(context, MoreColumnListActivity.class);
				Menu fromMenu = new Menu();
				fromMenu.setText(searchInfo);
				Menu fromParentMenu = new Menu();
				fromParentMenu.setText("最新");
				intent.putExtra("CURRENTMENU", fromMenu);
				intent.putExtra("CURRENTPARENTMENU", fromParentMenu);
				intent.putExtra("JUMPTYPE", AppConfig.appVersion);
				intent.putExtra("SESSIONID", sessionId);
				context.startActivity(intent);
			} else {
				AppUtils.showToast(context, "查询内容不能为空!");
			}
			break;
		case R.id.btn_cleanAllSearchHis:
			// Closes any swiped row, empties the adapter and the list, then saves the empty list
			// so the cleared state survives a restart.
			if (searchHistory != null) {
				swipeArticleList.closeOpenedItems();
				cleanHistoryButton.setVisibility(View.GONE);
				searchHistoryAdapter.setListInfo(new LinkedList<String>());
				searchHistory.clear();
				AppUtils.writeObjectToPrefs(searchHistory,
						AppUtils.searchHistoryKey, context);
			}
			break;
		// The index tab requests type 1, resets the menu to the string "null" and requests type 9.
		// Unlike the logo, it neither reads nor sets indexShown.
		case R.id.tv_main_index:
			currentMenuName = "";
			jumpTopButton.setVisibility(View.GONE);
			commonColumnLayout.setVisibility(View.VISIBLE);
			specialColumnLayout.setVisibility(View.GONE);
			subscribeColumnLayout.setVisibility(View.GONE);
			setSearchMode(false);
			currentTabIndex = 0;
			highlightMenu(currentTabIndex);
			setAdPageVisible(false);
			loadArticles(1);
			setCurrentMenu("null");
			loadArticles(9);
			break;
		// Tabs 1 to 4 find their menu id by matching the tab's label text in menuList. With a
		// match they load type 9; without one they set menuLoadPending and request type 8 instead.
		case R.id.tv_main_activity:
			AppConfig.indexShown = false;
			jumpTopButton.setVisibility(View.GONE);
			commonColumnLayout.setVisibility(View.VISIBLE);
			specialColumnLayout.setVisibility(View.GONE);
			subscribeColumnLayout.setVisibility(View.GONE);
			setSearchMode(false);
			currentTabIndex = 1;
			highlightMenu(currentTabIndex);
			setAdPageVisible(false);
			loadArticles(2);
			currentMenuName = context.getResources().getString(
					R.string.main_activity);
			// Null when menuList is empty or not yet loaded, or has no entry with this label.
			// setCurrentMenu then stores null.
			String menuId = findMenuIdByText(currentMenuName);
			LogUtil.debug("MainDebug", "menuId:"+menuId);
			setCurrentMenu(menuId);
			try {
				if (AppUtils.isNetworkConnected(context)) {
					if (menuId != null) {
						loadArticles(9);
					} else {
						menuLoadPending = true;
						loadArticles(8);
					}
				} else {
					// Offline, any open loading dialog is dismissed before the toast.
					LoadingDialog.dismissDialog();
					AppUtils.showToast(context, "请检查网络!");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Same flow as the activity tab, with the theory label and request type 3.
		case R.id.tv_main_theory:
			AppConfig.indexShown = false;
			jumpTopButton.setVisibility(View.GONE);
			commonColumnLayout.setVisibility(View.VISIBLE);
			specialColumnLayout.setVisibility(View.GONE);
			subscribeColumnLayout.setVisibility(View.GONE);
			setSearchMode(false);
			currentTabIndex = 2;
			highlightMenu(currentTabIndex);
			setAdPageVisible(false);
			loadArticles(3);
			currentMenuName = context.getResources().getString(
					R.string.main_theory);
			menuId = findMenuIdByText(currentMenuName);
			setCurrentMenu(menuId);
			try {
				if (AppUtils.isNetworkConnected(context)) {
					if (menuId != null) {
						loadArticles(9);
					} else {
						menuLoadPending = true;
						loadArticles(8);
					}
				} else {
					LoadingDialog.dismissDialog();
					AppUtils.showToast(context, "请检查网络!");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Same flow as the activity tab, with the tool label and request type 4.
		case R.id.tv_main_tool:
			AppConfig.indexShown = false;
			jumpTopButton.setVisibility(View.GONE);
			commonColumnLayout.setVisibility(View.VISIBLE);
			specialColumnLayout.setVisibility(View.GONE);
			subscribeColumnLayout.setVisibility(View.GONE);
			setSearchMode(false);
			currentTabIndex = 3;
			highlightMenu(currentTabIndex);
			setAdPageVisible(false);
			loadArticles(4);
			currentMenuName = context.getResources().getString(
					R.string.main_tool);
			menuId = findMenuIdByText(currentMenuName);
			setCurrentMenu(menuId);
			try {
				if (AppUtils.isNetworkConnected(context)) {
					if (menuId != null) {
						loadArticles(9);
					} else {
						menuLoadPending = true;
						loadArticles(8);
					}
				} else {
					LoadingDialog.dismissDialog();
					AppUtils.showToast(context, "请检查网络!");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Same flow as the activity tab, with the practice label and request type 5.
		case R.id.tv_main_practice:
			AppConfig.indexShown = false;
			jumpTopButton.setVisibility(View.GONE);
			commonColumnLayout.setVisibility(View.VISIBLE);
			specialColumnLayout.setVisibility(View.GONE);
			subscribeColumnLayout.setVisibility(View.GONE);
			setSearchMode(false);
			currentTabIndex = 4;
			highlightMenu(currentTabIndex);
			setAdPageVisible(false);
			loadArticles(5);
			currentMenuName = context.getResources().getString(
					R.string.main_practice);
			menuId = findMenuIdByText(currentMenuName);
			setCurrentMenu(menuId);
			try {
				if (AppUtils.isNetworkConnected(context)) {
					if (menuId != null) {
						loadArticles(9);
					} else {
						menuLoadPending = true;
						loadArticles(8);
					}
				} else {
					LoadingDialog.dismissDialog();
					AppUtils.showToast(context, "请检查网络!");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Switches to special columns with sub-tab type 1 and the agency title as the default,
		// then loads type 6.
		case R.id.tv_main_columns:
			AppConfig.indexShown = false;
			jumpTopButton.setVisibility(View.GONE);
			currentMenuName = "专栏";
			commonColumnLayout.setVisibility(View.GONE);
			specialColumnLayout.setVisibility(View.VISIBLE);
			subscribeColumnLayout.setVisibility(View.GONE);
			currentSpecialColumn.setTitle(""
					+ context.getResources().getString(R.string.agencycolumn));
			setSearchMode(false);
			currentTabIndex = 5;
			highlightMenu(currentTabIndex);
			setSpecialColumnType("1");// 设置专栏属性
			try {
				if (AppUtils.isNetworkConnected(context)) {
					loadArticles(6);
				} else {
					AppUtils.showToast(context, "请检查网络!");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_main_subscribe:
			AppConfig.indexShown = false;
			// reloadSubscriptions lets onStart reopen the subscribe tab on return from LoginActivity,
			// provided loginState has become 1 by then.
			AppConfig.reloadSubscriptions = true;
			jumpTopButton.setVisibility(View.GONE);
			currentMenuName = "订阅";
			// Only when AppConfig.loginState is 1 does the subscribe tab open. Any other value sends
			// the user to LoginActivity instead.
			if (AppConfig.loginState == 1) {
				currentTabIndex = 6;
				commonColumnLayout.setVisibility(View.GONE);
				specialColumnLayout.setVisibility(View.GONE);
				subscribeColumnLayout.setVisibility(View.VISIBLE);
				setSearchMode(false);
				highlightMenu(currentTabIndex);
				try {
					if (AppUtils.isNetworkConnected(context)) {
						loadArticles(7);
					} else {
						AppUtils.showToast(context, "请检查网络!");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
			break;
		// Load-more for the common list sends type 9 without calling setCurrentMenu, so
		// articlePage and the existing list are kept.
		case R.id.btn_queryMore:
			try {
				if (AppUtils.isNetworkConnected(context)) {
					loadArticles(9);
				} else {
					AppUtils.showToast(context, "请检查网络!");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Load-more for special columns sends type 6 without calling setSpecialColumnType, so
		// specialColumnPage is kept.
		case R.id.btn_queryMore_specialcolumn:
			try {
				if (AppUtils.isNetworkConnected(context)) {
					loadArticles(6);
				} else {
					AppUtils.showToast(context, "请检查网络!");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_ebpm_logo:
		case R.id.tv_ebpm_text:
			// The logo reloads the index only while indexShown is false, and the handler then sets
			// it to true. A second tap does nothing until another tab or search sets it back to
			// false.
			if (!AppConfig.indexShown) {
				AppConfig.indexShown = true;
				jumpTopButton.setVisibility(View.GONE);
				commonColumnLayout.setVisibility(View.VISIBLE);
				specialColumnLayout.setVisibility(View.GONE);
				subscribeColumnLayout.setVisibility(View.GONE);
				setSearchMode(false);
				currentTabIndex = 0;
				highlightMenu(currentTabIndex);
				setAdPageVisible(false);
				try {
					if (AppUtils.isNetworkConnected(context)) {
						loadArticles(1);
						setCurrentMenu("null");
						loadArticles(9);
					} else {
						AppUtils.showToast(context, "请检查网络!");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// Opens the search panel with an empty field, and clears indexShown so the next logo tap
		// reloads the index.
		case R.id.tv_header_search:
			AppConfig.indexShown = false;
			// 清除己存在的数据
			setSearchMode(true);
			break;
		case R.id.tv_morecolumn:
			// menuList is cast to Serializable for the extra, so the list implementation must be
			// serializable.
			Intent intent = new Intent(context, MoreColumnActivity.class);
			intent.putExtra("MENULIST", (Serializable) menuList);
			intent.putExtra("SESSIONID", sessionId);
			context.startActivity(intent);
			break;
		// Toggles inside the subscription tab between the article list and the subscribe-word
		// layout. Only visibility and colours change; nothing is loaded.
		case R.id.tv_informationcolumn:
			subscribePullList.setVisibility(View.VISIBLE);
			subscribeWordLayout.setVisibility(View.GONE);
			informationColumnTab.setBackgroundColor(context.getResources()
					.getColor(R.color.red));
			subscribeWordTab.setBackgroundColor(context.getResources()
					.getColor(R.color.green));
			break;
		case R.id.tv_subscribewordcolumn:
			subscribePullList.setVisibility(View.GONE);
			subscribeWordLayout.setVisibility(View.VISIBLE);
			informationColumnTab.setBackgroundColor(context.getResources()
					.getColor(R.color.green));
			subscribeWordTab.setBackgroundColor(context.getResources()
					.getColor(R.color.red));
			break;
		case R.id.tv_login:
			Intent intent1 = new Intent();
			// The same loginState == 1 test chooses between the person center and the login screen.
			// onResume uses it to pick the icon.
			if (AppConfig.loginState == 1) {
				intent1 = new Intent(context, PersonCenterActivity.class);
				intent1.putExtra("SESSIONID", sessionId);
			} else {
				intent1 = new Intent(context, LoginActivity.class);
			}
			startActivity(intent1);
		default:
			break;
		}
	}

	// 加载栏目和初始化界面属性
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Builds the views, wires every listener to this activity, creates the session id and
		// Volley queue, and restores search history. When online, it starts the first loads.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The screen width in pixels sizes the carousel below.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		// sessionId is the launch time as yyyyMMddHHmmss followed by a random integer from 0 to
		// max minus 1. max comes from the intent's "max" extra, defaulting to 999999999. The
		// random part has no fixed width, so a draw of 12345 simply follows the 14 time digits.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = sdf.format(new Date(System.currentTimeMillis()));
		int max = getIntent().getIntExtra("max", 999999999);
		Integer rand = (int) (new SecureRandom().nextDouble() * max);
		sessionId = time + rand;

		context = this;
		// 初始化控件
		searchButton = (Button) findViewById(R.id.btn_search);
		swipeArticleList = (SwipeListView) findViewById(R.id.swipe_lv_article);
		subscribeWordLayout = (LinearLayout) findViewById(R.id.lv_subscribeword);
		commonColumnLayout = (LinearLayout) findViewById(R.id.ll_common_column);// 普通栏目容器
		specialColumnLayout = (LinearLayout) findViewById(R.id.ll_special_column);// 专栏容器
		searchColumnLayout = (LinearLayout) findViewById(R.id.ll_search_column);
		searchButtonLayout = (LinearLayout) findViewById(R.id.ll_searchbutton);
		subscribeColumnLayout = (LinearLayout) findViewById(R.id.ll_subscribe_column);
		searchEditText = (EditText) findViewById(R.id.et_search_content);
		mainPullList = (PullToRefreshListViewNew) findViewById(R.id.pull_listview);
		specialColumnPullList = (PullToRefreshListViewNew) findViewById(R.id.pull_specialcolumn_listview);
		// getRefreshableView returns the inner ListView that the header, footer, scroll listener
		// and background settings apply to.
		mainListView = mainPullList.getRefreshableView();
		mainListView.setBackgroundColor(context.getResources().getColor(
				R.color.white));
		mainListView.setDivider(null);
		specialColumnListView = specialColumnPullList.getRefreshableView();
		specialColumnListView.setBackgroundColor(context.getResources()
				.getColor(R.color.white));
		specialColumnListView.setDivider(null);

		// 添加轮播图片
		RelativeLayout headerViewPageLayout = (RelativeLayout) LayoutInflater
				.from(this).inflate(R.layout.main_viewpage, null);
		imageViewPager = (MainImageViewPager) headerViewPageLayout
				.findViewById(R.id.mainimageviewpager);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageViewPager
				.getLayoutParams();
		layoutParams.width = screenWidth;
		// Height is the width divided by 1.73, truncated. For example, 1080 px wide gives 624 px.
		layoutParams.height = (int) (screenWidth / 1.73);// 图片高度，宽高比1.73
		imageViewPager.setLayoutParams(layoutParams);
		// As the main list's header, the carousel scrolls away with the articles and occupies the
		// list's first position.
		mainListView.addHeaderView(headerViewPageLayout);

		// 注意，如果对于ListView类型的，要在setAdapter前调用addFooterView
		// 订阅内容加载
		subscribePullList = (PullToRefreshListViewNew) findViewById(R.id.pull_subscribe_listview);
		subscribeListView = subscribePullList.getRefreshableView();
		subscribeListView.setDivider(null);
		LinearLayout mainFootBtnLayout = (LinearLayout) LayoutInflater.from(
				this).inflate(R.layout.main_foot_morebtn, null);
		LinearLayout mainFootSpecialBtnLayout = (LinearLayout) LayoutInflater
				.from(this).inflate(R.layout.main_foot_specialmorebtn, null);
		queryMoreButton = (Button) mainFootBtnLayout
				.findViewById(R.id.btn_queryMore);
		mainListView.addFooterView(mainFootBtnLayout);
		// Only the main and special lists get a load-more footer; the subscription list has none.
		specialColumnListView.addFooterView(mainFootSpecialBtnLayout);
		// 跳顶按钮
		jumpTopButton = (Button) findViewById(R.id.btn_jumptop);
		cleanHistoryButton = (Button) findViewById(R.id.btn_cleanAllSearchHis);
		queryMoreSpecialButton = (Button) mainFootSpecialBtnLayout
				.findViewById(R.id.btn_queryMore_specialcolumn);
		informationColumnTab = (TextView) findViewById(R.id.tv_informationcolumn);
		subscribeWordTab = (TextView) findViewById(R.id.tv_subscribewordcolumn);
		loginText = (TextView) findViewById(R.id.tv_login);
		ebpmLogoText = (TextView) findViewById(R.id.tv_ebpm_logo);
		ebpmTextView = (TextView) findViewById(R.id.tv_ebpm_text);
		moreColumnText = (TextView) findViewById(R.id.tv_morecolumn);
		// 首页索引栏目控件
		indexTab = (TextView) findViewById(R.id.tv_main_index);
		activityTab = (TextView) findViewById(R.id.tv_main_activity);
		theoryTab = (TextView) findViewById(R.id.tv_main_theory);
		toolTab = (TextView) findViewById(R.id.tv_main_tool);
		practiceTab = (TextView) findViewById(R.id.tv_main_practice);
		columnsTab = (TextView) findViewById(R.id.tv_main_columns);
		subscribeTab = (TextView) findViewById(R.id.tv_main_subscribe);
		// 首页索引栏目线
		indexLine = (TextView) findViewById(R.id.tv_main_index_line);
		activityLine = (TextView) findViewById(R.id.tv_main_activity_line);
		theoryLine = (TextView) findViewById(R.id.tv_main_theory_line);
		toolLine = (TextView) findViewById(R.id.tv_main_tool_line);
		practiceLine = (TextView) findViewById(R.id.tv_main_practice_line);
		columnsLine = (TextView) findViewById(R.id.tv_main_columns_line);
		subscribeLine = (TextView) findViewById(R.id.tv_main_subscribe_line);
		// 专栏控件
		agencyColumnTab = (TextView) findViewById(R.id.tv_agencycolumn);
		theoryToolColumnTab = (TextView) findViewById(R.id.tv_theorytoolcolumn);
		selfColumnTab = (TextView) findViewById(R.id.tv_selfcolumn);
		// 搜索和广告页控件
		headerSearchText = (TextView) findViewById(R.id.tv_header_search);
		// The carousel layout and its dots come from the inflated header, not the activity layout,
		// so they are looked up on headerViewPageLayout.
		adViewPageLayout = (RelativeLayout) headerViewPageLayout.findViewById(R.id.rl_adViewPage);
		firstPoint = (View) headerViewPageLayout.findViewById(R.id.point1);
		secondPoint = (View) headerViewPageLayout.findViewById(R.id.point2);
		thirdPoint = (View) headerViewPageLayout.findViewById(R.id.point3);
		// 初始化栏目切换变量

		tabViews = new ArrayList<View>();
		tabViews.add(indexTab);
		tabViews.add(activityTab);
		tabViews.add(theoryTab);
		tabViews.add(toolTab);
		tabViews.add(practiceTab);
		tabViews.add(columnsTab);
		tabViews.add(subscribeTab);
		lineViews = new ArrayList<View>();
		lineViews.add(indexLine);
		lineViews.add(activityLine);
		lineViews.add(theoryLine);
		lineViews.add(toolLine);
		lineViews.add(practiceLine);
		lineViews.add(columnsLine);
		lineViews.add(subscribeLine);

		// Each listener receives this activity and reaches back through the static forwarding
		// methods and package fields.
		imageViewPager.setOnPageChangeListener(new PageChangeListener(this));
		mainPullList.setOnRefreshListener(new ArticleRefreshListener(this));
		specialColumnPullList
				.setOnRefreshListener(new SpecialColumnRefreshListener(this));
		subscribePullList
				.setOnRefreshListener(new MainPullRefreshListener(this));

		launchIntent = getIntent();
		searchButton.setOnClickListener(this);
		cleanHistoryButton.setOnClickListener(this);
		indexTab.setOnClickListener(this);
		activityTab.setOnClickListener(this);
		theoryTab.setOnClickListener(this);
		toolTab.setOnClickListener(this);
		practiceTab.setOnClickListener(this);
		columnsTab.setOnClickListener(this);
		subscribeTab.setOnClickListener(this);
		loginText.setOnClickListener(this);
		moreColumnText.setOnClickListener(this);// 更多栏目
		queryMoreButton.setOnClickListener(this);
		queryMoreSpecialButton.setOnClickListener(this);
		agencyColumnTab.setOnClickListener(this);
		theoryToolColumnTab.setOnClickListener(this);
		selfColumnTab.setOnClickListener(this);
		searchButtonLayout.setOnClickListener(this);
		headerSearchText.setOnClickListener(this);
		informationColumnTab.setOnClickListener(this);
		subscribeWordTab.setOnClickListener(this);
		jumpTopButton.setOnClickListener(this);
		ebpmLogoText.setOnClickListener(this);
		ebpmTextView.setOnClickListener(this);

		mainListView.setOnScrollListener(new MainScrollListener(this));
		specialColumnListView
				.setOnScrollListener(new MainSpecialColumnScrollListener(this));
		subscribeListView
				.setOnScrollListener(new MainSubscribeScrollListener(this));

		// One Volley queue per activity, stopped in onDestroy.
		requestQueue = Volley.newRequestQueue(context);

		// The unchecked cast assumes prefs holds a LinkedList of strings. The result is null when
		// nothing has been saved.
		searchHistory = (LinkedList<String>) AppUtils.readObjectFromPrefs(
				AppUtils.searchHistoryKey, context);
		userInfo = AppUtils.getUserCredentials(context);
		try {
			// 检查网络是否可用
			if (AppUtils.isNetworkConnected(context)) {
				// The auto-login task starts only when stored user info exists. The menu and article
				// loads run either way, as long as the network is up.
				if (userInfo != null) {
					LoadingDialog.showDialog(context);
					new Thread(new AutoLoginTask(this)).start();
				}
				// This load order runs at startup, before EditionLoadTask starts on its own thread.
				loadArticles(8);
				loadArticles(1);
				loadArticles(9);
				new Thread(new EditionLoadTask(this)).start();
			} else {
				AppUtils.showToast(context, "请检查网络!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 销毁时将广告停止滚动
	@Override
	protected void onDestroy() {
		// Stops the carousel only when its state is 1, the same check setAdPageVisible makes
		// before replacing it. Then it stops the Volley queue.
		super.onDestroy();
		if (adScroller != null && adScroller.getState() == 1) {
			adScroller.stop();
		}
		requestQueue.stop();
	}

	/*
	 * 根据传入的栏目名切换栏目并重新加载
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		// Reads MENUNAME and MENUID from a new intent. An empty or literal "null" name skips the
		// tab switch, but JUMPTYPE is still read afterwards.
		super.onNewIntent(intent);
		String index = intent.getStringExtra("MENUNAME");
		String menuId = intent.getStringExtra("MENUID");
		LogUtil.debug("MainDebug", "首页获取menuName：" + index);
		if (!TextUtils.isEmpty(index) && !"null".equalsIgnoreCase(index)) {
			AppConfig.indexShown = false;
			if ("专栏".equals(index)) {
				commonColumnLayout.setVisibility(View.GONE);
				specialColumnLayout.setVisibility(View.VISIBLE);
				subscribeColumnLayout.setVisibility(View.GONE);
				setSearchMode(false);
				currentTabIndex = 5;// 专栏选中
				// currentTabIndex + 1 gives the request type, so the special-column tab 5 loads
				// type 6.
				loadArticles(currentTabIndex + 1);
				currentSpecialColumn.setTitle(""
						+ context.getResources().getString(
								R.string.agencycolumn));
			} else {
				commonColumnLayout.setVisibility(View.VISIBLE);
				specialColumnLayout.setVisibility(View.GONE);
				subscribeColumnLayout.setVisibility(View.GONE);
				setSearchMode(false);
				// Each known name picks its tab and passes MENUID straight to setCurrentMenu. The
				// id is null when the extra is absent.
				if ("动态".equals(index)) {
					currentTabIndex = 1;
					setCurrentMenu(menuId);
				} else if ("理论".equals(index)) {
					currentTabIndex = 2;
					setCurrentMenu(menuId);
				} else if ("工具".equals(index)) {
					currentTabIndex = 3;
					setCurrentMenu(menuId);
				} else if ("实践".equals(index)) {
					currentTabIndex = 4;
					setCurrentMenu(menuId);
				} else {
					// Any unrecognised name falls back to the index tab. indexShown is set to
					// true, matching a logo tap, so the next logo tap does not reload.
					AppConfig.indexShown = true;
					currentTabIndex = 0;
					setCurrentMenu("null");
				}
				setAdPageVisible(false);
				// For example, the theory name gives index 2, so it loads type 3 and then type 9
				// for the menu.
				loadArticles(currentTabIndex + 1);
				loadArticles(9);
			}
			highlightMenu(currentTabIndex);
		}
		// JUMPTYPE 1 opens the search panel, even over a tab just switched above. Any other value,
		// including the default 0, leaves the view as it is.
		int jumpType = intent.getIntExtra("JUMPTYPE", 0);
		if (jumpType == 1) {
			AppConfig.indexShown = false;
			setSearchMode(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-runs on every return to the screen, so the account icon matches a login or logout
		// made in another activity.
		if(AppConfig.loginState == 1) {
			loginText.setBackgroundResource(R.drawable.med);
		} else {
			loginText.setBackgroundResource(R.drawable.me);
		}
		
		// Closes any history row left swiped open.
		swipeArticleList.closeOpenedItems();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The subscribe tab sets reloadSubscriptions and no code here clears it. From then on,
		// each start while logged in reopens the subscription tab and loads type 7.
		if (AppConfig.reloadSubscriptions) {
			AppConfig.indexShown = false;
			jumpTopButton.setVisibility(View.GONE);
			if (AppConfig.loginState == 1) {
				currentTabIndex = 6;
				commonColumnLayout.setVisibility(View.GONE);
				specialColumnLayout.setVisibility(View.GONE);
				subscribeColumnLayout.setVisibility(View.VISIBLE);
				setSearchMode(false);
				highlightMenu(currentTabIndex);
				loadArticles(7);
			}
		}
	}

	/************************************************** 页面处理方法************************************************/
	/**
	 * 
	 * 设置广告页可见否
	 * 
	 * @param adPageVisible
	 */
	private void setAdPageVisible(boolean adPageVisible) {
		// Showing rebuilds the carousel. A running scroller is stopped, a new one is made with the
		// handler, 35 and adIndex, and it starts at adStartPosition with dot 0 selected. Hiding
		// only changes visibility and leaves any scroller as it is.
		if (adPageVisible) {
			adViewPageLayout.setVisibility(View.VISIBLE);
			// 如果己经存在线程，线程己经启动的话，则先停止线程
			if (adScroller != null
					&& adScroller.getState() == 1) {
				adScroller.stop();
			}
			adScroller = new AdScroller(handler, 35, context, adIndex);
			adScroller.start(adStartPosition);
			selectAdPoint(0);
		} else {
			adViewPageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * 选中广告栏
	 * 
	 * @param position
	 */
	private void selectAdPoint(int position) {
		// Exactly one dot is drawn selected for positions 0, 1 and 2; other values leave all dots
		// unchanged.
		switch (position) {
		case 0:
			firstPoint.setBackgroundResource(R.drawable.point_selected);
			secondPoint.setBackgroundResource(R.drawable.point_unselected);
			thirdPoint.setBackgroundResource(R.drawable.point_unselected);
			break;
		case 1:
			firstPoint.setBackgroundResource(R.drawable.point_unselected);
			secondPoint.setBackgroundResource(R.drawable.point_selected);
			thirdPoint.setBackgroundResource(R.drawable.point_unselected);
			break;
		case 2:
			firstPoint.setBackgroundResource(R.drawable.point_unselected);
			secondPoint.setBackgroundResource(R.drawable.point_unselected);
			thirdPoint.setBackgroundResource(R.drawable.point_selected);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置当前目录
	 */
	private void setCurrentMenu(String menuId) {
		// Resets paging and drops the list and adapter so the next load rebuilds them from page 0.
		// The main list and its load-more button are hidden meanwhile.
		articlePage = 0;
		currentMenuId = menuId;
		queryMoreButton.setVisibility(View.GONE);
		mainListView.setVisibility(View.GONE);
		articleList = null;
		mainArticleAdapter = null;
	}

	/**
	 * 搜索模式
	 */
	private void setSearchMode(boolean isSearch) {
		// Entering search empties the field, hides every content container and the header search
		// label, clears tab highlighting and reloads history. Leaving only swaps the search
		// container back for the label.
		if (isSearch) {
			searchEditText.setText("");
			headerSearchText.setVisibility(View.INVISIBLE);
			searchColumnLayout.setVisibility(View.VISIBLE);
			specialColumnLayout.setVisibility(View.GONE);
			commonColumnLayout.setVisibility(View.GONE);
			subscribeColumnLayout.setVisibility(View.GONE);
			// -1 matches no tab index, so all seven tabs are drawn unselected.
			highlightMenu(-1);
			refreshSearchHistory();
		} else {
			searchColumnLayout.setVisibility(View.GONE);
			headerSearchText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 
	 * 刷新查询历史
	 */
	private void refreshSearchHistory() {
		// Clears the current list and the adapter's views, then replaces searchHistory with a
		// fresh read, so the prefs copy is what gets shown.
		if (searchHistory != null) {
			searchHistory.clear();
			if (searchHistoryAdapter != null) {
				searchHistoryAdapter.removeAllView();
			}
		}
		// 加载搜索历史
		searchHistory = (LinkedList<String>) AppUtils.readObjectFromPrefs(
				AppUtils.searchHistoryKey, context);
		if (searchHistory != null && searchHistory.size() > 0) {
			cleanHistoryButton.setVisibility(View.VISIBLE);
			LogUtil.debug("MainDebug",
					"获得的历史搜索记录数：" + searchHistory.size());
			// The adapter is created once and refilled afterwards. It still gets set on the list
			// again below, on every refresh.
			if (searchHistoryAdapter == null) {
				searchHistoryAdapter = new SearchHistoryListAdapter(context,
						searchHistory);
			} else {
				searchHistoryAdapter.setListInfo(searchHistory);
			}
			// The swipe offset is 80 percent of the display width, multiplied before dividing. For
			// example, 1080 px gives 864 px.
			int defaultWidth = getWindowManager().getDefaultDisplay().getWidth();
			swipeArticleList.setDivider(null);// 不设置则滑出后分割线还在
			swipeArticleList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			swipeArticleList.setSwipeMode(3); // 设置滑动模式
			swipeArticleList
					.setSwipeActionLeft(0);
			swipeArticleList.setOffsetLeft(defaultWidth * 8 / 10);
			swipeArticleList.setSwipeOpenOnLongPress(false);// 设置长按不触发滑动
			swipeArticleList.setAdapter(searchHistoryAdapter);
			swipeArticleList.setFocusable(false);// 不获得焦点
			swipeArticleList.setSwipeCloseAllItemsWhenMoveList(true);
			swipeArticleList.closeOpenedItems();
			// A new SwipeMenuListener bound to this activity is set on each refresh.
			swipeArticleList
					.setSwipeListViewListener(new SwipeMenuListener(this));
		} else {
			cleanHistoryButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 改变菜单背景
	 * 
	 * @param num
	 *            当前tab
	 */
	private void highlightMenu(int num) {
		LogUtil.debug("MainDebug", "changeMenuBG num:" + num);
		// The selected tab gets blue_click with a red underline; every other tab gets blue with a
		// blue_click underline. A num outside 0 to 6 leaves all tabs unselected.
		for (int i = 0; i < tabViews.size(); i++) {
			if (num == i) {
				tabViews.get(i).setBackgroundColor(
						context.getResources().getColor(R.color.blue_click));
				lineViews.get(i).setBackgroundColor(
						context.getResources().getColor(
								R.color.red));
			} else {
				tabViews.get(i).setBackgroundColor(
						context.getResources().getColor(R.color.blue));
				lineViews.get(i).setBackgroundColor(
						context.getResources().getColor(
								R.color.blue_click));
			}
		}
	}

	/***
	 * 设置专栏类型
	 * 
	 * @param type
	 */
	private void setSpecialColumnType(String type) {
		// Resets the page and drops the column list and adapter so the next type 6 load starts
		// fresh. The list and its load-more button stay hidden meanwhile.
		specialColumnPage = 0;
		currentColumnType = type;
		queryMoreSpecialButton.setVisibility(View.GONE);
		specialColumnListView.setVisibility(View.GONE);
		specialColumns = null;
		specialColumnAdapter = null;
	}

	/**
	 * 栏目查询方法
	 */
	static String findMenuIdByText(String toFindText) {
		// A linear scan that returns the id of the first menu whose text equals the argument. It
		// returns null when menuList is null, empty or has no match. The argument must be non-null
		// once the list has entries.
		if (menuList != null && menuList.size() > 0) {
			for (Menu tempMenu : menuList) {
				if (toFindText.equals(tempMenu.getText())) {
					return tempMenu.getId();
				}
			}
		}
		return null;
	}

	/**
	 * 比较服务器和应用本身版本数据
	 */
	public final void checkAppVersion() {
		// Compares the installed version with the server's edition code loaded at startup. The
		// dialog offers update, cancel and later, each handled by a listener bound to this
		// activity.
		app = (MyApp)this.getApplication();
		// The dialog appears only when localVersion is strictly below editionCode. Equal values show
		// nothing.
		if (MyApp.localVersion < AppConfig.editionCode){
			// 版本确认
			AlertDialog.Builder update = new AlertDialog.Builder(this);
			update.setTitle("版本升级")
					.setMessage("发现新版本" + AppConfig.editionName + "，建议立即更新.\n" + AppConfig.editionExplain)
					.setPositiveButton("立即更新", new UpdateDialogListener(this))
					.setNeutralButton("取消", new UpdateCancelListener(this))
					.setNegativeButton("以后再说", new DialogDismissListener(this));
			update.create().show();
		}
	}

}
