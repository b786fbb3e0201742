/*
 * Shows a confirmation message taken from the launch intent's "context" extra. It schedules a
 * SuccessTimerTask to run after three seconds on a Timer thread, with a SuccessHandler bound to
 * this activity alongside it. The user can go to MainActivity right away through the su_click
 * view. onDestroy cancels the timer, so a task that has not yet fired is discarded.
 */
package com.seldero.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.seldero.R;

import java.util.Timer;
import java.util.TimerTask;

public class SuccessActivity extends Activity implements OnClickListener {
	private TextView clickView;
	private TextView contextView;
	Intent intent;

	/**
	 * The timer runs the task on its own background thread, not the UI thread.
	 */
	Timer timer = new Timer();
	TimerTask closeTask = new SuccessTimerTask(this);
	Handler handler = new SuccessHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.su_click:
			// Redirects the launch intent itself, so its extras, including "context", travel on to
			// MainActivity.
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.success);
		intent = getIntent();
		String context = intent.getStringExtra("context");
		clickView = (TextView) findViewById(R.id.su_click);
		clickView.setOnClickListener(this);

		contextView = (TextView) findViewById(R.id.context);
		contextView.setText(context);

		timer.schedule(closeTask, 3000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Timer.cancel discards tasks not yet run, so closing the screen within three seconds
		// stops the scheduled task.
		timer.cancel();
	}

}
