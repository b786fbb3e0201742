/*
 * Error listener with an empty body: a failed request produces no callback, no message and no log.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback that ignores every Volley error; no message is ever sent.
 */
final class CommentSubmitErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;

    CommentSubmitErrorListener(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
