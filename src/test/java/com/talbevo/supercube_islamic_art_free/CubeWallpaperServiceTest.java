/*
 * Tests CubeWallpaperService, its CubeEngine and CubeDream with no wallpaper host. engine gives
 * each engine a host wrapper made by hand, carrying the preview flag the test wants, then creates
 * the engine on its own surface holder. Renderers draw through CubeRendererTest's recording GL10,
 * and static counters and flags are reset where a test counts on them.
 */
package com.talbevo.supercube_islamic_art_free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import android.app.NotificationManager;
import android.content.Context;
import android.os.*;
import android.view.*;

import com.android.internal.policy.PhoneWindow;

@RunWith(RobolectricTestRunner.class)
public class CubeWallpaperServiceTest
{
	ServiceController<CubeWallpaperService> controller = Robolectric.buildService(CubeWallpaperService.class).create();
	CubeWallpaperService service = controller.get();

	/// An engine as the system attaches it, then created on its own surface
	CubeEngine engine(boolean preview) throws Exception
	{
		CubeEngine engine = (CubeEngine)service.onCreateEngine();
		// Unsafe.allocateInstance makes the wrapper without running any constructor, so none of
		// its arguments is needed.
		Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object wrapper = ((sun.misc.Unsafe)f.get(null)).allocateInstance(
				Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
		// Engine.isPreview reads mIsPreview through mIWallpaperEngine, so this flag decides the
		// engine's mode.
		ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
		ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
		engine.onCreate(engine.getSurfaceHolder());
		return engine;
	}

	@Test
	public void engineTurnsTheCubeOnADragAndTheScrollAndFreesItsBitmaps() throws Exception
	{
		CubeEngine engine = engine(false);
		engine.renderer.onSurfaceCreated(CubeRendererTest.record(new ArrayList<>()), null);
		float before = CubeRendererTest.turn(engine.renderer);
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		engine.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
		// While the finger is down no spin is added, so the turn is exactly the drag: 100 pixels
		// times 0.3 is 30 degrees.
		assertEquals(30, CubeRendererTest.turn(engine.renderer) - before, 0.01f);

		CubeRenderer.pageChanged = false;
		// At the starting offset the flag stays clear; a move to 0.5 raises it.
		engine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		assertFalse(CubeRenderer.pageChanged);
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		assertTrue(CubeRenderer.pageChanged);
		// 0.5 times 180 gives 90 degrees of page turn, plus the 30 of the drag.
		assertEquals(120, CubeRendererTest.turn(engine.renderer) - before, 0.01f);
		engine.onDestroy();
		assertNull(engine.renderer.bitmaps[0]);
	}

	@Test
	public void realWallpaperPostsTheNotificationAsSetAndTheServiceTakesItAway() throws Exception
	{
		ShadowNotificationManager notifications = shadowOf((NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE));
		// A preview posts no notification; the real wallpaper posts number 1, which opens
		// CubeSettings.
		engine(true).onVisibilityChanged(true);
		assertEquals(0, notifications.size());
		CubeEngine engine = engine(false);
		engine.onVisibilityChanged(true);
		assertEquals(CubeSettings.class.getName(),
				shadowOf(notifications.getNotification(1).contentIntent).getSavedIntent().getComponent().getClassName());
		// Turning the setting off and showing again takes the notification down, and destroying
		// the service does so too.
		CubeSettings.showNotification = false;
		engine.onVisibilityChanged(true);
		assertEquals(0, notifications.size());
		CubeSettings.showNotification = true;
		engine.onVisibilityChanged(true);
		controller.destroy();
		assertEquals(0, notifications.size());
	}

	@Test
	public void previewInterstitialsLoadFirstThenFollowTheGapRule() throws Exception
	{
		CubeWallpaperService.pageRefreshedCount = 0;
		CubeWallpaperService.adShowCount = -1;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
		CubeEngine engine = engine(true);
		List<Integer> shows = new ArrayList<>();
		for(int visible = 1; visible <= 7; visible++)
		{
			engine.onVisibilityChanged(true);
			// A null interstitialAd marks a show: [2, 6] means the first appearance only loads,
			// the second shows, and three appearances then pass without one.
			if(service.interstitialAd == null)
				shows.add(visible);
			// Idling lets each posted load complete before the next appearance.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(List.of(2, 6), shows);
	}

	@Test
	public void dreamShowsTheCubeFullScreen()
	{
		CubeDream dream = Robolectric.setupService(CubeDream.class);
		PhoneWindow window = new PhoneWindow(dream);
		// The dream gets a window made here, set into mWindow and added to the window manager, so
		// onAttachedToWindow has a content view for its surface.
		ReflectionHelpers.setField(dream, "mWindow", window);
		window.setWindowManager((WindowManager)dream.getSystemService(Context.WINDOW_SERVICE), null, "dream");
		window.getWindowManager().addView(window.getDecorView(), window.getAttributes());
		dream.onAttachedToWindow();
		assertEquals(window.findViewById(android.R.id.content), dream.surfaceView.getParent());
		assertTrue(dream.isFullscreen());
		dream.renderer.onSurfaceCreated(CubeRendererTest.record(new ArrayList<>()), null);
		dream.onDetachedFromWindow();
		assertNull(((CubeRenderer)dream.renderer).bitmaps[0]);
	}
}
