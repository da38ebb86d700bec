/*
 * Holds the latest outcome of each platform callback in public fields that the game polls. Failed
 * login, logout and leaving the platform all go through onLoginFinish(null, null), so user and
 * token are always cleared together.
 */
package com.lk.sdk;

import android.app.Activity;

/**
 * Keeps each result that the platform reports, for the game to read from PlatformState.getInstance().
 */
public class BasePlatformState 
{
	public enum PAY_STATUS
	{
		SUCCESS, CANCEL, FAILED
	}

	public boolean mInitialised = false;
	public String mUserId = null;
	public String mToken = null;
	/**
	 * Null until the first onPayFinish. Nothing here resets it, so it keeps the last payment's
	 * status across logout and onLeavePlatform.
	 */
	public PAY_STATUS mPayStatus = null;

	/**
	 * The manifest meta-data value for key, or null; PluginInterface.init stores the Activity first.
	 */
	public String getMeteDataByKey(Activity activity, String key)
	{
		return PluginInterface.GetMetaData(key);
	}

	public void onInitFinish()
	{
		mInitialised = true;
	}

	public void onLoginFinish(String userId, String token)
	{
		mUserId = userId;
		mToken = token;
	}

	public void onLoginFailed()
	{
		onLoginFinish(null, null);
	}

	public void onLogoutFinish()
	{
		onLoginFinish(null, null);
	}

	public void onPayFinish(PAY_STATUS status)
	{
		mPayStatus = status;
	}

	public void onLeavePlatform()
	{
		// Clears initialisation and login but not mPayStatus.
		mInitialised = false;
		onLoginFinish(null, null);
	}
}
