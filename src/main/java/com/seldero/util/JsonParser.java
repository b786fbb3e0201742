/*
 * Converts JSON into model objects with Gson, using yyyy-MM-dd HH:mm:ss for dates. fromJsonArray
 * parses the outer array with org.json and passes each element's toString through fromJson, so
 * both methods share one conversion path.
 */
package com.seldero.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonParser {
  /**
   * Returns null for null input or malformed JSON; the result is cast to Serializable, so
   * classType must name a Serializable type.
   */
  public static Serializable fromJson(final Object json, final Class classType) {
    Serializable object = null;
    // Json转实体对象
    GsonBuilder builder = new GsonBuilder();
    final String datePattern = "yyyy-MM-dd HH:mm:ss";
    // A new Gson is built on every call.
    Gson gson = builder.setDateFormat(datePattern).create();
    try {
      if (json != null) {
        object = (Serializable) gson.fromJson(json.toString(), classType);
      }
    } catch (JsonSyntaxException e) {
      LogUtil.debug("devuser", "Json解析Error");
      e.printStackTrace();
    }
    return object;
  }

  public static List fromJsonArray(final Object jsonStr, final Class classType) {
    List list = new ArrayList();

    try {
      // If the array text is invalid the error is printed and the list holds whatever was added
      // before it.
      JSONArray array = new JSONArray(jsonStr.toString());
      for (int i = 0; i < array.length(); i++) {
        Object obj = array.get(i);
        // An element that fails to parse adds null, so the list keeps the same length and order as
        // the array.
        Object ob = fromJson(obj, classType);
        list.add(ob);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return list;
  }
}
