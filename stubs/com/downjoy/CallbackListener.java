// Stand-in for the Downjoy platform SDK: the callbacks it answers with, all empty here.
package com.downjoy;

import android.os.Bundle;

public class CallbackListener
{
	public void onLoginSuccess(Bundle bundle)
	{
	}

	public void onLoginError(DownjoyError error)
	{
	}

	public void onLogoutSuccess()
	{
	}

	public void onLogoutError(DownjoyError error)
	{
	}

	public void onPaymentSuccess(String orderNo)
	{
	}

	public void onPaymentError(DownjoyError error, String orderNo)
	{
	}

	public void onError(Error error)
	{
	}
}
