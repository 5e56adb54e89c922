/*
 * GL renderer that creates and initialises its engine when the surface is created. On each frame
 * it flushes textures if needsFlush is set, draws, and runs the callback of any button the draw
 * returns, all on the GL thread.
 */
package com.dalrolio.android.ui;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MonocleRenderer implements GLSurfaceView.Renderer {

	public boolean needsFlush = false;
	private MonocleEngine mEngine;
	
	public MonocleRenderer() {
	}
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		mEngine = new MonocleEngine();
		mEngine.Init();
		mEngine.FlushTextures();
		needsFlush = false;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		mEngine.Resize(w, h);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if(needsFlush) {
			mEngine.FlushTextures();
			needsFlush=false; //only flush the textures if necessary
		}
		ActivityMonocle.MonocleButton action = mEngine.Draw();
		if(action!=null) {
			action.callback();
		}
	}

}
