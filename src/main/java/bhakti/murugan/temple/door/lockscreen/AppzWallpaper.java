/*
 * Runs an Android live wallpaper that, about six times a second, paints a full-screen background
 * picture chosen in shared preferences, shows a short loader animation while that picture is being
 * rescaled, and paints touch frames at the finger position while it drags. AppzWallpaper hands out
 * CubeEngine instances. Each engine reads the preferences in its constructor and again whenever
 * they change. It then starts ScaleBackgroundTask to scale the chosen drawable to the surface size
 * on a worker thread, and reloads a 3D point and line model from resource arrays. drawFrame is the
 * single loop: it draws through drawCube and drawTouchPoint, then reposts itself on mHandler while
 * mVisible is true. Counters advanced in drawCube decide which bitmap drawTouchPoint shows, and
 * startScaling resets mystart so the loader plays again after each rescale.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Random;

/**
 * Service side of the wallpaper: onCreateEngine builds a fresh CubeEngine per request, and
 * Shaker.Callback is met by shakingStarted and shakingStopped at the end of the class.
 */
public class AppzWallpaper extends WallpaperService  implements Shaker.Callback{    
	
	/**
	 * Name of the preference file every engine opens; edits written under this name reach
	 * onSharedPreferenceChanged.
	 */
	public static final String SHARED_PREFS_NAME="appzsettings";
	/**
	 * Selects which of icon1..icon12 drawTouchPoint paints once loading is over; it starts at 1,
	 * which selects icon1, and nothing in this class assigns it.
	 */
	int iconNo=1;	
	/**
	 * Base picture drawn centred every frame; decoded from ma1 and replaced in doInBackground by a
	 * copy scaled to the surface size. It lives on the service, so all engines share it.
	 */
	Bitmap icong;
	
	
	public void onCreate() { 
		super.onCreate();
	}
	 
	public void onDestroy() {       
		super.onDestroy();
	}

	 /**
	  * Each call gives an independent engine with its own bitmaps, counters and preference
	  * listener, while icong and iconNo stay shared on the service.
	  */
	 public Engine onCreateEngine() {        
		 return new CubeEngine();
	 }

	/**
	 * Engine that owns the draw loop; it listens to the preference file so a settings change
	 * rescales the background and reloads the model without recreating the engine.
	 */
	class CubeEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener{
		Bitmap ball;
		int bgrScroll;
		int dBgrY;
		int bgrW;
		int bgrH;
		int ballW;
		int ballH;
		boolean reverseBackroundFirst;
		Bitmap bgr;
		Bitmap bgrReverse;
		boolean ballFingerMove;
		MediaPlayer player;
		
		 float accumulator;
		    int angle;
		    
		    /**
		     * mOriginalPoints holds model coordinates from readModel; mRotatedPoints is a
		     * same-length array rewritten every frame by rotateAndProjectPoints; mLines stores
		     * index pairs into them.
		     */
		    ThreeDPoint[] mOriginalPoints;
		    ThreeDPoint[] mRotatedPoints;
		    ThreeDLine[] mLines;
		    int mMaxX;
		    int mMaxY;
		    
		    /**
		     * Frames are posted and cancelled only through this handler, and drawFrame removes
		     * before posting, so at most one mDrawCube is pending at a time.
		     */
		    private final Handler mHandler = new Handler();
		    
		    /**
		     * Paint used for every bitmap draw; the stroke settings from the constructor matter
		     * only for stroked shapes, not for drawBitmap.
		     */
		    private final Paint mPaint = new Paint();
		    /**
		     * Horizontal wallpaper offset from 0 to 1 reported by the launcher; drawCube turns it
		     * into the y-axis rotation angle.
		     */
		    private float mOffset;
		    /**
		     * -1 means no finger is moving; drawTouchPoint tests > 0, so a touch exactly on the
		     * left or top edge also counts as none.
		     */
		    private float mTouchX = -1;
		    private float mTouchY = -1;
		    private boolean mVisible;
		    /**
		     * Engine creation time in elapsedRealtime milliseconds; drawCube's elapsed seconds,
		     * used as the x-axis angle, count from here.
		     */
		    private long mStartTime;
		    private SharedPreferences mPrefs;
		    private final Runnable mDrawCube;
		    
		    private float mCenterX;
		    int x;
		    int y;
		   		   
		    private float mCenterY;
     
		    /**
		     * Counters advanced once per drawCube: count cycles 1..39, phase and backgroundPhase
		     * 0..2, loaderCount 1..12 (drives the loader images), and mystart grows until
		     * startScaling sets it back to 0.
		     */
		    int count=0;
		    int phase=0;
		    int loaderCount=0;
		    int mystart=0;
		    
		    /**
		     * Cycles 1..6 in drawCube and chooses which touch frame is drawn.
		     */
		    int fingerPhase=0;
		    int backgroundPhase=0;
		    Shaker shaker;
		    		    
		    /**
		     * bg receives the wallpaper_bg preference. It is both the key that picks the ma
		     * drawable in doInBackground and the string drawLines tries to parse as a colour. It
		     * holds a colour string only until the constructor's preference read replaces it.
		     */
		    String bg="#FF0000";
		    String muds="lips12";
		    String ownmud="no";
		    String ownmud1="no";
		    String ownmud2="no";
		    String ownmud3="no";
		    /**
		     * sound receives set_sound (default Mute), muds receives cube2_shape, ownmud mirrors
		     * wallpaper_bg, and Dear receives the name setting.
		     */
		    String sound="muds";
		    String Dear="Dear";
		    
