/*
 * Robolectric run that drives the PluginInterface singleton through the whole game flow in call
 * order. After each step it prints the shared PlatformState fields and the message of the latest
 * alert. It asserts nothing, so it only shows what each step leaves behind.
 */
package com.lk.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the game's part: calls the plugin as the game would and prints what each step leaves.
 * Run with: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
	private static void print(String step)
	{
		PlatformState state = PlatformState.getInstance();
		// Returns the last dialog shown in this run. A step that shows none therefore prints the
		// previous step's message again, or null before any dialog appears.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println(step + ": initialised=" + state.mInitialised + " member=" + state.mUserId
				+ " token=" + state.mToken + " pay=" + state.mPayStatus
				+ " alert=" + (dialog == null ? null : shadowOf(dialog).getMessage()));
	}

	@Test
	public void run()
	{
		// Sends android.util.Log output to stdout, so the plugin's log lines appear between the
		// printed steps.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PluginInterface plugin = PluginInterface.getInstance();
		plugin.init(activity);
		print("init");
		plugin.login(activity, "");
		print("login");
		plugin.pay("1001", "6", "u42", "gems", "a bag of gems", "p1", "1", "", "");
		print("pay");
		plugin.userCenter("");
		print("userCenter");
		plugin.onPause();
		print("onPause");
		plugin.onResume();
		print("onResume");
		plugin.logout("");
		print("logout");
		// Comes last because it clears mInitialised and the SDK handle, as PluginInterfaceTest
		// checks.
		plugin.deinit();
		print("deinit");
	}
}
