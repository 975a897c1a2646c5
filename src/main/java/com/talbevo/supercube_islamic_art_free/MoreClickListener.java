package com.talbevo.supercube_islamic_art_free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreClickListener implements View.OnClickListener
{
	final CubeMain main;
	
	MoreClickListener(CubeMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		// The publisher is the second part of the package name.
		String publisher = main.getPackageName().split("\\.")[1];
		main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
	}
}
