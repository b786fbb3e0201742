/*
 * Starts the network request for a search. With a menu id, it asks for that menu's article page at
 * the activity's current index and size, together with the keyword. Otherwise it searches all
 * articles by the current menu's text. In both cases replies go to the activity's list handler.
 */
package com.seldero.activity;

import android.text.TextUtils;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;
import com.seldero.util.LogUtil;

import java.util.HashMap;

final class SearchArticleRunnable implements Runnable
{
    SearchArticleRunnable(SerachArticleListActivity activity2)
    {
        activity = activity2;
        // The action is fixed at 9, so run always takes the search branch.
        action = 9;
    }

    public final void run()
    {
        switch (action) {
            case 9:
                // isEmpty treats null and an empty string alike, so either one falls back to the
                // search-all request.
                if (!TextUtils.isEmpty(activity.menuId))
                {
                    String url = AppConfig.getInstance().getArticleUrl(activity.pageIndex, activity.pageSize, activity.menuId, "4", activity.keyword);
                    ApiClient.getInstance().loadArticleCategory(activity.requestQueue, activity.listHandler, url);
                } else
                {
                    LogUtil.debug("chenggs", (new StringBuilder("\u641C\u7D22\u8BCD\uFF1A")).append(activity.currentMenu.getText()).toString());
                    String url = AppConfig.getInstance().searchAllUrl;
                    HashMap params = new HashMap();
                    // The text is sent as the value under the key search in the parameter map, not
                    // built into the URL.
                    params.put("search", activity.currentMenu.getText());
                    ApiClient.getInstance().searchArticles(activity.requestQueue, activity.listHandler, url, params);
                }
                break;
        }
    }

    final SerachArticleListActivity activity;
    private final int action;
}
