package com.dalrolio.android.ui;

import android.content.Context;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.dalrolio.android.R;

import java.io.IOException;

class Preview extends SurfaceView implements SurfaceHolder.Callback {

	SurfaceHolder mHolder;
	private Camera mCamera;
	private int height;
	private boolean isActive;
	private final MonocleEngine mEngine;

	Preview(Context context) {
		super(context);
		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mEngine = new MonocleEngine();
		height = 0;
	}

	/**
	 * Returns false only when attaching the preview surface fails, and then the camera is cleared.
	 * A camera set while inactive is kept and started in surfaceCreated.
	 */
	public boolean setCamera(Camera camera) {
		mCamera = camera;
		if (isActive && camera != null) {
			try {
				mCamera.setPreviewDisplay(mHolder);
			} catch (IOException e) {
				mCamera = null;
				return false;
			}
			mCamera.startPreview();
		}
		return true;
	}

	public void surfaceCreated(SurfaceHolder h) {
		// The Surface has been created, tell the camera where to draw.
		isActive = true;
		if (mCamera != null && !this.setCamera(mCamera)) {
			Toast.makeText(getContext(), R.string.monocle_error, Toast.LENGTH_LONG).show();
		}
	}

	public void surfaceDestroyed(SurfaceHolder h) {
		// Surface will be destroyed when we return, so stop the preview.
		isActive = false;
		if (mCamera != null) {
			mCamera.stopPreview();
			// The camera is dropped after stopping, so a later surface needs setCamera called
			// again.
			mCamera = null;
		}
	}

	public void surfaceChanged(SurfaceHolder h, int format, int w, int hh) {
		// remember the height of the surface
		height = hh;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Y is flipped to a bottom-left origin using the last height from surfaceChanged. The
		// height is 0 until that first call.
		mEngine.Touch((int) event.getX(), height - (int) event.getY());
		return true;
	}
}
