/*
 * Checks the pull-down threshold of PullToRefreshListViewNew with synthetic touches. setUp builds
 * a fresh view with a listener that counts pull-down refreshes, then lays it out at 480×800 so the
 * header has a size. pull() sends one drag of a given length. The tests compare a pull of three
 * header heights, a pull of half a header height, and a long pull on a list scrolled away from its
 * top.
 */
package com.seldero.view.pullrefresh;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.seldero.view.pullrefresh.ILoadingLayoutNew.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewNewTest {
  private PullToRefreshListViewNew list;
  /**
   * Counts onPullDownToRefresh calls. JUnit creates a new instance for each test, so the count
   * starts at 0 every time.
   */
  private int refreshes;

  @Before
  public void setUp() {
    list = new PullToRefreshListViewNew(RuntimeEnvironment.getApplication());
    list.setOnRefreshListener(new PullToRefreshBaseNew.OnRefreshListener<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBaseNew<ListView> refreshView) {
        refreshes++;
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBaseNew<ListView> refreshView) {
      }
    });
    // Measuring and laying out gives the header the content size that the pull lengths are scaled
    // by.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
  }

  /**
   * Sends a down at y=100, then four moves each a quarter further and 10 ms apart, then an up at
   * the full distance. For a distance of 240, the moves reach 160, 220, 280 and 340, and the up
   * lands at 340.
   */
  private void pull(float distance) {
    long t = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
    for (int step = 1; step <= 4; step++) {
      list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE,
          100, 100 + distance * step / 4, 0));
    }
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100,
        100 + distance, 0));
  }

  @Test
  public void pullPastTheHeaderRefreshesOnceUntilComplete() {
    // Three header heights goes past the refresh threshold, so the listener fires once and the
    // header stays REFRESHING until completion is reported.
    pull(3 * list.getHeaderLoadingLayout().getContentSize());
    assertEquals(1, refreshes);
    assertEquals(State.REFRESHING, list.getHeaderLoadingLayout().getState());
    // Reporting completion resets the header and collapses it to height 0.
    list.onPullDownRefreshComplete();
    assertEquals(State.RESET, list.getHeaderLoadingLayout().getState());
    assertEquals(0, list.getHeaderLoadingLayout().getLayoutParams().height);
  }

  @Test
  public void shortPullDoesNotRefresh() {
    // Half a header height stays below the threshold, so nothing refreshes and the header is back
    // to RESET.
    pull(list.getHeaderLoadingLayout().getContentSize() / 2f);
    assertEquals(0, refreshes);
    assertEquals(State.RESET, list.getHeaderLoadingLayout().getState());
  }

  @Test
  public void aListScrolledToARowEdgeDoesNotRefresh() {
    String[] rows = new String[50];
    java.util.Arrays.fill(rows, "row");
    list.getRefreshableView().setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
        android.R.layout.simple_list_item_1, rows));
    list.getRefreshableView().setSelection(10);
    // Layout is repeated so the new adapter's rows are placed and the selection takes effect.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    assertEquals(10, list.getRefreshableView().getFirstVisiblePosition());
    // The same long pull now starts with row 10 at the top, so the list is not at its start and no
    // refresh fires.
    pull(3 * list.getHeaderLoadingLayout().getContentSize());
    assertEquals(0, refreshes);
  }
}
