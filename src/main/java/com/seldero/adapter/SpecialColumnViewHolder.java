/*
 * Holds one SpecialColumnListAdapter row's picture and text views.
 */
package com.seldero.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

final class SpecialColumnViewHolder {
    final SpecialColumnListAdapter adapter;
    ImageView picture;
    /**
     * Volley's handle for this row's image load, which offers cancelRequest.
     */
    ImageLoader.ImageContainer imageRequest;
    TextView title;
    TextView subtitle;
    TextView time;
    TextView count;

    SpecialColumnViewHolder(SpecialColumnListAdapter adapter) {
        this.adapter = adapter;
    }
}
