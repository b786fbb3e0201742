/*
 * Shows the column directory: a top "专栏" menu followed by up to three category groups, each with a
 * second-level header and a horizontal third-level row. onCreate binds the header buttons to this
 * activity's onClick. It then calls loadColumns once per category type, and each call runs a
 * MoreColumnLoadTask on its own thread behind a loading dialog. The static helpers take the
 * activity as a parameter and change its fields and columnLayout. activityContext and selectedView
 * are static, so every caller shares the most recently created instance's context and the last
 * highlighted item.
 */
package com.seldero.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.api.AppConfig;
import com.seldero.bean.SpecialColumn;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;
import com.seldero.view.MenuLevOne;
import com.seldero.view.MenuLevTwo;
import com.seldero.view.SpecialMenuLevThree;

import java.util.List;

/**
 * @module			增加一个专栏
 * @description		展示全部的专栏目录的一级目录
 */
public class MoreColumnActivity extends Activity implements android.view.View.OnClickListener{

	RequestQueue requestQueue;
	
	//数据加载是否完毕
	boolean enterpriseLoaded = false;
	/**
	 * Per-category completion flags; each is set to true only by its matching mark helper below.
	 */
	boolean theoryLoaded = false;
	boolean expertLoaded = false;
	
	//标题栏元素
	private TextView moreColumnButton;
	
	private TextView logoView;
	
	private TextView titleView;
	
	private TextView searchView;

	private TextView loginView;
	
	//栏目区域
	LinearLayout columnLayout;
	
	//栏目内容
	List<SpecialColumn> enterpriseColumns;
	List<SpecialColumn> theoryColumns;
	List<SpecialColumn> expertColumns;

	
	/**
	 * Static and assigned in onCreate. highlightSelected and the menu builders create views and
	 * read colors through it, so they depend on onCreate having run; each new instance overwrites
	 * it.
	 */
	static Context activityContext = null;
	
	//当前（上一次）点击的栏目的引用
	//此变量用于对当前点击的栏目进行高亮处理，以及取消上一次栏目的高亮
	public static TextView selectedView;
	
	String sessionId;
	
	Handler handler = new MoreColumnHandler(this);
	
	/**
	 * 加载栏目内容
	 * @param directoryType 栏目分类类型
	 */
	private void loadColumns(int directoryType){
		// When offline, only a toast appears: no dialog is shown and no thread is started for that
		// type.
		if(AppUtils.isNetworkConnected(activityContext)){
			LoadingDialog.showDialog(activityContext);
			// Each call starts its own thread, so the three calls in onCreate load concurrently,
			// and each shows the loading dialog first.
			new Thread(new MoreColumnLoadTask(this, directoryType)).start();
		}else{
			AppUtils.showToast(activityContext, "请检查网络!");
		}
	}
	
	/**
	 * 高亮展示所选的栏目对象
	 * 对当前点击的栏目进行高亮处理，以及取消上一次栏目的高亮
	 * @param textView
	 */
	public static void highlightSelected(TextView textView){
		// On the first click there is no previous selection, so only the new view is colored.
		// Example: clicking item A and then item B resets A to blue_bg and paints B
		// orange_click_bg.
		if(selectedView != null){
			selectedView.setBackgroundColor(activityContext.getResources().getColor(R.color.blue_bg));
		}
		selectedView = textView;
		selectedView.setBackgroundColor(activityContext.getResources().getColor(R.color.orange_click_bg));
	}
	
	/**
	 * 增加一级菜单"专栏"
	 */
	static void addOneLevelMenu(MoreColumnActivity activity){
		MenuLevOne menuLevOne = new MenuLevOne(activityContext);
		menuLevOne.setTextViewText("专栏");
		activity.columnLayout.addView(menuLevOne);
	}
	
	/**
	 * Static wrapper that lets code holding only the activity reach the private loadColumns.
	 */
	static void startLoading(MoreColumnActivity activity, int directoryType){
		activity.loadColumns(directoryType);
	}
	
	/**
	 * 增加1个3级菜单（以横向列表的方式展示）
	 * @param menuColumns 3级菜单下的子菜单集合
	 * @param columnParent 3级菜单对象
	 */
	final void addThreeLevelMenu(List<SpecialColumn> menuColumns, SpecialColumn columnParent){
		SpecialMenuLevThree menuLevThree = new SpecialMenuLevThree(activityContext);
		menuLevThree.setMenuThreeView(menuColumns, columnParent);
		columnLayout.addView(menuLevThree);
	}
	
	static void markEnterpriseLoaded(MoreColumnActivity activity){
		activity.enterpriseLoaded = true;
	}
	
