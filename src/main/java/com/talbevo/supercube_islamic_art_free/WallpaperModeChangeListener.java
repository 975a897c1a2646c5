/*
 * Checks a wallpaper mode change before it is saved. Any value other than "0" is refused with a
 * locked notice when p.a holds and CubeSettings.unlocked is false. Returning false keeps the old
 * value.
 */
package com.talbevo.supercube_islamic_art_free;

import android.preference.Preference;

import net.rbgrn.android.glwallpaperservice.p;

class WallpaperModeChangeListener implements Preference.OnPreferenceChangeListener
{
	final CubeSettings settings;
	
	WallpaperModeChangeListener(CubeSettings setcls)
	{
		settings = setcls;
	}

	public boolean onPreferenceChange(Preference preference, Object newValue)
	{		
        if(!"0".equals( (String)newValue ) && p.a(settings) && !CubeSettings.unlocked)
        {
        	this.settings.showLockedNotice();
        	
        	return false;
        }
        
      	return true;
  	}
}
