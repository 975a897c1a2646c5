/*
 * Receives the second light's color picker result. Cancel changes nothing. OK splits the color
 * into CubeSettings.lightTwoColor components and commits the packed int under "light2", so the
 * memory and stored values match.
 */
package com.talbevo.supercube_islamic_art_free;

import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class LightTwoColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	final LightTwoColorClickListener clickListener;
	
	LightTwoColorListener(LightTwoColorClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public void onCancel(AmbilWarnaDialog cpd) 
	{
	}

	@Override
	public void onOk(AmbilWarnaDialog cpd, int color) 
	{
		CubeSettings.lightTwoColor = CubeSettings.colorToComponents(color);
		
		SharedPreferences.Editor edit = clickListener.settings.findPreference("light2").getEditor();
		edit.putInt("light2", color);               
		edit.commit();
	}
}
