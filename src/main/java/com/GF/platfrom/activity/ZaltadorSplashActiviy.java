/*
 * Shows a list of splash resources one at a time in a frame, then calls onSplashEnd after the last
 * one. Each name is resolved to a drawable or else a layout. A worker thread sleeps for the
 * display time, advances the shared index and posts a message. A main-thread Handler then swaps in
 * the next view and starts another worker. Subclasses supply the names, the duration and the end
 * action.
 */
package com.GF.platfrom.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.GF.platfrom.uikit.ZaltadorUtils;

public abstract class ZaltadorSplashActiviy extends Activity{
	private Handler handler;
	private FrameLayout frame;
	private String[] params;
	private int index = 0;
	/**
	 * Default display time in milliseconds per screen.
	 */
	private long sleepTime = 1000;
	
	public abstract String[] splashResName();
	public abstract void onSplashEnd();
	public abstract int getBackgroundColor();
	public abstract long getSceonds();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("zaltador activity oncreate", String.valueOf(splashResName()));
		setContentView(ZaltadorUtils.getLayoutId(getApplicationContext(), "zaltador_viewpager_layout_name"));
		frame = (FrameLayout)findViewById(ZaltadorUtils.getViewId(getApplicationContext(), "frameyout"));
		params = splashResName();
		// Only values above 1000 override the default: 3000 gives 3 s per screen, while 500 keeps
		// 1000.
		if(getSceonds() > 1000 ){
			sleepTime = getSceonds();
		}
		// With null or empty names nothing is shown and onSplashEnd is never reached.
		if(params != null && params.length != 0 )
		{
		    addViewToFrame(index);
		    
		    new Thread(new myRunnable()).start();
		    handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Log.i("zaltador_handler_event", msg.what + "");
					// The index was already advanced by the worker. With two names, the first
					// worker sets index to 1 and the second view is shown; the next worker sets it
					// to 2, which equals the length, so onSplashEnd runs.
					if (index < params.length) 
					{
						frame.removeAllViews();
						addViewToFrame(index);
						new Thread(new myRunnable()).start();
					}else{
						onSplashEnd();
					}
					super.handleMessage(msg);
				}
		    };
		}
	}
		    
    /**
     * A drawable wins over a layout of the same name; if neither id resolves (id 0), the frame
     * stays empty for that interval.
     */
    private void addViewToFrame(int position) 
    {
    	if(ZaltadorUtils.getDrawableId(getApplicationContext(), params[position])==0)
    	{
    		if(ZaltadorUtils.getLayoutId(getApplicationContext(), params[position])!=0)
    		{
    			View view = getLayoutInflater().inflate(ZaltadorUtils.getLayoutId(getApplicationContext(), params[position]), null);
    			frame.addView(view, 0);
    		}
    	}
    	else{
    		ImageView iv = new ImageView(getApplicationContext());
			iv.setImageResource(ZaltadorUtils.getDrawableId(getApplicationContext(), params[position]));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			frame.addView(iv, 0);
    	}
	}
	private class myRunnable implements Runnable 
	{
		public void run() 
		{
			try 
			{
				Thread.sleep(sleepTime);
				// The index is advanced before the message is sent, so the handler sees the
				// position to show next.
				index++;
				Message msg =  new Message(); 
				msg.what = index;  
                handler.sendMessage(msg);  
			}catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}  
	}
}
