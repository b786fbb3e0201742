/*
 * Stand-in for the swipe list library's listener, which no registry serves; written from the
 * app's calls. Every callback does nothing unless overridden.
 */
package com.soyea.library.swipelistview;

public class BaseSwipeListViewListener {
  /** A row has been swiped open. */
  public void onOpened(int position) {
  }

  /** A swipe starts opening a row; action is SwipeListView.ACTION_REVEAL. */
  public void onStartOpen(int position, int action) {
  }

  /** An open row starts closing. */
  public void onStartClose(int position) {
  }

  /** A tap on the row's front view. */
  public void onClickFrontView(int position) {
  }

  /** A tap on the row's back view, shown when the row is open. */
  public void onClickBackView(int position) {
  }
}
