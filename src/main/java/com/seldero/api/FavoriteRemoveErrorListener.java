/*
 * Failure callback that does nothing, so a failed favorite removal goes unreported: no handler
 * message and no log.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback that ignores every Volley error without logging or messaging.
 */
final class FavoriteRemoveErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;

    FavoriteRemoveErrorListener(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
