/*
 * Starts whatever activity can view a URL string and returns whether one was found.
 */
package net.cyvitia.yylefu.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Util {

	/**
	 * 通过URL方式打开一个应用
	 */
	public static boolean openUrl(Context context, String url)
	{
		Intent sIntent;
		boolean isSuccess = true;
		try
		{
			sIntent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK lets this start from a non-Activity context such as the application.
			sIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sIntent.setData(Uri.parse(url));
			context.startActivity(sIntent);
		}
		catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
			// Only a missing handler yields false; other exceptions propagate to the caller.
			isSuccess = false;
		}
		return isSuccess;
	}

}
