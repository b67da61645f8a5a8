package com.ixveto.androidlwp;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The ImageView itself is never added to a window; only the MySurfaceView it creates is.
 */
public class WallpaperOverlayView extends ImageView {

	private WindowManager windowManager;
	private MySurfaceView surfaceView;

	private WindowManager.LayoutParams layoutParams;
	private Context context;

	/* On Overlay view */
	public WallpaperOverlayView(Context context) {
		super(context);
		this.setUp(context);
	}

	/* Set up the Overlay view after creation */
	private void setUp(Context context) {
		super.setClickable(true);
//		Instantiating the surfaceview.
		this.surfaceView = new MySurfaceView(context);
		this.context = context;
//		Get the window manager service.
		this.windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
//		Set the layout parameters to match parent
		this.layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
		// The flags keep the overlay from taking focus or touches, so input passes to what lies
		// beneath. At full size, anchored top-end at 0,0, it covers the screen.
		this.layoutParams.gravity = Gravity.TOP | Gravity.END;
		this.layoutParams.x = 0;
		this.layoutParams.y = 0;
		// Adding the view creates its surface, and SurfaceCallback then starts RenderThread.
		this.windowManager.addView(surfaceView, this.layoutParams);
	}
	
//	Remove the surface view from the window manager 
	public void removeOverlay()	{
		// Removing the view destroys its surface, and surfaceDestroyed waits for the render thread
		// to end.
		this.windowManager.removeView(this.surfaceView);
	}
}
