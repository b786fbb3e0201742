/*
 * Lists cards. onCreate finds the list and two navigation views and calls loadCards(0). When
 * online, loadCards shows a loading dialog and runs a CardTaskRunnable on a new thread;
 * reloadCards repeats it with type 1. showDialog builds a DialogBuilder with the card_info title,
 * the given text as message, and confirm and cancel listeners that hold this activity. The fields
 * at the end are package-private, so the handler, runnable and listener objects built with this
 * activity can reach them.
 */
package com.seldero.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.adapter.CardListAdapter;
import com.seldero.util.AppUtils;
import com.seldero.util.DialogBuilder;
import com.seldero.util.LoadingDialog;

/**
 * 卡券列表界面
 */
public class CardActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card);
		// The launching intent is kept and later reused by the fp_main click.
		intent = this.getIntent();
		context = this;
		requestQueue = Volley.newRequestQueue(context);
		cardList = (ListView) findViewById(R.id.card_list_info);
		backImage = (ImageView) findViewById(R.id.fp_goback);
		backImage.setOnClickListener(this);

		mainLink = (TextView) findViewById(R.id.fp_main);
		mainLink.setOnClickListener(this);
		
		loadCards(0);
	}

	/**
	 * 加载卡券列表
	 * 
	 * @param loadType
	 *            加载类型
	 */
	private void loadCards(final int loadType) {
		if (AppUtils.isNetworkConnected(context)) {
			LoadingDialog.showDialog(context);
			new Thread(new CardTaskRunnable(this, loadType)).start();
		} else {
			// Offline, nothing loads and only a toast appears.
			AppUtils.showToast(context, "请检查网络!");
		}
	}

	static void reloadCards(CardActivity activity) {
		activity.loadCards(1);
	}

	/**
	 * 弹出卡券信息确认对话框
	 */
	public final void showDialog(String card_number) {
		dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setTitle(getResources().getString(R.string.card_info))
				.setMessage(card_number)
				.setPositiveButton("确定",
						new CardDeleteConfirmListener(this))
				.setNegativeButton("取消", new CardDialogDismissListener(this)).create().show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fp_goback:
			((Activity) context).finish();
			break;
		case R.id.fp_main:
			// The same launching intent is redirected to MainActivity with MENUNAME set, so any
			// extras it arrived with go along too.
			intent.setClass(this, MainActivity.class);
			intent.putExtra("MENUNAME", "首页");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private Intent intent;
	Context context;
	ListView cardList;
	CardListAdapter cardAdapter;
	private TextView mainLink;
	private ImageView backImage;

	DialogBuilder dialogBuilder;
	String cardTitle;
	int selectedIndex;
	
	String cardTag;

	Handler uiHandler = new CardHandler(this);
	RequestQueue requestQueue;

}
