/*
 * Stand-in for the swipe list library, which no registry serves; written from the app's calls.
 * A ListView whose rows have a back view under a front view: a row layout is a ViewGroup whose
 * first child is the back view and whose last child is the front view (a row of one view is all
 * front). A horizontal swipe in an allowed direction opens a row, sliding its front aside to
 * show the back; a tap reaches the listener as a front or back click.
 */
package com.soyea.library.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

public class SwipeListView extends ListView {
  public static final int SWIPE_MODE_NONE = 0;
  public static final int SWIPE_MODE_BOTH = 1;
  public static final int SWIPE_MODE_RIGHT = 2;
  public static final int SWIPE_MODE_LEFT = 3;
  public static final int ACTION_REVEAL = 0;

  private final Set<Integer> opened = new HashSet<Integer>();
  private final int touchSlop;
  private BaseSwipeListViewListener listener;
  private int swipeMode = SWIPE_MODE_BOTH;
  private float offsetLeft;
  private boolean closeAllWhenMoveList = true;
  private float downX;
  private float downY;
  private int downPosition = INVALID_POSITION;
  private boolean swiping;
  private boolean scrolling;

  public SwipeListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
    this.listener = listener;
  }

  public void setSwipeMode(int swipeMode) {
    this.swipeMode = swipeMode;
  }

  /** How much of the front view stays in sight when a row is open to the left. */
  public void setOffsetLeft(float offsetLeft) {
    this.offsetLeft = offsetLeft;
  }

  /** What a left swipe does: ACTION_REVEAL, the only action here, shows the back view. */
  public void setSwipeActionLeft(int action) {
  }

  /** Rows open only by swiping here, so a long press never opens one. */
  public void setSwipeOpenOnLongPress(boolean openOnLongPress) {
  }

  public void setSwipeCloseAllItemsWhenMoveList(boolean closeAllWhenMoveList) {
    this.closeAllWhenMoveList = closeAllWhenMoveList;
  }

  public void closeOpenedItems() {
    for (Integer position : new HashSet<Integer>(opened)) {
      close(position);
    }
  }

  public void closeOtherOpenedItems(int position) {
    for (Integer other : new HashSet<Integer>(opened)) {
      if (other != position) {
        close(other);
      }
    }
  }

  /** Called by the adapter for each row it hands out, so a reused row shows its own state. */
  public void recycle(View row, int position) {
    View front = frontOf(row);
    front.setTranslationX(opened.contains(position) ? openedTranslation(row) : 0);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        downPosition = pointToPosition((int) downX, (int) downY);
        swiping = false;
        scrolling = false;
        super.onTouchEvent(event);
        return true;
      case MotionEvent.ACTION_MOVE:
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (!swiping && !scrolling && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
            && downPosition != INVALID_POSITION && allows(dx)) {
          swiping = true;
          if (listener != null) {
            if (opened.contains(downPosition)) {
              listener.onStartClose(downPosition);
            } else {
              listener.onStartOpen(downPosition, ACTION_REVEAL);
            }
          }
        } else if (!swiping && Math.abs(dy) > touchSlop) {
          scrolling = true;
          if (closeAllWhenMoveList) {
            closeOpenedItems();
          }
        }
        if (swiping) {
          View row = rowAt(downPosition);
          if (row != null) {
            float start = opened.contains(downPosition) ? openedTranslation(row) : 0;
            frontOf(row).setTranslationX(start + dx);
          }
          return true;
        }
        return super.onTouchEvent(event);
      case MotionEvent.ACTION_UP:
        if (swiping) {
          View row = rowAt(downPosition);
          float moved = event.getX() - downX;
          boolean wasOpen = opened.contains(downPosition);
          if (row != null && Math.abs(moved) > row.getWidth() / 4f && (moved < 0) != wasOpen) {
            if (wasOpen) {
              close(downPosition);
            } else {
              open(downPosition, row);
            }
          } else if (row != null) {
            recycle(row, downPosition);
          }
          swiping = false;
          return true;
        }
        if (!scrolling && downPosition != INVALID_POSITION
            && downPosition == pointToPosition((int) event.getX(), (int) event.getY())) {
          click(downPosition, event.getX());
          return true;
        }
        return super.onTouchEvent(event);
      default:
        swiping = false;
        return super.onTouchEvent(event);
    }
  }

  private void click(int position, float x) {
    View row = rowAt(position);
    if (listener == null || row == null) {
      return;
    }
    View front = frontOf(row);
    boolean onFront = x >= front.getLeft() + front.getTranslationX()
        && x < front.getRight() + front.getTranslationX();
    if (opened.contains(position) && !onFront) {
      listener.onClickBackView(position);
    } else {
      listener.onClickFrontView(position);
    }
  }

  private boolean allows(float dx) {
    if (opened.contains(downPosition)) {
      return true;
    }
    switch (swipeMode) {
      case SWIPE_MODE_LEFT:
        return dx < 0;
      case SWIPE_MODE_RIGHT:
        return dx > 0;
      case SWIPE_MODE_BOTH:
        return true;
      default:
        return false;
    }
  }

  private void open(int position, View row) {
    opened.add(position);
    recycle(row, position);
    if (listener != null) {
      listener.onOpened(position);
    }
  }

  private void close(int position) {
    opened.remove(position);
    View row = rowAt(position);
    if (row != null) {
      recycle(row, position);
    }
  }

  private float openedTranslation(View row) {
    return -(row.getWidth() - offsetLeft);
  }

  private View rowAt(int position) {
    return getChildAt(position - getFirstVisiblePosition());
  }

  private static View frontOf(View row) {
    if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
      ViewGroup group = (ViewGroup) row;
      return group.getChildAt(group.getChildCount() - 1);
    }
    return row;
  }
}
