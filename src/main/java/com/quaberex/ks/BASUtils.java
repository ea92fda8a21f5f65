/*
 * Finds image packs, which are entries under the app's external files folder with a dash in their
 * names, and picks a random image from them. GetImagePacksOnDevice builds the sorted name list,
 * and ChooseImageFromPacks reuses it to pick one pack and then one of that pack's .imd files.
 */
package com.quaberex.ks;

import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class BASUtils
{
	public static List<String> GetImagePacksOnDevice(boolean AddZipExtension)
	{
		List<String> lPacks = new ArrayList<String>();
				
		File oRootFile = Environment.getExternalStorageDirectory();		
		String TopDirPath = oRootFile.getPath() + "/Android/data/com.quaberex.ks/files/";
		File oTopLevel = new File(TopDirPath);
		FilenameFilter oDirFilt = new FilenameFilter()
		{
			public boolean accept(File dir, String filename)
			{
				// A name needs a dash but no dot and no "temp"; only the name is checked, not
				// whether the entry is a directory.
				if (filename.contains("-") && !filename.contains(".") && !filename.contains("temp"))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		};
		// listFiles returns null when the folder is missing or cannot be read, which leaves the
		// list empty.
		File[] aImagePackDirs = oTopLevel.listFiles(oDirFilt);
		if (aImagePackDirs != null)
		{
			for (int i=0; i < aImagePackDirs.length; i++)
			{
				File oPackDir = aImagePackDirs[i];
				String sDirName = oPackDir.getName();
				if (AddZipExtension)
				{
					lPacks.add(sDirName + ".zip");
				}
				else
				{
					lPacks.add(sDirName);
				}
			}
		}
		// highest pack numbers first
		Collections.sort(lPacks, new Comparator<String>()
			{
				// Sorts by the number before the dash, then by the number after it, both
				// descending, so 3-1 comes before 2-9 and 2-9 before 2-4. A part that is not an
				// integer makes parseInt throw a NumberFormatException out of the sort.
				public int compare(String lhs, String rhs)
				{
					final int NEGATIVE_1_MEANS_MOVE_UP = -1;
					int iRet = 0;
					// Stripping .zip first lets the same comparison work whether or not
					// AddZipExtension was set.
					String[] as1Parts = lhs.replace(".zip", "").split("-");
					int is1FirstDig = Integer.parseInt(as1Parts[0]);
					int is1SecondDig = Integer.parseInt(as1Parts[1]);
					String[] as2Parts = rhs.replace(".zip", "").split("-");
					int is2FirstDig = Integer.parseInt(as2Parts[0]);
					int is2SecondDig = Integer.parseInt(as2Parts[1]);
					if (is1FirstDig < is2FirstDig)
					{
						// first entry goes toward bottom
						iRet = 1;
					}
					else
					{
						if (is1FirstDig > is2FirstDig)
						{
							// first entry goes toward top
							iRet = NEGATIVE_1_MEANS_MOVE_UP;
						}
						else
						{
							// NUMBERS BOTH HAVE SAME FIRST DIGIT
							if (is1SecondDig < is2SecondDig)
							{
								// first entry goes toward bottom
								iRet = 1;
							}
							else
							{
								if (is1SecondDig > is2SecondDig)
								{
									// first entry goes toward top
									iRet = NEGATIVE_1_MEANS_MOVE_UP;
								}
								else
								{
									// NUMBERS ARE THE SAME
									iRet = 0;
								}
							}
						}
					}
					return iRet;
				}
			});		
		return (lPacks);
	}	
	public static File ChooseImageFromPacks()
	{
		File oRet = null;
		List<String> lPackDirs = GetImagePacksOnDevice(false);
		int iNumPacks = lPackDirs.size();
		if (iNumPacks > 0)
		{
			try
			{
				Random oRand = new Random();
				// nextInt(n) returns 0 to n-1, and the size check above keeps n positive.
				int iDirIndex = oRand.nextInt(iNumPacks);
				File oRootFile = Environment.getExternalStorageDirectory();
				String TopDirPath = oRootFile.getPath() + "/Android/data/com.quaberex.ks/files/";
				File oPackDir = new File(TopDirPath + lPackDirs.get(iDirIndex));
				FilenameFilter oFilt = new FilenameFilter()
				{
					public boolean accept(File dir, String filename)
					{
						// Matches ".imd" anywhere in the name, not only as the suffix.
						if (filename.contains(".imd"))
						{
							return true;
						}
						else
						{
							return false;
						}
					}
				};
				File[] aPackImages = oPackDir.listFiles(oFilt);
				if (aPackImages.length > 0)
				{
					int iImageIndex = oRand.nextInt(aPackImages.length);
					oRet = aPackImages[iImageIndex];
				}
			}
			catch (Exception E)
			{
				
			}
		}
		// Null means no pack was found, the chosen pack had no .imd file, or the catch above
		// swallowed an exception such as a null listing.
		return oRet;
	}	
}
