package com.ixveto.androidlwp;

import android.graphics.RectF;
import android.view.SurfaceHolder;

//Implement callback to know about what has happened to the surface.
class SurfaceCallback implements SurfaceHolder.Callback {
	/**
	 * Android calls surfaceChanged after surfaceCreated, so until then scaleX and scaleY are 0 and
	 * the thread draws nothing visible.
	 */
	final MySurfaceView surfaceView;

	SurfaceCallback(MySurfaceView view) {
		this.surfaceView = view;
	}

//	When the surface changes dimensions.
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

//		Initialization of the screen rect variable
		surfaceView.screenRect = new RectF(0, 0, width, height);

//		Screen attributes with the width and height
		surfaceView.surfaceWidth = width;
		surfaceView.surfaceHeight = height;

//		Set centerX and centerY
		surfaceView.centerX = surfaceView.surfaceWidth / 2;
		// centerY stays at the top edge. The scales below stretch each axis on its own; a 540x960
		// surface over a 270x480 bitmap gives 2.0 and 2.0.
		surfaceView.centerY = 0;

//		ScaleX is the horizontal scale factor from the width of the
//		default bitmap to the surface width
		surfaceView.scaleX = width / (surfaceView.defaultBitmap.getWidth() * 1f);

//		ScaleY is the vertical scale factor from the height of the
//		default bitmap to the surface height
		surfaceView.scaleY = height / (surfaceView.defaultBitmap.getHeight() * 1f);
	}

//	When the surface is created, for the first time or again.
	public void surfaceCreated(SurfaceHolder holder) {

//		A thread that ended with an earlier surface cannot start again, so it is replaced
		if (surfaceView.renderThread.getState() == Thread.State.TERMINATED) {
			surfaceView.renderThread = new RenderThread(surfaceView);
		}

//		If the animation thread is not started yet
		if (surfaceView.renderThread.getState() == Thread.State.NEW) {
//			Set the running state of the thread true
			surfaceView.renderThread.setRunning(true);

//			Start the thread
			surfaceView.renderThread.start();

		}

	}

//	When the surface is destroyed.
	public void surfaceDestroyed(SurfaceHolder holder) {
//		Set the running of the thread to false, so that it can be
//		stopped gracefully.
		surfaceView.renderThread.setRunning(false);

//		Wait for the thread to finish.
		boolean retry = true;
		// The join is retried until it returns, so the surface is not released while a frame may
		// still be drawing. A thread cannot start twice, so surfaceCreated makes a new one for a
		// new surface.
		while (retry){
			try{
//				Wait for the background thread to die.
				surfaceView.renderThread.join();
				retry = false;
			}catch (InterruptedException e){
//				It is safe to ignore the interrupt exception
			}
		}

	}
}
