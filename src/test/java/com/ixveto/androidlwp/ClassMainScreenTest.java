/*
 * Robolectric tests that create ClassMainScreen and look at the window manager's view list to
 * check that the service adds one full-screen MySurfaceView overlay that takes no focus or touch,
 * and that destroying the service removes it. The second test calls the surface callbacks by hand
 * and checks the scale factors. It then draws frames onto an offscreen bitmap and samples pixels.
 * Last, it checks that the render thread ends when the surface goes and starts again when a new
 * surface arrives.
 */
package com.ixveto.androidlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The service's overlay window and the frames it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassMainScreenTest {

	/**
	 * Robolectric's window manager shadow records each view added and removed, so the list shows
	 * whether the overlay is present at the moment of the call.
	 */
	private static List<View> windows(Context context) {
		ShadowWindowManagerImpl windowManager = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
		return windowManager.getViews();
	}

	@Test
	public void serviceLaysTheOverlayWhileItLives() {
		ServiceController<ClassMainScreen> controller = Robolectric.buildService(ClassMainScreen.class).create();
		List<View> views = windows(controller.get());
		assertEquals(1, views.size());
		assertTrue(views.get(0) instanceof MySurfaceView);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) views.get(0).getLayoutParams();
		assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
		assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
		// The flags are masked so that other flags may also be set, but both pass-through flags
		// must be present.
		int passThrough = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		assertEquals(passThrough, params.flags & passThrough);

		controller.destroy();
		assertTrue(windows(controller.get()).isEmpty());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void overlayPlaysTheFramesStretchedThenMirrored() {
		ClassMainScreen service = Robolectric.buildService(ClassMainScreen.class).create().get();
		// Index 0 is safe because the first test shows that creating the service adds exactly one
		// window.
		MySurfaceView view = (MySurfaceView) windows(service).get(0);
		SurfaceHolder holder = view.getHolder();
		// Robolectric calls no surface callbacks, so the test plays Android's part.
		SurfaceHolder.Callback callback = shadowOf(view).getFakeSurfaceHolder().getCallbacks().iterator().next();
		callback.surfaceCreated(holder);
		assertTrue(view.renderThread.isAlive());
		// bitmap1 is 180x320, so a 360x640 surface doubles both axes.
		callback.surfaceChanged(holder, PixelFormat.TRANSLUCENT, 360, 640);
		// The scale is surface size over bitmap size: 360/180 = 2 and 640/320 = 2.
		assertEquals(2f, view.scaleX, 0f);
		assertEquals(2f, view.scaleY, 0f);

		// Frame 1's red disc is centred at 30,160 and frame 182's at 150,160. Each frame clears
		// the canvas first, so one bitmap serves them all.
		Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.drawOnCanvas(canvas);
		// Frame 1's disc centre, 30,160, times the scale of 2 gives 60,320, and 300,320 is 150,160
		// scaled the same way.
		assertEquals(Color.RED, bitmap.getPixel(60, 320));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(300, 320));
		// Together with the call above, this makes 182 draws in all.
		for (int frame = 2; frame <= 182; frame++) {
			view.drawOnCanvas(canvas);
		}
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(60, 320));
		int lastColour = bitmap.getPixel(300, 320);
		// After 182 draws, the test only requires an opaque, non-red pixel at 300,320.
		assertTrue(lastColour != Color.RED && Color.alpha(lastColour) == 255);
		view.drawOnCanvas(canvas);
		// The 183rd draw turns the pixel red, and 60,320 stays clear.
		assertEquals(Color.RED, bitmap.getPixel(300, 320));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(60, 320));

		callback.surfaceDestroyed(holder);
		// The state is checked right after the callback returns, so surfaceDestroyed must not
		// return before the thread has ended.
		assertEquals(Thread.State.TERMINATED, view.renderThread.getState());
		// Android may give the attached overlay a new surface; playback starts again on it.
		callback.surfaceCreated(holder);
		assertTrue(view.renderThread.isAlive());
		// This ends the second thread so it does not outlive the test.
		callback.surfaceDestroyed(holder);
	}
}
