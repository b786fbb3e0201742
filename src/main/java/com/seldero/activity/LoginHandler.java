package com.seldero.activity;

import android.os.Handler;
import android.os.Message;

import com.seldero.api.AppConfig;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;

/**
 * Applies login results to LoginActivity. Code 80 closes the dialog, then either finishes or opens
 * MainActivity depending on the num extra, sets AppConfig.loginState to 1 and saves params through
 * AppUtils. Codes 81, 82 and 3 close the dialog and show a toast.
 */
final class LoginHandler extends Handler
{
	final LoginActivity activity;

	LoginHandler( LoginActivity loginactivity )
	{
		super();
		this.activity = loginactivity;
	}


	@Override
	public final void handleMessage( Message msg )
	{
		super.handleMessage( msg );

		switch ( msg.what )
		{
			case 80:

				LoadingDialog.dismissDialog();

				// A missing num extra defaults to 1, so only an explicit 0 finishes this screen;
				// any other value opens MainActivity with the MENUNAME extra.
				int num = this.activity.intent.getIntExtra( "num", 1 );

				if ( num == 0 )
					this.activity.finish();
				else
				{
					this.activity.intent.putExtra( "MENUNAME", "\u9996\u9875" );
					this.activity.intent.setClass( this.activity, com.seldero.activity.MainActivity.class );
					this.activity.startActivity( this.activity.intent );
				}

				AppConfig.loginState = 1;

				AppUtils.saveUserCredentials( this.activity.params, this.activity.context );

			break;
			case 81:

				LoadingDialog.dismissDialog();
				AppUtils.showToast( this.activity.context, "\u7528\u6237\u540D\u6216\u5BC6\u7801\u9519\u8BEF" );

			break;
			case 82:

				LoadingDialog.dismissDialog();
				AppUtils.showToast( this.activity.context, "\u7528\u6237\u5E10\u53F7\u88AB\u9650\u5236\u767B\u5F55" );

			break;
			case 3:

				LoadingDialog.dismissDialog();
				AppUtils.showToast( this.activity.context, "\u6570\u636e\u8bf7\u6c42\u5931\u8d25" );

			break;
		}
	}
}
