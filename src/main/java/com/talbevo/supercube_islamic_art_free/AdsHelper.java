/*
 * Ties the banner to a permission check: a banner is built, put into the caller's layout at the
 * given child index and sent its request only after the app is found to hold INTERNET.
 */
package com.talbevo.supercube_islamic_art_free;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class AdsHelper
{
	static void log(String message)
	{
		Log.d("Cube", message);
	}

	static boolean hasPermission(Context context, String name)
	{
		// Callers give the bare name, so "INTERNET" is checked as android.permission.INTERNET.
		return context.checkCallingOrSelfPermission("android.permission." + name) == PackageManager.PERMISSION_GRANTED;
	}

	/// A banner in the holder, or null without INTERNET
	static AdView createAdView(Activity activity, LinearLayout holder, int index)
	{
		if(!hasPermission(activity, "INTERNET"))
			return null;
		
		AdView adView = new AdView(activity);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		holder.addView(adView, index);
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}
}
