package com.seldero.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Hides LoginActivity's errorText on each edit of the watched field, so an old error disappears
 * with the first keystroke while keeping its place in the layout.
 */
final class LoginPasswordWatcher
	implements TextWatcher
{
	final LoginActivity activity;

	LoginPasswordWatcher( LoginActivity loginactivity )
	{
		super();
		this.activity = loginactivity;
	}


	@Override
	public final void afterTextChanged( Editable editable )
	{
	}


	@Override
	public final void beforeTextChanged( CharSequence charsequence, int i, int j, int k )
	{
	}


	@Override
	public final void onTextChanged( CharSequence charsequence, int i, int j, int k )
	{
		this.activity.errorText.setVisibility( View.INVISIBLE );
	}
}
