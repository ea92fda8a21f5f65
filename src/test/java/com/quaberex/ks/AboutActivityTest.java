/*
 * Launches the app under Robolectric as the home screen would and checks the About screen: the
 * version line, the pack list before and after pack folders are created under the app's external
 * files directory, and that the first options-menu item finishes the activity. Its two static
 * helpers are also called from other test classes.
 */
package com.quaberex.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.Menu;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest
{
	/**
	 * Starts the activity that the manifest's launcher intent names, as Android does.
	 */
	static Activity StartFromLauncher() throws Exception
	{
		Context oContext = RuntimeEnvironment.getApplication();
		Intent oIntent = oContext.getPackageManager().getLaunchIntentForPackage(oContext.getPackageName());
		Class<? extends Activity> cActivity = Class.forName(oIntent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs the lifecycle through resume and makes the view visible, so findViewById
		// works on the returned activity.
		return Robolectric.buildActivity(cActivity, oIntent).setup().get();
	}

	static File MakePackEntries(String... aNames)
	{
		File oTopLevel = new File(Environment.getExternalStorageDirectory(), "Android/data/com.quaberex.ks/files");
		for (String sName : aNames)
		{
			// mkdirs returns false if the folder already exists, so each name must be new; every
			// entry, even 1-5.zip and readme, is made as a directory, so only its name decides
			// whether it counts as a pack.
			assertTrue(new File(oTopLevel, sName).mkdirs());
		}
		return oTopLevel;
	}

	@Test
	public void LauncherShowsVersionAndPacks() throws Exception
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof BASApplication);
		Activity oEmpty = StartFromLauncher();
		assertTrue(oEmpty instanceof AboutActivity);
		assertEquals("App Version: 1.0", ((TextView)oEmpty.findViewById(R.id.aboutversiontext)).getText().toString());
		assertEquals("Current Image Packs: []", ((TextView)oEmpty.findViewById(R.id.aboutpackstext)).getText().toString());

		MakePackEntries("2-4", "3-1", "2-9", "1-5.zip", "temp-1", "readme");
		// A fresh launch is needed because the pack line is read when the activity is created, and
		// the first one was built before the folders existed.
		Activity oActivity = StartFromLauncher();
		// 1-5.zip, temp-1 and readme are left out, and the remaining names run from highest to
		// lowest: 3-1, 2-9, 2-4.
		assertEquals("Current Image Packs: [3-1, 2-9, 2-4]", ((TextView)oActivity.findViewById(R.id.aboutpackstext)).getText().toString());
	}

	@Test
	public void MainMenuFinishes() throws Exception
	{
		Activity oActivity = StartFromLauncher();
		oActivity.openOptionsMenu();
		Menu oMenu = shadowOf(oActivity).getOptionsMenu();
		assertEquals("Main Menu", oMenu.findItem(Menu.FIRST).getTitle().toString());
		// The Main Menu entry must use Menu.FIRST as its item id, and clicking it has to finish
		// the activity.
		shadowOf(oActivity).clickMenuItem(Menu.FIRST);
		assertTrue(oActivity.isFinishing());
	}
}
