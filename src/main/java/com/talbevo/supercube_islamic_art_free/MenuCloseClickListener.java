/*
 * Hands a press to the main screen's hideMenu, which hides menu and shows menu2.
 */
package com.talbevo.supercube_islamic_art_free;

import android.view.View;

class MenuCloseClickListener implements View.OnClickListener
{
	final CubeMain main;
	
	MenuCloseClickListener(CubeMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		main.hideMenu();
	}
}
