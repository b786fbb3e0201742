/*
 * Drives a repeating tick that steps a shared index and posts a message to a Handler on each step,
 * until the index reaches the last of totalCount items. start and restart set the index and
 * schedule a StartTickTask or RestartTickTask on a java.util.Timer; the task reads and increments
 * count, sends messages with messageWhat, and calls stop at the end. state is 1 while scheduled
 * and 0 after stop.
 */
package com.seldero.util;

import android.content.Context;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public final class AdScroller {
  /**
   * Cancelled by stop; a cancelled Timer rejects further scheduling, so only restart, which builds
   * a new Timer, can run again after stop.
   */
  private Timer timer = new Timer();
  private long delayMillis = 1000;
  private long periodMillis = 2000;
  /**
   * 1 while a task is scheduled, 0 after construction or stop.
   */
  private int state;
  TimerTask task;
  Handler handler;
  Context context;
  int totalCount = 0;
  int count = 0;
  int messageWhat;

  /**
   * 
   * @param handler
   *            接收消息的Handler
   * @param messageWhat
   *            消息类型
   */
  public AdScroller(final Handler handler, final int messageWhat, final Context context,
     final int totalCount) {
    this.state = 0;
    this.count = 0;
    this.context = context;
    this.totalCount = totalCount;
    this.handler = handler;
    this.messageWhat = messageWhat;
  }

  public final void stop() {
    timer.cancel();
    state = 0;
  }

  public final void start(final int count) {
    this.count = count;
    task = new StartTickTask(this);
    // First tick after one second, then every two seconds.
    timer.schedule(task, delayMillis, periodMillis);
    state = 1;
  }

  public final int getState() {
    return state;
  }

  public final void restart(final int count) {
    this.count = count;
    // A fresh Timer is needed because stop cancels the previous one.
    timer = new Timer();
    task = new RestartTickTask(this);
    timer.schedule(task, delayMillis, periodMillis);
    state = 1;
  }
}