		    Random rand = new Random();
		    
		    /**
		     * Top-left position for touch frames; only trailX1 and trailY1 are updated, from the
		     * latest finger position.
		     */
		    float trailX1=150;
			float trailX2=-150;
			float trailX3=-150;
			float trailX4=-150;
			float trailX5=-150;
			float trailX6=-150;
			float trailX7=-150;
			float trailX8=-150;
			float trailX9=-150;
			float trailX10=-150;
			float trailX11=-150;
			float trailX12=-150;
			
		    float trailY1=150;
			float trailY2=-150;
			float trailY3=-150;
			float trailY4=-150;
			float trailY5=-150;
			float trailY6=-150;
			float trailY7=-150;
			float trailY8=-150;
			float trailY9=-150;
			float trailY10=-150;
			float trailY11=-150;
			float trailY12=-150;
			int sky=0;
			int move=0;
		     
		    int mTime=10;
		     
		    /**
		     * my_count steps gameLogic through an 80-call cycle; Img_Size and Opacity move by 0.1
		     * and fix_opacity per call in the direction set by zoomIn and ZoomOut.
		     */
		    int my_count=0;
		     int timecounter=0;
		     float Img_Size = 0;
		 	int Img_no=0,Bg_Img_no=0;
		 	float fix_opacity=6;
		 	float Opacity=254;
		 	
		 	boolean zoomIn=false, ZoomOut=false;
		 	
		 	 /**
		 	  * Four loader images shown in turn, three frames each, until mystart passes 30.
		 	  */
		 	 Bitmap loaderFrame1;	     
		     Bitmap loaderFrame2;
		     Bitmap loaderFrame3;
		     Bitmap loaderFrame4;
		     /**
		      * Field initialisers run before the constructor body, so this ma1 decode is ready
		      * when the constructor copies it into icon2..icon12 and icon22. Those copies keep
		      * pointing to this first bitmap; doInBackground later replaces only icon1 and icon22.
		      */
		     Bitmap icon1 =	BitmapFactory.decodeResource(getResources(),R.drawable.ma1);
		     private final Paint mPaint2 = new Paint();
		     
		     Bitmap icon22;
		     Bitmap icon2;
		     Bitmap icon3;
		     Bitmap icon4;
		     Bitmap icon5;
		     Bitmap icon6;
		     Bitmap icon7;
		     Bitmap icon8;
		     Bitmap icon9;
		     Bitmap icon10;
		     Bitmap icon11;
		     Bitmap icon12;
		     
		     int iconTimer1;
		     int iconTimer2;
		     int iconTimer3;
		     int iconTimer4;
		     int iconTimer5;
		     int iconTimer6;
		     int iconTimer7;
		     int iconTimer8;
		     int iconTimer9;
		     int iconTimer10;
		     int iconTimer11;
		     int iconTimer12;
		     int iconTimer13;
		     int iconTimer14;
		     int iconTimer15;
		     int iconTimer16;
		     int iconTimer17;
		     int iconTimer18;
		     int iconTimer19;
		     int iconTimer20;
		     int iconTimer21;
		     int iconTimer22;
		     int iconTimer23;
		     int iconTimer24;
		     int iconTimer25;
		     int iconTimer26;
		     int iconTimer27;
		     int iconTimer28;
		     int iconTimer29;
		     int iconTimer30;
		     
		     Bitmap mBmFingerprint;
		     Bitmap mBmFingerprint2;
		     Bitmap mBmFingerprint3;
		     Bitmap mBmFingerprint4;
		     Bitmap mBmFingerprint5;
		     Bitmap mBmFingerprint6;
		     Bitmap mBmFingerprint7;
		     Bitmap mBmFingerprint8;
		     Bitmap mBmFingerprint9;
		     Bitmap mBmFingerprint10;
		     Bitmap mBmFingerprint11;
		     Bitmap mBmFingerprint12;
		     Bitmap mBmFingerprint13;
		     
		     /**
		      * Six frames cycled by fingerPhase and drawn with their top-left corner at the finger
		      * point.
		      */
		     Bitmap touchFrame1;
		     Bitmap touchFrame2;
		     Bitmap touchFrame3;
		     Bitmap touchFrame4;
		     Bitmap touchFrame5;
		     Bitmap touchFrame6;
		     
