/*
 * An Application subclass that keeps a static reference to itself and owns one floating view
 * placed through the WindowManager. createView adds the FloatView once and sets isDisplay,
 * removeView takes it out and clears the flag, and showFloatView switches its visibility by
 * AppConfig.indexShown. The click listener must be set with setFloatViewClick before createView,
 * since it is attached only when the view is built.
 */
package com.seldero.bean;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.seldero.api.AppConfig;
import com.seldero.view.FloatView;

/**
 * 桌面悬浮窗
 * 
 */
public class MyApp extends Application {
	/**
	 * Assigned in onCreate, so getInstance returns null before the application has been created.
	 */
	private static MyApp mInstance = null;
	private OnClickListener floatViewClick;//悬浮窗点击事件
	private WindowManager.LayoutParams windowParams = null;//悬浮窗口布局
	private FloatView floatView = null;//悬浮组件
	public WindowManager.LayoutParams getWindowParams() {
		return windowParams;
	}
	private boolean isDisplay = false;//悬浮窗是否显示
	/**
	 * Filled in onCreate from the package versionCode; it stays 0 if the lookup throws
	 * NameNotFoundException.
	 */
	public static int localVersion = 0;//程序 本地版本
	public static String downloadDir = "eBPMinfo/";//图片下载目录


	public static MyApp getInstance() {
		return mInstance;
	}

	public MyApp(){
		// Built once and reused for every view added, so the gravity and offsets set in createView
		// persist between adds.
		windowParams = new WindowManager.LayoutParams();
	}
	
	/**
	 * Does nothing until createView has built floatView. When showing, visibility follows
	 * AppConfig.indexShown, and if no view is added yet and indexShown is true, one is added
	 * first.
	 */
	public void showFloatView(boolean display){
		if(floatView != null){
			if(display){
				if(!isDisplay){
					if(AppConfig.indexShown){
						createView();//创建
					}else{
						floatView.setVisibility(View.GONE);//隐藏
					}
				}
				if(AppConfig.indexShown){
					floatView.setVisibility(View.VISIBLE);
				}else{
					floatView.setVisibility(View.GONE);
				}
			}else{
				// Hiding only sets GONE; the view stays attached to the window, unlike removeView.
				floatView.setVisibility(View.GONE);
			}
		}
	}
	public void createView(){
		// isDisplay blocks a second add; while it is true the call does nothing.
		if(!isDisplay){
			floatView = new FloatView(this);
			floatView.setOnClickListener(floatViewClick);
			WindowManager windowManager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			// With RIGHT and BOTTOM gravity, x and y count in from the right and bottom edges, so
			// the view sits 100 pixels in from the lower-right corner.
			windowParams.gravity = Gravity.RIGHT|Gravity.BOTTOM;//样式及位置
			windowParams.x = 100;
			windowParams.y = 100;
			windowManager.addView(floatView, windowParams);
			isDisplay = true;
		}
	}
	public OnClickListener getFloatViewClick() {
		return floatViewClick;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		try {
			localVersion = getApplicationContext().
				getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void removeView(){
		if(isDisplay){
			WindowManager windowManager = (WindowManager)getApplicationContext().
   				 getSystemService(Context.WINDOW_SERVICE);
			// floatView is kept after removal, so showFloatView can still set its visibility, and
			// the next createView builds a fresh view.
			windowManager.removeView(floatView);
			isDisplay = false;
		}
	}
	public void setFloatViewClick(OnClickListener floatViewClick) {
		this.floatViewClick = floatViewClick;
	}
}
