/*
 * Hosts the app's main screen: a fullscreen GL view of the cube sits behind a slide-in button menu
 * and a banner ad holder. Settings from "ffcube" are loaded into CubeSettings at creation, and
 * later preference changes only flag the renderer for refresh. Touches on the GL view go both to a
 * GestureHandler and straight to the renderer. Every resume after the first may show an
 * interstitial ad, paced by a static resume counter.
 */
package com.talbevo.supercube_islamic_art_free;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import net.rbgrn.android.glwallpaperservice.p;

public class CubeMain extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnTouchListener 
{
	CubeRenderer renderer;
	AdView adView;
	LinearLayout menuLayout;
	LinearLayout secondMenuLayout;
	/**
	 * True only between onCreate and the first onResume, so the launch itself never triggers an
	 * interstitial.
	 */
	boolean justCreated;
	/**
	 * Both counters are static, so ad pacing carries over when the activity is recreated in the
	 * same process; -1 in lastAdShowCount means no ad has been shown yet.
	 */
	private static int resumeCount;
	static int lastAdShowCount = -1;
	
    private Animation hideAnimation;
    private Animation showAnimation;
    
    GestureDetector gestureDetector;
	
	InterstitialAd interstitialAd;
	
	/**
	 * Swaps the two menu panels: the second panel animates out and the main menu animates in, and
	 * hideMenu does the reverse. The same Animation objects serve both panels.
	 */
	final void showMenu()
	{
		secondMenuLayout.startAnimation(hideAnimation);
        secondMenuLayout.setVisibility(View.GONE);
        
        menuLayout.setVisibility(View.VISIBLE);
        menuLayout.startAnimation(showAnimation);
	}

	/// hide menu
	final void hideMenu()
	{
		menuLayout.startAnimation(hideAnimation);
        menuLayout.setVisibility(View.GONE);
        
        secondMenuLayout.startAnimation(showAnimation);
        secondMenuLayout.setVisibility(View.VISIBLE);
	}
	
	/// display InterstitialAd
	final void showInterstitialAd()
	{
		if(interstitialAd != null && interstitialAd.isLoaded())
		{
			// At most one ad per four resumes. Example: an ad shown at resumeCount 5 allows the
			// next at 9, since 9 - 5 = 4 > 3. Dropping the reference after show lets
			// loadInterstitialAd request a new ad.
			if (lastAdShowCount == -1 || (resumeCount - lastAdShowCount) > 3)
			{
				interstitialAd.show();
				interstitialAd = null;
				lastAdShowCount = resumeCount;
			}
		}
	}
	
	/// Load InterstitialAd
	private void loadInterstitialAd()
	{
		// Skips the request without INTERNET permission and while an ad object is still held, so
		// repeated resumes don't restart a pending load.
		if(AdsHelper.hasPermission(this, "INTERNET") && interstitialAd == null)
		{
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");			
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			
			Log.i("Ads", "Loading interstitial Ad: " + interstitialAd.getAdUnitId());
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

        // Hide the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.cubemain3);
		
		menuLayout = findViewById(R.id.menu);
		secondMenuLayout = findViewById(R.id.menu2);
		
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_up);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_down);
		
		PreferenceManager.setDefaultValues( this, "ffcube", Context.MODE_PRIVATE, R.xml.preferencescreen, false );  		
		SharedPreferences prefs = this.getSharedPreferences( "ffcube", Context.MODE_PRIVATE );      
        CubeSettings.loadSettings( prefs, this );
		// Registered after the initial load, so only later edits reach onSharedPreferenceChanged;
		// onDestroy unregisters it.
		prefs.registerOnSharedPreferenceChangeListener(this);
		
		GLSurfaceView view = new GLSurfaceView(this);
		
		RelativeLayout layout = findViewById(R.id.cubemain);
		// The GL view is added last, so it would draw over the menus; the bringChildToFront calls
		// below put the menus and ad holder back on top.
		layout.addView(view);
		
		renderer = new CubeRenderer(this);
		view.setRenderer(renderer);
		
		// Set button listeners.
		findViewById(R.id.setwall).setOnClickListener(new SetWallpaperClickListener(this));
		findViewById(R.id.settings).setOnClickListener(new SettingsClickListener(this));
		Button button = findViewById(R.id.removead);
		if(!p.a(this)) 
			button.setVisibility(View.GONE);
		else
			button.setOnClickListener(new RemoveAdClickListener(this));
		findViewById(R.id.more).setOnClickListener(new MoreClickListener(this));
		findViewById(R.id.exit).setOnClickListener(new ExitClickListener(this));
		findViewById(R.id.menuclose).setOnClickListener(new MenuCloseClickListener(this));
		findViewById(R.id.menuopen).setOnClickListener(new MenuOpenClickListener(this));
		
		// The main menu shows first; onKeyUp toggles between the two panels.
		secondMenuLayout.setVisibility(View.GONE);
		
		layout.bringChildToFront(menuLayout);
		layout.bringChildToFront(secondMenuLayout);
		
		LinearLayout adHolder = findViewById(R.id.adholder);
		layout.bringChildToFront(adHolder);
		
		view.setFocusable(true);
		view.setOnTouchListener(this);
		
		gestureDetector = new GestureDetector(this, new GestureHandler(renderer));
		
		// If the banner cannot be created, adView stays null, and every later use of adView checks
		// for that.
		try
		{
			adView = AdsHelper.createAdView(this, adHolder, 0);
		}
		catch(Exception e)
		{
		}
		
		if(CubeSettings.doubleTap)
			Toast.makeText( this, this.getString(R.string.doubletap), Toast.LENGTH_LONG ).show(); 
		else if(CubeSettings.singleTap)
			Toast.makeText( this, this.getString(R.string.singletap), Toast.LENGTH_LONG ).show(); 
		
		justCreated = true;
	}

	public void onDestroy()
	{
		if(adView != null)
			adView.destroy();
		
		// Removes the listener that onCreate registered, so preference edits no longer reach this
		// activity; the renderer is released after the superclass teardown.
		getSharedPreferences( "ffcube", Context.MODE_PRIVATE ).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();		
		
		renderer.release();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
    {
        // MENU and BACK both toggle the menu and return true, so they are consumed here and not
        // passed to the default key handling; other keys return false.
        boolean result = false;
        switch ( keyCode )
        {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
            {
            	if(this.menuLayout.getVisibility() == View.VISIBLE)
            	{
            		hideMenu();
            	}
            	else
            	{
            		showMenu();
            	}
            	
                result = true;
                break;
            }
        }

        return result;
    }
	
	@Override
	public void onPause() 
	{
		if(adView != null)
			adView.pause();
		
		super.onPause();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		
		if(adView != null)
			adView.resume();
		
		// Asks for an ad on every resume, which does nothing while one is held. The first resume
		// only preloads, and resumeCount rises after the show check.
		loadInterstitialAd();
		if(this.justCreated)
			this.justCreated = false;
		else
			showInterstitialAd();
		
		resumeCount++;
	}

	public void onSharedPreferenceChanged( SharedPreferences sharedPreferences, String key )
    {
		// Any key change only flags the renderer; no settings are reread here.
		renderer.needsRefresh = true;
    }

	public boolean onTouch(View v, MotionEvent event) 
	{
		// Feeds the gesture detector before the raw cases, the same order CubeEngine uses.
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
            	renderer.onTouchUp( event.getX(), event.getY() );                
            	break;
            }            
		}
            
        // Consuming every event keeps the later move and up events of a gesture coming to this
        // view.
        return true;
	}		
}
