package com.seldero.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.seldero.R;
import com.seldero.adapter.ArticlePagerAdapter;
import com.seldero.util.AdScroller;
import com.seldero.view.HackyViewPager;

import java.util.ArrayList;

public class ImagePagerActivity extends Activity {
    /**
     * Static, so the value is shared by every instance and outlives a recreated activity.
     */
    public static boolean controlsVisible = true;
    private Context context;
    private ArticlePagerAdapter adapter;
    private ArrayList<String> picUrls = new ArrayList<String>();
    AdScroller task;
    ViewPager viewPager;
    Button lastButton, toggleButton, nextButton;
    int currentIndex = 0, picCount = 0;
    private Handler handler = new ImagePagerHandler(this);

    // Shows or hides the playback control buttons
    static void setControlsVisible(ImagePagerActivity activity, boolean visible) {
        // Sets the shared flag and all three buttons together.
        controlsVisible = visible;
        activity.lastButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        activity.toggleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        activity.nextButton.setVisibility(!visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ImagePagerActivity.this;
        View layout = LayoutInflater.from(this).inflate(R.layout.articleppt, null);
        setContentView(layout);
        viewPager = (HackyViewPager) findViewById(R.id.hackyViewPager);
        lastButton = (Button) findViewById(R.id.btn_lastPic);
        toggleButton = (Button) findViewById(R.id.btn_stateControl);
        nextButton = (Button) findViewById(R.id.btn_nextPic);
        lastButton.setOnClickListener(new ImagePagerPrevListener(this));
        toggleButton.setOnClickListener(new ImagePagerPlayListener(this));
        nextButton.setOnClickListener(new ImagePagerNextListener(this));
        Intent intent = getIntent();
        // If the "Pics" extra is missing, picUrls becomes null rather than the initial empty list.
        // That is why the check below tests for null.
        if (intent != null) {
            picUrls = (ArrayList<String>) intent.getSerializableExtra("Pics");
        }
        // With no pictures, no adapter or task is created, so onDestroy finds task null.
        if (picUrls != null && picUrls.size() > 0) {
            adapter = new ArticlePagerAdapter(this, handler, picUrls);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
            viewPager.setOnPageChangeListener(new ImagePagerPageListener(this));
            // picCount must be set before the AdScroller that takes it is built.
            picCount = picUrls.size();
            task = new AdScroller(handler, 1, context, picCount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null && task.getState() == 1) {
            task.stop();
        }
    }
}
