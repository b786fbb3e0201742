package com.seldero.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the code box clears its error: INVISIBLE keeps the layout space, and the box gets
 * the platform edit_text background back.
 */
final class ForgetPawSecondFieldWatcher
    implements TextWatcher
{
    final ForgetPawActivity activity;

    ForgetPawSecondFieldWatcher(ForgetPawActivity forgetpawactivity)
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
        activity.passError.setVisibility(4);
        activity.passwordEdit.setBackgroundResource(android.R.drawable.edit_text);
    }
}