		     /**
		      * Decodes all bitmaps up front, builds the draw runnable and the paint, then
		      * registers for preference changes and applies the current settings at once through
		      * onSharedPreferenceChanged with a null key. That call starts ScaleBackgroundTask while
		      * x and y are still 0. createScaledBitmap then throws inside its try, so icon1 stays
		      * the unscaled ma1 until onSurfaceChanged starts the scaling again.
		      */
		     CubeEngine() {
		    	icong = BitmapFactory.decodeResource(getResources(),R.drawable.ma1);
		    	loaderFrame1 = BitmapFactory.decodeResource(getResources(),R.drawable.r1);
		    	loaderFrame2 = BitmapFactory.decodeResource(getResources(),R.drawable.r2);
		    	loaderFrame3 = BitmapFactory.decodeResource(getResources(),R.drawable.r3);
		    	loaderFrame4 = BitmapFactory.decodeResource(getResources(),R.drawable.r4);
		    	 
		    	icon22=icon1;
		    	icon2=icon1;
		     	icon3=icon1;
		     	icon4=icon1;
		    	
		     	icon5=icon1; 
		     	icon6=icon1;
		     	icon7=icon1;
		     	icon8=icon1;
		     	
		     	icon9=icon1; 
		     	icon10=icon1;
		     	icon11=icon1;
		     	icon12=icon1;
		     	   
		     	iconTimer1=20;
		     	iconTimer2=20;
		     	iconTimer3=20;
		     	iconTimer4=20;
		     	iconTimer5=20;
		     	iconTimer6=20;
		     	iconTimer7=20;
		     	iconTimer8=20;
		     	
		     	iconTimer9=20;
		     	iconTimer10=20;
		     	iconTimer11=20;
		     	iconTimer12=20;
		     	
		     	iconTimer13=0;
		     	iconTimer14=0;
		     	iconTimer15=0;
		     	iconTimer16=0;		     	
		     	iconTimer17=0;
		     	iconTimer18=0;
		     	iconTimer19=0;
		     	iconTimer20=0;		     	
		     	iconTimer21=0;
		     	iconTimer22=0;
		     	iconTimer23=0;
		     	iconTimer24=0;		     	
		     	iconTimer25=0;
		     	iconTimer26=0;
		     	iconTimer27=0;
		     	iconTimer28=0;
		     	
		     	iconTimer29=0;
		     	iconTimer30=0;
		     
		   	 mBmFingerprint=BitmapFactory.decodeResource(getResources(),R.drawable.ma1);
		   	 mBmFingerprint2=BitmapFactory.decodeResource(getResources(),R.drawable.r2);
		   	 mBmFingerprint3=BitmapFactory.decodeResource(getResources(),R.drawable.r3);
		   	 mBmFingerprint4=BitmapFactory.decodeResource(getResources(),R.drawable.r4);
		   	 
		   	 mBmFingerprint5=BitmapFactory.decodeResource(getResources(),R.drawable.r1);
		   	 mBmFingerprint6=BitmapFactory.decodeResource(getResources(),R.drawable.r3);
		   	 mBmFingerprint7=BitmapFactory.decodeResource(getResources(),R.drawable.r4);
		   	 mBmFingerprint8=BitmapFactory.decodeResource(getResources(),R.drawable.r2);
		   	 
		   	 mBmFingerprint9=BitmapFactory.decodeResource(getResources(),R.drawable.r3);
		   	 mBmFingerprint10=BitmapFactory.decodeResource(getResources(),R.drawable.ma1);
		   	 mBmFingerprint11=BitmapFactory.decodeResource(getResources(),R.drawable.r2);
		   	 mBmFingerprint12=BitmapFactory.decodeResource(getResources(),R.drawable.r4);
		   	 mBmFingerprint13=BitmapFactory.decodeResource(getResources(),R.drawable.r1);
		   	 
		   	 touchFrame1=BitmapFactory.decodeResource(getResources(),R.drawable.r1);
	    	 touchFrame2=BitmapFactory.decodeResource(getResources(),R.drawable.r2);
	    	 touchFrame3=BitmapFactory.decodeResource(getResources(),R.drawable.r3);
	    	 touchFrame4=BitmapFactory.decodeResource(getResources(),R.drawable.r4);
	    	 touchFrame5=BitmapFactory.decodeResource(getResources(),R.drawable.r1);
	    	 touchFrame6=BitmapFactory.decodeResource(getResources(),R.drawable.r2);
		     
		    	// The runnable only calls drawFrame, which reposts it, so this one object is the
		    	// loop's scheduled unit.
		    	mDrawCube = new Runnable() {
		            public void run() {
		                drawFrame();
		            }
		        };
		        
		        mPaint.setColor(Color.WHITE);
		        mPaint.setAntiAlias(true);
		        mPaint.setStrokeWidth(2);
		        mPaint.setStrokeCap(Paint.Cap.ROUND);
		        mPaint.setStyle(Paint.Style.STROKE);
		        
		        mStartTime = SystemClock.elapsedRealtime();
		    	mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		    	    mPrefs.registerOnSharedPreferenceChangeListener(this);
		    	    // Registering first and then calling directly means the startup read and later
		    	    // edits take the same path.
		    	    onSharedPreferenceChanged(mPrefs, null);   
		    }

			/**
			 * Re-reads every setting on any change and ignores key, so the constructor's null key
			 * behaves like a real edit. It copies values into fields, resets move, restarts
			 * background scaling and reloads the cube model, which replaces the point and line
			 * arrays.
			 */
			@Override
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
				
			// The local Dear shadows the engine field of the same name; its value reaches the
			// field only through this.Dear.
			String shape=	sharedPreferences.getString("cube2_shape", "lipsch1");
		
				sharedPreferences.getString("set_background", "setbg1");
				
				String sounds=sharedPreferences.getString("set_sound", "Mute");
				
				String own_bg=sharedPreferences.getString("wallpaper_bg", "setbg1");
				
				String Dear=sharedPreferences.getString("name", "Darling");
				
				// The first three guards test the field's current value, the next two test the new
				// value; when a guard is false the previous setting is kept.
				if(bg.length()>0){
					bg=own_bg;
				}
				if(sound.length()>0){
					sound=sounds;
				}
				
				if(shape.length()>0){
					muds=shape;
				}
				
				if(own_bg.length()>0){
					ownmud=own_bg;
				}
				
				if(Dear.length()>0){
					this.Dear=Dear;
				}
				
				move=0;
				// Restarting the scaler also resets mystart, so the loader plays for about 30
				// frames after each settings change.
				startScaling();		                    
				
				try{
					if(bg.length()>0)
					{
						bg.equals("random");
					}
				}
				catch(Exception e)
				{}
				