	/**
	 * 按分类展示已加载的栏目（二级标题及其三级菜单）
	 */
	static void showColumnGroups(MoreColumnActivity activity){
		// Groups are added in a fixed order: enterprise, theory, expert. A null or empty list adds
		// neither a header nor a row. Example: if theory is empty, the layout gets the enterprise
		// header and row, then the expert header and row. Views are only appended, so a second
		// call adds the groups again.
		SpecialColumn enterpriseParent = new SpecialColumn();
		enterpriseParent.setTitle("企业&行业");
		if(activity.enterpriseColumns != null && activity.enterpriseColumns.size() > 0){
			MenuLevTwo menuLevTwo = new MenuLevTwo(activityContext);
			menuLevTwo.setTextViewText("企业&行业");
			activity.columnLayout.addView(menuLevTwo);
			activity.addThreeLevelMenu(activity.enterpriseColumns, enterpriseParent);
		}
		SpecialColumn theoryParent = new SpecialColumn();
		theoryParent.setTitle("理论&工具");
		if(activity.theoryColumns != null && activity.theoryColumns.size() > 0){
			MenuLevTwo menuLevTwo = new MenuLevTwo(activityContext);
			menuLevTwo.setTextViewText("理论&工具");
			activity.columnLayout.addView(menuLevTwo);
			activity.addThreeLevelMenu(activity.theoryColumns, theoryParent);
		}
		SpecialColumn expertParent = new SpecialColumn();
		expertParent.setTitle("专家&其他");
		if(activity.expertColumns != null && activity.expertColumns.size() > 0){
			MenuLevTwo menuLevTwo = new MenuLevTwo(activityContext);
			menuLevTwo.setTextViewText("专家&其他");
			activity.columnLayout.addView(menuLevTwo);
			activity.addThreeLevelMenu(activity.expertColumns, expertParent);
		}
	}
	
	static void markTheoryLoaded(MoreColumnActivity activity){
		activity.theoryLoaded = true;
	}
	
	static void markExpertLoaded(MoreColumnActivity activity){
		activity.expertLoaded = true;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morecolumn);
		
		// Set before the request queue, the menu builders and loadColumns use this static context.
		activityContext = this;
		
		Intent intent = getIntent();
		requestQueue = Volley.newRequestQueue(activityContext);
		
		//界面控件初始化
		moreColumnButton = (TextView) findViewById(R.id.tv_morecolumn);
		
		logoView = (TextView) findViewById(R.id.tv_ebpm_logo);
		titleView = (TextView) findViewById(R.id.tv_ebpm_text);

		searchView = (TextView) findViewById(R.id.tv_search);
		loginView = (TextView) findViewById(R.id.tv_login);
		
		columnLayout = (LinearLayout)findViewById(R.id.ll_morecolumn);
		
		//事件绑定
		moreColumnButton.setOnClickListener(this);
		
		loginView.setOnClickListener(this);
		searchView.setOnClickListener(this);
		logoView.setOnClickListener(this);
		titleView.setOnClickListener(this);
		
		//获取会话ID
		sessionId = (String) intent.getSerializableExtra("SESSIONID");

		//加载数据（按栏目分类类型）
		loadColumns(12);
		
		// Types 12, 13 and 14 are separate requests on separate threads, so their results can
		// finish in any order.
		loadColumns(13);
		
		loadColumns(14);
				
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		
			//页面标题点击事件
			case R.id.tv_ebpm_logo:
			case R.id.tv_ebpm_text:
				// The logo and the title share this branch and open MainActivity with MENUNAME set
				// to the home label.
				intent = new Intent(activityContext, MainActivity.class);
				intent.putExtra("MENUNAME", "首页");
				activityContext.startActivity(intent);
				break;
				
			//页面头部搜索按钮点击事件
			case R.id.tv_search:
				intent = new Intent(activityContext, MainActivity.class);
				intent.putExtra("JUMPTYPE", AppConfig.appVersion);
				
				activityContext.startActivity(intent);
				break;
				
			//页面头部登录按钮点击事件
			case R.id.tv_login:
				//如果pagesize为1，表明用户已经登录，跳转到用户个人中心页
				if(AppConfig.loginState == 1){
					// A loginState of 1 opens the person center; any other value opens the login
					// screen.
					intent = new Intent(activityContext, PersonCenterActivity.class);
				}else{
					intent = new Intent(activityContext, LoginActivity.class);
				}
				activityContext.startActivity(intent);
				break;
			
			//点击事件结束页面
			case R.id.tv_morecolumn:
				finish();
				break;
				
			default:
				break;
		}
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
