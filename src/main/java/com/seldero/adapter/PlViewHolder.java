/*
 * Holds one PlListAdapter row's title, subtitle, time and source text views.
 */
package com.seldero.adapter;

import android.widget.TextView;

final class PlViewHolder {
    final PlListAdapter adapter;
    TextView title;
    TextView subtitle;
    TextView time;
    TextView source;

    PlViewHolder(PlListAdapter adapter) {
        this.adapter = adapter;
    }
}
