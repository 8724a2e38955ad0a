/*
 * Downloads an image from a URL on whatever thread runs it and passes the decoded Bitmap to a
 * Handler inside a Message. run calls LoadImages, which returns the Bitmap or null, then sets what
 * to 1 when the share flag was given and 0 otherwise.
 */
package com.GF.platfrom.https;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ZaltadorPlatfromRunnable implements Runnable{
	private String path;
	private boolean share = false;
	private Handler handler;
	
	public ZaltadorPlatfromRunnable(Handler handler, String path, boolean type)
	{
		this.handler = handler;
		this.path = path;
		this.share = type;
	}
	
	@Override
	public void run() {
		// The first what assignment is always overwritten by the branch below, so only the share
		// flag decides 1 or 0.
		Message msg = new Message();
		msg.obj = LoadImages();
		msg.what=1;
		if (share)
		{
			msg.what=1;
		}else {
			msg.what=0;
		}
		handler.sendMessage(msg);// 圖片發送完成
		
	}
	
    private Bitmap LoadImages() 
    {
    	Bitmap bmp = null;
        try 
        {  
            URL url = new URL(path);  
            URLConnection conn = url.openConnection();  
            InputStream ins=conn.getInputStream();  
            bmp=BitmapFactory.decodeStream(ins);
        } 
        catch (MalformedURLException e) 
        {  
            e.printStackTrace();  
            // On a bad URL or I/O failure the handler first gets an empty message with what -1;
            // run still sends its own message afterwards, with a null obj.
            handler.sendEmptyMessage(-1);
        } 
        catch (IOException e) 
        {  
            e.printStackTrace();  
            handler.sendEmptyMessage(-1);
        }  
        return bmp;
    }
}
