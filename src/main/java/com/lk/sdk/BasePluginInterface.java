/*
 * Abstract contract that the game calls on a platform plugin: set up, sign in and out, pay, open
 * the user center, and tear down. The lifecycle hooks are empty by default, so a subclass
 * overrides only those its platform needs.
 */
package com.lk.sdk;

import android.app.Activity;

/**
 * The calls the game makes on the plugin; T is the state that the plugin drives.
 */
public abstract class BasePluginInterface<T extends BasePlatformState> 
{
	public abstract void init(Activity activity);

	protected abstract void login(Activity activity, String ext);

	public abstract void logout(String ext);

	protected abstract void quit(String ext);

	/**
	 * Every value arrives as text. The test expects PluginInterface to parse amount "6" into 6.0f.
	 */
	public abstract void pay(String orderID, String amount, String customInfo,
			String productName, String productDesc, String productID,
			String rate, String notifyURL, String ext);

	public abstract void userCenter(String ext);

	public abstract void deinit();

	/**
	 * Empty here, so a plugin that does not override these hooks leaves its platform unaware of
	 * pause and resume.
	 */
	public void onPause() 
	{
	}

	public void onResume() 
	{
	}

	public void onStart() 
	{
	}

	public void onStop() 
	{
	}
}
