/*
 * After each change to one of the profile inputs, copies its trimmed text into the activity's
 * cached name, phone or company and resets that input's background. UserInfoHandler copies these
 * cached values into the global config after a successful save.
 */
package com.seldero.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class UserInfoTextWatcher
    implements TextWatcher
{
    public UserInfoTextWatcher(UserInfoActivity userinfoactivity, EditText editText)
    {
        super();
        activity = userinfoactivity;
        this.editText = editText;
    }

    public final void afterTextChanged(Editable s)
    {
        // The views are matched by reference against the activity's inputs; a watcher given any
        // other view does nothing.
        if (editText == activity.nameInput)
        {
            // Trimming means a field of only spaces is cached as empty, and the handler then
            // stores it as an empty string.
            activity.cachedName = activity.nameInput.getText().toString().trim();
            activity.nameInput.setBackgroundResource(android.R.drawable.edit_text);
        } else
        if (editText == activity.telInput)
        {
            activity.cachedPhone = activity.telInput.getText().toString().trim();
            activity.telInput.setBackgroundResource(android.R.drawable.edit_text);
        } else
        if (editText == activity.companyInput)
        {
            activity.cachedCompany = activity.companyInput.getText().toString().trim();
            activity.companyInput.setBackgroundResource(android.R.drawable.edit_text);
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    final UserInfoActivity activity;
    private EditText editText;
}
