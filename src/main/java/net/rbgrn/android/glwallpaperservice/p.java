/*
 * Looks only at the package name, so any name ending in "_free" counts as the free edition.
 */
package net.rbgrn.android.glwallpaperservice;

import android.content.Context;

/**
 * The app's own purchase check.
 */
public class p
{
	/// True while this is the unpaid free edition
	public static boolean a(Context context)
	{
		return context.getPackageName().endsWith("_free");
	}
}
