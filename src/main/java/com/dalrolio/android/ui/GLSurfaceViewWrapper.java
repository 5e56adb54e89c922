/*
 * GL surface view that, while switched is false, passes itself to SurfaceViewHijacker.set before
 * the normal GL surface setup runs.
 */
package com.dalrolio.android.ui;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

class GLSurfaceViewWrapper extends GLSurfaceView {
	
	boolean switched=false;

	public GLSurfaceViewWrapper(Context context) {
		super(context);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if(!switched) {
			// 1004: media overlay window type
			SurfaceViewHijacker.set(this,1004);
		}
		super.surfaceCreated(holder);
	}
}
