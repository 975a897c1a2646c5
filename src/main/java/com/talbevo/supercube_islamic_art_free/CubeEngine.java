/*
 * Drives the drawing and input of one live wallpaper instance. On create it loads the "ffcube"
 * preferences into the static CubeSettings, builds a CubeRenderer that draws continuously, and
 * shows a tap hint. Home-screen scrolling, touches and visibility changes then go to that
 * renderer. A scroll that lands on another page sets the shared static CubeRenderer.pageChanged
 * flag. In preview mode, each time the engine becomes visible it counts toward
 * CubeWallpaperService's interstitial ad pacing.
 */
package com.talbevo.supercube_islamic_art_free;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import net.rbgrn.android.glwallpaperservice.m;

class CubeEngine extends m
{		
	CubeWallpaperService service;	
	int currentPage;
	GestureDetector gestureDetector;
	
	CubeRenderer renderer;	

	CubeEngine(CubeWallpaperService service)
	{
		super(service);
		
		this.service = service;
	}

	public void onCreate(SurfaceHolder surfaceHolder) 
	{
		super.onCreate( surfaceHolder );
		
		AdsHelper.log("CubeEngine.onCreate()");
		
		this.a(true);        
		
		// Defaults are written only for keys not yet stored (last argument false), so user choices
		// survive; loadSettings then reads that same file into the static settings.
		PreferenceManager.setDefaultValues( service, "ffcube", Context.MODE_PRIVATE, R.xml.preferencescreen, false );  		
		SharedPreferences prefs = service.getSharedPreferences( "ffcube", Context.MODE_PRIVATE );        
        CubeSettings.loadSettings( prefs, service );
		
		renderer = new CubeRenderer(service);
		this.a( renderer );		
		this.a(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		this.setTouchEventsEnabled(true);
		
		this.gestureDetector = new GestureDetector(service, new GestureHandler(renderer));
				

		if(CubeSettings.doubleTap)
		{
			Toast.makeText( service, service.getString(R.string.doubletap), Toast.LENGTH_LONG ).show();			 			
		}
		else if(CubeSettings.singleTap)
		{
			Toast.makeText( service, service.getString(R.string.singletap), Toast.LENGTH_LONG ).show();			 			
		}
	}
	
	public void onDestroy()
	{
		super.onDestroy();
		renderer.release();
	}
	
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
	{
		// Home screen page index from the horizontal offset
		int newPage = (int)(xOffset/xOffsetStep);
		if(newPage != currentPage)
		{		
			currentPage = newPage;
			
			CubeRenderer.pageChanged = true;
		}
		
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		 
   	    renderer.setOffsets(xOffset, yOffset);
	}
	
	/// Touch event handler for registered touch event
	public void onTouchEvent(MotionEvent event) 
	{
		// The gesture detector sees each event first, so taps reach GestureHandler; the raw down,
		// move and up also go to the renderer, and other actions such as cancel are dropped.
		gestureDetector.onTouchEvent(event);
		
		switch ( event.getAction() )        
		{
            case MotionEvent.ACTION_DOWN:
            {
            	renderer.onTouchDown( event.getX(), event.getY());
            	break;
            }            
            case MotionEvent.ACTION_MOVE:
            {
            	renderer.onTouchMove( event.getX(), event.getY());
            	break;
            }                
            case MotionEvent.ACTION_UP:
            {
            	renderer.onTouchUp( event.getX(), event.getY());                
            	break;
            }            
		}           
	}
    
	public void onVisibilityChanged(boolean visible) 
	{
    	super.onVisibilityChanged(visible);
    	
    	renderer.setVisible( visible );
		
        // The notification is updated only for the installed wallpaper, not the preview, so a
        // changed setting takes effect the next time it becomes visible.
        if ( visible && !this.isPreview() )
        {
			if ( CubeSettings.showNotification )
			{
				service.showNotification();
			}			
			else
			{
				service.cancelNotification();    				
			}
        }
        
        if(this.isPreview() && visible)
        {
        	service.loadInterstitialAd();
        	
			// The counter is static and shared by all engines and is bumped after this check. So
			// the first visible preview (count 0) only loads an ad, and later ones may show it.
			if(CubeWallpaperService.pageRefreshedCount>0)
			{
				AdsHelper.log("*** calling showInterstitialAd(), pageRefreshedCount=" + CubeWallpaperService.pageRefreshedCount + ", adShowCount=" + CubeWallpaperService.adShowCount);
				service.showInterstitialAd();				
			}
			
			CubeWallpaperService.pageRefreshedCount++;
        }        
	}
}
