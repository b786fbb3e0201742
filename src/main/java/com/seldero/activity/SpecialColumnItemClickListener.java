/*
 * Opens a special column's list screen when a row is tapped, passing the tapped column and the
 * current parent column as extras.
 */
package com.seldero.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class SpecialColumnItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivityHandler handler;
	
	SpecialColumnItemClickListener(MainActivityHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Subtracting the header count turns the list position into an index into specialColumns.
		// With one header, position 3 is column 2.
		int headerViewsCount = handler.activity.specialColumnListView
				.getHeaderViewsCount();
		handler.activity.specialColumnAdapter.changeReadState(position
				- headerViewsCount);
		Intent intent;
		intent = new Intent(handler.activity.context, SpecialColumnListActivity.class);
		// The cast selects the Serializable overload of putExtra, so each element of
		// specialColumns must be Serializable.
		intent.putExtra("CURRENTMENU", (Serializable) handler.activity.specialColumns.get(position - headerViewsCount));
		intent.putExtra("CURRENTPARENTMENU", handler.activity.currentSpecialColumn);
		handler.activity.context.startActivity(intent);
	}
}
