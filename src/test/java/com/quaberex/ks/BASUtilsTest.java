/*
 * Checks BASUtils pack lookup against folders made by AboutActivityTest.MakePackEntries: listing
 * pack names with a .zip suffix, and picking an .imd file from some pack, or null when none
 * exists.
 */
package com.quaberex.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BASUtilsTest
{
	@Test
	public void PacksWithZipExtensionKeepOrder()
	{
		AboutActivityTest.MakePackEntries("2-4", "3-1", "2-9", "1-5.zip", "temp-1", "readme");
		// Passing true adds .zip to each name but keeps the same filtering and highest-first order
		// seen on the About screen.
		assertEquals(Arrays.asList("3-1.zip", "2-9.zip", "2-4.zip"), BASUtils.GetImagePacksOnDevice(true));
	}

	@Test
	public void ChoosesImdFileFromAPackOrNull() throws Exception
	{
		assertNull(BASUtils.ChooseImageFromPacks());
		File oTopLevel = AboutActivityTest.MakePackEntries("2-4", "3-1");
		assertTrue(new File(oTopLevel, "3-1/c.txt").createNewFile());
		// A pack holding only non-.imd files still yields null.
		assertNull(BASUtils.ChooseImageFromPacks());
		assertTrue(new File(oTopLevel, "2-4/a.imd").createNewFile());
		assertTrue(new File(oTopLevel, "3-1/b.imd").createNewFile());
		// Either pack may be chosen, so only the extension and the parent folder are checked.
		File oChosen = BASUtils.ChooseImageFromPacks();
		assertTrue(oChosen.getName().contains(".imd"));
		assertTrue(oChosen.getParentFile().getName().matches("2-4|3-1"));
	}
}
