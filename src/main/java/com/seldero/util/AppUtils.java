/*
 * Static helpers shared across the app. They color a text prefix, format dates, show one reused
 * Toast, size a ListView to fit its items, open a URL in a browser and copy streams. They also
 * persist data in two SharedPreferences files: objects go into SearchInfo as Java-serialized bytes
 * encoded with Base64Codec, and credentials go into UserInfo. writeObjectToPrefs and
 * readObjectFromPrefs are inverses over the same key, and clearUserData wipes the UserInfo file
 * together with the AppConfig login fields.
 */
package com.seldero.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.seldero.api.AppConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public final class AppUtils {
  private static AppUtils instance;
  /**
   * A single Toast is reused so that repeated calls replace the text instead of stacking messages.
   */
  private static Toast toast = null;
  public static String searchPrefsName = "SearchInfo";
  public static String userPrefsName = "UserInfo";
  // 搜索历史在 searchPrefsName 中的键
  public static String searchHistoryKey = "SearchHistory";

  private AppUtils() {}

  /**
   * Enlarges by 1.2 times and colors only the first two characters; pos needs at least two
   * characters and color must be a form Color.parseColor accepts, or these calls throw.
   */
  public static SpannableString createColoredPrefix(final String pos,
     final String color) {
    SpannableString span = new SpannableString(pos);
    span.setSpan(new RelativeSizeSpan(1.2f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, 2,
       Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return span;
  }

  public static AppUtils getInstance() {
    if (instance == null) {
      instance = new AppUtils();
    }
    return instance;
  }

  public final static Object readObjectFromPrefs(final String key,
     final Context context) {
    SharedPreferences prefs;
    try {
      // Objects are always read from the SearchInfo file, whatever the key.
      prefs = context.getSharedPreferences(searchPrefsName, Context.MODE_PRIVATE);
      if (null == prefs.getString(key, null)) {
        return null;
      }
      // The stored string is Base64 of Java serialization bytes written by writeObjectToPrefs; an
      // IllegalArgumentException from decode is not among the caught exceptions.
      byte[] base64b = Base64Codec.decode(prefs.getString(key, null));
      ByteArrayInputStream bais = new ByteArrayInputStream(base64b);
      ObjectInputStream oin = new ObjectInputStream(bais);
      Object obj = oin.readObject();
      return obj;

    } catch (StreamCorruptedException e) {
      e.printStackTrace();
      return null;
    } catch (OptionalDataException e) {
      e.printStackTrace();
      return null;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }

  public final static String formatDate(final long dateLong) {
    // java.sql.Date is used only as a Date holding the millisecond value; the output uses the
    // device's default time zone.
    Date date = new Date(dateLong);
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    return dateFormat.format(date);
  }

  /**
   * 普通信息提示框
   * 
   * @param context
   *            上下文
   * @param msg
   *            消息内容
   */
  public static void showToast(final Context context, final String msg) {
    if (toast == null) {
      // Uses the application context so the cached Toast does not hold on to the first Activity.
      toast = Toast.makeText(context.getApplicationContext(), msg,
         Toast.LENGTH_SHORT);
    } else {
      toast.setText(msg);
    }
    toast.show();
  }

  /**
   * 重新计算ListView的高度
   * 
   * @param listView
   *            显示的ListView
   * @param itemHeight
   *            额外增加的高度
   */
  public final static void adjustListViewHeight(final ListView listView,
     final int itemHeight) {
    // Measures every item with unspecified specs and sums the heights. For example, three items of
    // 100 px, a divider of 2 px and itemHeight 10 give 300 + 2*2 + 10 = 314. With zero items the
    // divider term is negative, giving itemHeight minus one divider.
    ListAdapter adapter = listView.getAdapter();
    if (adapter == null) {
      return;
    }
    int totalHeight = 0;
    for (int i = 0, len = adapter.getCount(); i < len; i++) {
      // A new view is inflated for each position because convertView is null.
      View listItem = adapter.getView(i, null, listView);
      listItem.measure(0, 0); // 计算子项View 的宽高
      totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
    }

    ViewGroup.LayoutParams params = listView.getLayoutParams();
    params.height = totalHeight + listView.getDividerHeight()
       * (adapter.getCount() - 1) + itemHeight;
    listView.setLayoutParams(params);
  }

  /**
   * 将对象写入到sharedpreference中
   * 
   * @param obj
   *            对象
   * @param key
   *            键
   * @param context
   *            上下文
   */
  public final static void writeObjectToPrefs(final Object obj,
     final String key, final Context context) {
    SharedPreferences prefs = context.getSharedPreferences(searchPrefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // obj must be Serializable, otherwise writeObject throws and the error is only printed, so
      // nothing is stored.
      ObjectOutputStream oos = new ObjectOutputStream(baos);
      oos.writeObject(obj);
      byte[] base64b = baos.toByteArray();
      String objectStr = new String(Base64Codec.encode(base64b));
      editor.putString(key, objectStr);
      // commit writes synchronously, so the value is on disk before this method returns.
      editor.commit();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * 保存用户信息
   */
  public final static void saveUserCredentials(
     final HashMap<String, String> map, final Context context) {
    SharedPreferences prefs = context.getSharedPreferences(userPrefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    // Map keys UserName and UserPassWord are stored under USERNAME and USERPAS; getUserCredentials
    // maps them back.
    editor.putString("USERNAME", map.get("UserName"));
    editor.putString("USERPAS", map.get("UserPassWord"));
    editor.commit();
  }

  public final static boolean isNetworkConnected(final Context context) {
    ConnectivityManager manager = (ConnectivityManager) context
       .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (manager == null) {
      return false;
    }
    // Returns true as soon as any network reports CONNECTED, whatever its type.
    NetworkInfo[] ns = manager.getAllNetworkInfo();
    if (ns == null) {
      return false;
    }
    for (int i = 0; i < ns.length; i++) {
      if (ns[i].getState() == NetworkInfo.State.CONNECTED) {
        return true;
      }
    }
    return false;
  }

  /**
   * 获取用户信息
   */
  public final static HashMap<String, String> getUserCredentials(
     final Context context) {
    SharedPreferences prefs = context.getSharedPreferences(userPrefsName, Context.MODE_PRIVATE);

    HashMap<String, String> map = null;
    String name = prefs.getString("USERNAME", null);
    String password = prefs.getString("USERPAS", null);
    // Returns null unless both values were saved, so callers get either a complete map or none.
    if (name != null && password != null) {
      map = new HashMap<String, String>();
      map.put("UserName", prefs.getString("USERNAME", null));
      map.put("UserPassWord", prefs.getString("USERPAS", null));
    }
    return map;
  }

  /**
   * 打开浏览器浏览网页
   * 
   * @param context
   *            上下文
   */
  public static void openUrl(final Context context, final String href) {
    String newHref = href;
    try {
      if (href != null && !href.startsWith("http://") && !href.startsWith("https://")) {
        newHref = "http://" + href;
      }
      Uri uri = Uri.parse(newHref);
      context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 把输入流的全部内容写入输出流（两个流都不关闭）
   */
  public static void copy(final InputStream in, final OutputStream out) throws IOException {
    byte[] chunk = new byte[8192];
    // Reads 8 KB at a time until read returns -1 at end of stream.
    for (int n; (n = in.read(chunk)) > 0;) {
      out.write(chunk, 0, n);
    }
  }

  /**
   * 注销用户
   */
  public final static void clearUserData(final Context context) {
    // Resets the in-memory login fields; the SearchInfo file, where searches and objects are kept,
    // is not touched.
    AppConfig.userName = null;
    AppConfig.filePaths = null;
    AppConfig.email = null;
    AppConfig.userId = null;
    AppConfig.corpName = null;
    AppConfig.phone = null;
    AppConfig.loginState = 0;
    SharedPreferences userPrefs = context.getSharedPreferences(
       AppUtils.userPrefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = userPrefs.edit();
    editor.clear();
    editor.commit();
  }
}
