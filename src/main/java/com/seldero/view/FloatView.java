/*
 * ImageView preset to the launcher icon; with no AttributeSet constructor, it can be created only
 * in code.
 */
package com.seldero.view;

import android.content.Context;
import android.widget.ImageView;

import com.seldero.R;

/**
 * 桌面悬浮按钮
 */
public class FloatView extends ImageView {
	public FloatView(Context context) {
		super(context);
		setImageResource(R.drawable.ic_launcher);
	}
}
