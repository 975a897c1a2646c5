// Stand-in for the GL wallpaper library's engine, which no registry here serves: a GLSurfaceView
// that draws on the engine's own surface.
package net.rbgrn.android.glwallpaperservice;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Drives a GLSurfaceView drawn on the engine's surface, forwarding setup calls and pausing it
 * while hidden.
 */
public class m extends WallpaperService.Engine
{
	private final EngineView view;

	public m(WallpaperService service)
	{
		service.super();
		view = new EngineView(service);
	}

	class EngineView extends GLSurfaceView
	{
		EngineView(WallpaperService service)
		{
			super(service);
		}

		@Override
		public SurfaceHolder getHolder()
		{
			return getSurfaceHolder();
		}

		void end()
		{
			onDetachedFromWindow();
		}
	}

	public void a(boolean depth)
	{
		view.setEGLConfigChooser(depth);
	}

	public void a(GLSurfaceView.Renderer renderer)
	{
		view.setRenderer(renderer);
	}

	public void a(int renderMode)
	{
		view.setRenderMode(renderMode);
	}

	@Override
	public void onVisibilityChanged(boolean visible)
	{
		super.onVisibilityChanged(visible);
		if(visible)
			view.onResume();
		else
			view.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		view.end();
	}
}
