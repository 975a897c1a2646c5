/*
 * Supplies a CubeEngine for each wallpaper instance and holds what those engines share: one
 * status-bar notification, and one interstitial ad paced by static counters. Engines call
 * loadInterstitialAd and showInterstitialAd when a preview becomes visible. They call
 * showNotification or cancelNotification according to CubeSettings.
 */
package com.talbevo.supercube_islamic_art_free;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

public class CubeWallpaperService extends GLWallpaperService
{
	@Override
	public WallpaperService.Engine onCreateEngine() 
    {  	
        return new CubeEngine(this);
    }
	
	/**
	 * CubeEngine bumps pageRefreshedCount on each visible preview; adShowCount records its value
	 * when the last ad was shown, with -1 meaning none yet.
	 */
	static int pageRefreshedCount;
	static int adShowCount = -1;

	InterstitialAd interstitialAd;
	
	final void showInterstitialAd()
	{
		if(interstitialAd != null && interstitialAd.isLoaded())
		{
			// Example: an ad shown at count 2 blocks further ads until the count reaches 6, since
			// 6 - 2 = 4 > 3. The reference is then cleared so the next load builds a new ad.
			if(adShowCount == -1 || (pageRefreshedCount - adShowCount) > 3)
			{
				interstitialAd.show();
				interstitialAd = null;
				
				adShowCount = pageRefreshedCount;
			}
		}
	}
	
	final void loadInterstitialAd()
	{
		// Loads only with INTERNET permission and when no ad object is held, so repeated preview
		// visibility does not restart a pending load.
		if(AdsHelper.hasPermission(this, "INTERNET") && interstitialAd == null)
		{
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");			
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			
			Log.i("Ads", "Loading interstitial Ad: " + interstitialAd.getAdUnitId());
		}
	}
	
	public void cancelNotification()
    {
        NotificationManager notificationMgr = (NotificationManager)this.getSystemService( Context.NOTIFICATION_SERVICE );
        
        // Id 1 matches the id in showNotification, so this removes exactly that notification.
        notificationMgr.cancel( 1 );                
    }
	
	@SuppressWarnings("deprecation")
	public void showNotification() 
    {
		NotificationManager notificationMgr = (NotificationManager)this.getSystemService( Context.NOTIFICATION_SERVICE );
        
        CharSequence tickerText = this.getString( R.string.app_name ); 
        long when = System.currentTimeMillis();
        Notification notification = new Notification( R.drawable.noti, tickerText, when );
                      
        CharSequence contentTitle = this.getString( R.string.app_name );
        CharSequence contentText = this.getString( R.string.changesettings );
        Intent notificationIntent = new Intent(this, CubeSettings.class);
        // Tapping the notification opens the CubeSettings activity.
        PendingIntent contentIntent = PendingIntent.getActivity( this, 0, notificationIntent, 0 );
       
        // We need the application context to set the notification's event details.
        notification.setLatestEventInfo( getApplicationContext(), contentTitle, contentText, contentIntent ); 
        
        // Reusing id 1 replaces any earlier notification instead of stacking a new one.
        notificationMgr.notify( 1, notification );
    } 
	
	public void onDestroy()
	{
		super.onDestroy();
		
		// Removes the notification so it does not outlive the wallpaper service.
		this.cancelNotification();
	}
}
