/*
 * Application subclass that adds nothing beyond the default startup behavior.
 */
package com.quaberex.ks;

import android.app.Application;

public class BASApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();

	}
}
