/*
 * Opens the CubeSettings screen with an explicit intent built from the main activity.
 */
package com.talbevo.supercube_islamic_art_free;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener
{
	final CubeMain main;
	
	SettingsClickListener(CubeMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		main.startActivity(new Intent(main, CubeSettings.class));
	}
}
