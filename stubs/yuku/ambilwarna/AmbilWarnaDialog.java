// Stand-in for the AmbilWarna colour picker, which no registry here serves: red, green and blue
// bars preset from the colour.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Unlike the AmbilWarna library, which picks hue from a bar and saturation and value from a
 * square, this dialog edits three 0–255 channel bars.
 */
public class AmbilWarnaDialog
{
	public interface OnAmbilWarnaListener
	{
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final AlertDialog dialog;

	public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener)
	{
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int[] parts = { Color.red(color), Color.green(color), Color.blue(color) };
		SeekBar[] bars = new SeekBar[3];
		for(int i = 0; i < 3; i++)
		{
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress(parts[i]);
			layout.addView(bars[i]);
		}
		dialog = new AlertDialog.Builder(context).setView(layout)
			.setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this,
				Color.argb(Color.alpha(color), bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress())))
			.setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
			.create();
	}

	public void c()
	{
		dialog.show();
	}
}
