package com.ixveto.androidlwp;

import android.graphics.Canvas;

// Separate thread to handle the animation
public class RenderThread extends Thread {

	private volatile boolean running = false;

	MySurfaceView surfaceView;

	public RenderThread(MySurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}

//	Sets the state of the running thread
	public void setRunning(boolean running) {
		// Setting this false ends the loop after the current frame; the thread cannot be started
		// again.
		this.running = running;
	}

	@Override
//	Run method
	public void run() {
		// While the running is true.
		while (running) {
//			if the running is still true, dispatch a drawing operation
			Canvas canvas = surfaceView.getHolder().lockCanvas();
//			If the canvas is not null.
			if (canvas != null) {
				synchronized (surfaceView.getHolder()) {
					surfaceView.drawOnCanvas(canvas);
				}

//				After the drawing operation, unlock the canvas and post changes
//				to the surface.
				surfaceView.getHolder().unlockCanvasAndPost(canvas);
			}

//			Pause briefly between frames.
			try {
				// The sleep also runs when lockCanvas returned null, so a surface that is not
				// ready is retried every 10 ms. Each frame decodes a drawable, so 10 ms is only
				// the minimum gap between frames.
				sleep(10);
			} catch (InterruptedException e) {
//				Print the stack trace of the throwable.
				e.printStackTrace();
			}

		}
	}
}
