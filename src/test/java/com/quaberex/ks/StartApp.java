package com.quaberex.ks;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric from the manifest's launcher intent and prints the About
 * screen's two lines. Not a test: run it alone with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void Start() throws Exception
	{
		Activity oActivity = AboutActivityTest.StartFromLauncher();
		System.out.println(((TextView)oActivity.findViewById(R.id.aboutversiontext)).getText());
		System.out.println(((TextView)oActivity.findViewById(R.id.aboutpackstext)).getText());
	}
}
