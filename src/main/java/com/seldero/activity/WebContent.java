/*
 * Shows a single fixed web page in a WebView with JavaScript and zoom support enabled and password
 * and form-data saving turned off. A back image closes the screen, and a home link opens
 * MainActivity with a fresh intent that carries no extras.
 */
package com.seldero.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldero.R;

public class WebContent extends Activity implements OnClickListener {
	private WebView webView;
	private TextView mainLink;
	private Context context;
	private ImageView goBackView;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.tv_main:
			// A new empty intent is used here, so MainActivity receives no MENUNAME or other
			// extras from this screen.
			Intent launchIntent = new Intent();

			launchIntent.setClass(this, MainActivity.class);
			startActivity(launchIntent);
			break;
		}
	}

	/**
	 * The fixed address is loaded once, in onCreate; nothing shown here changes it.
	 */
	String url = "http://portal.example/phone/firstMenu.do?page=privacy2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is inflated without a parent and set as the content view, so findViewById
		// below resolves against it.
		View view = LayoutInflater.from(this).inflate(
				R.layout.activitywebview, null);
		setContentView(view);
		context = this;

		webView = (WebView) findViewById(R.id.wv_activitywebview);
		goBackView = (ImageView) findViewById(R.id.iv_goback);
		goBackView.setOnClickListener(this);

		mainLink = (TextView) findViewById(R.id.tv_main);
		mainLink.setOnClickListener(this);
		WebSettings wSet = webView.getSettings();
		// Both saving settings are off, so the WebView keeps no passwords or form entries typed
		// into the page.
		wSet.setSavePassword(false);
		wSet.setSaveFormData(false);
		wSet.setSupportZoom(true);
		wSet.setJavaScriptEnabled(true);
		wSet.setDefaultTextEncodingName("UTF-8");
		webView.loadUrl(url);

	}

}
