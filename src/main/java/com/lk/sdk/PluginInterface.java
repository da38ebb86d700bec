/*
 * Adapts the generic plugin interface to Downjoy by forwarding each override to the PlatformState
 * singleton. init stores the activity in a static field and starts SDK setup; the metadata lookup
 * and the login and pay paths depend on that activity. GetMetaData caches the ApplicationInfo, so
 * the package manager is queried only once.
 */
package com.lk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class PluginInterface extends BasePluginInterface<PlatformState> 
{
	private static PluginInterface mInstance = null;
	private static Activity mActivity = null;
	private String TAG = "lk_sdk_downjoy";
	private Context mContext;
	/**
	 * The cache is filled on the first GetMetaData call and reused for every later lookup.
	 */
	public static ApplicationInfo mApplicationInfo = null;
	public static PluginInterface getInstance() 
	{
		if (mInstance == null) 
		{
			mInstance = new PluginInterface();
		}
		return mInstance;
	}
	
	public PluginInterface() 
	{
	}
	 
	@Override
	public void init(Activity activity) 
	{
		mActivity = activity;		
		PlatformState.getInstance().DownJoyInit(activity);
	}

	public static String GetMetaData(String attributeName) 
	{
		String result = null;

		try 
		{
			// The first lookup reads mActivity, so init must have run before it.
			if(mApplicationInfo == null)
			{
				PackageManager manager = mActivity.getPackageManager();				
				mApplicationInfo = manager.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
			}
			Object obj = mApplicationInfo.metaData.get(attributeName);
			// A missing key leaves obj null. The NullPointerException this causes is caught below
			// and the method returns null.
			result = obj.toString();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected void login(Activity activity, String ext) 
	{
		Log.v(TAG, "press login button");
		// The application context is stored but not passed on; login uses the activity held by
		// PlatformState.
		mContext = mActivity.getApplicationContext();
		PlatformState.getInstance().DownjoyLogin();
	}

	@Override
	public void logout(String ext) 
	{
		PlatformState.getInstance().DownjoyLogout();
	}

	@Override
	protected void quit(String ext) 
	{
		
	}

	@Override
	public void pay(String orderID, String amount, String customInfo,
			String productName, String productDesc, String productID,
			String rate, String notifyURL, String ext)
	{
		Log.d(TAG, "payment at here " + customInfo);
		mContext = mActivity.getApplicationContext();
		StringBuilder userInfoBuilder = new StringBuilder(customInfo);
		// The order id is appended to the custom info. For example, customInfo "abc" with orderID
		// "42" sends "abc:42" to the payment dialog.
		userInfoBuilder.append(":" + orderID);
		PlatformState.getInstance().DownjoyPay(mContext, orderID, amount, userInfoBuilder.toString(), productName, productDesc, productID, rate, notifyURL, ext);
	}
	
	@Override
	public void userCenter(String ext)
	{		
		PlatformState.getInstance().U3dDLUserCenter();
	}

	@Override
	public void onPause() 
	{
		// The base class handles the pause first, and then the SDK is paused.
		super.onPause();
		PlatformState.getInstance().onPause();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		PlatformState.getInstance().onResume();
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
	}
	
	@Override
	public void onStop() 
	{
		super.onStop();
	}
	
	@Override
	public void deinit()
	{
		// Destroys the SDK instance and sends the leave-platform notification.
		PlatformState.getInstance().destory();
	}	
}
