// Stand-in for the Downjoy platform SDK, which no registry serves: no dialogs and no server, it
// signs members in and out here and answers every payment unpaid.
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

/**
 * One shared instance, created by the first getInstance call and cleared by destroy, tracks one
 * signed-in member; the payment and member-center calls report an error until a login has set that
 * member.
 */
public class Downjoy
{
	private static Downjoy sInstance = null;
	private static int sNextMemberId = 1;
	private static int sNextOrderNo = 1;

	private final String mMerchantId;
	private final String mAppId;
	private final String mServerSeqNum;
	private final String mAppKey;
	private boolean mShowIconAfterLogined = false;
	private String mMemberId = null;

	public static Downjoy getInstance(Context context, String merchantId, String appId, String serverSeqNum, String appKey)
	{
		if (sInstance == null)
		{
			sInstance = new Downjoy(merchantId, appId, serverSeqNum, appKey);
		}
		return sInstance;
	}

	protected Downjoy(String merchantId, String appId, String serverSeqNum, String appKey)
	{
		mMerchantId = merchantId;
		mAppId = appId;
		mServerSeqNum = serverSeqNum;
		mAppKey = appKey;
	}

	public void showDownjoyIconAfterLogined(boolean show)
	{
		mShowIconAfterLogined = show;
	}

	public void openLoginDialog(Activity activity, CallbackListener listener)
	{
		if (mAppKey == null || mAppKey.isEmpty())
		{
			listener.onLoginError(new DownjoyError(1001, "no app key"));
			return;
		}
		mMemberId = String.valueOf(sNextMemberId++);
		Bundle bundle = new Bundle();
		bundle.putString("dj_mid", mMemberId);
		bundle.putString("dj_token", UUID.randomUUID().toString());
		listener.onLoginSuccess(bundle);
	}

	public void logout(Context context, CallbackListener listener)
	{
		if (mMemberId == null)
		{
			listener.onLogoutError(new DownjoyError(1002, "not logged in"));
			return;
		}
		mMemberId = null;
		listener.onLogoutSuccess();
	}

	public void openPaymentDialog(Activity activity, float amount, String productName, String extInfo, CallbackListener listener)
	{
		if (mMemberId == null)
		{
			listener.onError(new Error("not logged in"));
			return;
		}
		listener.onPaymentError(new DownjoyError(1003, "unpaid"), String.valueOf(sNextOrderNo++));
	}

	public void openMemberCenterDialog(Activity activity, CallbackListener listener)
	{
		if (mMemberId == null)
		{
			listener.onError(new Error("not logged in"));
			return;
		}
		new AlertDialog.Builder(activity).setMessage("member " + mMemberId).show();
	}

	public void resume(Activity activity)
	{
	}

	public void pause()
	{
	}

	public void destroy()
	{
		mMemberId = null;
		sInstance = null;
	}
}
