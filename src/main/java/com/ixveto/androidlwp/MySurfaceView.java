package com.ixveto.androidlwp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Transparent surface that plays a numbered drawable sequence, stretched to fill the surface,
 * drawn by RenderThread.
 */
public class MySurfaceView extends SurfaceView {

	/**
	 * Surface View Holder
	 */
	private SurfaceHolder holder;

	/**
	 * Animation thread
	 */
	RenderThread renderThread;

	// =========================DINOSAUR ANIMATION VARIABLES =====================

	/**
	 * Canvas Paint object
	 */
	private Paint paint;

	private BitmapFactory.Options decodeOptions;

	private Bitmap currentBitmap;

	private Random random;

	Bitmap defaultBitmap;

	Bitmap sourceBitmap;

	Paint backgroundPaint;

	RectF screenRect;

	Context context;

	int startX = 0;

	int startY = 0;

	int stepX = 5;

	int stepY = 5;

	// Width of the surface
	int surfaceWidth = 0;

	// Height of the surface
	int surfaceHeight = 0;

	int targetWidth = 500;

	int targetHeight = 500;

	boolean animate = true;

	// Object to hold the common PI value
	double pi = Math.PI;

	int frameStep = 1;

	int alpha = 255;

	private int maxFrames = 3;

	private int minFrames = 3;

	// Number of the currently loaded frame
	private int bitmapIndex = 0;

	// Number of the frame to load next
	int frameIndex = 1;

	int frameCount = 1;

	// Horizontal scale from the bitmap to the surface
	float scaleX;

	// Vertical scale from the bitmap to the surface
	float scaleY;

	// Matrix used to place each frame
	Matrix matrix;

	int trackX = 0;

	int trackY = 0;

	int touchX = 0;

	int touchY = 0;

	int offset = 0;

	float speedX = 4;

	float speedY = 4;

	// Flip direction of the image
	float flipDirection = 1;

	int pivotX = 0;

	int pivotY = 0;

	int rotation = 0;

	float rotationSpeed = -1;

	// Horizontal center of the surface
	int centerX = 0;

	int centerY = 0;

	private float minZoom = .1f;

	private float zoomRate = .1f;

	// =========================DINOSAUR ANIMATION VARIABLES =====================

	public MySurfaceView(Context context) {
		super(context);
		this.context = context;

		init();
	}

	public MySurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		init();
	}

	public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		init();
	}

	@SuppressLint("NewApi") 
	private void init() {
		setFocusableInTouchMode(false);
		requestFocus();

		// This must run before surfaceChanged, which divides the surface size by defaultBitmap's
		// width and height.
		createBaseBitmap(getResources(), R.drawable.bitmap1);
		// The thread is only created here; SurfaceCallback starts it once the surface exists.
		renderThread = new RenderThread(this);
		// ===================DINOSAUR ANIMATION INITIALISATION===============

		sourceBitmap = BitmapFactory
				.decodeResource(getResources(), R.drawable.bitmap1);

		holder = getHolder();
		random = new Random();
		backgroundPaint = new Paint();
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		// A translucent format lets the cleared areas of each frame show whatever lies beneath.
		holder.setFormat(PixelFormat.TRANSLUCENT);

		// Get notified when the surface is created, changed or destroyed
		holder.addCallback(new SurfaceCallback(this));
	}

	@SuppressLint("NewApi") 
	private void createBaseBitmap(Resources res, int resId) {

		decodeOptions = new BitmapFactory.Options();

		// Setting inJustDecodeBounds to true avoids allocating memory to
		// the bitmap. Calling decodeResource with this flag, only the bounds
		// will be returned.
		decodeOptions.inJustDecodeBounds = true;

		decodeOptions.inMutable = true;

		// With inJustDecodeBounds set, this call only fills outWidth and outHeight, so the empty
		// bitmap below gets bitmap1's size.
		BitmapFactory.decodeResource(res, resId, decodeOptions);

		// creating the input bitmap for reuse
		currentBitmap = Bitmap.createBitmap(decodeOptions.outWidth,
				decodeOptions.outHeight, Bitmap.Config.ARGB_8888);

		// defaultBitmap keeps bitmap1's size after currentBitmap is replaced by each loaded frame,
		// so the scale factors stay tied to it.
		defaultBitmap = currentBitmap;

		// Now, adjust options (reuse input bitmap) and actually decode
		decodeOptions.inJustDecodeBounds = false;

		// We have to remember to set mSampleSize==1//
		decodeOptions.inSampleSize = 1;

		// Provide Bitmapfactory with a bitmap to use for inBitmap reuse
		decodeOptions.inBitmap = currentBitmap;

	}

	@SuppressLint("NewApi") 
//	Draw given Canvas frame
	private void drawFrame(Canvas canvas) {
		// -------------------start to animate--------------------
		matrix = new Matrix();

		// After the last frame start over and mirror the image
		if (frameIndex >= 183) {
			// Frames run from 1 to 182; when 183 is reached the sequence restarts at 1 and the
			// flip toggles, so every other pass is mirrored.
			frameIndex = 1;
			if (flipDirection == 1) {
				flipDirection = -1;
			} else {
				flipDirection = 1;
			}
		}
		// loadFrame looks up the drawable named "bitmap" plus the index, so bitmap1 through
		// bitmap182 must all exist.
		loadFrame(frameIndex);
		frameIndex++;

		// draw on canvas
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		// This mirrors around the source bitmap's center so the flipped frame stays in place, then
		// scales it to the surface. A 400 px wide source pivots at x 200.
		matrix.preScale(flipDirection, 1, sourceBitmap.getWidth() / 2,
				sourceBitmap.getHeight() / 2);
		matrix.postScale(scaleX, scaleY);
		canvas.drawBitmap(currentBitmap, matrix, paint);
	}

	// method to select next image
	public void loadFrame(int index) {

//		Make the "bitmapIndex" equals to the Index value.
		bitmapIndex = index;
//		Update the image according to bitmap index value.
		currentBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("bitmap"+ bitmapIndex,"drawable", context.getPackageName()));
	}

//	Canvas for image animation
	protected void drawOnCanvas(Canvas canvas) {
		// RenderThread calls this while holding the holder's lock.
		drawFrame(canvas);
	}
}