				readModel("cube");
			}
			
	        /**
	         * Loads the string arrays named model + "points" and model + "lines". Each point is "x
	         * y z" separated by single spaces, and each line is "start end" indices into the point
	         * array; for example "0 1" joins points 0 and 1. A missing array yields identifier 0
	         * and getStringArray throws Resources.NotFoundException. A malformed entry throws from
	         * indexing or number parsing, and neither is caught here.
	         */
	        private void readModel(String model) {
	            int lengthsID = getResources().getIdentifier(model + "points", "array", getPackageName());
	            int modelsID = getResources().getIdentifier(model + "lines", "array", getPackageName());
	            
	            // Get the points of the model
	            String[] points = getResources().getStringArray(lengthsID);
	            
	            int numberOfPoints = points.length;
	            
	            // Both arrays are reallocated, so their lengths always equal the point count,
	            // which rotateAndProjectPoints relies on when it indexes them together.
	            mOriginalPoints = new ThreeDPoint[numberOfPoints];
	            mRotatedPoints = new ThreeDPoint[numberOfPoints];
	            
	            // Fill the points array
	            for (int i = 0; i < numberOfPoints; ++i) {
	                mOriginalPoints[i] = new ThreeDPoint();
	                mRotatedPoints[i] = new ThreeDPoint();
	                
	                String[] xyz = points[i].split(" ");
	                
	                mOriginalPoints[i].x = Float.valueOf(xyz[0]);
	                mOriginalPoints[i].y = Float.valueOf(xyz[1]);
	                mOriginalPoints[i].z = Float.valueOf(xyz[2]);
	            }
	            
	            // Get the lines of the model
	            String[] lines = getResources().getStringArray(modelsID);
	            
	            int numberOfLines = lines.length;
	            
	            mLines = new ThreeDLine[numberOfLines];
	            
	            // Fill the lines array
	            for (int i = 0; i < numberOfLines; ++i) {
	                mLines[i] = new ThreeDLine();
	                
	                String[] indices = lines[i].split(" ");
	                
	                mLines[i].startPoint = Integer.valueOf(indices[0]);
	                mLines[i].endPoint = Integer.valueOf(indices[1]);
	            }
	        }

	    	/**
	    	 * Touch events must be enabled here or onTouchEvent is never delivered to this engine.
	    	 */
	    	public void onCreate(SurfaceHolder surfaceHolder) {
	    		super.onCreate(surfaceHolder);
	    		setTouchEventsEnabled(true);
	    	}
	    	
	    	
	    	/**
	    	 * Removing the pending tick stops the loop so no frame is drawn for a destroyed
	    	 * engine, and dropping the listeners stops later settings changes and sensor events
	    	 * reaching it.
	    	 */
	    	public void onDestroy() {
	    		super.onDestroy();
	    		mHandler.removeCallbacks(mDrawCube);
	    		mPrefs.unregisterOnSharedPreferenceChangeListener(this);
	    		if (shaker != null) shaker.close();
	    	}
	    	
	    	
	    	/**
	    	 * Becoming visible draws at once, and drawFrame then keeps reposting itself; becoming
	    	 * hidden cancels the pending tick, and mVisible false stops further reposts.
	    	 */
	    	public void onVisibilityChanged(boolean visible) {	    		
	    		mVisible = visible;
	    		if (visible) {
	    			drawFrame();
	    		} else {
	    			mHandler.removeCallbacks(mDrawCube);
	    		}
	    	}
	    	
	    	
	    	/**
	    	 * Stores the surface size in x, y, mMaxX and mMaxY, rebuilds the Shaker, rescales the
	    	 * background for the new size and draws immediately.
	    	 */
	    	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	    		super.onSurfaceChanged(holder, format, width, height);
	    		
