/*
 * Holds the picture and text views of one card list row together with the CardListAdapter it is
 * bound to.
 */
package com.seldero.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CardViewHolder {
    final CardListAdapter adapter;
    ImageView picture;
    TextView title;
    TextView subtitle;
    TextView time;
    TextView count;
    TextView source;

    CardViewHolder(CardListAdapter adapter) {
        this.adapter = adapter;
    }
}
