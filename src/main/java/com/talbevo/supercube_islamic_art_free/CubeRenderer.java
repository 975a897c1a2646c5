/*
 * Builds the cube's 24 corners once into direct buffers, then draws them each frame as six
 * four-corner strips under one of three pattern textures. The touch methods and setOffsets only
 * change angles and speeds. The refresh and page flags are acted on at the start of the next
 * frame. onSurfaceCreated must run on each new surface before any frame, since it makes the
 * texture names that onDrawFrame binds, and light colours and modes come from CubeSettings' shared
 * static fields.
 */
package com.talbevo.supercube_islamic_art_free;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;

/**
 * Draws one lit, textured cube that spins slowly and turns with drags and the home-screen scroll.
 */
class CubeRenderer implements GLSurfaceView.Renderer
{
	/// Set on a home-screen page change; the next frame of any renderer clears it
	static boolean pageChanged;
	/// Set on a settings change; the next frame reloads them
	boolean needsRefresh;
	
	static final int[] PATTERNS = { R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3 };
	/// Degrees a frame of the slow spin, and a pixel of drag
	static final float SPIN = 0.5f;
	/**
	 * With 0.3, a single 100-pixel move turns the cube 30 degrees.
	 */
	static final float TOUCH_SCALE = 0.3f;
	/**
	 * A w of 0 makes both lights directional, one from the upper left and one from the lower
	 * right, both in front of the cube.
	 */
	static final float[] LIGHT_ONE_POSITION = { -1, 1, 1, 0 };
	static final float[] LIGHT_TWO_POSITION = { 1, -1, 1, 0 };
	
	final Context context;
	final Bitmap[] bitmaps = new Bitmap[PATTERNS.length];
	final int[] textures = new int[PATTERNS.length];
	final FloatBuffer vertices = floats(24 * 3);
	final FloatBuffer normals = floats(24 * 3);
	final FloatBuffer texCoords = floats(24 * 2);
	
	int pattern;
	/**
	 * Angles are in degrees; offsetYaw is kept apart from yaw so the page turn is added at draw
	 * time and never eased.
	 */
	float yaw, pitch, offsetYaw;
	float speedX = SPIN, speedY;
	float lastX, lastY;
	boolean dragging;
	boolean visible = true;

	CubeRenderer(Context context)
	{
		this.context = context;
		
		// A strip of four corners a face: face f lies on axis f / 2, on its positive side when f
		// is even.
		for(int f = 0; f < 6; f++)
		{
			int axis = f / 2;
			float side = f % 2 == 0 ? 1 : -1;
			for(int c = 0; c < 4; c++)
			{
				float[] position = new float[3];
				float[] normal = new float[3];
				position[axis] = side;
				normal[axis] = side;
				// For face 0 (x = +1) this gives (y, z) = (-1, -1), (1, -1), (-1, 1), (1, 1) for c
				// = 0 to 3, the zigzag order a triangle strip needs.
				position[(axis + 1) % 3] = c % 2 == 0 ? -1 : 1;
				position[(axis + 2) % 3] = c < 2 ? -1 : 1;
				vertices.put(position);
				normals.put(normal);
				texCoords.put(c % 2).put(c / 2);
			}
		}
		// The puts left each buffer's position at its end, and GL reads from the current position,
		// so without a rewind it would start past the data.
		vertices.rewind();
		normals.rewind();
		texCoords.rewind();
	}
	
