/*
 * Exercises the renderer of a real CubeMain without a GL context: each frame goes through a proxy
 * GL10 and comes back as a list of "name[args]" strings that the tests search. setUp runs
 * onSurfaceCreated through the proxy first, because frames bind the texture names made there. Two
 * turns in a row differ by one frame's spin, which is how speeds are measured.
 */
package com.talbevo.supercube_islamic_art_free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;

import javax.microedition.khronos.opengles.GL10;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import android.os.*;
import android.view.*;

/// The cube as CubeMain draws it, frames taken through a recording GL10
@RunWith(RobolectricTestRunner.class)
public class CubeRendererTest
{
	CubeMain main;
	CubeRenderer renderer;

	/// Writes each call as its name and arguments; texture names are 1, 2, 3
	static GL10 record(List<String> calls)
	{
		return (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) ->
		{
			// Filling the array as GL would gives textures[] the names 1 to 3, so pattern 0 binds
			// 1.
			if(method.getName().equals("glGenTextures"))
				Arrays.setAll((int[])args[1], i -> i + 1);
			// deepToString prints arrays inside the arguments, as in "glLightfv[16384, 4609, [1.0,
			// 0.0, 0.0, 1.0], 0]".
			calls.add(method.getName() + Arrays.deepToString(args));
			return null;
		});
	}

	static List<String> draw(CubeRenderer renderer)
	{
		List<String> calls = new ArrayList<>();
		renderer.onDrawFrame(record(calls));
		return calls;
	}

	/// Draws a frame and gives the cube's turn about its vertical axis
	static float turn(CubeRenderer renderer)
	{
		// substring(10, ...) skips "glRotatef[", so "glRotatef[12.5, 0.0, 1.0, 0.0]" gives 12.5.
		for(String call : draw(renderer))
			if(call.startsWith("glRotatef") && call.endsWith(", 0.0, 1.0, 0.0]"))
				return Float.parseFloat(call.substring(10, call.indexOf(',')));
		throw new AssertionError();
	}

	void touch(int action, float x, long time)
	{
		// The GL view is the layout's first child once the menus are raised over it.
		View view = ((ViewGroup)main.findViewById(R.id.cubemain)).getChildAt(0);
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 100, 0));
	}

	void taps(long time, int count)
	{
		for(int i = 0; i < count; i++)
		{
			// Taps 100 ms apart fall inside the double-tap timeout, so two of them count as one
			// double tap.
			touch(MotionEvent.ACTION_DOWN, 100, time + i * 100);
			touch(MotionEvent.ACTION_UP, 100, time + i * 100 + 20);
		}
		// A single tap is confirmed only after the double-tap timeout, so the looper is run a
		// second ahead.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	boolean binds(int texture)
	{
		return draw(renderer).contains("glBindTexture[3553, " + texture + "]");
	}

	@Before
	public void setUp()
	{
		// Static, so a flag left over from another test would switch the pattern in the first
		// frame.
		CubeRenderer.pageChanged = false;
		main = Robolectric.setupActivity(CubeMain.class);
		renderer = main.renderer;
		List<String> calls = new ArrayList<>();
		renderer.onSurfaceCreated(record(calls), null);
		assertTrue(calls.contains("glBindTexture[3553, 3]"));
	}

	@Test
	public void frameDrawsTheTexturedCubeInBothLightsReloadingEditedSettings()
	{
		// Written before the frame, which is expected to reload them and clear needsRefresh; 3553
		// is GL_TEXTURE_2D, 4609 GL_DIFFUSE and 5 GL_TRIANGLE_STRIP.
		main.getSharedPreferences("ffcube", 0).edit().putInt("light1", 0xFFFF0000).putInt("light2", 0xFF0000FF).commit();
		List<String> calls = draw(renderer);
		assertFalse(renderer.needsRefresh);
		assertTrue(calls.contains("glBindTexture[3553, 1]"));
		assertTrue(calls.contains("glLightfv[16384, 4609, [1.0, 0.0, 0.0, 1.0], 0]"));
		assertTrue(calls.contains("glLightfv[16385, 4609, [0.0, 0.0, 1.0, 1.0], 0]"));
		assertTrue(calls.contains("glDrawArrays[5, 20, 4]"));
	}

	@Test
	public void dragTurnsTheCubeAndItsSpeedEasesBackToTheSpin()
	{
		float spin = -turn(renderer) + turn(renderer);
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 100, now);
		touch(MotionEvent.ACTION_MOVE, 200, now + 20);
		touch(MotionEvent.ACTION_UP, 200, now + 40);
		float before = turn(renderer);
		// The frame after "before" still turns 28.525 degrees, against a spin of 0.5.
		assertTrue(turn(renderer) - before > 10 * spin);
		// 200 frames shrink the gap to the spin by 0.95^200, about 3.5e-5, leaving it within 0.01.
		for(int i = 0; i < 200; i++)
			turn(renderer);
		assertEquals(spin, -turn(renderer) + turn(renderer), 0.01f);
	}

	@Test
	public void tapShowsTheNextPatternOnlyWhenItsSettingIsOn()
	{
		long now = SystemClock.uptimeMillis();
		CubeSettings.doubleTap = false;
		taps(now, 2);
		assertTrue(binds(1));
		CubeSettings.doubleTap = true;
		taps(now + 2000, 2);
		assertTrue(binds(2));
		CubeSettings.doubleTap = false;
		CubeSettings.singleTap = true;
		taps(now + 4000, 1);
		assertTrue(binds(3));
	}

	@Test
	public void pageChangeShowsTheNextPatternInModeOneOnly()
	{
		// The first flag is cleared with no pattern change; only in mode "1" does it step to
		// pattern 1.
		CubeRenderer.pageChanged = true;
		assertTrue(binds(1));
		assertFalse(CubeRenderer.pageChanged);
		CubeSettings.mode = "1";
		CubeRenderer.pageChanged = true;
		assertTrue(binds(2));
		assertFalse(CubeRenderer.pageChanged);
	}

	@Test
	public void hiddenCubeStandsStill()
	{
		renderer.setVisible(false);
		assertEquals(turn(renderer), turn(renderer), 0);
	}
}
