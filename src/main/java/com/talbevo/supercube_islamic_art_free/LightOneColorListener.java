/*
 * Receives the first light's color picker result. Cancel changes nothing. OK splits the color into
 * CubeSettings.lightOneColor components and commits the packed int under the "light1" key, so the
 * in-memory and stored values stay in step.
 */
package com.talbevo.supercube_islamic_art_free;

import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class LightOneColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	final LightOneColorClickListener clickListener;
	
	LightOneColorListener(LightOneColorClickListener clickListener)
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
		CubeSettings.lightOneColor = CubeSettings.colorToComponents(color);				
		
		SharedPreferences.Editor edit = clickListener.settings.findPreference("light1").getEditor();
		edit.putInt("light1", color );               
		edit.commit();
	}
}
