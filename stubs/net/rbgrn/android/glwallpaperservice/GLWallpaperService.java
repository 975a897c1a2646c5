// Stand-in for the GL wallpaper library, which no registry here serves: its engines are m.
package net.rbgrn.android.glwallpaperservice;

import android.service.wallpaper.WallpaperService;

public abstract class GLWallpaperService extends WallpaperService
{
}
