/*
 * Runs the cube renderer as a screen-saver dream: it builds a fullscreen GL surface when attached,
 * and pauses the surface and releases the renderer when detached.
 */
package com.talbevo.supercube_islamic_art_free;

import android.opengl.GLSurfaceView;
import android.service.dreams.DreamService;

public class CubeDream extends DreamService
{
	GLSurfaceView surfaceView;
	GLSurfaceView.Renderer renderer;
	
	@Override
	public void onAttachedToWindow() 
	{
		surfaceView = new GLSurfaceView(this);
		
		setContentView(surfaceView);
		
		renderer = new CubeRenderer(this);
		surfaceView.setRenderer(renderer);
		
		setFullscreen(true);
	}
	
	@Override
	public void onDetachedFromWindow() 
	{
		surfaceView.onPause();
		((CubeRenderer)renderer).release();
		super.onDetachedFromWindow();
	}
}
