/*
 * Checks BASButton's measured size, padding and drawn pixels for one button built in code
 * (right-pointing, horse) and one built from layout attributes (left-pointing, panda). Both pass
 * through Sized, which sets text and size, then measures and lays out, so Draw can render the
 * button into a bitmap whose pixels are compared with the art colours.
 */
package com.quaberex.ks;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Canvas drawing produce real pixels, which getPixel reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BASButtonTest
{
	// Colours of the placeholder art: the horse and panda start caps, and the shared middle and end pieces.
	private static final int HORSE_NORMAL = 0xFFF5D78E;
	private static final int PANDA_NORMAL = 0xFFA8E6A1;
	private static final int PANDA_PRESSED = 0xFF1E5E1A;
	private static final int SHARED_NORMAL = 0xFFE0E0E0;

	private static BASButton FromCode()
	{
		return Sized(new BASButton(RuntimeEnvironment.getApplication(), BASButton.BASBUTTON_POINTS_RIGHT, BASButton.BASBUTTON_IMAGE_HORSE));
	}

	/**
	 * Pointing left, showing the panda, as a layout would give it.
	 */
	private static BASButton FromXml()
	{
		Context oContext = RuntimeEnvironment.getApplication();
		return Sized(new BASButton(oContext, Robolectric.buildAttributeSet().addAttribute(R.attr.direction, "2").addAttribute(R.attr.image, "3").build()));
	}

	private static BASButton Sized(BASButton oButton)
	{
		oButton.setText("Next");
		oButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
		// A zero spec is UNSPECIFIED with no size, so the button reports its own preferred size.
		oButton.measure(0, 0);
		oButton.layout(0, 0, oButton.getMeasuredWidth(), oButton.getMeasuredHeight());
		return oButton;
	}

	private static Bitmap Draw(BASButton oButton)
	{
		// ARGB_8888 keeps full 8-bit channels, so pixels can be matched exactly against the colour
		// constants.
		Bitmap oBitmap = Bitmap.createBitmap(oButton.getWidth(), oButton.getHeight(), Bitmap.Config.ARGB_8888);
		oButton.draw(new Canvas(oBitmap));
		return oBitmap;
	}

	@Test
	public void SizeAndPaddingFollowTextSize()
	{
		BASButton oRight = FromCode();
		int iTextWidth = (int)oRight.getPaint().measureText("Next");
		// With 20px text the width must be the truncated text width plus 90, and the height a
		// fixed 50.
		assertEquals(iTextWidth + 90, oRight.getMeasuredWidth());
		assertEquals(50, oRight.getMeasuredHeight());
		assertEquals(Arrays.asList(55, 12, 15, 17), Arrays.asList(oRight.getPaddingLeft(), oRight.getPaddingTop(), oRight.getPaddingRight(), oRight.getPaddingBottom()));

		BASButton oLeft = FromXml();
		// Pointing left swaps the left and right padding; top and bottom stay 12 and 17.
		assertEquals(Arrays.asList(15, 12, 55, 17), Arrays.asList(oLeft.getPaddingLeft(), oLeft.getPaddingTop(), oLeft.getPaddingRight(), oLeft.getPaddingBottom()));
	}

	@Test
	public void DrawsStartCapAndSharedPiecesMirroredForLeftAndPressed()
	{
		// Caps are drawn 25px wide on the 50px height; row 2 lies above the text.
		Bitmap oRight = Draw(FromCode());
		int iW = oRight.getWidth();
		assertEquals(HORSE_NORMAL, oRight.getPixel(5, 2));
		assertEquals(SHARED_NORMAL, oRight.getPixel(iW / 2, 2));
		assertEquals(SHARED_NORMAL, oRight.getPixel(iW - 5, 2));

		BASButton oButton = FromXml();
		Bitmap oLeft = Draw(oButton);
		iW = oLeft.getWidth();
		// Pointing left mirrors the art: the shared end piece sits at x=5 and the panda start cap
		// at the right edge.
		assertEquals(SHARED_NORMAL, oLeft.getPixel(5, 2));
		assertEquals(PANDA_NORMAL, oLeft.getPixel(iW - 5, 2));
		assertEquals(0xFF000000, oButton.getCurrentTextColor());

		// setPressed only changes state; the button is drawn again so the pressed art shows, and
		// the text turns from black to white.
		oButton.setPressed(true);
		Bitmap oPressed = Draw(oButton);
		assertEquals(0xFFFFFFFF, oButton.getCurrentTextColor());
		assertEquals(PANDA_PRESSED, oPressed.getPixel(iW - 5, 2));
		// Destroy is called twice, so a second call must not throw.
		oButton.Destroy();
		oButton.Destroy();
	}
}
