/*
 * Holds the single title text view of a SearchHistoryListAdapter row.
 */
package com.seldero.adapter;

import android.widget.TextView;

final class SearchHistoryViewHolder {
    final SearchHistoryListAdapter adapter;

    TextView title;

    SearchHistoryViewHolder(SearchHistoryListAdapter adapter) {
        this.adapter = adapter;
    }
}
