/*
 * Stand-in for the app's server (app-server.example) and its file hosts (media.example,
 * files.example, portal.example), which cannot be had here. Written from the app's own calls
 * (api/*, the adapters, PersonCenterActivity, WebContent): it serves every URL the app builds,
 * over the data in stubs/server/seed.json, and keeps what the app changes while it runs.
 * Runs reach it through the JVM's proxy settings (http.proxyHost/http.proxyPort), so each
 * request arrives with its full URL and is routed on host and path.
 * Mail (registration and forgotten-password passwords) is not sent: each mail is appended to
 * the outbox file, stubs/server/outbox.txt by default.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/**
 * Reads the seed JSON once into a single in-memory tree that the handlers read and change, so
 * every change lasts only while the process runs. One counter, starting at 1000, numbers new
 * users, comments and upload paths. The one handler is synchronized, so requests are served one at
 * a time. It merges the query and any non-multipart form body into one map. It then routes portal
 * uploads, the privacy page, stored upload paths, .apk paths and picture extensions, for any host,
 * before it hands app-server.example requests to api, which dispatches on the last path segment.
 * Paged endpoints take offset, size and key from path segments 2 to 4 and list articles newest
 * first by pubtime. An api result of null gives 404, and an Integer is sent as that status. A JSON
 * element or string is sent with status 200. Any RuntimeException becomes a 500 whose body is the
 * exception text.
 */
public final class StandInServer {
  /** A plain grey picture, served for every picture path. */
  private static final byte[] PICTURE = picture();
  private static final String PRIVACY_PAGE =
      "<html><body><h1>隐私政策</h1><p>本应用只保存您注册时填写的信息。</p></body></html>";

  private final HttpServer http;
  private final JsonObject data;
  private final Path outbox;
  private final Map<String, byte[]> uploads = new HashMap<>();
  private final SecureRandom random = new SecureRandom();
  private int nextId = 1000;

  public StandInServer(int port, Path seed, Path outbox) throws IOException {
    this.data = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
    this.outbox = outbox;
    this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", this::handle);
  }

  /** Starts on a free port with the seed under stubs/server. */
  public static StandInServer start() throws IOException {
    return start(0);
  }

  /** Starts on the given port (0: a free one) with the seed and outbox under stubs/server. */
  public static StandInServer start(int port) throws IOException {
    StandInServer server = new StandInServer(port, Paths.get("stubs/server/seed.json"),
        Paths.get("stubs/server/outbox.txt"));
    server.http.start();
    return server;
  }

  private static byte[] picture() {
    BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(new Color(0x9E9E9E));
    g.fillRect(0, 0, 64, 48);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(image, "png", out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return out.toByteArray();
  }

  public int port() {
    return http.getAddress().getPort();
  }

  /** Points this JVM's HTTP connections at the stand-in. */
  public void useAsProxy() {
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(port()));
  }

  public void stop() {
    http.stop(0);
  }

  public Path outbox() {
    return outbox;
  }

  public static void main(String[] args) throws IOException {
    StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("Stand-in server on 127.0.0.1:" + server.port()
        + " (use it as the HTTP proxy); mails go to " + server.outbox);
  }

  // ---------------------------------------------------------------- routing

