/*
 * Text watcher for ForgetPawActivity's usernameEdit box that resets its error state on every
 * change, deletions included. Only onTextChanged acts; the before and after callbacks are left
 * empty.
 */
package com.seldero.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Any edit to the email box clears its error: INVISIBLE keeps the layout space, and the box gets
 * the platform edit_text background back.
 */
final class ForgetPawUsernameWatcher
    implements TextWatcher
{
    final ForgetPawActivity activity;

    ForgetPawUsernameWatcher(ForgetPawActivity forgetpawactivity)
    {
        super();
        activity = forgetpawactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Both views are looked up on the activity at each change, so they have to exist before
        // the watcher first fires.
        activity.userError.setVisibility(View.INVISIBLE);
        activity.usernameEdit.setBackgroundResource(android.R.drawable.edit_text);
    }
}
