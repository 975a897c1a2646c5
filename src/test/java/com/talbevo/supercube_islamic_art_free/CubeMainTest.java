/*
 * Robolectric tests that build CubeMain through its lifecycle and press its buttons, judging the
 * results from shadows: started intents, toasts, view visibility and the static
 * CubeMain.lastAdShowCount. start grants INTERNET only when asked, so whether a banner appears
 * follows the permission.
 */
package com.talbevo.supercube_islamic_art_free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.WallpaperManager;
import android.content.*;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.*;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class CubeMainTest
{
	static ActivityController<CubeMain> start(boolean internet)
	{
		// Granted before setup, since the banner is already in its holder when setup returns.
		if(internet)
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
		return Robolectric.buildActivity(CubeMain.class).setup();
	}

	static Intent click(CubeMain main, int id)
	{
		main.findViewById(id).performClick();
		// Each call takes the next started intent off the shadow, or null if the click started
		// none, so every click is read right after it.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void launchShowsTheCubeMenuHintAndBanner()
	{
		CubeMain main = start(true).get();
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.menu2).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.removead).getVisibility());
		assertTrue(((ViewGroup)main.findViewById(R.id.cubemain)).getChildAt(0) instanceof GLSurfaceView);
		assertTrue(((ViewGroup)main.findViewById(R.id.adholder)).getChildAt(0) instanceof AdView);
		assertEquals(main.getString(R.string.doubletap), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buttonsOpenTheirScreensAndExitFinishes()
	{
		CubeMain main = start(false).get();
		assertEquals(0, ((ViewGroup)main.findViewById(R.id.adholder)).getChildCount());
		Intent intent = click(main, R.id.setwall);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(main, CubeWallpaperService.class), intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertEquals(CubeSettings.class.getName(), click(main, R.id.settings).getComponent().getClassName());
		// The paid package is this one without "_free".
		assertEquals("market://details?id=com.talbevo.supercube_islamic_art", click(main, R.id.removead).getDataString());
		assertEquals("market://search?q=pub:talbevo", click(main, R.id.more).getDataString());
		click(main, R.id.exit);
		assertTrue(main.isFinishing());
	}

	@Test
	public void closeOpenAndKeysSwapTheMenus()
	{
		CubeMain main = start(false).get();
		View menu = main.findViewById(R.id.menu);
		View menu2 = main.findViewById(R.id.menu2);
		main.findViewById(R.id.menuclose).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(View.VISIBLE, menu2.getVisibility());
		assertTrue(menu.getAnimation() != null && menu2.getAnimation() != null);
		main.findViewById(R.id.menuopen).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(View.GONE, menu2.getVisibility());
		// The menu key hides the menu and reports the key as handled; back then shows it again.
		assertTrue(main.onKeyUp(KeyEvent.KEYCODE_MENU, null));
		assertEquals(View.GONE, menu.getVisibility());
		main.onKeyUp(KeyEvent.KEYCODE_BACK, null);
		assertEquals(View.VISIBLE, menu.getVisibility());
	}

	@Test
	public void interstitialShowsOnALaterResumeThenWaitsMoreThanThree()
	{
		// Static, so it is reset before the resumes are counted.
		CubeMain.lastAdShowCount = -1;
		ActivityController<CubeMain> controller = start(true);
		List<Integer> shows = new ArrayList<>();
		// A change seen at step r happened in the pause and resume before it, so [2, 6] means the
		// first cycle moves the counter and the next change comes four cycles later.
		for(int resume = 1, last = -1; resume <= 8; resume++)
		{
			if(CubeMain.lastAdShowCount != last)
				shows.add(resume);
			last = CubeMain.lastAdShowCount;
			// Runs posted work, such as an ad load finishing, before the next pause and resume.
			shadowOf(Looper.getMainLooper()).idle();
			controller.pause().resume();
		}
		assertEquals(List.of(2, 6), shows);
		CubeMain main = controller.destroy().get();
		// commit notifies listeners at once, so a needsRefresh that stays false shows the
		// destroyed activity no longer flags its renderer.
		main.getSharedPreferences("ffcube", 0).edit().putBoolean("singletap", true).commit();
		assertFalse(main.renderer.needsRefresh);
	}
}
