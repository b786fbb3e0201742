package com.seldero.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Hides LoginActivity's passError view as soon as the watched field's text changes; INVISIBLE
 * keeps its space in the layout, unlike GONE.
 */
final class LoginAccountWatcher
	implements TextWatcher
{
	final LoginActivity activity;

	LoginAccountWatcher( LoginActivity loginactivity )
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
		this.activity.passError.setVisibility( View.INVISIBLE );
	}
}