  private synchronized void handle(HttpExchange ex) throws IOException {
    try {
      URI uri = ex.getRequestURI();
      String host = uri.getHost() != null ? uri.getHost()
          : ex.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
      String path = uri.getRawPath();
      Map<String, String> q = form(uri.getRawQuery());
      byte[] body = ex.getRequestBody().readAllBytes();
      String type = ex.getRequestHeaders().getFirst("Content-Type");
      if (type == null || !type.startsWith("multipart/")) {
        q.putAll(form(new String(body, StandardCharsets.UTF_8)));
      }
      if (host.equals("portal.example") && path.equals("/huiy/pUploadIos.do")) {
        send(ex, 200, "text/plain", upload(type, body));
      } else if (host.equals("portal.example") && path.equals("/phone/firstMenu.do")) {
        send(ex, 200, "text/html", PRIVACY_PAGE);
      } else if (uploads.containsKey(path)) {
        send(ex, 200, "image/png", uploads.get(path));
      } else if (path.endsWith(".apk")) {
        send(ex, 200, "application/vnd.android.package-archive",
            ("stand-in package " + path).getBytes(StandardCharsets.UTF_8));
      } else if (path.matches("(?i).*\\.(png|jpe?g|gif|bmp)$")) {
        send(ex, 200, "image/png", PICTURE);
      } else if (host.equals("app-server.example")) {
        Object reply = api(path, q);
        if (reply == null) {
          send(ex, 404, "text/plain", "not found");
        } else if (reply instanceof Integer) {
          send(ex, (Integer) reply, "text/plain", "refused");
        } else {
          send(ex, 200, reply instanceof JsonElement ? "application/json" : "text/plain",
              reply.toString());
        }
      } else {
        send(ex, 404, "text/plain", "not found");
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
      send(ex, 500, "text/plain", String.valueOf(e));
    }
  }

  private Object api(String path, Map<String, String> q) throws IOException {
    String[] seg = path.split("/");
    String last = seg[seg.length - 1];
    switch (last) {
      case "getMenus.do":
        JsonObject menus = new JsonObject();
        menus.add("menus", data.get("menus"));
        menus.add("zlmenus", data.get("zlmenus"));
        return menus;
      case "leftAdvert.do":
        return wrap("pageAdverts", filter(data.getAsJsonArray("adverts"),
            a -> str(a, "state").equals(q.get("state"))));
      case "getAllCounts.do":
        JsonObject counts = new JsonObject();
        counts.addProperty("articles", data.getAsJsonArray("articles").size());
        return counts;
      case "getEdition.do":
        return wrap("edition", data.get("edition"));
      case "getshareArticleTitle.do":
        JsonObject share = new JsonObject();
        share.addProperty("title_url", "http://www.portal.example/article/" + q.get("id") + ".html");
        return share;
      case "login.do":
        return login(q);
      case "getPersonal.do":
        JsonObject user = find("users", "id", q.get("userId"));
        return user == null ? null : wrap("newMember", member(user));
      case "register.do":
        return register(q);
      case "emailCheck_register.do":
        return String.valueOf(find("users", "email", q.get("email")) == null);
      case "emailCheck_reset.do":
        return String.valueOf(find("users", "email", q.get("email")) != null);
      case "returnpassword.do":
        JsonObject forgot = find("users", "email", q.get("email"));
        if (forgot == null) {
          return 404;
        }
        forgot.addProperty("password", newPassword());
        mail(forgot, "找回密码");
        return "ok";
      case "modify_passwd.do":
        return changePassword(q);
      case "modifypersonal.do":
        JsonObject edited = find("users", "id", q.get("userId"));
        if (edited == null) {
          return 404;
        }
        for (String key : new String[] {"username", "phone", "corpname"}) {
          if (q.containsKey(key) && !q.get(key).isEmpty()) {
            edited.addProperty(key, q.get(key));
          }
        }
        return wrap("newMember", member(edited));
      case "getArticle.do":
        if (q.containsKey("articleId")) {
          JsonObject article = find("articles", "id", q.get("articleId"));
          return article == null ? null : wrap("artilce", article);
        }
        return page(seg, a -> seg[4].equals("null") || seg[4].equals(str(a, "menuId")));
      case "getToolsArticle.do":
        return page(seg, a -> seg[4].equals(str(a, "columnId")));
      case "getShouCanArticle.do":
        JsonArray favourites = userList("favourites", seg[4]);
        return page(seg, a -> favourites.contains(a.get("id")));
      case "searchAll.do":
        String word = q.getOrDefault("search", "");
        return articles(a -> !word.isEmpty()
            && (str(a, "title").contains(word) || str(a, "content").contains(word)), 0, 1000);
      case "getTools.do":
        int off = Integer.parseInt(seg[2]);
        int size = Integer.parseInt(seg[3]);
        List<JsonObject> columns = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("columns")) {
          if (str(c, "type").equals(seg[4])) {
            columns.add(column(c.getAsJsonObject()));
          }
        }
        return wrap("toolList", slice(columns, off, size));
      case "getTool.do":
        JsonObject tool = find("columns", "id", q.get("id"));
        return tool == null ? null : wrap("tooles", column(tool));
      case "articleTab.do":
        return wrap("adverts", data.get("articleAdverts"));
      case "getImageList.do":
        JsonObject ppt = find("articles", "id", seg[2]);
        if (ppt == null || !ppt.has("pictures")) {
          return null;
        }
        JsonObject images = new JsonObject();
        images.addProperty("rooturl", "ppt\\" + seg[2]);
        images.add("filelist", ppt.get("pictures"));
        return images;
      case "isfavor.do":
        return code(userList("favourites", seg[3]).contains(new JsonPrimitive(seg[2])) ? "1" : "0");
      case "favorite.do":
        return favourite(q);
      case "addComment.do":
        return comments(seg[2], null);
      case "addCommentEmail.do":
        return comments(seg[2], URLDecoder.decode(seg[3], StandardCharsets.UTF_8));
      case "articleMenu.do":
        return addComment(q);
      case "myComment.do":
        return myComments(q);
      case "mysubscribe.do":
        JsonArray orders = new JsonArray();
        for (JsonElement o : userList("subscriptions", q.get("userId"))) {
          orders.add(o);
        }
        return wrap("ordersList", orders);
      case "addOrders.do":
        return subscribe(q);
      case "subscribe.do":
        return subscribed(q.get("userId"));
      default:
        return null;
    }
  }

