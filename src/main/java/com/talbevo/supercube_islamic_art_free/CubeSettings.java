/*
 * Holds the live settings as static fields that renderers read, and copies them from the "ffcube"
 * preferences only when loadSettings runs; until then both lights are plain white. The screen
 * writes those preferences and hands the light and mode entries to their listeners. Colours are
 * packed ARGB ints in storage and r, g, b, a floats for GL, and the two helpers convert between
 * them.
 */
package com.talbevo.supercube_islamic_art_free;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.Toast;

/**
 * Settings screen on the "ffcube" preferences, and the settings that every renderer reads.
 */
public class CubeSettings extends PreferenceActivity
{
	static boolean doubleTap = true;
	static boolean singleTap;
	static boolean showNotification = true;
	static String mode = "0";
	static float[] lightOneColor = { 1, 1, 1, 1 };
	static float[] lightTwoColor = { 1, 1, 1, 1 };
	/// Nothing in the app sets this: the paid modes stay locked in the free edition.
	static boolean unlocked;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must come before addPreferencesFromResource, so the screen reads and writes "ffcube",
		// the file loadSettings is given, and not the default file.
		getPreferenceManager().setSharedPreferencesName("ffcube");
		addPreferencesFromResource(R.xml.preferencescreen);
		
		findPreference("light1").setOnPreferenceClickListener(new LightOneColorClickListener(this));
		findPreference("light2").setOnPreferenceClickListener(new LightTwoColorClickListener(this));
		findPreference("mode").setOnPreferenceChangeListener(new WallpaperModeChangeListener(this));
	}

	@SuppressWarnings("deprecation")
	static void loadSettings(SharedPreferences prefs, Context context)
	{
		doubleTap = prefs.getBoolean("doubletap", true);
		singleTap = prefs.getBoolean("singletap", false);
		showNotification = prefs.getBoolean("notification", true);
		mode = prefs.getString("mode", "0");
		lightOneColor = colorToComponents(prefs.getInt("light1", context.getResources().getColor(R.color.light1)));
		lightTwoColor = colorToComponents(prefs.getInt("light2", context.getResources().getColor(R.color.light2)));
	}

	/// Packs components in 0..1 into an ARGB colour
	static int componentsToColor(float r, float g, float b, float a)
	{
		// Each component is rounded, so 0.5 gives 128 (0x80).
		return Color.argb(Math.round(a * 255), Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
	}

	/// Unpacks an ARGB colour into r, g, b, a in 0..1
	static float[] colorToComponents(int color)
	{
		// For example, 0xFFFF80FF gives {1, 128/255, 1, 1}.
		return new float[] { Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f };
	}

	void showLockedNotice()
	{
		Toast.makeText(this, R.string.locked, Toast.LENGTH_LONG).show();
	}
}
