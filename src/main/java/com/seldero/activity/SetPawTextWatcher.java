package com.seldero.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Clears one field's error as soon as the user starts editing that field.
 */
final class SetPawTextWatcher
    implements TextWatcher
{
    public SetPawTextWatcher(SetPawActivity setpawActivity, EditText editText)
    {
        super();
        activity = setpawActivity;
        this.editText = editText;
    }

    public final void afterTextChanged(Editable s)
    {
    }

    /**
     * Fields match by identity, so only the exact EditText instances held by the activity are
     * handled; any other does nothing.
     */
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        if (editText == activity.oldPasswordInput)
        {
            // 4 is View.INVISIBLE, which keeps the error's space so the layout does not shift.
            activity.oldPasswordError.setVisibility(4);
            activity.oldPasswordInput.setBackgroundResource(android.R.drawable.edit_text);
        } else
        if (editText == activity.newPasswordInput)
        {
            activity.newPasswordError.setVisibility(4);
            activity.newPasswordInput.setBackgroundResource(android.R.drawable.edit_text);
        } else
        if (editText == activity.confirmPasswordInput)
        {
            activity.confirmPasswordError.setVisibility(4);
            activity.confirmPasswordInput.setBackgroundResource(android.R.drawable.edit_text);
        } else
        if (editText == activity.verifyCodeInput)
        {
            activity.verifyCodeError.setVisibility(4);
            activity.verifyCodeInput.setBackgroundResource(android.R.drawable.edit_text);
        }
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    final SetPawActivity activity;
    private EditText editText;
}