  // ---------------------------------------------------------------- accounts

  private Object login(Map<String, String> q) {
    JsonObject user = find("users", "email", q.get("email"));
    if (user == null || !str(user, "password").equals(q.get("password"))) {
      return code("0");
    }
    if (user.has("restricted") && user.get("restricted").getAsBoolean()) {
      return code("1");
    }
    JsonObject reply = code("2");
    reply.add("member", member(user));
    return reply;
  }

  private Object register(Map<String, String> q) throws IOException {
    String email = q.get("email");
    if (email == null || email.isEmpty() || find("users", "email", email) != null) {
      return 409;
    }
    JsonObject user = new JsonObject();
    user.addProperty("id", String.valueOf(nextId++));
    user.addProperty("email", email);
    user.addProperty("username", q.getOrDefault("username", ""));
    user.addProperty("corpname", q.getOrDefault("corpname", ""));
    user.addProperty("phone", q.getOrDefault("phone", ""));
    user.addProperty("filePaths", "");
    user.addProperty("password", newPassword());
    data.getAsJsonArray("users").add(user);
    mail(user, "注册成功");
    return "ok";
  }

  private Object changePassword(Map<String, String> q) {
    JsonObject user = find("users", "id", q.get("userId"));
    if (user == null) {
      return code("0");
    }
    if (q.containsKey("oldpasswd")) {
      return code(str(user, "password").equals(q.get("oldpasswd")) ? "1" : "0");
    }
    String password = q.get("newpasswd");
    if (password == null || password.isEmpty()) {
      return code("0");
    }
    user.addProperty("password", password);
    return code("1");
  }

  private static JsonObject member(JsonObject user) {
    JsonObject member = new JsonObject();
    for (String key : new String[] {"username", "id", "email", "corpname", "password", "phone",
        "filePaths"}) {
      member.add(key, user.get(key));
    }
    return member;
  }

  private String newPassword() {
    return String.valueOf(100000 + random.nextInt(900000));
  }

  private void mail(JsonObject user, String subject) throws IOException {
    String text = "To: " + str(user, "email") + "\nSubject: " + subject + "\n\n"
        + str(user, "username") + "，您的密码是：" + str(user, "password") + "\n\n";
    Files.writeString(outbox, text, StandardCharsets.UTF_8, StandardOpenOption.CREATE,
        StandardOpenOption.APPEND);
  }

