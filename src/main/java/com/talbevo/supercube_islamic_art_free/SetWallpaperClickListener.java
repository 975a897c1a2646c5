/*
 * Passes the press to the system with CubeWallpaperService named as the component, so the chooser
 * opens on that service; the app itself sets nothing.
 */
package com.talbevo.supercube_islamic_art_free;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class SetWallpaperClickListener implements View.OnClickListener
{
	final CubeMain main;
	
	SetWallpaperClickListener(CubeMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		// The system's live wallpaper chooser, preset to this wallpaper
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// The package comes from main's context, so it follows whichever edition is running.
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(main, CubeWallpaperService.class));
		main.startActivity(intent);
	}
}
