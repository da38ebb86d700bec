/*
 * Wraps one Downjoy SDK instance in a lazily created singleton and reports each SDK outcome back
 * through the base-class callbacks. DownJoyInit must run first, because it stores the activity and
 * creates mDownjoy, and every later call uses both. Login, logout, payment and member-center calls
 * use mDownjoy without a null check. The lifecycle methods check for null, so they do nothing
 * after destory has cleared the instance.
 */
package com.lk.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.DownjoyError;
import com.downjoy.util.Util;

public class PlatformState extends BasePlatformState 
{	
	/**
	 * The instance is created on the first getInstance call, and that same object is returned
	 * afterwards.
	 */
	private static PlatformState mInstance = null;
	public static PlatformState getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new PlatformState();
		}
		return mInstance;
	}
	
	/**
	 * This stays null until DownJoyInit runs, and destory sets it back to null.
	 */
	public Downjoy mDownjoy = null; 
	private Activity mActivity = null;
	String _appId = null;
	String _appKey = null;

	Handler mHandler = null;
	/**
	 * Holds the member id from the last successful login.
	 */
	String mMemberId = null;
	private String TAG = "lk_sdk_downjoy";
	
	public PlatformState()
    {
    }
	
	public void DownJoyInit(Activity activity) 
	{
		mActivity = activity;		
		// The id and key come from the application's meta-data through the base-class lookup and
		// are passed to the SDK factory below.
		String appId = getMeteDataByKey(mActivity, "AppId");
		String appKey = getMeteDataByKey(mActivity, "AppKey");
		
		Log.v(TAG, appId);
	
		mDownjoy = Downjoy.getInstance(mActivity, "445", appId, "1", appKey);
		mDownjoy.showDownjoyIconAfterLogined(true);
		// The base class is notified only after the SDK instance exists and its icon setting has
		// been applied.
		onInitFinish();
	}
	
	public void DownjoyLogin() 
	{	
		mDownjoy.openLoginDialog(mActivity, new CallbackListener(){

			@Override
			public void onLoginSuccess(Bundle bundle)
			{
				Log.v(TAG, "login success");
				String dl_mid = bundle.getString("dj_mid");
				String dl_token = bundle.getString("dj_token");
				// The member id is kept before onLoginFinish receives both the id and the token.
				mMemberId = dl_mid;
				Log.d("login finish dangle", String.valueOf(dl_mid));
				onLoginFinish(dl_mid, dl_token);
			}
			@Override
			public void onLoginError(DownjoyError djError) 
			{
				Log.v(TAG, djError.toString());
				onLoginFailed();
			}
			@Override
			public void onError(Error error) 
			{
				// Generic SDK errors end the login the same way a login error does.
				onLoginFailed();
				Log.v(TAG, error.toString());
			}
		});
	}

	public void DownjoyLogout() 
	{
		final Activity a = mActivity;
		mDownjoy.logout(a, new CallbackListener(){
			@Override
			public void onLogoutSuccess() 
			{
				Log.i(TAG, "logout_ok");
				Util.alert(a, "logout ok");
				// Only a successful logout reaches onLogoutFinish; both error paths just show an
				// alert and never notify the base class.
				onLogoutFinish();
			}

			@Override
			public void onLogoutError(DownjoyError error) 
			{
				int code = error.getMErrorCode();
				String msg = error.getMErrorMessage();
				String res = "onLogoutError:" + code + "|" + msg;
				Util.alert(a, res);
			}

			@Override
			public void onError(Error error) {  
				String msg = error.getMessage();
				String res = "onError:" + msg;
				Util.alert(a, res);
			}
		});
	}

	public void DownjoyPay(Context context, String orderID, String amount, String customInfo, 
			String productName, String productDesc, String productID, String rate, String notifyURL, String ext)
	{
		// Float.valueOf throws NumberFormatException for a non-numeric amount, so a bad amount
		// fails here, before the dialog opens.
		Log.i(TAG, ";orderID:"+orderID+";amount:"+Float.valueOf(amount)+";customInfo:"+customInfo+";productName:"+productName+";productDesc:"+productDesc);

		mDownjoy.openPaymentDialog(mActivity, Float.valueOf(amount), productName, customInfo, new CallbackListener() {

            @Override
            public void onPaymentSuccess(String orderNo) {
                onPayFinish(PAY_STATUS.SUCCESS);
            }

            @Override
            public void onPaymentError(DownjoyError djError, String orderNo) 
            {
                // A payment error is reported as CANCEL, while a generic SDK error below is
                // reported as FAILED.
                onPayFinish(PAY_STATUS.CANCEL);
            }

            @Override
            public void onError(Error error) 
            {
                onPayFinish(PAY_STATUS.FAILED);
                Log.v("pay error", error.toString());
            }
        });
	}

	public void U3dDLUserCenter() {
		final Activity a = mActivity;
		mDownjoy.openMemberCenterDialog(a, new CallbackListener(){

			@Override
			public void onError(Error error) 
			{  
				String msg = error.getMessage();
				String res = "onError:" + msg;
				Util.alert(a, res);
			}
		});

	}
	
	
	public void destory()
    {
		Log.i(TAG, "lk_sdk_destory");
		if (mDownjoy!=null)
		{
			mDownjoy.destroy();
			mDownjoy = null;
		}
		// This runs whether or not an SDK instance existed, so the leave notification is always
		// sent.
		PlatformState.getInstance().onLeavePlatform();		
    }
	
	public void onResume()
	{
		Log.i(TAG, "lk_sdk_onResume");
		if (mDownjoy!=null)
		{
			mDownjoy.resume(mActivity);
		}
	}
	
	public void onPause()
	{
		Log.i(TAG, "lk_sdk_onPause");
		if (mDownjoy!=null)
		{
			mDownjoy.pause();
		}
	}
}
