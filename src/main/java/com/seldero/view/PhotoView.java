/*
 * ImageView whose touches all go to a GestureDetector, so only a confirmed single tap has any
 * effect, and only after setHandler has been called.
 */
package com.seldero.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 图片浏览中的一张图片：单击时向 handler 发送消息 2（显示或隐藏控制按钮）
 */
public class PhotoView extends ImageView {
	private Handler handler;
	private final GestureDetector gestureDetector;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down is what lets the detector see the rest of the gesture and
				// confirm a tap.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (handler != null) {
					handler.sendEmptyMessage(2);
				}
				return true;
			}
		});
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
