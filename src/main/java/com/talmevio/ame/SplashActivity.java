package com.talmevio.ame;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mobclick.android.MobclickAgent;
import com.talmevio.ame.common.ResourceConstants;

import net.youmi.android.AdManager;

/**
 * Shows a full-screen splash image for splashDelay ms, then hands over to the main screen through
 * SplashNavigator.
 */
public class SplashActivity extends Activity implements ResourceConstants {

    static {
		// Runs once, when the class is first loaded, before any SplashActivity instance is
		// created.
		AdManager.init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", 30, false,
				"1.0-Beta");
	}
    /**
     * Delay in milliseconds before SplashNavigator runs: 2000 gives a two-second splash.
     */
    private final int splashDelay = 2000;

    private final Handler handler = new Handler();
    private final SplashNavigator navigator = new SplashNavigator(this);

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		MobclickAgent.onError(this);
		
		// Window features must be requested before setContentView; requesting them afterwards
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.splash);
        
		ImageView splashImageView = (ImageView)findViewById(R.id.splash);
		Configuration config = getResources().getConfiguration();
		// Any orientation other than landscape or portrait keeps whatever image the layout
		// declares.
		if(config.orientation == Configuration.ORIENTATION_LANDSCAPE){
			splashImageView.setImageDrawable(getResources().getDrawable(R.drawable.uppower_splash_landscape));
		}
		else if(config.orientation == Configuration.ORIENTATION_PORTRAIT){
			splashImageView.setImageDrawable(getResources().getDrawable(R.drawable.uppower_splash_portrait));
		}
        
		// The Handler is bound to this thread's looper, so the navigator runs on the UI thread.
		// onDestroy removes it, so a splash rotated or left during the delay does not hand over.
        handler.postDelayed(navigator, splashDelay);
    }

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(navigator);
		super.onDestroy();
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //key presses are ignored while the splash screen is shown
        return false;
    }

	@Override
	public void onPause() {
		super.onPause();
		// onPause and onResume report to MobclickAgent in pairs; keep both or remove both.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
