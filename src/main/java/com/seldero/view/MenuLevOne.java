/*
 * Inflates a layout holding a label and a divider line, and caches two dimension sizes in pixels;
 * setSubscribeType uses them as the label's left and bottom padding and removes the divider.
 */
package com.seldero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldero.R;

public class MenuLevOne extends LinearLayout {

	TextView tv_menulevone;
	View line;
	int left;
	int bottom;

	public MenuLevOne(Context context) {
		this(context, null);
	}

	public MenuLevOne(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.menulevone, this, true);
		tv_menulevone = (TextView) findViewById(R.id.tv_menulevone);
		line = findViewById(R.id.view_line);
		// Read once here, so setSubscribeType does no resource lookups.
		bottom = context.getResources().getDimensionPixelSize(
				R.dimen.height_1_80);
		left = context.getResources()
				.getDimensionPixelSize(R.dimen.width_1_80);
	}

	public void setTextViewText(String str) {
		tv_menulevone.setText(str);
	}

	/**
	 * 订阅样式：调整内边距并隐藏分割线
	 */
	public void setSubscribeType() {
		tv_menulevone.setPadding(left, 0, 0, bottom);
		// GONE also drops the divider's space from the layout, not just its drawing.
		line.setVisibility(View.GONE);
	}

}
