package com.seldero.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps FeedBackActivity.content in step with the comment box, trimmed of leading and trailing
 * whitespace, after every edit.
 */
final class FeedBackTextWatcher
    implements TextWatcher
{
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity feedbackactivity)
    {
        super();
        activity = feedbackactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // Reads the EditText rather than the Editable argument; typing "  hi " leaves content as
        // "hi", and a blank box gives an empty string.
        activity.content = activity.contentEdit.getText().toString().trim();
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
