/*
 * Opens a color picker on the settings screen, preset to the current first light color packed from
 * its four stored components. LightOneColorListener gets the result. Returning true marks the
 * click as handled.
 */
package com.talbevo.supercube_islamic_art_free;

import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

class LightOneColorClickListener implements Preference.OnPreferenceClickListener
{
	final CubeSettings settings;
	
	LightOneColorClickListener(CubeSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) 
	{
		AmbilWarnaDialog cpd = new AmbilWarnaDialog(settings, CubeSettings.componentsToColor(CubeSettings.lightOneColor[0], CubeSettings.lightOneColor[1], CubeSettings.lightOneColor[2], CubeSettings.lightOneColor[3]), new LightOneColorListener(this));
		cpd.c();
		
		return true;
	}
}
