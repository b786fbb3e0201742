/*
 * Test helpers that run screens under Robolectric against one HTTP server per JVM, set as the
 * proxy, and read results from what is visible. waitUntil pumps the main looper so Volley replies
 * get delivered. withText, texts and pullDown work on view trees, and unreachable swaps the proxy
 * for a dead port around some steps.
 */
package com.seldero;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import com.seldero.util.AppUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StandInServer;

/** Runs the app as a person would: against the stand-in server, reading what the screen shows. */
public final class Screens {
  private static StandInServer server;

  private Screens() {
  }

  /** The stand-in server of this JVM, started once and used as the HTTP proxy. */
  public static synchronized StandInServer server() throws IOException {
    if (server == null) {
      server = StandInServer.start();
    }
    // Called every time, so the proxy is restored even after unreachable moved it.
    server.useAsProxy();
    return server;
  }

  /** Runs the steps with the HTTP proxy at a closed port, as with the server out of reach. */
  public static void unreachable(Runnable steps) throws IOException {
    // Port 0 yields a free port; the socket closes at the end of the try, so connections to that
    // port are refused.
    try (ServerSocket closed = new ServerSocket(0)) {
      System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
    }
    try {
      steps.run();
    } finally {
      // Restores the working proxy even when the steps throw.
      server();
    }
  }

  /** Each test starts logged out, against the stand-in server. */
  public static void loggedOut() throws IOException {
    server();
    AppUtils.clearUserData(RuntimeEnvironment.getApplication());
  }

  /** Lets the main looper run, with Volley's replies, until the condition holds. */
  public static void waitUntil(String what, BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
      // Delivers work posted to the main thread, such as Volley responses; the sleep gives the
      // network threads time to run.
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    // The condition is checked again after the loop, so one met right at the deadline still
    // passes.
    assertTrue("timed out waiting for " + what, condition.getAsBoolean());
  }

  /** The shown TextView under the view whose text is exactly the given one, or null. */
  public static TextView withText(View view, String text) {
    // A hidden view prunes its whole subtree, so text under a gone parent is never found.
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = withText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** A finger's pull down the view, far past any pull-to-refresh threshold. */
  public static void pullDown(View view) {
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
    // The travel is 550 px; PullToRefreshBaseNew halves it to 275, past the 120 px threshold at
    // density 2.0.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 600, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 600, 0));
  }

  /** The texts of every shown TextView under the view, one per line. */
  public static String texts(View view) {
    StringBuilder out = new StringBuilder();
    collect(view, out);
    return out.toString();
  }

  private static void collect(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Empty texts are skipped, and views are visited depth-first.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), out);
      }
    }
  }
}
