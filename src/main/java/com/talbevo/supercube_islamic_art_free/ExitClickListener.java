/*
 * Closes the main screen when its button is pressed, by finishing the activity it was given.
 */
package com.talbevo.supercube_islamic_art_free;

import android.view.View;

class ExitClickListener implements View.OnClickListener
{
	final CubeMain main;
	
	ExitClickListener(CubeMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		main.finish();
	}
}
