/*
 * Timer tick scheduled by AdScroller.start: it advances the owner's count and sends one message
 * per step until the last index.
 */
package com.seldero.util;

import android.os.Message;

import java.util.TimerTask;

final class StartTickTask extends TimerTask {
  final AdScroller owner;

  StartTickTask(final AdScroller owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Stops when count reaches totalCount - 1; for example, starting at 1 with 4 items sends
    // messages at 2 and 3, then cancels the timer.
    if (owner.count < owner.totalCount - 1) {
      owner.count++;
      Message msg = new Message();
      msg.what = owner.messageWhat;
      owner.handler.sendMessage(msg);
    } else {
      owner.stop();
    }
  }
}