	static FloatBuffer floats(int count)
	{
		return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		gl.glClearColor(0, 0, 0, 1);
		for(int capability : new int[] { GL10.GL_DEPTH_TEST, GL10.GL_TEXTURE_2D, GL10.GL_LIGHTING, GL10.GL_LIGHT0, GL10.GL_LIGHT1 })
			gl.glEnable(capability);
		for(int array : new int[] { GL10.GL_VERTEX_ARRAY, GL10.GL_NORMAL_ARRAY, GL10.GL_TEXTURE_COORD_ARRAY })
			gl.glEnableClientState(array);
		
		// A new surface has lost the old textures: upload each pattern again.
		gl.glGenTextures(textures.length, textures, 0);
		for(int i = 0; i < PATTERNS.length; i++)
		{
			if(bitmaps[i] == null)
				bitmaps[i] = BitmapFactory.decodeResource(context.getResources(), PATTERNS[i]);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[i]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmaps[i], 0);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Math.max keeps a zero height from dividing by zero; 1080 by 1920 gives an aspect of
		// 0.5625, and the near 1 and far 20 planes hold the cube placed 6 units away.
		GLU.gluPerspective(gl, 45, (float)width / Math.max(height, 1), 1, 20);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		if(needsRefresh)
		{
			needsRefresh = false;
			CubeSettings.loadSettings(context.getSharedPreferences("ffcube", Context.MODE_PRIVATE), context);
		}
		if(pageChanged)
		{
			// The flag is static, so only the renderer whose frame runs first clears it and may
			// switch pattern; in modes other than "1" the change is dropped.
			pageChanged = false;
			if("1".equals(CubeSettings.mode))
				nextPattern();
		}
		
		// After a drag the cube keeps its speed, easing back to the slow spin.
		if(visible && !dragging)
		{
			// The speed is applied before easing, so the first frame after a release keeps the
			// full drag speed: 30 moves the cube 30, then eases to 28.525, and 200 frames leave
			// about 0.95^200, some 3.5e-5 of the gap.
			yaw += speedX;
			pitch += speedY;
			speedX += (SPIN - speedX) * 0.05f;
			speedY *= 0.95f;
		}
		
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, CubeSettings.lightOneColor, 0);
		gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_DIFFUSE, CubeSettings.lightTwoColor, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, LIGHT_ONE_POSITION, 0);
		gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_POSITION, LIGHT_TWO_POSITION, 0);
		
		gl.glTranslatef(0, 0, -6);
		// The later rotation reaches the corners first, so yaw turns the cube about its own
		// vertical axis and pitch then tilts it about the screen's horizontal one, whatever the
		// yaw.
		gl.glRotatef(pitch, 1, 0, 0);
		gl.glRotatef(yaw + offsetYaw, 0, 1, 0);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[pattern]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		for(int f = 0; f < 6; f++)
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, f * 4, 4);
	}
	
	/// The cube turns half a turn across the home screen's pages.
	void setOffsets(float xOffset, float yOffset)
	{
		// Page offsets run from 0 to 1, so an offset of 0.5 gives 90 degrees.
		offsetYaw = xOffset * 180;
	}
	
	void onTouchDown(float x, float y)
	{
		dragging = true;
		lastX = x;
		lastY = y;
		speedX = 0;
		speedY = 0;
	}
	
	/// x turns the cube about its vertical axis, y about the horizontal one.
	void onTouchMove(float x, float y)
	{
		// The speed is the last move's step, so on release the cube goes on at that rate; x from
		// 100 to 200 gives 30 degrees.
		speedX = (x - lastX) * TOUCH_SCALE;
		speedY = (y - lastY) * TOUCH_SCALE;
		yaw += speedX;
		pitch += speedY;
		lastX = x;
		lastY = y;
	}
	
	void onTouchUp(float x, float y)
	{
		dragging = false;
	}
	
	void setVisible(boolean visible)
	{
		this.visible = visible;
	}
	
	void nextPattern()
	{
		pattern = (pattern + 1) % PATTERNS.length;
	}
	
	void release()
	{
		// Recycled and nulled, so a later onSurfaceCreated decodes them again instead of uploading
		// recycled bitmaps.
		for(int i = 0; i < bitmaps.length; i++)
		{
			if(bitmaps[i] != null)
				bitmaps[i].recycle();
			bitmaps[i] = null;
		}
	}
}
