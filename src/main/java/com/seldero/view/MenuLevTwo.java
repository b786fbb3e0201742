/*
 * Inflates a layout holding a label and an icon, and caches two dimension sizes in pixels.
 * setSubscribeType uses them as the label's left and bottom padding, turns the text black and
 * hides the icon. The context kept in a field is what lets that method read its colour resource
 * later.
 */
package com.seldero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldero.R;

public class MenuLevTwo extends LinearLayout {

	TextView tv_menulevtwo;
	ImageView iv_menulevtwo;
	int left;
	int bottom;

	Context context;

	public MenuLevTwo(Context context) {
		this(context, null);
	}

	public MenuLevTwo(Context context, AttributeSet attrs) {
		super(context, attrs);

		// setSubscribeType reads its color through context, so this must be set.
		this.context = context;

		LayoutInflater.from(context).inflate(R.layout.menulevtwo, this, true);

		tv_menulevtwo = (TextView) findViewById(R.id.tv_menulevtwo);
		iv_menulevtwo = (ImageView) findViewById(R.id.iv_menulevtwo);

		// These sizes are resolved once, in pixels, and applied only when setSubscribeType is
		// called.
		bottom = context.getResources().getDimensionPixelSize(
				R.dimen.height_1_80);
		left = context.getResources()
				.getDimensionPixelSize(R.dimen.width_1_80);
	}

	public void setTextViewText(String str) {
		tv_menulevtwo.setText(str);
	}

	/**
	 * 订阅样式：调整内边距、文字设为黑色并隐藏图标
	 */
	public void setSubscribeType() {
		tv_menulevtwo.setPadding(left, 0, 0, bottom);
		tv_menulevtwo.setTextColor(context.getResources().getColor(
				R.color.black));
		// GONE removes the icon's space as well, leaving the padded label on its own.
		iv_menulevtwo.setVisibility(View.GONE);
	}

}
