/*
 * Clears the error state of one of four password form fields as soon as its text is about to
 * change. The watcher is built for one EditText. When that view is the activity's old, new,
 * confirm or verify code input, it hides the field's error label and resets its background to the
 * platform edit text drawable.
 */
package com.seldero.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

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

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // The views are compared by reference, so the watcher must be given the same view object
        // the activity holds; any other view makes it do nothing.
        if (editText == activity.oldPasswordInput)
        {
            // INVISIBLE keeps the label's space, unlike GONE, so the form does not shift as the
            // user types.
            activity.oldPasswordError.setVisibility(View.INVISIBLE);
            activity.oldPasswordInput.setBackgroundResource(android.R.drawable.edit_text);
        } else
        if (editText == activity.newPasswordInput)
        {
            activity.newPasswordError.setVisibility(View.INVISIBLE);
            activity.newPasswordInput.setBackgroundResource(android.R.drawable.edit_text);
        } else
        if (editText == activity.confirmPasswordInput)
        {
            activity.confirmPasswordError.setVisibility(View.INVISIBLE);
            activity.confirmPasswordInput.setBackgroundResource(android.R.drawable.edit_text);
        } else
        if (editText == activity.verifyCodeInput)
        {
            activity.verifyCodeError.setVisibility(View.INVISIBLE);
            activity.verifyCodeInput.setBackgroundResource(android.R.drawable.edit_text);
        }
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    final SetPawActivity activity;
    private EditText editText;
}
