package com.talbevo.supercube_islamic_art_free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RemoveAdClickListener implements View.OnClickListener
{
	final CubeMain main;
	
	RemoveAdClickListener(CubeMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		// The paid edition's store page: the same package without "_free"
		String paid = main.getPackageName().replace("_free", "");
		// Because replace drops every "_free", a package without one would lead back to this app's
		// own page.
		main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + paid)));
	}
}
