/*
 * Shows a full-screen lock display over the keyguard: the current date, an animated background
 * picked from a stored preference, a hint text cycled by a repeating Handler runnable, and a
 * draggable droid image. onCreate builds everything once, sizes views against a 24-column by
 * 32-row grid of the display, and wires the droid's touch listener. That listener finishes the
 * activity when the droid is dragged into a zone around the home icon. The activity also finishes
 * when a call goes off-hook or when started with a kill extra of 1, and it consumes Back and
 * several hardware keys instead of acting on them.
 */
package belvomex.christmastree.nightthemelivewallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class MainActivity extends Activity {
	Context context=this;
	DigitalClock dc;
	ImageView  image1;
	ImageView image2;
	ImageView image3;
	ImageView image4,droid;
	ImageView phone,home;
	ImageView clock;
	Button rotate;
	Button translate;
	boolean inDragMode;
	 int selectedImageViewX;
	 int selectedImageViewY;
	 TextView alarm,slidetxt,network;  
	 Animation animation2,animation3;
	 Animation animation1;
	 KeyguardManager.KeyguardLock k1;
	 int droidpos[], home_x, home_y,windowwidth,windowheight;
	LinearLayout myLayout;
	private RelativeLayout.LayoutParams layoutParams;
	AnimationDrawable pro,pro1,pro2;
	 RelativeLayout flaglay;
	 TextView datetxt;
	 Random myColor = new Random();
	 SimpleDateFormat sdf;
		String str,myDateString;
DateFormat myDate;
int i;
Handler h;
StateListener phoneStateListener;
	@Override
	public void onAttachedToWindow()
	  {
	      // Lets this window show above the lock screen and dismiss the keyguard; onCreate adds
	      // the same flags earlier.
	      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams. FLAG_DISMISS_KEYGUARD|WindowManager.LayoutParams. FLAG_SHOW_WHEN_LOCKED);
	      
	  }
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams. FLAG_DISMISS_KEYGUARD|WindowManager.LayoutParams. FLAG_SHOW_WHEN_LOCKED);
	  	  // Must run before setContentView, which Android requires for window features.
	  	  requestWindowFeature(Window.FEATURE_NO_TITLE);
	  	  
	  	  setContentView(R.layout.lactivity_main);
		
	  	  datetxt = (TextView) this.findViewById(R.id.text);
	  
	  	droid=(ImageView)this.findViewById(R.id.droid);
	  
	  	  slidetxt=(TextView)this.findViewById(R.id.blink);
	  	  flaglay=(RelativeLayout)this.findViewById(R.id.flaglay);
	  	 
	  	
	  	
	  		Date date = new Date();
	  		myDateString = android.text.format.DateFormat
					.getDateFormat(getApplicationContext())
					.format(date).toString();
	  		dc = new DigitalClock(this);
			dc = (DigitalClock) this.findViewById(R.id.digiclock);
			// Full weekday name, short month and two-digit day; this replaces the locale-formatted
			// string built just above.
			sdf = new SimpleDateFormat("EEEE MMM dd");
			myDateString = sdf.format(date);
			datetxt.setText(myDateString + " ");
			datetxt.setTextColor(Color.WHITE);	
		
	
			SharedPreferences app_preferences = MainActivity.this
					.getSharedPreferences("cube2settings", MODE_PRIVATE);
			// Reads the stored background choice; any value other than back33 or back32, including
			// the default back31, selects animation01.
			str = app_preferences.getString("set_background", "back31");
			if (str.equals("back33")) {
				flaglay
						.setBackgroundResource(R.drawable.progress_animation03);
				// The cast assumes the chosen drawable resource is an animation list; any other
				// drawable type throws ClassCastException here.
				pro = (AnimationDrawable) flaglay.getBackground();
			} else if (str.equals("back32")) {
				flaglay
						.setBackgroundResource(R.drawable.progress_animation02);
				pro = (AnimationDrawable) flaglay.getBackground();
			} else {
				flaglay
						.setBackgroundResource(R.drawable.progress_animation01);
				pro = (AnimationDrawable) flaglay.getBackground();
			}
			// Starting is posted to the view's queue so it runs after onCreate returns and the
			// layout is attached.
			flaglay.post(new Runnable() {
				@SuppressLint("NewApi")
				@Override
				public void run() {
					pro.start();
				}
			});

	
	  	 
	  	 
	  	 animation1 = AnimationUtils.loadAnimation(this, R.layout.rotate);
	  	
	  	 
	  	   
	  	   

	  	 // cycles the slide hint text and color once per second
	  	 h = new Handler();
	  		// This runnable re-posts itself every 1000 ms on the UI thread until onDestroy. i runs 1, 2, 3, then
	  		// reaches 4 and is reset, so each tick shows one more arrow and a new color.
	  		h.post(new Runnable() { 
	  		     @Override
	  		     public void run() {
	  		         Log.v("hai","Runnable" +i);
	  		         // i starts at 0, so the first tick matches no branch and leaves the text from
	  		         // the layout.
	  		         if(i==1)
	  		         {
	  		        	slidetxt.setText("\t\t>       Slide to Unlock");	
	  		        	slidetxt.setTextColor(Color.YELLOW);
	  		         }
	  		         else if(i==2)
	  		         { 
	  		        	slidetxt.setText("\t\t>>     Slide to Unlock");	
	  		   	     slidetxt.setTextColor(Color.WHITE);
	  		         }    
	  		         else if(i==3)
	  		         {
	  		        	slidetxt.setText("\t\t>>>   Slide to Unlock");
	  		        	slidetxt.setTextColor(Color.BLUE);
	  		         }    
	  		         // At 4 no branch above matched, so this tick also leaves the text unchanged;
	  		         // resetting to 0 lets the increment below make the next tick show one arrow.
	  		         if(i==4)
		  		     {
		  		    	i=0;
		  		     }
	  		         i++;
	  		       
	  		         h.postDelayed(this,1000);
	  		     }
	  		}); 
	  	 // finish() only schedules closing, so the rest of onCreate still runs, including starting
	  	 // the service and registering the call listener.
	  	 if(getIntent()!=null && (getIntent().hasExtra("kill") && getIntent().getExtras().getInt("kill") == 1))        
		 { 
	            finish();
		 }
	   

	  		// Any failure starting the service or registering for call state is logged and
	  		// skipped, so the layout setup below still runs.
	  		try {
				   startService(new Intent(MainActivity.this, MyService.class)); 
				
				   
			    	 phoneStateListener = new StateListener();
			  	  TelephonyManager telephonyManager =    (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			  	  telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
			}
			 catch( Exception e1 )
			        {
			        	Log.v("", "onCreate"+e1.toString());
			        }
				   
			    	 
			    	 // Raw display size in pixels; the layout divides it into 24 columns and 32
			    	 // rows, e.g. 720x1280 gives 30 px columns and 40 px rows.
			    	 windowwidth=getWindowManager().getDefaultDisplay().getWidth();

			     	   windowheight=getWindowManager().getDefaultDisplay().getHeight();
			     	   
			     		 // Places the droid one column from the left and 28 rows down, e.g. 30 and
			     		 // 1120 px on 720x1280.
			     		 ViewGroup.MarginLayoutParams marginParams2 = new ViewGroup.MarginLayoutParams(droid.getLayoutParams());

			     		 //set the margins here (left, top, right, bottom)
			     		 marginParams2.setMargins(windowwidth/24, (windowheight/32)*28, 0, 0);
			     		  
			     		  //set the rel_layout position now
			     		 RelativeLayout.LayoutParams layoutdroid = new RelativeLayout.LayoutParams(marginParams2);
			     		  droid.setLayoutParams(layoutdroid);
			     		  LinearLayout homelinear=(LinearLayout)this.findViewById(R.id.homelinearlayout);
			     		 // Lifts the home row two rows (80 px at 1280 high) above the bottom edge.
			     		 homelinear.setPadding(0, 0, 0,(windowheight/32)*2);

			     		
			     		
			     		  home=(ImageView)this.findViewById(R.id.home);
			     		 // The home icon gets a right margin of two row units, e.g. 80 px at 1280
			     		 // high.
			     		 ViewGroup.MarginLayoutParams marginParams1 = new ViewGroup.MarginLayoutParams(home.getLayoutParams());
			     		 //set the margins here (left, top, right, bottom)
			     		 marginParams1.setMargins(0, 0,(windowheight/32)*2, 0);

			     		 LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(marginParams1);
			     		 
			     		  home.setLayoutParams(layout);
			       	   // Down records the home icon's screen position, move slides the droid
			       	   // horizontally and unlocks inside the home zone, and up snaps it back if
			       	   // released outside that zone.
			       	   droid.setOnTouchListener(new View.OnTouchListener() {

			     						@Override
			     						public boolean onTouch(View v, MotionEvent event) {

			     							/**
			     							 *  Get Relative Layout parameters 
			     							 */
			     							layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
			     							 
			     							
			     							Vibrator vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			     							switch (event.getAction()) {
			     							/**
			     							 * Touch Down Event
			     							 */
			     							case MotionEvent.ACTION_DOWN:

			     								int[] hompos = new int[2];
			         							
			         							// The move case fills droidpos through
			         							// getLocationOnScreen, so it is allocated on each
			         							// down before any move arrives.
			         							droidpos=new int[2];
			     								home.getLocationOnScreen(hompos);
			     								home_x=hompos[0];
			     								home_y=hompos[1];
			     								
			     								
			     								vb.vibrate(40);
			     							break;

			     							/**
			     							 * Touch Up Event
			     							 */
			     							case MotionEvent.ACTION_UP:
			     								int x_cord1 = (int) event.getRawX();
			     								int y_cord2 = (int) event.getRawY();
			     								
			     								// Outside the zone means more than 5 columns right
			     								// of home, more than 4 columns left of it, or more
			     								// than 5 rows above it. E.g. home_x 600 and a
			     								// release at 400 on a 720-wide screen: 600-400=200 >
			     								// 120, so the droid returns to its starting margin.
			     								if(x_cord1-home_x > windowwidth/24*5 || home_x-x_cord1 > windowwidth/24*4 || home_y-y_cord2 > windowheight/32*5)
			     								
			     								{
			     									layoutParams.leftMargin =windowwidth/24;
			     								
			     									v.setLayoutParams(layoutParams);
			     								}
			     								break;
			     							   
			     							 /**
			     							  * Moving The Image In The Screen
			     							  */
			     							case MotionEvent.ACTION_MOVE:

			     							
			     							
			     								 int x_cord = (int) event.getRawX();
			     								 int y_cord = (int) event.getRawY();
			     								 // Keeps the droid on screen: past the last column x
			     								 // is pulled back two columns from the edge, e.g. 710
			     								 // becomes 660 at 720 wide; y is clamped the same way
			     								 // but only feeds the zone test.
			     								 if(x_cord>windowwidth-windowwidth/24){
			     									 x_cord=windowwidth-(windowwidth/24)*2;
			     								 }
			     								 if(y_cord>windowheight-windowheight/32){
			     									 y_cord=windowheight-(windowheight/32)*2;
			     								 }
			     								// Only the left margin changes, so the droid slides
			     								// along its fixed row.
			     								layoutParams.leftMargin = x_cord;
			     								droid.getLocationOnScreen(droidpos);
			     								v.setLayoutParams(layoutParams);
			     							
			     								
			     								
			     							
			     								// Inclusive inverse of the release test; entering
			     								// the zone during a move hides the droid and
			     								// finishes, so a later release never snaps it back.
			     								if(x_cord-home_x <= windowwidth/24*5 && home_x-x_cord <= windowwidth/24*4 &&  home_y-y_cord <= windowheight/32*5)
			     								{
			     									
			     									vb.vibrate(50);
			     									v.setVisibility(View.GONE);
			     									finish();
			     								}
			     								
			     								break;
			     							}
			     							// Consuming every event, including down, is what keeps
			     							// move and up events arriving at this listener.
			     							return true;
			     						}
			     					});
			     	   
	  	
	}
	 /**
	  * Left empty so Back does not close the screen.
	  */
	 @Override
	  public void onBackPressed()
	  {
	     
	  }
	  @Override
		protected void onPause() {
			super.onPause();
			try {
		
				 Log.v("", "onPause");
					}
			    	
			         catch (Exception e) {  Log.v("", "onPause"+e.toString());}
			
			
		}
		@Override
		protected void onStop() {
			super.onStop();
			
			
		}
		
		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
			
	        // Consumes these key presses; any other key returns false so it is not handled here.
	        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_POWER) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_CAMERA) || (keyCode == KeyEvent.KEYCODE_HOME))
	        {
	        return true;
	        }
	        return false;
	    }
		  @Override
		  public boolean dispatchKeyEvent(KeyEvent event) {
		  // Power and volume down report unhandled; home and delete fall through to return true
		  // and are swallowed; every other key, pressed or released, goes to the superclass
		  // onKeyUp and its result is returned.
		  if ((event.getKeyCode() == KeyEvent.KEYCODE_POWER) || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) || (event.getKeyCode() == KeyEvent.KEYCODE_POWER))
		  { 
		        return false; 
		  } 
		  else if ((event.getKeyCode() == KeyEvent.KEYCODE_HOME) || (event.getKeyCode() == KeyEvent.KEYCODE_DEL))
		  {
		    // do nothing
		   }
		  else
		  {
		         return super.onKeyUp(event.getKeyCode(), event);
		  }
		  return true; 
		  }
	

		@Override
		public void onResume() {
			
			super.onResume();
			
			
			
			 
		}
		
		
		
		@Override
		public void onDestroy() {
		
			super.onDestroy();
			// Drops the self-reposting hint runnable so it stops running after destroy, then
			// unregisters the call listener if it was created.
			h.removeCallbacksAndMessages(null);
			if(phoneStateListener!=null)
				((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,PhoneStateListener.LISTEN_NONE);
		
		}
		/**
		 * Finishes the activity as soon as a call goes off-hook; ringing and idle states are
		 * ignored.
		 */
		class StateListener extends PhoneStateListener {
			@Override
			public void onCallStateChanged(int state,String incomingNumber) {

		   super.onCallStateChanged(state, incomingNumber);
		                     
		   switch(state){
		      case TelephonyManager.CALL_STATE_OFFHOOK:

		    	try
		    	{ 
		    	  
		    	   finish();
		    	   }	
		    	catch (Exception e) {
		    		// A failure to finish is shown as a toast and logged.
		    		Toast.makeText(MainActivity.this.getApplicationContext(), ""+e.toString(), 5000).show();Log.v("", "CallException"+e.toString());
				}  
		        break;
		  }
		 }
		}
		
	
}
