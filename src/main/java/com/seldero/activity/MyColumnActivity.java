/*
 * Lets the user pick columns to subscribe to and submits the choice. onCreate resets the static
 * column and order lists, then calls loadColumns(7), which runs a MyColumnLoadTask on a background
 * thread. The submit button calls loadColumns(15) through the same task path. buildSubmitParams
 * turns selectedItems into comma-joined fields. The column lists, orders and selectedItems are
 * public static, so any class can read or change them, and onResume empties selectedItems each
 * time the screen returns.
 */
package com.seldero.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.api.AppConfig;
import com.seldero.bean.Order;
import com.seldero.bean.SpecialColumn;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;
import com.seldero.util.LogUtil;
import com.seldero.view.MenuLevOne;
import com.seldero.view.MenuLevTwo;
import com.seldero.view.SpecialMenuLevFour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @module			订阅你所感兴趣的栏目
 */
public class MyColumnActivity extends Activity implements android.view.View.OnClickListener{
	
	//数据加载是否完毕
	boolean orgLoaded = false;
	/**
	 * Per-category completion flags; each is set only by its matching mark helper.
	 */
	boolean theoryLoaded = false;
	boolean personalLoaded = false;
	
	RequestQueue requestQueue;
	
	//标题栏提交按钮、返回按钮
	private TextView submitView;
	private ImageView backImageView;
	
	//所有可选栏目集合
	public static List<SpecialColumn> orgColumns;
	/**
	 * Static and replaced with empty lists in onCreate, so a new instance drops the previous
	 * contents.
	 */
	public static List<SpecialColumn> theoryColumns;
	public static List<SpecialColumn> personalColumns;
	
	//订阅记录集合
	public static ArrayList<Order> orders;
	
	//所选栏目的ID与名称集合
	public static List<HashMap<String, String>> selectedItems = new ArrayList<HashMap<String,String>>();
	
	Context context = null;

	String sessionId;
	
	Handler handler = new MyColumnHandler(this);
	
	//栏目区域
	LinearLayout columnLayout;
	
	/**
	 * 将所选栏目的ID和名称拼接为以逗号分隔的提交参数
	 * @return 参数表，所选集合为null时返回null
	 */
	static HashMap<String, String> buildSubmitParams(){
		HashMap<String, String> params = new HashMap<String, String>();
		// A null selection returns null rather than an empty map.
		if(selectedItems != null){
			StringBuffer idBuffer = new StringBuffer();
			StringBuffer nameBuffer = new StringBuffer();
			// A comma follows every item except the last. Example: items (3, A) and (5, B) give
			// "3,5" and "A,B". A missing key adds the text "null" through concatenation.
			for(int i = 0; i < selectedItems.size(); i++){
				HashMap<String, String> item = selectedItems.get(i);
				idBuffer.append("" + item.get("mysubids"));
				nameBuffer.append("" + item.get("mynames"));
				if(i != selectedItems.size() - 1){
					idBuffer.append(",");
					nameBuffer.append(",");
				}
			}
			// Sends the ID and name strings under the same keys the items use, plus
			// AppConfig.userId.
			params.put("mysubids", idBuffer.toString());
			params.put("mynames", nameBuffer.toString());
			params.put("userId", AppConfig.userId);
			LogUtil.debug("debuglog", "mysubids:" + idBuffer.toString());
			LogUtil.debug("debuglog", "mynames:" + nameBuffer.toString());
			LogUtil.debug("debuglog", "userId:" + AppConfig.userId);
			return params;
		}
		return null;
	}
	
	/**
	 * 按类型加载栏目或提交所选栏目
	 * @param directoryType 栏目类型
	 */
	final void loadColumns(int directoryType){
		if(AppUtils.isNetworkConnected(this)){
			LoadingDialog.showDialog(context);
			// One task handles both directions: type 7 loads the choices and type 15 submits the
			// selection.
			new Thread(new MyColumnLoadTask(this, directoryType)).start();
		}else{
			AppUtils.showToast(this, "请检查网络!");
		}
	}
	
	/**
	 * 增加一级菜单"专栏"（订阅样式）
	 */
	static void addOneLevelMenu(MyColumnActivity activity){
		MenuLevOne menuLevOne = new MenuLevOne(activity.context);
		menuLevOne.setTextViewText("专栏");
		// Unlike the directory screen's version, this top menu is switched with setSubscribeType.
		menuLevOne.setSubscribeType();
		activity.columnLayout.addView(menuLevOne);
	}
	
