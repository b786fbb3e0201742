/*
 * Watches one registration input. Edits to the email field update activity.email, and starting to
 * edit any watched field hides its error and restores the default background. Starting to type in
 * the username field also runs the email availability check, request 30.
 */
package com.seldero.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.seldero.R;

import java.util.HashMap;

final class RegisterTextWatcher implements TextWatcher {
	private EditText     editText;
	final RegisterActivity activity;

	public RegisterTextWatcher(RegisterActivity act, EditText et) {
		activity = act;
		editText = et;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The field is matched by identity, so each watcher must be given the same EditText
		// instance the activity stores.
		if (editText == activity.emailInput) {
			activity.email = s.toString();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (editText == activity.emailInput) {
			activity.emailError.setVisibility(View.INVISIBLE);
			activity.emailInput.setBackgroundResource(android.R.drawable.edit_text);
		} else if (editText == activity.usernameInput) {
			activity.usernameError.setVisibility(View.INVISIBLE);
			activity.usernameInput.setBackgroundResource(android.R.drawable.edit_text);
			// This runs before every username change, so each keystroke repeats the check. An
			// empty or malformed email instead shows the login error text and clears emailValid.
			if (!TextUtils.isEmpty(activity.email) && LoginActivity.isValidEmail(activity.email)) {
				activity.params = new HashMap<String, String>();
				activity.params.put("mYZEamil", activity.email);
				activity.startRequest(30);
			} else {
				activity.emailError.setVisibility(View.VISIBLE);
				activity.emailError.setText(activity.context.getResources().getString(R.string.login_text_error));
				activity.emailValid = false;
			}
		} else if (editText == activity.passwordInput) {
			activity.passwordError.setVisibility(View.INVISIBLE);
			activity.passwordInput.setBackgroundResource(android.R.drawable.edit_text);
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
