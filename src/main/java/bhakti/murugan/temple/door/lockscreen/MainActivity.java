/*
 * Builds the app's home screen. It adds a banner ad to the root layout and preloads an
 * interstitial ad. It starts five background text fetches (str1..str5) and five image downloads
 * (bitmap1..bitmap5). Two buttons open other activities and then show the interstitial if one is
 * ready, and a third opens this app's own store listing. Back opens an exit dialog with four tiles
 * whose images and store targets come from the fetched strings and bitmaps, so tiles fall back to
 * layout images and fixed package ids when fetches have not finished. The load and adSuppressed
 * fields are shared by the ad listener, the buttons, loading() and the exit dialog to decide
 * whether an interstitial may be shown.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class MainActivity extends Activity
{
    private Button mButton1;
    private Button mButton2;
    private Button mButton4;
    private Button mButton3; 
    /**
     * Banner created in code in onCreate, not taken from the layout.
     */
    AdView mAdView;
   
  
    
    /**
     * Package id that tile2 opens when str2 holds six characters or fewer.
     */
    String  AppName = "example.mycomputerthemefilemanager"; 
    /**
     * URL1..URL4 feed DownloadImage..DownloadImage4, whose results land in bitmap1..bitmap4 (URL5,
     * declared further down, feeds bitmap5).
     */
    String URL1 = "http://files.example/one.jpg";
    String URL2 = "http://files.example/ten.jpg";
    String URL3 = "http://files.example/three.jpg";
    String URL4 = "http://files.example/four.jpg";
   
    
    
    
    
    /**
     * Each bitmap is assigned on the UI thread in the onPostExecute of its download task; it is
     * null until then, and stays null if the download or decode fails.
     */
    Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmapc;

    /**
     * Each dialog is created in onPreExecute of the matching DownloadImage task and dismissed in
     * its onPostExecute.
     */
    ProgressDialog mProgressDialog1,mProgressDialog2,mProgressDialog3,
    mProgressDialog4,mProgressDialog5;

    /**
     * Loaded in onCreate, then reloaded whenever an ad is closed or a click finds none ready.
     */
    private InterstitialAd mInterstitial = null;
   
    @Override
    public void onCreate(Bundle savedInstanceState)
    {	
    	
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.mactivity_main);
        
        mAdView = new AdView(this);
	    // Ad unit id and size are set before loadAd, which needs both.
	    mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
        mAdView.setAdSize(AdSize.BANNER);

        mAdView.setAdListener(new ToastAdListener(this));
        
        LinearLayout layout = (LinearLayout)findViewById(R.id.rootViewGroup);
        // Full width and content height; addView appends the banner after rootViewGroup's existing
        // children.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(mAdView, params);

        mAdView.loadAd(new AdRequest.Builder().build());
        
        
        
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        mInterstitial.loadAd(new AdRequest.Builder().build());
        mInterstitial.setAdListener(new ToastAdListener(this){
        	@Override  
            public void onAdLoaded() {
         	super.onAdLoaded();
         	// Setting load to 1 marks an ad as ready; the click handlers and loading() read it,
         	// and reset it to 0 when they consume it.
         	if(mInterstitial.isLoaded()) { 
         		load=1;	
         	}	
            }
        	@Override  
            public void onAdFailedToLoad(int errorCode) {
         	super.onAdFailedToLoad(errorCode);
         }
         
         @Override
         public void onAdClosed() {
         	// The handler that showed the ad has already set load back to 0, so this request lets
         	// onAdLoaded set it to 1 again for the next click.
         	mInterstitial.loadAd(new AdRequest.Builder().build());
         	
         }
         });
        
       
        // Each start is wrapped separately so one failure does not stop the others. With
        // AsyncTask's default serial executor (API 11 and later), tasks run one at a time in
        // submission order, so the four text fetches run before the image downloads.
        try{
            startDownload4();
         }catch(Exception e1){}
        try{
            startDownload3();
         }catch(Exception e1){}
        try{
           startDownload2();
        }catch(Exception e1){}
          
        try{
            startDownload1();
         }catch(Exception e1){}
        try{
            startDownload5();
         }catch(Exception e1){}
        
        // Each image download gets its own progress dialog, so up to five dialogs may be open at
        // once on startup.
        try{
			  
				// URLn is stored in bitmapn; URL5 pairs with bitmap5, which replaces a tile image
				// when that tile's string equals this app's package.
				new DownloadImage().execute(URL1);
				}catch(Exception e){}
        try{  new DownloadImage2().execute(URL2);  }catch(Exception e){}
		   try{ new DownloadImage3().execute(URL3);  }catch(Exception e){}
		   try{ new DownloadImage4().execute(URL4);}catch(Exception e){}
		   try{ new DownloadImage5().execute(URL5);}catch(Exception e){}
	
        
        // Opens Selectbgtype, then tries to show the interstitial.
        mButton1 = (Button) findViewById(R.id.btn_gestureimage);
        
        mButton4 = (Button) findViewById(R.id.more);
        // The label set here replaces whatever text the layout gives the button.
        mButton4.setText("Ratings Please");
          
          mButton1.setOnClickListener(new View.OnClickListener()
          {
              @Override
              public void onClick(View v)
              {
            	  Intent i1;	
          		// The new activity is started before the interstitial is shown. If no ad is ready,
          		// a fresh request is made so a later click may find one. When ads are suppressed,
          		// load is still reset, so that ad is skipped and the next click requests a new
          		// one.
          		i1 = new Intent().setClass(MainActivity.this, Selectbgtype.class);
          		startActivity(i1);
          		
          		try{
         			if(load==1){
         			
         				// adSuppressed is 0 unless the exit dialog has been opened and not
         				// cancelled, so no ad is shown while exiting.
         				if(adSuppressed==0){
         				mInterstitial.show();
         				}
         				load=0;
         			}else{
         				
         			  	mInterstitial.loadAd(
         				new AdRequest.Builder().build());
         			}
         		  }catch(Exception e){}
              }
          });
          
          
          mButton2 = (Button) findViewById(R.id.btn_imagemapgestureview);
          // Opens the store page for this app's own package.
          mButton4.setOnClickListener(new View.OnClickListener() {	
  			@Override
  			public void onClick(View v) {
                 openplay(getPackageName());
  				
  			}
  		});
          
          mButton2.setText("Lock Screen Settings");
	       
          mButton2.setOnClickListener(new View.OnClickListener()
          {
              @Override
              public void onClick(View v)
              {
            	  Intent i;	
          		// Opens Appz, with the same interstitial handling as mButton1.
          		i = new Intent(MainActivity.this,Appz.class);
          		startActivity(i);
          		try{
         			if(load==1){
         			
         				if(adSuppressed==0){
         				mInterstitial.show();
         				}
         				load=0;
         			}else{
         				
         			  	mInterstitial.loadAd(
         				new AdRequest.Builder().build());
         			}
         		  }catch(Exception e){}
              }
          });



    }

  
   /**
    * super.onKeyDown is never called, and false is returned for every key, Back included.
    */
   @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	// Any non-zero value stops interstitials from showing until the dialog is cancelled
        	// (its Cancel button, Back or a tap outside), which resets it to 0.
        	adSuppressed=11;
        	
        	LayoutInflater inflater = LayoutInflater.from(this);		
			// With a null parent, inflate does not apply the root layout params from exitpage.
			final View eView = inflater.inflate(R.layout.exitpage, null);
			
		
			
			AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(this,R.style.NewDialog);
			alertDialogBuilder1.setView(eView);
			alertDialogBuilder1.setCancelable(true);
			
			final AlertDialog alertDialog1 = alertDialogBuilder1.create();
			// The window and its attributes are taken before show, edited below, and written back
			// with setAttributes just before the dialog is shown.
			final Window window = alertDialog1.getWindow();
			final WindowManager.LayoutParams wlp = window.getAttributes();
			
			final ImageView tile1 = (ImageView) eView.findViewById(R.id.lefle11);
			final ImageView tile2 = (ImageView) eView.findViewById(R.id.lefle12);
			final ImageView tile3 = (ImageView) eView.findViewById(R.id.lefle13);
			final ImageView tile4 = (ImageView) eView.findViewById(R.id.lefle14);
			
			// Each tile first takes its own downloaded bitmap, then switches to bitmap5 if its
			// string equals this app's package and bitmap5 has loaded. If neither applies, the
			// layout's image stays. The strings start as "h", so no tile switches before its fetch
			// finishes.
			if (bitmap4 != null)tile4.setImageBitmap(bitmap4);
			if(str4.equals(getPackageName()))if (bitmap5 != null)tile4.setImageBitmap(bitmap5);
			
			if (bitmap3 != null)tile3.setImageBitmap(bitmap3);
			if(str3.equals(getPackageName()))if (bitmap5 != null)tile3.setImageBitmap(bitmap5);
			
			if (bitmap2 != null)tile2.setImageBitmap(bitmap2);
			if(str2.equals(getPackageName()))if (bitmap5 != null)tile2.setImageBitmap(bitmap5);
			
			if (bitmap1 != null)tile1.setImageBitmap(bitmap1);
			if(str1.equals(getPackageName()))if (bitmap5 != null)tile1.setImageBitmap(bitmap5);
			
			
			
			
			// A single Animation instance drives all four tiles, so they move in step.
			final Animation anim = AnimationUtils.loadAnimation(this,R.anim.somet);
			tile1.startAnimation(anim);
			tile2.startAnimation(anim);
			tile3.startAnimation(anim);
			tile4.startAnimation(anim);
	

			
			final ImageView exit = (ImageView) eView.findViewById(R.id.exit);
			final ImageView cancel  = (ImageView) eView.findViewById(R.id.cancel);
			
			final ImageView exit4  = (ImageView) eView.findViewById(R.id.exit4);
			final ImageView rate  = (ImageView) eView.findViewById(R.id.rate);
			
			// finish() does not end this method, so dismiss still runs; the dialog is closed as
			// the activity goes away.
			exit4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish(); 
					alertDialog1.dismiss();
					
				}
			});
			rate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
				}
			});
			exit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					 
				finish();
					alertDialog1.dismiss();
					
				}
			});
			// dismiss() does not fire the cancel listener, so this button has to reset
			// adSuppressed itself.
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					adSuppressed = 0;
					alertDialog1.dismiss();
					
				}
			});

			// A string longer than six characters is taken as a package id. If it is this app's
			// own package, str5 is opened instead, matching the bitmap5 image. Anything shorter,
			// such as the initial "h", opens the fixed fallback. Failures from openplay are
			// swallowed so the dialog is still dismissed. Since dismiss() does not trigger
			// onCancel, adSuppressed stays non-zero after a tile click.
			tile1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try{
					if(str1.length()>6){
				if(str1.equals(getPackageName())){
					openplay(str5);
					
				}else{
					openplay(str1);
				}		
				
				}else{
					
					openplay("example.Transparent");	
				}
					}catch(Exception e){}
					
					alertDialog1.dismiss();
					
				}
			});
			// Same rules as tile1, with AppName as the fallback.
			tile2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try{
					if(str2.length()>6){
						
						if(str2.equals(getPackageName())){
							openplay(str5);
						}else{
							openplay(str2);
						}
						}else{
							openplay(AppName);
						}
					}catch(Exception e){}
					
						alertDialog1.dismiss();
					
				}
			});
			// Same rules as tile1, with its own fixed fallback id.
			tile3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try{
					if(str3.length()>6){
						
						if(str3.equals(getPackageName())){
							openplay(str5);
						}else{
							openplay(str3);
						}
						}else{
							openplay("example.mypdfscanner");
							
						}
					}catch(Exception e){}
						
						alertDialog1.dismiss();
					
					
				}
			});
			
			// Same rules as tile1 for str4, with its own fixed fallback id.
			tile4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					try{
						if(str4.length()>6){
							
							if(str4.equals(getPackageName())){
								openplay(str5);
							}else{
								openplay(str4);
							}
							}else{
								openplay("example.my.aquarium.photo.frames");
							}
							}catch(Exception e){}
						
						
						alertDialog1.dismiss();
				
					
				}
			});
				// Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
				wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			  wlp.gravity = Gravity.CENTER;
		
			
				// Runs on Back or an outside tap, because the dialog is cancelable.
				alertDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						adSuppressed = 0;
					}
				});
				
				alertDialog1.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialog) {
					    // The title divider is looked up by name in the platform's resources.
					    // getIdentifier returns 0 when no such id exists, hence the null check
					    // before recolouring.
					    final int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
					    final View divider = alertDialog1.findViewById(dividerId);
					    if (divider != null)  divider.setBackgroundColor(Color.TRANSPARENT);
					}
				});
				
				window.setAttributes(wlp);
				// The transparent background leaves only the exitpage layout visible.
				alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				alertDialog1.show();
		
        }
        return false;
    }
   
  
    /**
     * Tries the market: scheme first. If no app handles it, startActivity throws
     * ActivityNotFoundException and the web listing is opened instead. That second startActivity
     * is unguarded, so a failure there reaches the caller.
     */
    void openplay(String p){

    				
	try{
    	String url = "market://details?id=" + p;
		Intent i1 = new Intent(Intent.ACTION_VIEW);
		i1.setData(Uri.parse(url));
		startActivity(i1);
		}catch(Exception e){
			String url = "https://play.google.com/store/apps/details?id=" + p;
			Intent i1 = new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url));
			startActivity(i1);
		}
    }
	private void startDownload5() {
	    // The " " argument is ignored, because doInBackground uses a fixed URL.
	    new DownloadFileAsync5().execute(" ");
	    
	   }
	
	
	private void startDownload4() {
	    new DownloadFileAsync4().execute(" ");
	    
	   }
	private void startDownload3() {
	    new DownloadFileAsync3().execute(" ");
	    
	   }
	private void startDownload2() {
	    new DownloadFileAsync2().execute(" ");
	    
	   }
	private void startDownload1() {
	    new DownloadFileAsync1().execute(" ");
	    
	   }
	
	

	/**
	 * The public (View) signature is the form a layout's android:onClick attribute requires.
	 */
	public void world(View v){
		
		searchonPlay("com.example.worldcup");
		
	}
	
	 /**
	  * Same market-then-web fallback as openplay.
	  */
	 public void searchonPlay(String s){
			
			try{
				String url = "market://details?id=" + s;
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(url));
				startActivity(i1);
				}catch(Exception e){
					String url = "https://play.google.com/store/apps/details?id=" + s;
						Intent i1 = new Intent(Intent.ACTION_VIEW);
					i1.setData(Uri.parse(url));
					startActivity(i1);
				}


			
		}
	 
	 /**
	  * load is 1 while a loaded interstitial is waiting to be shown, otherwise 0. adSuppressed is
	  * 0 when ads may show; the exit dialog sets it non-zero.
	  */
	 int load=0;
	 int adSuppressed=0;
	/**
	 * Unlike the button handlers, this requests a new ad right after showing one, as well as when
	 * none was ready.
	 */
	public void loading(){
		
		try{
			
			if(load==1){
			
				if(adSuppressed==0){
				mInterstitial.show();
				}
				load=0;
				mInterstitial.loadAd(
				new AdRequest.Builder().build());
			}else{
			
			  mInterstitial.loadAd(
				new AdRequest.Builder().build());
			}
		  }catch(Exception e){}
		
	}
	
	/**
	 * str1..str5 start as "h" and are overwritten by the fetch tasks. Because "h" is no longer
	 * than six characters, a tile uses its fallback id until its fetch succeeds. URL5 feeds
	 * bitmap5.
	 */
	String str1="h", str2="h", str3="h", str4="h", str5="h", strpc="h", 
			URLpc = "http://files.example/bannerpc.jpg",
			URL5 = "http://files.example/two.jpg";
	/**
	 * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs off it.
	 * decodeStream returns null for data it cannot decode, and any exception is printed and also
	 * yields null.
	 */
	private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog1 = new ProgressDialog(MainActivity.this);
            mProgressDialog1.setMessage("Loading...");
            mProgressDialog1.setIndeterminate(false);
            mProgressDialog1.show();
        }

      @Override
      protected Bitmap doInBackground(String... URL) {
           
          String imageURL = URL[0];

          Bitmap bitmap = null;
          try {
               // Download Image from URL
              InputStream input = new java.net.URL(imageURL).openStream();
               // Decode Bitmap
              bitmap = BitmapFactory.decodeStream(input);
              input.close();
          } catch (Exception e) {
              e.printStackTrace();
          }
          return bitmap;
      }

      @Override
      protected void onPostExecute(Bitmap result) {
    	  // bitmap1 is assigned even when result is null, so a failed download leaves the tile
    	  // with its layout image.
    	  bitmap1=result;
          // Close progressdialog
          mProgressDialog1.dismiss();
      }
     }
 	/**
 	 * Same as DownloadImage, storing into bitmap2 and using mProgressDialog2.
 	 */
 	private class DownloadImage2 extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog2 = new ProgressDialog(MainActivity.this);
            mProgressDialog2.setMessage("Loading...");
            mProgressDialog2.setIndeterminate(false);
            mProgressDialog2.show();
        }

      @Override
      protected Bitmap doInBackground(String... URL) {
           
          String imageURL = URL[0];

          Bitmap bitmap = null;
          try {
               // Download Image from URL
              InputStream input = new java.net.URL(imageURL).openStream();
               // Decode Bitmap
              bitmap = BitmapFactory.decodeStream(input);
              input.close();
          } catch (Exception e) {
              e.printStackTrace();
          }
          return bitmap;
      }

      @Override
      protected void onPostExecute(Bitmap result) {
    	  bitmap2=result;
          // Close progressdialog
          mProgressDialog2.dismiss();
      }
     }
 
 	/**
 	 * Same as DownloadImage, storing into bitmap3.
 	 */
 	private class DownloadImage3 extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog3 = new ProgressDialog(MainActivity.this);
            mProgressDialog3.setMessage("Loading...");
            mProgressDialog3.setIndeterminate(false);
            mProgressDialog3.show();
        }

      @Override
      protected Bitmap doInBackground(String... URL) {
           
          String imageURL = URL[0];

          Bitmap bitmap = null;
          try {
               // Download Image from URL
              InputStream input = new java.net.URL(imageURL).openStream();
               // Decode Bitmap
              bitmap = BitmapFactory.decodeStream(input);
              input.close();
          } catch (Exception e) {
              e.printStackTrace();
          }
          return bitmap;
      }

      @Override
      protected void onPostExecute(Bitmap result) {
    	  bitmap3=result;
          // Close progressdialog
          mProgressDialog3.dismiss();
      }
     }

 	/**
 	 * Same as DownloadImage, storing into bitmap4.
 	 */
 	private class DownloadImage4 extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog4 = new ProgressDialog(MainActivity.this);
            mProgressDialog4.setMessage("Loading...");
            mProgressDialog4.setIndeterminate(false);
            mProgressDialog4.show();
        }

      @Override
      protected Bitmap doInBackground(String... URL) {
           
          String imageURL = URL[0];

          Bitmap bitmap = null;
          try {
               // Download Image from URL
              InputStream input = new java.net.URL(imageURL).openStream();
               // Decode Bitmap
              bitmap = BitmapFactory.decodeStream(input);
              input.close();
          } catch (Exception e) {
              e.printStackTrace();
          }
          return bitmap;
      }

      @Override
      protected void onPostExecute(Bitmap result) {
    	  bitmap4=result;
          // Close progressdialog
          mProgressDialog4.dismiss();
      }
     }

 	/**
 	 * Same as DownloadImage, storing into bitmap5, the substitute image for tiles whose string is
 	 * this app's package.
 	 */
 	private class DownloadImage5 extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog5 = new ProgressDialog(MainActivity.this);
            mProgressDialog5.setMessage("Loading...");
            mProgressDialog5.setIndeterminate(false);
            mProgressDialog5.show();
        }

      @Override
      protected Bitmap doInBackground(String... URL) {
           
          String imageURL = URL[0];

          Bitmap bitmap = null;
          try {
               // Download Image from URL
              InputStream input = new java.net.URL(imageURL).openStream();
               // Decode Bitmap
              bitmap = BitmapFactory.decodeStream(input);
              input.close();
          } catch (Exception e) {
              e.printStackTrace();
          }
          return bitmap;
      }

      @Override
      protected void onPostExecute(Bitmap result) {
    	  bitmap5=result;
          // Close progressdialog
          mProgressDialog5.dismiss();
      }
     }
 	
 	
 	/**
 	 * Sets str1 from a remote text file. The field is written on the background thread and read
 	 * later by the exit dialog on the UI thread.
 	 */
 	class DownloadFileAsync1 extends AsyncTask<String, String, String> {
         @Override
         protected void onPreExecute() {
             super.onPreExecute();
         }

         @Override
         protected String doInBackground(String... aurl) {
        	 
        	 try {
                   URL url = new URL("http://files.example/link1.txt");
                   // read the string from the file
                   BufferedReader in = new BufferedReader( new InputStreamReader(url.openStream()));
                   // The field takes each line read, so an empty file leaves it as it was.
                   try {
                       String line;
                       while ((line = in.readLine()) != null){
                           // Each line overwrites str1, so the last line wins. Example: a file
                           // with two lines, a.b.c and x.y.z, leaves str1 as x.y.z and shows two
                           // toasts. Any exception is swallowed, leaving the last value set.
                           str1 = line;
                           publishProgress("msg msg: " + str1);
                       }
                   } finally {
                       in.close();
                   }
                 } catch (Exception e) {
                	
                 }

            return null;

         }
         @Override
         protected void onProgressUpdate(String... values) {
             
             // Runs on the UI thread once for every line published, logging it and showing it as a
             // long toast.
             Log.d("ANDRO_ASYNC",values[0]);
             Toast.makeText(getApplicationContext(), values[0], Toast.LENGTH_LONG).show();
         }

         @Override
         protected void onPostExecute(String unused) {
         }
     }
 	
 	
 	/**
 	 * Same as DownloadFileAsync1, filling str2.
 	 */
 	class DownloadFileAsync2 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... aurl) {
            
       	 try {
                 URL url = new URL("http://files.example/link2.txt");
                 // read the string from the file
                 BufferedReader in = new BufferedReader( new InputStreamReader(url.openStream()));
                 try {
                     String line;
                     while ((line = in.readLine()) != null){
                         str2 = line;
                         publishProgress("msg msg: " + str2);
                     }
                 } finally {
                     in.close();
                 }
               } catch (Exception e) {
               }
           return null;
        }
        
        @Override
        protected void onProgressUpdate(String... values) {
            
            Log.d("ANDRO_ASYNC",values[0]);
            Toast.makeText(getApplicationContext(), values[0], Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPostExecute(String unused) {
        }
    }
 	
 	/**
 	 * Same as DownloadFileAsync1, filling str3.
 	 */
 	class DownloadFileAsync3 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... aurl) {
            
       	 try {
                 URL url = new URL("http://files.example/link3.txt");
                 // read the string from the file
                 BufferedReader in = new BufferedReader( new InputStreamReader(url.openStream()));
                 try {
                     String line;
                     while ((line = in.readLine()) != null){
                         str3 = line;
                         publishProgress("msg msg: " + str3);
                     }
                 } finally {
                     in.close();
                 }
               } catch (Exception e) {
               }
           return null;
        }
        
        @Override
        protected void onProgressUpdate(String... values) {
            
            Log.d("ANDRO_ASYNC",values[0]);
            Toast.makeText(getApplicationContext(), values[0], Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPostExecute(String unused) {
        }
    }
 	/**
 	 * Same as DownloadFileAsync1, filling str4.
 	 */
 	class DownloadFileAsync4 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... aurl) {
            
       	 try {
                 URL url = new URL("http://files.example/link4.txt");
                 // read the string from the file
                 BufferedReader in = new BufferedReader( new InputStreamReader(url.openStream()));
                 try {
                     String line;
                     while ((line = in.readLine()) != null){
                         str4 = line;
                         publishProgress("msg msg: " + str4);
                     }
                 } finally {
                     in.close();
                 }
               } catch (Exception e) {
               }
           return null;
        }
        
        @Override
        protected void onProgressUpdate(String... values) {
            
            Log.d("ANDRO_ASYNC",values[0]);
            Toast.makeText(getApplicationContext(), values[0], Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPostExecute(String unused) {
        }
    }
 	/**
 	 * Same as DownloadFileAsync1, filling str5, the package a tile opens when its own string
 	 * equals this app's package.
 	 */
 	class DownloadFileAsync5 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... aurl) {
            
       	 try {
                 URL url = new URL("http://files.example/link5.txt");
                 // read the string from the file
                 BufferedReader in = new BufferedReader( new InputStreamReader(url.openStream()));
                 try {
                     String line;
                     while ((line = in.readLine()) != null){
                         str5 = line;
                         publishProgress("msg msg: " + str5);
                     }
                 } finally {
                     in.close();
                 }
               } catch (Exception e) {
               }
           return null;
        }
        
        @Override
        protected void onProgressUpdate(String... values) {
            
            Log.d("ANDRO_ASYNC",values[0]);
            Toast.makeText(getApplicationContext(), values[0], Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPostExecute(String unused) {
        }
    }
}
