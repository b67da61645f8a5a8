package com.ixveto.androidlwp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started service that lays the wallpaper overlay over the screen while it lives.
 */
public class ClassMainScreen extends Service {

	private WallpaperOverlayView overlayView;

//	Only started, never bound
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

//	Creating the overlay view adds its surface view to the window manager
	@Override
	public void onCreate() {
		super.onCreate();
		overlayView = new WallpaperOverlayView(this);
	}

//	Remove the overlay, which ends the render thread
	@Override
	public void onDestroy() {
		overlayView.removeOverlay();
		super.onDestroy();
	}
}
