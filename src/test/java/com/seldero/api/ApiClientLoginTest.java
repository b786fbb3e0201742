/*
 * Runs ApiClient.login against a local HTTP server and reports which message code reaches the
 * handler. login() serves a fixed reply and routes the app's HTTP requests through that server as
 * a proxy. It then pumps the main looper until Volley's answer arrives or ten seconds pass. The
 * test checks the codes for a successful and a failed login, and the member fields copied into the
 * static AppConfig.
 */
package com.seldero.api;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ApiClientLoginTest {

  private int login(String reply) throws Exception {
    // Port 0 makes the system pick a free port.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/huiy/login.do", exchange -> {
      byte[] body = reply.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    // With these properties, HttpURLConnection sends plain HTTP requests through the local server,
    // whatever host loginUrl names, so only the request path has to match the context. The
    // properties stay set after this method returns.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    try {
      AtomicReference<Integer> what = new AtomicReference<>();
      // Keeps the what of the latest message the client sends.
      Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
          what.set(msg.what);
        }
      };
      RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
      HashMap<String, String> params = new HashMap<>();
      params.put("UserName", "ann@example.com");
      params.put("UserPassWord", "secret");
      ApiClient.getInstance().login(queue, handler, AppConfig.getInstance().loginUrl, params);
      long deadline = System.currentTimeMillis() + 10000;
      // Volley delivers responses through the main looper, which Robolectric runs only when told
      // to. The loop therefore idles the looper between short sleeps until a message arrives or
      // the deadline passes.
      while (what.get() == null && System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper();
        Thread.sleep(20);
      }
      queue.stop();
      // -1 means no message arrived before the deadline.
      return what.get() == null ? -1 : what.get();
    } finally {
      server.stop(0);
    }
  }

  @Test
  public void loginCodesReachTheHandler() throws Exception {
    String member = "{\"username\":\"Ann\",\"id\":\"7\",\"email\":\"ann@example.com\","
        + "\"corpname\":\"Acme\",\"password\":\"secret\",\"phone\":\"123\",\"filePaths\":\"/a.png\"}";
    // Code "2" with a member yields 80 and fills AppConfig from the member. Code "0" yields 81.
    assertEquals(80, login("{\"code\":\"2\",\"member\":" + member + "}"));
    assertEquals("Ann", AppConfig.userName);
    assertEquals("7", AppConfig.userId);
    assertEquals("Acme", AppConfig.corpName);
    assertEquals(81, login("{\"code\":\"0\"}"));
  }
}