	/**
	 * 展示一个四级栏目的可选标签
	 * @param menuColumns 四级栏目集合
	 * @param column 四级栏目集合的父级栏目
	 */
	final void addFourLevelMenu(List<SpecialColumn> menuColumns, SpecialColumn column){
		SpecialMenuLevFour menu = new SpecialMenuLevFour(context);
		// A four-level menu, filled through its setMenuThreeView method.
		menu.setMenuThreeView(menuColumns, column);
		columnLayout.addView(menu);
	}
	
	static void markOrgLoaded(MyColumnActivity activity){
		activity.orgLoaded = true;
	}
	
	/**
	 * 按分类展示已加载的可选栏目（二级标题及其四级标签）
	 */
	static void showColumnGroups(MyColumnActivity activity){
		// Each header's label differs from its parent's title. For example, the org group shows
		// "企业&行业" while its parent SpecialColumn is titled "机构专栏". Groups with null or empty lists
		// are skipped, and the static lists are read directly rather than through the activity.
		SpecialColumn orgParent = new SpecialColumn();
		orgParent.setTitle("机构专栏");
		if(orgColumns != null && orgColumns.size() > 0){
			MenuLevTwo menuLevTwo = new MenuLevTwo(activity.context);
			menuLevTwo.setTextViewText("企业&行业");
			menuLevTwo.setSubscribeType();
			activity.columnLayout.addView(menuLevTwo);
			activity.addFourLevelMenu(orgColumns, orgParent);
		}
		SpecialColumn theoryParent = new SpecialColumn();
		theoryParent.setTitle("理论&工具专栏");
		if(theoryColumns != null && theoryColumns.size() > 0){
			MenuLevTwo menuLevTwo = new MenuLevTwo(activity.context);
			menuLevTwo.setTextViewText("理论&工具");
			menuLevTwo.setSubscribeType();
			activity.columnLayout.addView(menuLevTwo);
			activity.addFourLevelMenu(theoryColumns, theoryParent);
		}
		SpecialColumn personalParent = new SpecialColumn();
		personalParent.setTitle("个人专栏");
		if(personalColumns != null && personalColumns.size() > 0){
			MenuLevTwo menuLevTwo = new MenuLevTwo(activity.context);
			menuLevTwo.setTextViewText("专家&其他");
			menuLevTwo.setSubscribeType();
			activity.columnLayout.addView(menuLevTwo);
			activity.addFourLevelMenu(personalColumns, personalParent);
		}
	}
	
	static void markTheoryLoaded(MyColumnActivity activity){
		activity.theoryLoaded = true;
	}
	
	static void markPersonalLoaded(MyColumnActivity activity){
		activity.personalLoaded = true;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycolumn);
		// Set before the request queue and loadColumns use it.
		context = this;
		
		sessionId = (String) getIntent().getSerializableExtra("SESSIONID");
		requestQueue = Volley.newRequestQueue(context);
		
		//界面控件初始化
		columnLayout = (LinearLayout)findViewById(R.id.ll_morecolumn);
		backImageView = (ImageView)findViewById(R.id.iv_goback);
		backImageView.setOnClickListener(this);
		submitView = (TextView) findViewById(R.id.tv_main);
		submitView.setOnClickListener(this);
		
		//初始化数据集合
		orgColumns = new ArrayList<SpecialColumn>();
		theoryColumns = new ArrayList<SpecialColumn>();
		personalColumns = new ArrayList<SpecialColumn>();
		orders = new ArrayList<Order>();

		//加载数据
		loadColumns(7);
				
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		
			//返回按钮点击事件
			case R.id.iv_goback:
				((Activity)context).finish();
				break;
				
			case R.id.tv_main:
				//提交所选栏目
				if(selectedItems != null && selectedItems.size() > 0){
					// Submits only when at least one item is selected; otherwise it shows a toast
					// asking for a choice.
					AppUtils.showToast(context, "正在提交数据,请稍后！");
					loadColumns(15);
				}else{
					AppUtils.showToast(context, "请选择至少一项！");
				}
				break;
				
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and on every return, so selections made before leaving the screen
		// are dropped; a null list is re-created instead.
		if(selectedItems != null){
			selectedItems.clear();
		}else{
			selectedItems = new ArrayList<HashMap<String,String>>();
		}
	}
	
}
