/*
 * Draws justified text one character at a time from lines laid out by TextLayoutEngine. setText
 * sets the paint size, runs the layout, requests a redraw and sets the view's height from the line
 * count. onDraw then walks each line, places characters on the engine's baselines and adds each
 * line's extra spacing after characters.
 */
package com.seldero.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MeTextView extends View {

	private TextLayoutEngine textLayout;
	private Paint paint;

	public MeTextView(Context context) {
		this(context, null);
	}

	public MeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setColor(Color.rgb(0, 0, 0));
		paint.setAntiAlias(true);

		textLayout = new TextLayoutEngine(this, paint);
	}

	public void setText(String str, int maxWidth, int textSize) {
		float textSizePx = textSize;
		// Each line takes 1.75 times the text size; size 40 gives lineHeight 30 and lineSpacing
		// 70.
		float lineHeight = textSizePx * 0.75f;
		float lineSpacing = textSizePx + lineHeight;

		paint.setTextSize(textSize);

		textLayout.layout(str, maxWidth, textSize, lineSpacing);

		invalidate();

		// One lineSpacing per line plus half a lineHeight; 3 lines at size 40 give 3*70 + 15 =
		// 225.
		int height = (int) ((lineSpacing * textLayout.lines.size()) + (lineHeight / 2));
		// Needs layout params to exist already, so the view must have been given params or added
		// to a parent first.
		getLayoutParams().height = height;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		for (TextLine line : textLayout.lines) {
			float xRef = 0;
			for (int i = 0; i < line.text.length(); i++) {
				canvas.drawText(line.text, i, i + 1, xRef, line.baseline, paint);
				// On a paragraph's first line the first two characters get no extra gap, which
				// matches the engine spreading that line's spare width over length minus 3 gaps.
				if (line.indented && i < 2) {
					xRef += paint.measureText(line.text, i, i + 1);
				} else {
					xRef += paint.measureText(line.text, i, i + 1)
							+ line.spacing;
				}
			}
		}
		
	}

}
