/*
 * Opens CubeSettings under Robolectric and checks the defaults it stores, light one's colour
 * picker and the free edition's mode lock. pick reaches the picker through the latest
 * AlertDialog's shadow and takes the first child of its view as the red bar. It then idles the
 * main looper so that work the click posted has run.
 */
package com.talbevo.supercube_islamic_art_free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.*;
import android.view.ViewGroup;
import android.widget.SeekBar;

@RunWith(RobolectricTestRunner.class)
public class CubeSettingsTest
{
	/// Opens light one's picker, sets its red bar and presses a button
	static void pick(CubeSettings settings, int red, int button)
	{
		Preference light = settings.findPreference("light1");
		light.getOnPreferenceClickListener().onPreferenceClick(light);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar)((ViewGroup)shadowOf(dialog).getView()).getChildAt(0)).setProgress(red);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void screenOpensOnFfcubeWithItsDefaults()
	{
		SharedPreferences prefs = Robolectric.setupActivity(CubeSettings.class).getSharedPreferences("ffcube", 0);
		// Each fallback is the opposite of the expected value, so a key the screen never wrote
		// fails.
		assertTrue(prefs.getBoolean("doubletap", false));
		assertFalse(prefs.getBoolean("singletap", true));
		assertTrue(prefs.getBoolean("notification", false));
		assertEquals("0", prefs.getString("mode", null));
	}

	@Test
	public void lightPickerOkStoresTheColourAndCancelChangesNothing()
	{
		CubeSettings settings = Robolectric.setupActivity(CubeSettings.class);
		CubeSettings.lightOneColor = new float[] { 0, 0.5f, 1, 1 };
		// From {0, 0.5, 1, 1}, full red with OK stores 0xFFFF80FF, since green 0.5 rounds to 0x80;
		// Cancel with red at 0 then leaves the stored int and the static colour as they were.
		pick(settings, 255, AlertDialog.BUTTON_POSITIVE);
		pick(settings, 0, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0xFFFF80FF, settings.getSharedPreferences("ffcube", 0).getInt("light1", 0));
		assertArrayEquals(new float[] { 1, 128 / 255f, 1, 1 }, CubeSettings.lightOneColor, 0);
	}

	@Test
	public void freeEditionRefusesModeOneButTakesModeZero()
	{
		Preference mode = Robolectric.setupActivity(CubeSettings.class).findPreference("mode");
		// "1" is refused with one toast; "0" is taken without another, so the count stays 1.
		assertFalse(mode.getOnPreferenceChangeListener().onPreferenceChange(mode, "1"));
		assertEquals(mode.getContext().getString(R.string.locked), ShadowToast.getTextOfLatestToast());
		assertTrue(mode.getOnPreferenceChangeListener().onPreferenceChange(mode, "0"));
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
