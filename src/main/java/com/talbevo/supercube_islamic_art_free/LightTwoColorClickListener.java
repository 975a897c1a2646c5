/*
 * Opens a color picker on the settings screen, preset to the current second light color packed
 * from its four stored components. LightTwoColorListener gets the result. Returning true marks the
 * click as handled.
 */
package com.talbevo.supercube_islamic_art_free;

import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

class LightTwoColorClickListener implements Preference.OnPreferenceClickListener
{
	final CubeSettings settings;
	
	LightTwoColorClickListener(CubeSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) 
	{
		AmbilWarnaDialog cpd = new AmbilWarnaDialog(settings, CubeSettings.componentsToColor(CubeSettings.lightTwoColor[0], CubeSettings.lightTwoColor[1], CubeSettings.lightTwoColor[2], CubeSettings.lightTwoColor[3]), new LightTwoColorListener(this));
		cpd.c();
		
		return true;
	}
}
