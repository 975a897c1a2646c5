/*
 * Draws CubeMain's whole window with Robolectric's native graphics into target/cubemain.png and
 * prints the text of each visible menu button, giving a picture of the launch screen rather than
 * assertions.
 */
package com.talbevo.supercube_islamic_art_free;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.*;
import android.view.*;
import android.widget.Button;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		CubeMain main = Robolectric.setupActivity(CubeMain.class);
		View root = main.getWindow().getDecorView();
		// Sized from the decor view, which setupActivity has already laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try(FileOutputStream out = new FileOutputStream("target/cubemain.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ViewGroup menu = main.findViewById(R.id.menu);
		for(int i = 0; i < menu.getChildCount(); i++)
			if(menu.getChildAt(i).getVisibility() == View.VISIBLE)
				System.out.println("menu: " + ((Button)menu.getChildAt(i)).getText());
	}
}
