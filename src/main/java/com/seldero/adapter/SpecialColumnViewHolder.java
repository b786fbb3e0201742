package com.seldero.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SpecialColumnViewHolder {
    final SpecialColumnListAdapter adapter;
    ImageView picture;
    TextView title;
    TextView subtitle;
    TextView time;
    TextView count;

    SpecialColumnViewHolder(SpecialColumnListAdapter adapter) {
        this.adapter = adapter;
    }
}
