/*
 * Checks the tap settings at each gesture and consumes every tap, whether or not it acts.
 */
package com.talbevo.supercube_islamic_art_free;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps show the next pattern, as the tap settings allow.
 */
class GestureHandler extends GestureDetector.SimpleOnGestureListener
{
	final CubeRenderer renderer;
	
	GestureHandler(CubeRenderer renderer)
	{
		this.renderer = renderer;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		if(CubeSettings.doubleTap)
			renderer.nextPattern();
		return true;
	}

	/**
	 * Fires only once no second tap follows, so a double tap never also counts as a single one.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		if(CubeSettings.singleTap)
			renderer.nextPattern();
		return true;
	}
}
