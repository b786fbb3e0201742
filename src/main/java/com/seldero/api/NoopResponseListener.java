/*
 * Accepts any successful Volley reply and does nothing with it.
 */
package com.seldero.api;

import com.android.volley.Response;

final class NoopResponseListener implements Response.Listener {
    final ApiClient apiClient;

    NoopResponseListener(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onResponse(Object response) {
    }
}