	    		// store the center of the surface, so we can draw the cube in the right spot
	    		mCenterX = width/2.0f;
	    		mCenterY = height/2.0f;
	    		x=width;
	    		y=height;
	    		mMaxX = x;
	    		mMaxY = y;	
	    		 try
				    {
				      // The service is passed both as context and as callback; a construction
				      // failure is swallowed and shaker keeps its previous value. The previous
				      // shaker stops listening first, so one listener stays per engine.
				      if (shaker != null) shaker.close();
				      shaker = new Shaker(AppzWallpaper.this, 1.25d, 500L, AppzWallpaper.this); 
				    }
				    catch (Exception e)
				    {
				      
				    }
	    		// A new size needs a newly scaled icon1, so the loader shows again until mystart
	    		// passes 30.
	    		startScaling();
	    		drawFrame();
	    	}
	    	
	    	public void onSurfaceCreated(SurfaceHolder holder) {
	    		super.onSurfaceCreated(holder);
	    	}
	    	
	    	
	    	/**
	    	 * With mVisible false and the tick removed, the loop stays stopped until
	    	 * onVisibilityChanged(true) restarts it.
	    	 */
	    	public void onSurfaceDestroyed(SurfaceHolder holder) {
	    		super.onSurfaceDestroyed(holder);
	    		mVisible = false;
	    		mHandler.removeCallbacks(mDrawCube);
	    	}
	        
	    	
	    	/**
	    	 * Only the horizontal offset is kept; the forced redraw lets the rotation follow the
	    	 * home-screen swipe.
	    	 */
	    	public void onOffsetsChanged(float xOffset, float yOffset,float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
	    		mOffset = xOffset;
	    		
	    		drawFrame();
	    	}
	    		    	   
	    
	    	/**
	    	 * Only ACTION_MOVE records a position; DOWN, UP and other actions clear it to -1, so
	    	 * touch frames depend on dragging.
	    	 */
	    	public void onTouchEvent(MotionEvent event) {
	    		
	    		if (event.getAction() == MotionEvent.ACTION_MOVE) {
	    			mTouchX = event.getX();
	    			mTouchY = event.getY();
	    		} else {
	    			mTouchX = -1;
	    			mTouchY = -1;
	    		}
	    		super.onTouchEvent(event);
	    	}
	    	
	    	/**
	    	 * Resets mystart so drawTouchPoint shows the loader again, then runs a new
	    	 * ScaleBackgroundTask, since an AsyncTask instance can execute only once. The task
	    	 * loads a bundled drawable, not a network file.
	    	 */
	    	private void startScaling() {
				   mystart=0;
				         new ScaleBackgroundTask().execute(" ");
				   }
	    	
	    	
	    	/**
	    	 * One tick of the loop: it draws under lockCanvas, unlocks in finally whenever a
	    	 * canvas was obtained, then replaces any pending tick with one 1000/6 = 166 ms later
	    	 * (integer division), about six frames a second, only while visible.
	    	 */
	    	void drawFrame() {
	    		
	    		final SurfaceHolder holder = getSurfaceHolder();
	    		
	    		// Get dimensions
	    	      Rect surfaceDimensions = holder.getSurfaceFrame();
	    	      int screenWidth = surfaceDimensions.width();
	      		int screenHeight = surfaceDimensions.height();
	    		
	    		Canvas canvas = null;
	    		
	    		try {
	    			canvas = holder.lockCanvas();
	    			
	    			// lockCanvas returns null when the surface cannot be locked; nothing is drawn
	    			// then, but the next tick is still scheduled.
	    			if (canvas != null) {
	    				drawCube(canvas); 
	    				
	    				drawTouchPoint(canvas);
	    			}
	    		} finally {
	    			if (canvas != null) {
	    				holder.unlockCanvasAndPost(canvas);
	    			}
	    		}
	    		
	    		// Removing first keeps a single pending tick even when drawFrame is also called
	    		// from visibility, offset or surface changes.
	    		mHandler.removeCallbacks(mDrawCube);		
			if (mVisible) {
	    			mHandler.postDelayed(mDrawCube, 1000 / 6);
	    		}
	    	}
	    	
	    	
	    	/**
	    	 * Works in coordinates centred on the surface: it clears to black, lets drawLines
	    	 * paint the colour and overlay, updates the projected model, then advances all frame
	    	 * counters. save and restore keep the translation out of drawFrame's second
	    	 * drawTouchPoint call.
	    	 */
	    	void drawCube(Canvas canvas) 
	    	{	    		
	    		canvas.save();
	    		canvas.translate(mCenterX, mCenterY);
	    		canvas.drawColor(Color.BLACK);
	    		
	    		// Elapsed seconds become the x rotation; xrad maps offset 0..1 to 1..-1 radians,
	    		// so offset 0.25 gives (0.5 - 0.25) * 2 = 0.5.
	    		float f = (SystemClock.elapsedRealtime() - mStartTime) / 1000.0f;
	    		float xrad = (0.5f - mOffset) * 2;

	    		drawLines(canvas);    		
	    		
	    		rotateAndProjectPoints(f, xrad);    		
	    		
	    		// Reaching 40, count goes back to 1, so it takes 0 only before the first frame.
	    		count = count+1;
	    		
	    		if(count==40)
	    		{
	    		  count=1;
	    		}
	    		
	    		phase=phase+1;
	    		
	    		if(phase==3)
	    		{
	    			phase=0;
	    		}
	    		
	    		backgroundPhase=backgroundPhase+1;
	    		
	    		if(backgroundPhase==3)
	    		{
	    			backgroundPhase=0;
	    		}
	    		
	    		// loaderCount takes 1..12; drawTouchPoint shows each of the four loader images for
	    		// three consecutive values, so one loader cycle lasts 12 frames, about two seconds
	    		// at 166 ms a frame.
	    		loaderCount=loaderCount+1;
	    		
	    		if(loaderCount==13)
	    		{
	    			loaderCount=1;
	    		}
	    		
	    		// mystart is never wrapped here; only startScaling returns it to 0.
	    		mystart=mystart+1;
	    		
	    		fingerPhase=fingerPhase+1;
	    		
	    		if(fingerPhase==7)
	    		{
	    			fingerPhase=1;
	    		}
	    		
	    		canvas.restore();
	    	}    	
	   	
	    	/**
	    	 * Rotates each original point by rotx about the x axis and by roty about the y axis,
	    	 * then divides x and y by d = 4 - z'/400, a weak perspective term. For (1,0,0) with
	    	 * both angles 0: ty = 0, tz = 0, tx = 1, z' = 0, d = 4, giving (0.25, 0). Results go
	    	 * into the preallocated mRotatedPoints with z set to 0, so nothing is allocated per
	    	 * frame.
	    	 */
	    	void rotateAndProjectPoints(float rotx, float roty) {
	            float wz = 4;
	            float scale2 = 400;
	            
	            int numberOfPoints = mOriginalPoints.length;
	            
	            for (int i = 0; i < numberOfPoints; ++i) {
	                ThreeDPoint pOriginal = mOriginalPoints[i];
	                
	                float x = pOriginal.x;
	                float y = pOriginal.y;
	                float z = pOriginal.z; 
	                
	                // rotate around the x axis
	                float ty = (float) (Math.sin(rotx) * z + Math.cos(rotx) * y);
	                float tz = (float) (Math.cos(rotx) * z - Math.sin(rotx) * y);
	           
	                // rotate around the y axis
	                float tx = (float) (Math.sin(roty) * tz + Math.cos(roty) * x);
	                
	                // perspective divisor
	                float d = wz - (float) (Math.cos(roty) * tz - Math.sin(roty) * x) / scale2;
	                
	                ThreeDPoint pRotated = mRotatedPoints[i];
	                
	                pRotated.x = tx / d;
	                pRotated.y = ty / d;
	                pRotated.z = 0;
	            }
	        }    	
	    	
	    	/**
	    	 * For each model line, fills the whole canvas with bg parsed as a colour.
	    	 * Color.parseColor throws IllegalArgumentException for strings that are neither
	    	 * #RRGGBB, #AARRGGBB nor a known colour name, such as setbg1; the catch then leaves
	    	 * drawCube's black fill in place. With no lines, no fill happens.
	    	 */
	    	void drawLines(Canvas canvas) 
	    	{ 
	    		int numberOfLines = mLines.length;
	    		
	    		for (int j = 0; j < numberOfLines; ++j) 
	    		{
	    			try{
	   			     if(bg.length()>0)
	   				 {
	   			    		canvas.drawColor(Color.parseColor(bg));
	   				 }
	   			     }
	   			     catch(Exception e){}
	    		}
	    		
	    			// This call runs inside drawCube's translation, so its bitmaps land offset by
	    			// (mCenterX, mCenterY); drawFrame calls drawTouchPoint again after restore.
	    			drawTouchPoint(canvas);	    	
	    	}	    	
   	
	    	
	    	/**
	    	 * Draws icong centred, then the icon picked by iconNo once mystart passes 30 (after
	    	 * gameLogic advances), or icon1 plus a loader image before that, then the touch-frame
	    	 * blocks. Every centred bitmap is offset by icon1's half size; with x = 1080 and a
	    	 * 1080-wide icon1, xpos 540 minus 540 puts it at 0.
	    	 */
	    	void drawTouchPoint(Canvas canvas) {
	    		
	    		if (mTouchX > 0 && mTouchY > 0 ) 
	    		{
	    			trailX1 = mTouchX;
	    			trailY1 = mTouchY;
	    		}
	    		
	    		int bhalfheight = icon1.getHeight()/2;
	    		int bHalfwidth = icon1.getWidth()/2;
	    		
	    		int   xpos = x/2;
	    		int   ypos = y/2;      
	    		
	    		canvas.drawBitmap(icong, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    				
	    	try{
	    		
	    		// mystart > 30 means 31 frames since the last startScaling, about 5 s at 166 ms
	    		// per frame.
	    		if(mystart>30)
	    		{
		    			    gameLogic();
	    			   
	    			   // iconNo of 0 or 1 both draw icon1, 2..12 draw icon2..icon12, and any other
	    			   // value draws no icon.
	    			   if(iconNo==0)
	  		   		{
	  				     canvas.drawBitmap(icon1, xpos - bHalfwidth, ypos -bhalfheight, mPaint);
	  		   		}
	    				
	    				  if(iconNo==1)
	    		   		{
	    					   canvas.drawBitmap(icon1, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    		    }
	    				  
	    				  if(iconNo==2)
	    		   		{
	    					   canvas.drawBitmap(icon2, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    		    }
	    				  
	    				  if(iconNo==3)
	    		   		{
	    					   canvas.drawBitmap(icon3, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    		    }
	    				  
	    				  if(iconNo==4)
	    		   		{
	    					   canvas.drawBitmap(icon4, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    		    }
	    				  if(iconNo==5)
	    		   		{
	    					   canvas.drawBitmap(icon5, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    		    }
	    				  if(iconNo==6)
	    		   		{
	    					   canvas.drawBitmap(icon6, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    		    }
	    				  if(iconNo==7)
	    		   		{
	    					   canvas.drawBitmap(icon7, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    		    }
	    				  if(iconNo==8)
	    		   		{
	    					   canvas.drawBitmap(icon8, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    		    }
	    				  if(iconNo==9)
	    		   		{
	    					   canvas.drawBitmap(icon9, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    		    }
	    				  if(iconNo==10)
	    		   		{
	    					   canvas.drawBitmap(icon10, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    		    }
	    				  if(iconNo==11)
	    		   		{
	    					   canvas.drawBitmap(icon11, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    		    }
	    				  if(iconNo==12)
	    		   		{
	    					   canvas.drawBitmap(icon12, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
	    		    }
	    		}
	    		else
	    		{
	    			canvas.drawBitmap(icon1, xpos - bHalfwidth , ypos - bhalfheight,mPaint);
		    		
		    		// loading animation while the background is being prepared
		    		if((loaderCount==1)||(loaderCount==2)||(loaderCount==3))
		    		{
		    		 // All four loader images are centred using loaderFrame1's size.
		    		 canvas.drawBitmap(loaderFrame1, xpos - loaderFrame1.getWidth() / 2, ypos - loaderFrame1.getHeight() / 2, mPaint);
		    		}
		    		
		    		if((loaderCount==4)||(loaderCount==5)||(loaderCount==6))
		    		{
		    		 canvas.drawBitmap(loaderFrame2, xpos - loaderFrame1.getWidth() / 2, ypos - loaderFrame1.getHeight() / 2, mPaint);
		    		}
		    		
		    		if((loaderCount==7)||(loaderCount==8)||(loaderCount==9))
		    		{
		    		 canvas.drawBitmap(loaderFrame3, xpos - loaderFrame1.getWidth() / 2, ypos - loaderFrame1.getHeight() / 2, mPaint);
		    		}
		    		
		    		if((loaderCount==10)||(loaderCount==11)||(loaderCount==12))
		    		{
		    		 canvas.drawBitmap(loaderFrame4, xpos - loaderFrame1.getWidth() / 2, ypos - loaderFrame1.getHeight() / 2, mPaint);
		    		}
	    		}
	    		
	    	}
	    	catch(Exception ex){}
	    	
	    		if (mTouchX > 0 && mTouchY > 0 ) 
	    		{
	    			sound.equals("muds1");
	    		}
	    		
	    		// draw touch frames
	    		try{
	    			int centerx = mBmFingerprint.getWidth()/2;
		        	int centery = mBmFingerprint.getHeight()*3/4;
	    			
				    if ((mTouchX > 0 && mTouchY > 0 ) )
		    		{
			    	    // fingerPhase picks touchFrame1..6, and each frame's top-left corner is
			    	    // placed at trailX1, trailY1.
			    	    if (fingerPhase == 1)
			    		{
				    		canvas.drawBitmap(touchFrame1, trailX1, trailY1, mPaint);
				    	 }
				    	if (fingerPhase == 2)
	    		    	{
				    		canvas.drawBitmap(touchFrame2, trailX1, trailY1, mPaint);
				    	 }
				    	if (fingerPhase == 3)
	    		    	{
				    		canvas.drawBitmap(touchFrame3, trailX1, trailY1, mPaint);
				    	 }
				    	if (fingerPhase == 4)
	    		    	{
				    		canvas.drawBitmap(touchFrame4, trailX1, trailY1, mPaint);
				    	 }
	    		    	if (fingerPhase == 5)
		    		    	{
					    		canvas.drawBitmap(touchFrame5, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 6)
		    		    	{
					    		canvas.drawBitmap(touchFrame6, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 7)
		    		    	{
					    		canvas.drawBitmap(touchFrame1, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 8)
		    		    	{
					    		canvas.drawBitmap(touchFrame2, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 9)
		    		    	{
					    		canvas.drawBitmap(touchFrame3, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 10)
		    		    	{
					    		canvas.drawBitmap(touchFrame4, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 11)
		    		    	{
					    		canvas.drawBitmap(touchFrame5, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 12)
		    		    	{
					    		canvas.drawBitmap(touchFrame6, trailX1, trailY1, mPaint);
					    	 }
			    		}
		    		}
		      	   	catch(Exception e){}
					
	    			if (mTouchX > 0 && mTouchY > 0 ) 
		    		{
				    			trailX1 = mTouchX;
				    			trailY1 = mTouchY;
		    		} 				
		      	   	try{
		      	  //set touch position
					    if ((mTouchX > 0 && mTouchY > 0 ) ) 
				    		{
				    			trailX1 = mTouchX;
				    			trailY1 = mTouchY;
				    		}
					    
		      	   	 	int centerx = mBmFingerprint.getWidth()/2;
		      	   	 	int centery = mBmFingerprint.getHeight()*3/4;
				    
				    if ((mTouchX > 0 && mTouchY > 0 ) )
		    		{
			    	    if (fingerPhase == 1)
			    		{
				    		canvas.drawBitmap(touchFrame1, trailX1, trailY1, mPaint);
				    	 }
				    	if (fingerPhase == 2)
	    		    	{
				    		canvas.drawBitmap(touchFrame2, trailX1, trailY1, mPaint);
				    	 }
				    	if (fingerPhase == 3)
	    		    	{
				    		canvas.drawBitmap(touchFrame3, trailX1, trailY1, mPaint);
				    	 }
				    	if (fingerPhase == 4)
	    		    	{
				    		canvas.drawBitmap(touchFrame4, trailX1, trailY1, mPaint);
				    	 }
	    		    	if (fingerPhase == 5)
		    		    	{
					    		canvas.drawBitmap(touchFrame5, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 6)
		    		    	{
					    		canvas.drawBitmap(touchFrame6, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 7)
		    		    	{
					    		canvas.drawBitmap(touchFrame1, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 8)
		    		    	{
					    		canvas.drawBitmap(touchFrame2, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 9)
		    		    	{
					    		canvas.drawBitmap(touchFrame3, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 10)
		    		    	{
					    		canvas.drawBitmap(touchFrame4, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 11)
		    		    	{
					    		canvas.drawBitmap(touchFrame5, trailX1, trailY1, mPaint);
					    	 }
	    		    	if (fingerPhase == 12)
		    		    	{
					    		canvas.drawBitmap(touchFrame6, trailX1, trailY1, mPaint);
					    	 }
			    		}
		    		}
		      	   	catch(Exception e){}
	    	}	    		    	
	    
	    /**
	     * Scales bitmaps on an AsyncTask worker thread and assigns them to engine fields that
	     * drawTouchPoint reads on the drawing thread. Nothing is handed over through
	     * onPostExecute, so the loop picks up the new icon1 on its next frame.
	     */
	    class ScaleBackgroundTask extends AsyncTask<String, String, String>
	       {
	           @Override
	           protected void onPreExecute() {
	               super.onPreExecute();
	           }

	           @Override
	           protected String doInBackground(String... aurl)
	           {
	               try
	               {            
	            		   // The scale starts from ma1 again, as the constructor decodes it for
	            		   // icong. With x or y at 0
	            		   // (before onSurfaceChanged), createScaledBitmap throws
	            		   // IllegalArgumentException, which is caught below, and no field
	            		   // changes.
	            		   icong =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma1), x, y, true);

	            		   // setbg1..setbg15 select ma1..ma15, scaled to exactly x by y without
	            		   // keeping the aspect ratio; any other bg value, such as a colour
	            		   // string, leaves icon1 as it was.
	            		   if(bg.equals("setbg1"))
	 	    		  icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma1), x, y, true);
	            		  
	            		  else if(bg.equals("setbg2"))
		    		  icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma2), x, y, true);
	      		  
	      		  else if(bg.equals("setbg3"))
				   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma3), x, y, true);
				    		
	      		  else if(bg.equals("setbg4"))
					   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma4), x, y, true);
					    		
	      		  else if(bg.equals("setbg5"))
					   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma5), x, y, true);
					    		
	      		  else if(bg.equals("setbg6"))
					   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma6), x, y, true);
					    		
	      		  else if(bg.equals("setbg7"))
					   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma7), x, y, true);
					    		
	      		  else if(bg.equals("setbg8"))
					   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma8), x, y, true);
					    		
	      		  else if(bg.equals("setbg9"))
					   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma9), x, y, true);
	      		  
	      		  else if(bg.equals("setbg10"))
					   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma10), x, y, true);
					    		
	      		  else if(bg.equals("setbg11"))
					   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma11), x, y, true);
					    		
	      		  else if(bg.equals("setbg12"))
					   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma12), x, y, true);
					    		
	      		  else if(bg.equals("setbg13"))
					   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma13), x, y, true);
					    		
	      		  else if(bg.equals("setbg14"))
					   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma14), x, y, true);
					    		
	      		  else if(bg.equals("setbg15"))
					   icon1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ma15), x, y, true);
	      		  
	      		// icon22 follows the new icon1 here, while icon2..icon12 keep the bitmap set in
	      		// the constructor.
	      		icon22=icon1;
	               } catch (Exception e) { }
	            // The result is always null, and onPostExecute takes no action on it.
	            return null;
	           }
	           
	           /**
	            * Runs only if publishProgress is called; it logs the first progress string under
	            * the ANDRO_ASYNC tag.
	            */
	           protected void onProgressUpdate(String... progress) {
	                Log.d("ANDRO_ASYNC",progress[0]);
	               }
	           
	           @Override
	           protected void onPostExecute(String unused) {
	           
	           }
	        }
	    
	    //game logic
	    void gameLogic(){
			// Traced from my_count 0 with Opacity 254 and fix_opacity 6: calls at 0..39 zoom out,
			// leaving Opacity 14 and Img_Size -4.0. At 40, Img_Size resets and calls 40..79 zoom
			// in back to 254 and 4.0. At 80, my_count and Img_Size reset and the flags flip to
			// zoom out, so the 80-call cycle repeats. Neither value is clamped.
			if(my_count==40)
			{
				 Img_Size = 0;
				 ZoomOut = false;
				 zoomIn = true;
			}
			if(my_count==0)
			{		
				 ZoomOut = true;
			     zoomIn = false;
			}
			
			// This check follows the my_count == 0 test, so resetting to 0 here does not also run
			// that branch; flipping the flags leaves zoom out, the same state that branch would
			// set.
			if(my_count==80)
			{
				my_count=0;
				Img_Size = 0;
				
				 zoomIn = !zoomIn;
				 ZoomOut = !ZoomOut;
			 }
			
			if (zoomIn) {
				Opacity = Opacity + fix_opacity;
			    	Img_Size = Img_Size + 0.1f;
			}
			
			if (ZoomOut) {
				Opacity = Opacity - fix_opacity;
			    	Img_Size = Img_Size - 0.1f;
			}
			
			 my_count=my_count+1;
		}
	    
        
    	/**
    	 * Scales bitmap to xwidth by ywidth through a matrix whose factors are target over source;
    	 * 200x100 to 400x400 gives 2.0 and 4.0. The zero rotation leaves a pure scale, and the
    	 * filter flag smooths the result.
    	 */
    	Bitmap resizeImg(Bitmap bitmap, float xwidth, float ywidth){

            int width = 0;
            int height = 0;

            // Measure Bitmap Size
            width = bitmap.getWidth();
            height = bitmap.getHeight();

            // Measure Zooming Degree
            float scaleWidth = xwidth/width;
            float scaleHeight = ywidth/height;

            Matrix matrix = new Matrix();

            // Scaled Width OR Height
            matrix.postScale(scaleWidth, scaleHeight);

            // Rotate the Image
            matrix.postRotate(0);

            // Re-create the image according to image size
            Bitmap resize = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

            // Return the Re-created Image
            return resize;
        }
	   }

/**
 * Mutable coordinate triple; readModel fills the originals and rotateAndProjectPoints overwrites
 * the rotated copies in place every frame.
 */
static class ThreeDPoint {
    float x;
    float y;   
    float z;
}


/**
 * Pair of indices into the point arrays, parsed by readModel from "start end" strings.
 */
static class ThreeDLine {  
	 int startPoint;  
	 int endPoint; 
	 } 


/**
 * Shaker.Callback hook; a shake leaves the wallpaper unchanged because both bodies are empty.
 */
public void shakingStarted()
{
}
public void shakingStopped()
{
}	
	}
