// Stand-in for the Downjoy platform SDK's utilities: an alert with the message.
package com.downjoy.util;

import android.app.AlertDialog;
import android.content.Context;

public class Util
{
	public static void alert(Context context, String message)
	{
		new AlertDialog.Builder(context).setMessage(message).show();
	}
}
