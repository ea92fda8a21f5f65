/*
 * Shows an untitled screen with the installed app version and the image packs found on external
 * storage, and offers one menu entry that closes the screen.
 */
package com.quaberex.ks;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import java.util.List;

public class AboutActivity extends Activity
{
	private static final int MAIN_MENU = Menu.FIRST;
	private TextView m_oVersionTextView;
	private TextView m_oPacksTextView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutactivity);
		m_oVersionTextView = findViewById(R.id.aboutversiontext);
		m_oPacksTextView = findViewById(R.id.aboutpackstext);
		// The version text stays "?" if the package lookup throws, because the empty catch leaves
		// this default in place.
		String sVersionNumber = "?";
		try
		{
			sVersionNumber = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch (Exception e)
		{
		}
		m_oVersionTextView.setText("App Version: " + sVersionNumber);
		// Lists pack directory names without the .zip suffix, highest numbers first, shown in the
		// list's bracketed toString form such as [3-1, 2-9].
		List<String> lPacks = BASUtils.GetImagePacksOnDevice(false);
		m_oPacksTextView.setText("Current Image Packs: " + lPacks.toString());
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		menu.add(0, MAIN_MENU, 0, "Main Menu");
		return (true);
	}	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
		case MAIN_MENU:
			{
				finish();
				break;
			}
		}
		return (false);
	}		
}
