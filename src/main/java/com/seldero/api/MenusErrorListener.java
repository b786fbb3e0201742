/*
 * Error listener that only writes the failure's message to the debug log, so no handler is told
 * when the request fails.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldero.util.LogUtil;

/**
 * Logs the Volley error message under the same prefix as MenusListener's response log; nothing is
 * sent.
 */
final class MenusErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;

    MenusErrorListener(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // getMessage may be null, which string concatenation prints as null.
        LogUtil.debug("jsmith", "\u67e5\u8be2\u680f\u76ee\u4fe1\u606f:" + error.getMessage());
    }
}