  private String upload(String type, byte[] body) {
    String boundary = "--" + type.replaceAll(".*boundary=", "").replace("\"", "");
    String text = new String(body, StandardCharsets.ISO_8859_1);
    String userId = null;
    byte[] picture = null;
    for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
      int split = part.indexOf("\r\n\r\n");
      if (split < 0) {
        continue;
      }
      String headers = part.substring(0, split);
      String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
      if (headers.contains("name=\"pic\"")) {
        picture = value.getBytes(StandardCharsets.ISO_8859_1);
      } else if (headers.contains("name=\"userId\"")) {
        userId = value;
      }
    }
    if (picture == null) {
      return "";
    }
    String path = "/upload/" + (nextId++) + ".png";
    uploads.put(path, picture);
    JsonObject user = find("users", "id", userId);
    if (user != null) {
      user.addProperty("filePaths", path);
    }
    JsonObject reply = new JsonObject();
    reply.addProperty("url", path);
    return reply.toString();
  }

  // ---------------------------------------------------------------- content

  /** {off}/{size}/{key}/x.do paging over the articles that match. */
  private JsonObject page(String[] seg, Predicate<JsonObject> match) {
    return dated(articles(match, Integer.parseInt(seg[2]), Integer.parseInt(seg[3])));
  }

  /** The list with each pubtime as the date text (yyyy-MM-dd) that the app's lists show. */
  private static JsonObject dated(JsonObject reply) {
    JsonArray list = new JsonArray();
    for (JsonElement a : reply.getAsJsonArray("articleList")) {
      JsonObject copy = a.getAsJsonObject().deepCopy();
      copy.addProperty("pubtime", Instant.ofEpochMilli(Long.parseLong(str(a, "pubtime")))
          .atZone(ZoneId.systemDefault()).toLocalDate().toString());
      list.add(copy);
    }
    reply.add("articleList", list);
    return reply;
  }

  private JsonObject articles(Predicate<JsonObject> match, int off, int size) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonElement a : data.getAsJsonArray("articles")) {
      if (match.test(a.getAsJsonObject())) {
        list.add(a.getAsJsonObject());
      }
    }
    list.sort(Comparator.comparing((JsonObject a) -> Long.parseLong(str(a, "pubtime"))).reversed());
    return wrap("articleList", slice(list, off, size));
  }

  /** A column with its counts and latest article worked out from the articles. */
  private JsonObject column(JsonObject c) {
    JsonObject column = c.deepCopy();
    JsonArray articles = articles(a -> str(c, "id").equals(str(a, "columnId")), 0, 1000)
        .getAsJsonArray("articleList");
    column.addProperty("counta", articles.size());
    if (articles.size() > 0) {
      JsonObject latest = articles.get(0).getAsJsonObject();
      column.addProperty("loginId", str(latest, "title"));
      column.addProperty("cludeDate", Long.parseLong(str(latest, "pubtime")));
    }
    return column;
  }

  private JsonObject subscribed(String userId) {
    JsonArray ids = new JsonArray();
    JsonArray names = new JsonArray();
    List<String> columnIds = new ArrayList<>();
    for (JsonElement o : userList("subscriptions", userId)) {
      JsonObject column = find("columns", "id", str(o, "menuId"));
      if (str(o, "type").equals("1") && column != null) {
        ids.add(str(column, "id"));
        names.add(str(column, "title"));
        columnIds.add(str(column, "id"));
      }
    }
    JsonObject reply = dated(articles(a -> columnIds.contains(str(a, "columnId")), 0, 1000));
    reply.add("toolOrdersId", ids);
    reply.add("toolOrdersName", names);
    return reply;
  }

  private Object subscribe(Map<String, String> q) {
    if (find("users", "id", q.get("userId")) == null) {
      return 404;
    }
    String[] ids = q.getOrDefault("mysubids", "").split(",");
    String[] types = q.getOrDefault("mynames", "").split(",");
    JsonArray orders = new JsonArray();
    for (int i = 0; i < ids.length; i++) {
      if (!ids[i].isEmpty()) {
        JsonObject order = new JsonObject();
        order.addProperty("type", i < types.length ? types[i] : "1");
        order.addProperty("menuId", ids[i]);
        orders.add(order);
      }
    }
    data.getAsJsonObject("subscriptions").add(q.get("userId"), orders);
    return "ok";
  }

  private Object favourite(Map<String, String> q) {
    if (find("users", "id", q.get("id")) == null || find("articles", "id", q.get("articleid")) == null) {
      return 404;
    }
    JsonArray list = userList("favourites", q.get("id"));
    JsonElement article = new JsonPrimitive(q.get("articleid"));
    list.remove(article);
    if ("0".equals(q.get("counts"))) {
      list.add(article);
    }
    data.getAsJsonObject("favourites").add(q.get("id"), list);
    return code(list.contains(article) ? "1" : "0");
  }

  // ---------------------------------------------------------------- comments

  /** The article's approved comments, and the pending ones of the user with that e-mail. */
  private JsonObject comments(String articleId, String email) {
    JsonObject viewer = email == null ? null : find("users", "email", email);
    JsonArray names = new JsonArray();
    JsonArray comments = new JsonArray();
    for (JsonElement c : data.getAsJsonArray("comments")) {
      boolean own = viewer != null && str(c, "userId").equals(str(viewer, "id"));
      if (str(c, "articleId").equals(articleId) && (c.getAsJsonObject().get("approved")
          .getAsBoolean() || own)) {
        JsonObject author = find("users", "id", str(c, "userId"));
        names.add(author == null ? "" : str(author, "username"));
        comments.add(c);
      }
    }
    JsonObject reply = new JsonObject();
    reply.add("commentName", names);
    reply.add("comments", comments);
    return reply;
  }

  private Object addComment(Map<String, String> q) {
    String content = q.getOrDefault("content", "");
    if (content.isEmpty() || find("users", "id", q.get("id")) == null
        || find("articles", "id", q.get("articlesId")) == null) {
      return code("1");
    }
    JsonObject comment = new JsonObject();
    comment.addProperty("id", String.valueOf(nextId++));
    comment.addProperty("articleId", q.get("articlesId"));
    comment.addProperty("userId", q.get("id"));
    comment.addProperty("content", content);
    comment.addProperty("createDate", System.currentTimeMillis());
    comment.addProperty("approved", false);
    data.getAsJsonArray("comments").add(comment);
    return code("0");
  }

  private Object myComments(Map<String, String> q) {
    JsonObject user = find("users", "id", q.get("userId"));
    if (user == null) {
      return 404;
    }
    if ("2".equals(q.get("counts"))) {
      JsonObject comment = find("comments", "id", q.get("commentId"));
      if (comment == null || !str(comment, "userId").equals(str(user, "id"))) {
        return code("0");
      }
      data.getAsJsonArray("comments").remove(comment);
      return code("2");
    }
    JsonArray titles = new JsonArray();
    JsonArray comments = new JsonArray();
    JsonArray articleIds = new JsonArray();
    for (JsonElement c : data.getAsJsonArray("comments")) {
      JsonObject article = find("articles", "id", str(c, "articleId"));
      if (str(c, "userId").equals(str(user, "id")) && article != null) {
        titles.add(str(article, "title"));
        comments.add(c);
        articleIds.add(str(article, "id"));
      }
    }
    JsonObject reply = new JsonObject();
    reply.addProperty("userName", str(user, "username"));
    reply.addProperty("userPhoto", str(user, "filePaths"));
    reply.add("title", titles);
    reply.add("comments", comments);
    reply.add("articleId", articleIds);
    return reply;
  }

  // ---------------------------------------------------------------- helpers

  private JsonObject find(String table, String key, String value) {
    for (JsonElement e : data.getAsJsonArray(table)) {
      if (value != null && value.equals(str(e, key))) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  private JsonArray userList(String table, String userId) {
    JsonElement list = data.getAsJsonObject(table).get(String.valueOf(userId));
    return list == null ? new JsonArray() : list.getAsJsonArray().deepCopy();
  }

  private static JsonArray filter(JsonArray array, Predicate<JsonObject> match) {
    JsonArray out = new JsonArray();
    for (JsonElement e : array) {
      if (match.test(e.getAsJsonObject())) {
        out.add(e);
      }
    }
    return out;
  }

  private static JsonArray slice(List<JsonObject> list, int off, int size) {
    JsonArray out = new JsonArray();
    for (int i = Math.max(off, 0); i < list.size() && i < off + size; i++) {
      out.add(list.get(i));
    }
    return out;
  }

  private static String str(JsonElement e, String key) {
    JsonElement v = e.getAsJsonObject().get(key);
    return v == null || v.isJsonNull() ? "" : v.getAsString();
  }

  private static JsonObject wrap(String key, JsonElement value) {
    JsonObject o = new JsonObject();
    o.add(key, value);
    return o;
  }

  private static JsonObject code(String code) {
    JsonObject o = new JsonObject();
    o.addProperty("code", code);
    return o;
  }

  private static Map<String, String> form(String raw) {
    Map<String, String> map = new HashMap<>();
    if (raw == null || raw.isEmpty()) {
      return map;
    }
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return map;
  }

  private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
    send(ex, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.getResponseHeaders().set("Cache-Control", "no-cache");
    ex.sendResponseHeaders(status, body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }
}
