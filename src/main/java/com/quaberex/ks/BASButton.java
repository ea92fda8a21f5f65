/*
 * Draws a button from three bitmaps scaled to the view height: a left cap showing one of five
 * animal images, a middle strip filling the remaining width, and a right cap. Either constructor
 * stores the direction and image choice, then LoadImages decodes a normal and a pressed set, and
 * onDraw picks the set by the pressed state. For the left-pointing direction the drawing is
 * mirrored and onMeasure swaps the side paddings. Destroy recycles all six bitmaps, after which
 * the button must not be drawn again.
 */
package com.quaberex.ks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class BASButton extends Button
{
	/**
	 * Read by onDraw and onMeasure; any value other than BASBUTTON_POINTS_LEFT draws and pads as
	 * pointing right.
	 */
	public static final int BASBUTTON_POINTS_RIGHT = 1;
	public static final int BASBUTTON_POINTS_LEFT = 2;
	
	/**
	 * Only these five values give LoadImages a start bitmap, and onDraw needs one for the left
	 * cap.
	 */
	public static final int BASBUTTON_IMAGE_HORSE = 1;
	public static final int BASBUTTON_IMAGE_MONKEY = 2;	
	public static final int BASBUTTON_IMAGE_PANDA = 3;		
	public static final int BASBUTTON_IMAGE_POLARBEAR = 4;		
	public static final int BASBUTTON_IMAGE_MOUSE = 5;		
	
	/**
	 * Pressed and normal sets of the left, middle and right pieces; only the left pieces vary by
	 * image, while the middle and right come from the horse resources for every image.
	 */
	private Bitmap m_oStartImage_pressed;
	private Bitmap m_oMidImage_pressed;
	private Bitmap m_oEndImage_pressed;
	private Bitmap m_oStartImage_normal;
	private Bitmap m_oMidImage_normal;
	private Bitmap m_oEndImage_normal;
	
	private Context m_oContext;
	
	private int m_iCurrentDirection = BASBUTTON_POINTS_RIGHT;
	private int m_iCurrentImage = BASBUTTON_IMAGE_HORSE;
	
	public BASButton(Context context, int Direction, int Image)
	{
		super(context);
		m_iCurrentDirection = Direction;
		m_iCurrentImage = Image;
		// Clears the default background so only the bitmaps drawn in onDraw show behind the text.
		setBackgroundDrawable(null);
		m_oContext = context;
		LoadImages();
	}
	public BASButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Reads direction and image from XML attributes, falling back to right and horse; recycle
		// releases the TypedArray once both are read.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BASButton);

		m_iCurrentDirection = a.getInt(R.styleable.BASButton_direction, BASBUTTON_POINTS_RIGHT);
		m_iCurrentImage = a.getInt(R.styleable.BASButton_image, BASBUTTON_IMAGE_HORSE);
		
		a.recycle();
		setBackgroundDrawable(null);
		m_oContext = context;
		LoadImages();
	}
	public void Destroy()
	{
		if (m_oStartImage_normal != null)
		{
			m_oStartImage_normal.recycle();
		}
		if (m_oMidImage_normal != null)
		{
			m_oMidImage_normal.recycle();
		}
		if (m_oEndImage_normal != null)
		{
			m_oEndImage_normal.recycle();
		}		
		if (m_oStartImage_pressed != null)
		{
			m_oStartImage_pressed.recycle();
		}
		if (m_oMidImage_pressed != null)
		{
			m_oMidImage_pressed.recycle();
		}				
		if (m_oEndImage_pressed != null)
		{
			m_oEndImage_pressed.recycle();
		}
		// Nulling after recycle lets a second Destroy call skip bitmaps that are already recycled.
		m_oStartImage_normal = null;
		m_oMidImage_normal = null;
		m_oEndImage_normal = null;
		m_oStartImage_pressed = null;
		m_oMidImage_pressed = null;
		m_oEndImage_pressed = null;
	}

	private void LoadImages()
	{
		m_oMidImage_pressed = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.horse_button_right_pressed_02);
		m_oEndImage_pressed = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.horse_button_right_pressed_03);
		m_oMidImage_normal = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.horse_button_right_normal_02);
		m_oEndImage_normal = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.horse_button_right_normal_03);		
		switch (m_iCurrentImage)
		{
		case BASBUTTON_IMAGE_HORSE:
			{
				m_oStartImage_pressed = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.horse_button_right_pressed_01);
				m_oStartImage_normal = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.horse_button_right_normal_01);					
				break;
			}
		case BASBUTTON_IMAGE_MONKEY:
			{
				m_oStartImage_pressed = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.monkey_button_right_pressed);
				m_oStartImage_normal = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.monkey_button_right_normal);					
				break;
			}
		case BASBUTTON_IMAGE_PANDA:
			{
				m_oStartImage_pressed = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.panda_button_right_pressed);
				m_oStartImage_normal = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.panda_button_right_normal);					
				break;
			}
		case BASBUTTON_IMAGE_POLARBEAR:
			{
				m_oStartImage_pressed = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.polarbear_button_right_pressed);
				m_oStartImage_normal = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.polarbear_button_right_normal);					
				break;
			}
		case BASBUTTON_IMAGE_MOUSE:
			{
				m_oStartImage_pressed = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.mouse_button_right_pressed);
				m_oStartImage_normal = BitmapFactory.decodeResource(m_oContext.getResources(), R.drawable.mouse_button_right_normal);					
				break;
			}
		}
	}
	
    @Override
    protected void onDraw(Canvas canvas)
    {
    	// In the layout editor's preview nothing is drawn at all, not even the text, since
    	// super.onDraw is also inside this check.
    	if (!isInEditMode())
    	{
	    	int iH = getHeight();
	    	int iW = getWidth();
	    	
	    	Bitmap oLeftSide;
	    	Bitmap oMiddle;
	    	Bitmap oRightSide;
	    	
	    	if(isPressed())
	    	{
	    		// Set before super.onDraw runs, so the label is white over the pressed images and
	    		// black over the normal ones.
	    		setTextColor(Color.WHITE);
	    		oLeftSide = m_oStartImage_pressed;
	    		oMiddle = m_oMidImage_pressed;
	    		oRightSide = m_oEndImage_pressed;
	    	}
	    	else
	    	{
	    		setTextColor(Color.BLACK);
	    		oLeftSide = m_oStartImage_normal;
	    		oMiddle = m_oMidImage_normal;
	    		oRightSide = m_oEndImage_normal;
	    	}
	
			// Each cap keeps its aspect ratio at the view height; a 60x120 cap in a 48-pixel-high
			// view gets width (int)(48 * 0.5) = 24.
			double dARLeft = (double)oLeftSide.getWidth() / oLeftSide.getHeight();
			int iNewLeftWidth = (int)(iH * dARLeft);
	
			double dARRight = (double)oRightSide.getWidth() / oRightSide.getHeight();
			int iNewRightWidth = (int)(iH * dARRight);
	
			// The middle strip takes whatever width the caps leave; a 200-pixel view with caps of
			// 24 and 30 gives it 146.
			int iNewMidWidth = iW - (iNewLeftWidth + iNewRightWidth);
	
			Paint paint = new Paint();
			paint.setFilterBitmap(true);
			
			// The save/restore pair limits the mirror transform to the bitmaps, so super.onDraw
			// draws the text unflipped.
			canvas.save();

			if (m_iCurrentDirection == BASBUTTON_POINTS_LEFT)
			{
				// Mirrors about the vertical center line, so the left cap lands on the right edge
				// and the button points left.
				canvas.scale(-1, 1, super.getWidth()*.5f, super.getHeight()*.5f);
			}
			
			Rect rLeftSourceRect = new Rect(0, 0, oLeftSide.getWidth(), oLeftSide.getHeight());
			Rect rLeftDestRect = new Rect(0, 0, iNewLeftWidth, iH);
			canvas.drawBitmap(oLeftSide, rLeftSourceRect, rLeftDestRect, paint);
	
			Rect rMidSourceRect = new Rect(0, 0, oMiddle.getWidth(), oMiddle.getHeight());
			Rect rMidDestRect = new Rect(iNewLeftWidth, 0, iNewLeftWidth + iNewMidWidth, iH);
			canvas.drawBitmap(oMiddle, rMidSourceRect, rMidDestRect, paint);
	
			Rect rRightSourceRect = new Rect(0, 0, oRightSide.getWidth(), oRightSide.getHeight());
			Rect rRightDestRect = new Rect(iNewLeftWidth + iNewMidWidth, 0, iNewLeftWidth + iNewMidWidth + iNewRightWidth, iH);
			canvas.drawBitmap(oRightSide, rRightSourceRect, rRightDestRect, paint);
						
			canvas.restore();

	        super.onDraw(canvas);
    	}
    }
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
    	// Every size comes from the text size; with text size 20 and text width 100 the width is
    	// 100 + 90 = 190, height 50, left padding 55, right padding 15, top padding (int)(30 *
    	// .43) = 12 and bottom padding (int)(30 * .57) = 17.
    	float fCurrentTextSize = getTextSize();
    	float fTextMeasurement = getPaint().measureText((String) getText());
    	
    	// COMPLICATED BUTTON SIZING SCHEME WITH LOTS OF MAGIC NUMBERS
    	int iNewWidth = (int)fTextMeasurement + (int)(fCurrentTextSize * 4.5);
    	int iLeftPadding = (int)(fCurrentTextSize * 2.75);
    	int iRightPadding = (int)(fCurrentTextSize * 0.75);
    	int iNewHeight = (int)(fCurrentTextSize * 2.5);
    	int iTopPadding = (int)((iNewHeight-fCurrentTextSize) * .43);
    	int iBottomPadding = (int)((iNewHeight-fCurrentTextSize) * .57);

    	if (m_iCurrentDirection == BASBUTTON_POINTS_LEFT)
		{
    		// REVERSE PADDING IF WE ARE FLIPPING THE BUTTON IMAGE
    		this.setPadding(iRightPadding, iTopPadding, iLeftPadding, iBottomPadding);
		}
    	else
    	{
    		// USE NORMAL PADDING
	    	this.setPadding(iLeftPadding, iTopPadding, iRightPadding, iBottomPadding);
    	}
		// The measure specs passed in are not used, so the parent's size limits never change the
		// button size.
		setMeasuredDimension(iNewWidth, iNewHeight);
	}
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Invalidating on every touch event makes onDraw switch between the pressed and normal
        // bitmaps as the press state changes.
        invalidate();
        return super.onTouchEvent(event);
    }
}
