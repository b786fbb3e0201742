/*
 * Runs the personal-center screen: it shows the user's avatar and name, sends taps to the other
 * account screens, and lets the user replace the avatar. The avatar comes back through
 * onActivityResult. A picked or captured picture goes to CutPicActivity when cropEnabled is set.
 * The cropped file is then shown and uploaded through Uploader. Uploader reports back through the
 * three ResultListener methods, which post Messages to handler. The launching intent is kept in
 * intent and reused, with setClass changed, for every screen this one opens.
 */
package com.seldero.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.bean.MyApp;
import com.seldero.camera.CutPicActivity;
import com.seldero.camera.PhotoPicker;
import com.seldero.catche.BitmapCache;
import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;
import com.seldero.util.AppUtils;
import com.seldero.util.ResultListener;
import com.seldero.util.Uploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PersonCenterActivity extends Activity implements OnClickListener,ResultListener {
	private ImageView backButton;
	private RelativeLayout topLayout;
	private ImageView iconView;
	private TextView userNameView;
	private TextView mainTextView;
	private RelativeLayout infoLayout;
	private RelativeLayout passwordLayout;
	private RelativeLayout columnLayout;
	private RelativeLayout cardLayout;
	private RelativeLayout collectLayout;
	private RelativeLayout updateLayout;
	private LinearLayout exitLayout;
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private String sessionId;
	/**
	 * The intent that launched this screen; onClick retargets it with setClass and adds extras, so
	 * each later screen receives every extra put on it so far.
	 */
	Intent intent;
	Context context;
	private MyApp app;
	/**
	 * Replaced by a new PhotoPicker on each avatar tap; request 1 in onActivityResult reads its
	 * photoFile.
	 */
	PhotoPicker photoPicker ;
	/**
	 * While true, every picked or captured picture passes through CutPicActivity (request 3)
	 * before it is shown and uploaded; when false it is shown directly and never uploaded.
	 */
	boolean cropEnabled = true;
	/**
	 * Set from the "bitmappath" extra of request 2; the other branches use their own locals
	 * instead.
	 */
	private String picturePath = "";
	/**
	 * Receives the Messages built by the ResultListener callbacks below, told apart by their what
	 * values 5, 2 and 4.
	 */
	private Handler handler = new PersonCenterUploadHandler(this);
	/**
	 * Passed to each PhotoPicker this screen creates.
	 */
	Handler photoHandler = new PersonCenterIntentHandler(this);

	
	
	
	
	/**
	 * Packs the upload status into arg1 of a pooled Message for handler.
	 */
	@Override
	public final void onStatusChanged(int status) {
		Message tMessage = Message.obtain();
		tMessage.what = 5;
		tMessage.arg1 = status;
		handler.sendMessage(tMessage);
	}

	/**
	 * Carries both the status (arg1) and the server's result text (obj) to handler in one Message.
	 */
	@Override
	public final void onResultReceived(int status, String result) {
		Message tMessage = Message.obtain();
		tMessage.what = 2;
		tMessage.arg1 = status;
		tMessage.obj = result;
		handler.sendMessage(tMessage);
	}

	/**
	 * Posts the error code as arg1 with what 4.
	 */
	@Override
	public final void onErrorCode(int code) {
		Message tMessage = Message.obtain();
		tMessage.what = 4;
		tMessage.arg1 = code;
		handler.sendMessage(tMessage);
		
	}
	
	/**
	 * Request 1 reads the picker's own file, request 2 reads a path returned in the "bitmappath"
	 * extra, and both lead to request 3. Request 3 receives the cropped file in "filepath", shows
	 * it and uploads it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// A screen created again while the camera was open has no picker yet; its file is the same.
			if (photoPicker == null) {
				photoPicker = new PhotoPicker(this, photoHandler);
			}
			// If the file was never written, nothing happens and the old avatar stays.
			if (photoPicker.photoFile.exists()) {
				String s = photoPicker.photoFile.getPath();
				// 第三步裁剪
				if (cropEnabled) {
					Intent cutPicIntent = new Intent(this, CutPicActivity.class);
					cutPicIntent.putExtra("bitmappath", s);
					startActivityForResult(cutPicIntent,
							3);
				} else {
					// 第三步
					File f = new File(s);
					String picturePath = f.getPath();
					Bitmap bitMap = BitmapFactory.decodeFile(picturePath);
					// 显示图片
					iconView.setImageBitmap(bitMap);
				}
			}
			break;
		case 2:
			if (data != null) {
				// The "bitmappath" extra must be present whenever data is not null; getExtras() is
				// not checked here.
				picturePath = data.getExtras().getString("bitmappath");
				File f = new File(picturePath);
				// 第二步裁剪
				if (cropEnabled) {
					if (f.exists()) {
						Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
						// A file that BitmapFactory cannot decode is deleted and not sent on to
						// cropping.
						if (bitmap == null) {
							f.delete();
						} else {
							Intent cutPicIntent = new Intent(this, CutPicActivity.class);
							cutPicIntent.putExtra("bitmappath", f.getPath());
							startActivityForResult(cutPicIntent,
									3);
						}
					}
				} else {
					// 第三步
					String picturePath = f.getPath();
					Bitmap bitMap = BitmapFactory.decodeFile(picturePath);
					// 显示图片
					iconView.setImageBitmap(bitMap);
				}
			}
			break;

		case 3:
			if (data != null && data.getExtras() != null
					&& data.getExtras().get("filepath") != null) {
				String s = data.getExtras().getString("filepath");
				File f = new File(s);
				// The preview is set only when the file decodes, but the upload below still runs
				// for any non-empty path.
				Bitmap bitmap =BitmapFactory.decodeFile(s);
				if (bitmap!=null) {
					iconView.setImageBitmap(bitmap);
				}
				// Without a connection only a toast is shown; the cropped file stays on disk and
				// is not uploaded.
				if (AppUtils.getInstance().isNetworkConnected(context)) {
					AppUtils.getInstance().showToast(context, "开始上传"); 
					Uploader uploader = Uploader.getInstance();
					uploader.setResultListener(this);
					// The user id goes with the file as an extra form field; the file itself is
					// sent under the part name "pic".
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("userId", AppConfig.userId);
					if (!TextUtils.isEmpty(s)) {
						uploader.upload(s, "pic", uploadUrl,paramMap);
					}
				} else {
					AppUtils.getInstance().showToast(context, "请检查网络!"); 
				}
			}
			break;

		default:
			break;
		}
		// Runs for every request code, after the cases above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Shared by all instances; the upload target for request 3.
	 */
	private static String uploadUrl = "http://portal.example/huiy/pUploadIos.do";

	/**
	 * Both back controls open MainActivity with MENUNAME set. Both avatar areas open a fresh
	 * picker, and the logout row clears stored user data and then finishes this screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback:
			intent.putExtra("MENUNAME","首页");
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_main:
			intent.putExtra("MENUNAME","首页");
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.pc_icon:
			photoPicker = new PhotoPicker(this, photoHandler);
			photoPicker.show();
			break;
		case R.id.pc_top:
			photoPicker = new PhotoPicker(this, photoHandler);
			photoPicker.show();
			break;
	     //个人资料
		case R.id.pc_xx :
			intent.setClass(this, UserInfoActivity.class);
			startActivity(intent);
			break;
		//修改密码
		case R.id.pc_mm:
			intent.setClass(this, SetPawActivity.class);
			startActivity(intent);
			break;
		//我的栏目	
		case R.id.pc_dy:
		    intent.setClass(this, MyColumnActivity.class);
		    // Only this target gets SESSIONID added, but it is also already on the reused intent
		    // if the launcher passed it.
		    intent.putExtra("SESSIONID", sessionId);
		    startActivity(intent);
			break;
		//专业名片
		case R.id.pc_gt:
			intent.setClass(this, CardActivity.class);
			startActivity(intent);
			break;
		//我的收藏	
		case R.id.pc_sc:
			intent.setClass(this, CollectActivity.class);
			startActivity(intent);
			break;
		//检查版本进行更新	
		case R.id.pc_gx:
			// Compares the installed version with the one held in AppConfig and shows one of two
			// dialogs. The three buttons of the upgrade dialog each get their own listener.
			app = (MyApp) getApplication();
			// An update is offered only while app.localVersion is below AppConfig.editionCode. The
			// dialog text comes from AppConfig.editionName and AppConfig.editionExplain.
			if (app.localVersion < AppConfig.editionCode) {
				// 弹出Dialog
				AlertDialog.Builder builder = new Builder(this);
				builder.setTitle("版本升级") // 设置对话框标题
						.setMessage(
								"发现新版本"+ AppConfig.editionName + "，建议立即更新.\n"
										+ AppConfig.editionExplain) // 设置显示的内容
						.setPositiveButton("立即更新",
								new PersonCenterUpdateClickListener(this)) // 确定按钮,添加确定按钮事件
						.setNeutralButton("取消",
								new PersonCenterLogoutClickListener(this))// 取消按钮事件
						.setNegativeButton("以后再说",
								new PersonCenterDismissClickListener(this)) // 关闭对话框按钮
				;

				AlertDialog ad = builder.create();
				ad.show();
			} else {
				// Stays "" if the package lookup throws, so the dialog then reads with an empty
				// version.
				String f = "";
				try {
					f = this.getApplicationContext().getPackageManager()
							.getPackageInfo(this.getPackageName(), 0).versionName;
				} catch (NameNotFoundException e1) {
					e1.printStackTrace();
				}

				// 弹出Dialog
				AlertDialog.Builder builder = new Builder(this);
				builder.setTitle("版本更新检查") // 设置对话框标题
						.setMessage("已是最新版本" + f + "，无需更新.") // 设置显示的内容
						.setPositiveButton("确定",
								new PersonCenterCancelClickListener(this)); // 确定按钮,添加确定按钮事件

				AlertDialog ad = builder.create();
				ad.show();

			}
			break;
	    //退出登录
		case R.id.pcclick :
			  //退出操作
			AppUtils.getInstance().clearUserData(context);
			((Activity) context).finish();
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * Starts the member-info load on its own Volley queue before any view is bound, then binds
	 * every clickable view to onClick. The avatar is requested only when AppConfig.filePaths is
	 * non-empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personcenter);
		
		context = this;
		intent = this.getIntent();
		// This queue backs both ApiClient and the avatar ImageLoader, and onDestroy stops it.
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, BitmapCache.getInstance());
		//加载个人信息
		ApiClient.getInstance().loadMemberInfo(requestQueue);
		sessionId = intent.getStringExtra("SESSIONID");
		backButton = (ImageView) findViewById(R.id.iv_goback);
		backButton.setOnClickListener(this);
		iconView = (ImageView) findViewById(R.id.pc_icon);
		iconView.setOnClickListener(this);
		
		//用户头像选择
		topLayout = (RelativeLayout) findViewById(R.id.pc_top);
		topLayout.setOnClickListener(this);
		userNameView = (TextView) findViewById(R.id.setUserName);
		//用户头像显示
		if(!TextUtils.isEmpty(AppConfig.filePaths)&&AppConfig.filePaths != null && !AppConfig.filePaths.equals(null)){
			// filePaths is a server-relative path appended to a fixed host.
			String url = "http://portal.example"+AppConfig.filePaths;
			// mr_small is both the placeholder while loading and the image shown if the request
			// fails.
			ImageListener listener = ImageLoader.getImageListener(iconView, R.drawable.mr_small, R.drawable.mr_small);
			imageLoader.get(url, listener);
		}else {
			iconView.setBackgroundResource(R.drawable.ebpm_logo);
		}
		mainTextView = (TextView) findViewById(R.id.tv_main);
		mainTextView.setOnClickListener(this);
		
		//个人信息
		infoLayout = (RelativeLayout) findViewById(R.id.pc_xx);
		infoLayout.setOnClickListener(this);
		//修改密码
		passwordLayout = (RelativeLayout) findViewById(R.id.pc_mm);
		passwordLayout.setOnClickListener(this);
		//我的栏目
		columnLayout = (RelativeLayout) findViewById(R.id.pc_dy);
		columnLayout.setOnClickListener(this);
		//专业名片
		cardLayout = (RelativeLayout) findViewById(R.id.pc_gt);
		cardLayout.setOnClickListener(this);
		//我的收藏
		collectLayout = (RelativeLayout) findViewById(R.id.pc_sc);
		collectLayout.setOnClickListener(this);
		//检查版本更新
		updateLayout = (RelativeLayout) findViewById(R.id.pc_gx);
		updateLayout.setOnClickListener(this);
		//退出登录
		exitLayout = (LinearLayout) findViewById(R.id.pcclick);
		exitLayout.setOnClickListener(this);
	}

	/**
	 * Runs on every return to this screen, so the name follows AppConfig.userName. An empty value
	 * or the literal text "null" clears the label.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// 用户名称显示
		if(!TextUtils.isEmpty(AppConfig.userName)&&AppConfig.userName != null && !AppConfig.userName.equals("null") && !AppConfig.userName.equals(null)){
			userNameView.setText(AppConfig.userName);
		}else {
			userNameView.setText("");
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate after the activity is torn down.
		requestQueue.stop();
	}

	
	
}
