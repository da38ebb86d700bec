/*
 * Robolectric tests of PluginInterface against the Downjoy stub. Every test starts with a fresh
 * init and ends with deinit, so no login survives into the next test. PayingDownjoy is put
 * straight into PlatformState.mDownjoy. It stands in where the stub alone can never report a paid
 * order or record lifecycle calls.
 */
package com.lk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PluginInterfaceTest
{
	/** A Downjoy that pays, and records what the plugin asks of it. */
	static class PayingDownjoy extends Downjoy
	{
		float mAmount;
		String mExtInfo;
		String mCalls = "";

		PayingDownjoy()
		{
			// Built through the protected constructor rather than getInstance, so the shared
			// instance the plugin created is not replaced.
			super("445", "id", "1", "key");
		}

		@Override
		public void openPaymentDialog(Activity activity, float amount, String productName, String extInfo, CallbackListener listener)
		{
			mAmount = amount;
			mExtInfo = extInfo;
			// Answers success at once, even without a login, so pay ends in SUCCESS.
			listener.onPaymentSuccess("1");
		}

		@Override
		public void resume(Activity activity)
		{
			mCalls += "resume ";
		}

		@Override
		public void pause()
		{
			mCalls += "pause ";
		}
	}

	private final PluginInterface mPlugin = PluginInterface.getInstance();
	private final PlatformState mState = PlatformState.getInstance();
	private Activity mActivity;

	@Before
	public void setUp()
	{
		// Clearing the cached application info makes init read the manifest meta-data again.
		// Without it, the AppKey that the login test removes would stay removed for later tests.
		PluginInterface.mApplicationInfo = null;
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
		mPlugin.init(mActivity);
	}

	@After
	public void tearDown()
	{
		// Deinit clears mDownjoy and mInitialised, as lifecycleReachesSdkUntilDeinit checks, so
		// the next test starts logged out.
		mPlugin.deinit();
	}

	private String latestAlert()
	{
		// Throws NullPointerException if no dialog has been shown yet, so it is called only after
		// a step that shows one.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private void pay()
	{
		mPlugin.pay("1001", "6", "u42", "gems", "a bag of gems", "p1", "1", "", "");
	}

	@Test
	public void initReadsManifestMetaData()
	{
		// Values come from the test manifest's meta-data. A key that is not there gives null.
		assertEquals("your_app_id", PluginInterface.GetMetaData("AppId"));
		assertEquals("your_app_key", PluginInterface.GetMetaData("AppKey"));
		assertNull(PluginInterface.GetMetaData("Missing"));
		assertTrue(mState.mInitialised);
	}

	@Test
	public void loginKeepsMemberAndFailsWithoutAppKey()
	{
		mPlugin.login(mActivity, "");
		assertNotNull(mState.mUserId);
		assertNotNull(mState.mToken);
		assertEquals(mState.mUserId, mState.mMemberId);

		mPlugin.deinit();
		// Removing AppKey before the next init hands the SDK no key, so login fails and mUserId
		// stays null.
		PluginInterface.mApplicationInfo.metaData.remove("AppKey");
		mPlugin.init(mActivity);
		mPlugin.login(mActivity, "");
		assertNull(mState.mUserId);
	}

	@Test
	public void payReportsEachAnswer()
	{
		// Before login the stub answers onError, which ends as FAILED. After login it answers
		// onPaymentError, which ends as CANCEL.
		pay();
		assertEquals(BasePlatformState.PAY_STATUS.FAILED, mState.mPayStatus);

		mPlugin.login(mActivity, "");
		pay();
		assertEquals(BasePlatformState.PAY_STATUS.CANCEL, mState.mPayStatus);

		PayingDownjoy paying = new PayingDownjoy();
		mState.mDownjoy = paying;
		pay();
		assertEquals(BasePlatformState.PAY_STATUS.SUCCESS, mState.mPayStatus);
		assertEquals(6.0f, paying.mAmount, 0f);
		// customInfo and orderID are joined by a colon: "u42" and "1001" give "u42:1001".
		assertEquals("u42:1001", paying.mExtInfo);
	}

	@Test
	public void userCenterAndLogout()
	{
		mPlugin.userCenter("");
		// With no member, both calls fail. Logout's error shows as code and message joined by "|".
		assertTrue(latestAlert().startsWith("onError:"));
		mPlugin.logout("");
		assertEquals("onLogoutError:1002|not logged in", latestAlert());

		mPlugin.login(mActivity, "");
		mPlugin.userCenter("");
		// Once a member is logged in, the stub's member-center dialog shows the member id, which
		// the plugin also stores as mUserId.
		assertTrue(latestAlert().contains(mState.mUserId));
		mPlugin.logout("");
		assertEquals("logout ok", latestAlert());
		assertNull(mState.mUserId);
	}

	@Test
	public void lifecycleReachesSdkUntilDeinit()
	{
		PayingDownjoy sdk = new PayingDownjoy();
		mState.mDownjoy = sdk;
		mPlugin.onPause();
		mPlugin.onResume();
		assertEquals("pause resume ", sdk.mCalls);

		mPlugin.deinit();
		assertNull(mState.mDownjoy);
		assertFalse(mState.mInitialised);
		// After deinit the hooks no longer reach the old SDK, so mCalls stays "pause resume ".
		mPlugin.onPause();
		mPlugin.onResume();
		assertEquals("pause resume ", sdk.mCalls);
	}
}
