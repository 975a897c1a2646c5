/*
 * Hands a press to the main screen's showMenu, which shows menu and hides menu2.
 */
package com.talbevo.supercube_islamic_art_free;

import android.view.View;

class MenuOpenClickListener implements View.OnClickListener
{
	final CubeMain main;
	
	MenuOpenClickListener(CubeMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		main.showMenu();
	}
}
