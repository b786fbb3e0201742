package com.seldero.view;

/**
 * 手势监听器
 */
public abstract interface OnGestureListener {

	/**
	 * Implementers get drag offsets, fling start and velocity, and scale with its focus point.
	 */
	public abstract void onDrag(float dx, float dy);

	public abstract void onFling(float startX, float startY,
			float velocityX, float velocityY);

	public abstract void onScale(float scaleFactor, float focusX,
			float focusY);
}
