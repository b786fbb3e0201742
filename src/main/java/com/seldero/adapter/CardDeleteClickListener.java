/*
 * Turns a tap on a card's delete control into a Handler message with what set to 1, the comment id
 * in obj and the row position in arg1. The handler receiving it decides what follows.
 */
package com.seldero.adapter;

import android.os.Message;
import android.view.View;

import com.seldero.bean.Comments;

final class CardDeleteClickListener implements View.OnClickListener {
	final CardListAdapter adapter;
	private final int position;

	CardDeleteClickListener(CardListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Message message = new Message();
		message.obj = ((Comments) adapter.cards.getComments().get(position)).getId();
		message.arg1 = position;
		message.what = 1;
		adapter.mHandler.sendMessage(message);
	}
}
