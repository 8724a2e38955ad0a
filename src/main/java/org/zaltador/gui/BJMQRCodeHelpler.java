/*
 * Carries QR code work from callers to a Handler built in the constructor, which either encodes
 * text into a PNG file or opens CaptureActivity for a scan. InvokeCreateQRImg blocks its caller on
 * sycObject until createQRCodeImg notifies it from the handler's thread. The isExist flag admits
 * one operation at a time. onActivityResult saves the scan text, and it is sent to native code on
 * the Cocos2d-x GL thread when the receiver gets an onResume broadcast. The constructor must run
 * before any Invoke call, since it builds the handler and records the activity.
 */
package org.zaltador.gui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.zaltador.zxing.activity.CaptureActivity;
import org.zaltador.zxing.encoding.EncodingHandler;

public class BJMQRCodeHelpler implements PreferenceManager.OnActivityResultListener
{
	// 创建二维码图片
	public static final int			MSG_CREATE_QR_IMG		= 0;

	// 获取二维码扫描结果
	public static final int			MSG_GET_QR_RESULT		= 1;

	private static final String		PARAM_CONTENT			= "strData";
	private static final String		PARAM_IMAGPATH			= "strImagePath";

	/**
	 * Request code for CaptureActivity, matched again in onActivityResult.
	 */
	private static final int		REQUEST_CODE			= 1234098;

	/**
	 * Static, so the handler of the most recently built instance serves every Invoke call.
	 */
	private static Handler			sHandler				= null;
	private static WeakReference<Context>	sContext				= null;

	private static WeakReference<Activity>	sActivity				= null;
	private static String			resultStr				= null;

	/**
	 * Monitor on which InvokeCreateQRImg waits and createQRCodeImg notifies.
	 */
	private static Object			sycObject				= new Object();

	/**
	 * True while an operation is pending; both Invoke methods ignore calls made while it is set.
	 */
	private static boolean			isExist					= false;

	private final String			ACTION					= "BjmProxyMediator";
	private OnMediatorReceiver		mediatorRecevier		= new OnMediatorReceiver();

	public class OnMediatorReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The broadcast carries a lifecycle method name under "param": onResume delivers a
			// pending scan result and onDestroy unregisters this receiver.
			if (intent.getAction().equals(ACTION))
			{
				Bundle extrasBundle = intent.getExtras();
				String method = extrasBundle.getString("param");
				if (method.equalsIgnoreCase("onResume"))
				{
					runGLThread();
				}
				else if (method.equalsIgnoreCase("onDestroy"))
				{
					Log.i("BJMEngine", "BJMQRCodeHelper unregister mediatorRecevier");
					sActivity.get().unregisterReceiver(mediatorRecevier);
				}
			}
		}
	}

	public BJMQRCodeHelpler(Context context)
	{
		// The context is cast to Activity and used to register the receiver and to start the scan,
		// so it must be an Activity.
		sContext = new WeakReference<Context>(context);
		sActivity = new WeakReference<Activity>((Activity) sContext.get());
		// 初始化句柄(处理线程消息)
		InitHandler();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION);
		// From API 33 the receiver is registered as not exported, so broadcasts from other apps do
		// not reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			sActivity.get().registerReceiver(mediatorRecevier, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		}
		else
		{
			sActivity.get().registerReceiver(mediatorRecevier, intentFilter);
		}
		Log.i("BJMEngine", "BJMQRCodeHelper register mediatorRecevier");
	}

	private static void InitHandler()
	{
		// A Handler built with no Looper argument binds to the looper of the thread running the
		// constructor.
		sHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				synchronized (this)
				{
					switch (msg.what)
					{
						case MSG_CREATE_QR_IMG:
						{
							String strData = msg.getData().getString(PARAM_CONTENT);
							String strImgPath = msg.getData().getString(PARAM_IMAGPATH);
							createQRCodeImg(strData, strImgPath);
						}
							break;
						case MSG_GET_QR_RESULT:
								getQRCodeStr();
							break;
					}
				}
			}
		};
	}

	/**
	 * Blocks the caller until the handler has written the image, so calling it on the handler's
	 * own thread would wait forever.
	 */
	public static void InvokeCreateQRImg(String strData, String strImgPath)
	{
		if (isExist == false)
		{
			isExist = true;
			Message msg = new Message();
			msg.what = MSG_CREATE_QR_IMG;
			Bundle bundle = new Bundle();
			bundle.putString(PARAM_CONTENT, strData);
			bundle.putString(PARAM_IMAGPATH, strImgPath);
			msg.setData(bundle);
			synchronized (sycObject)
			{
				// Sent under the lock, so the handler's notify cannot come before this wait.
				sHandler.sendMessage(msg);
				try
				{
					sycObject.wait();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			isExist = false;
		}
	}

	/**
	 * Does not block; isExist stays set until runGLThread delivers the result or onActivityResult
	 * reports a failure.
	 */
	public static void InvokeCreateViewQRScan()
	{
		if (isExist == false)
		{
			isExist = true;
			sHandler.sendEmptyMessage(MSG_GET_QR_RESULT);
		}
	}

	/**
	 * 创建二维码图片（承载文字图片内容如不可为空）<br>
	 * @param strData 图片内容
	 * @param strImgPath 存储的图片path
	 */
	public static void createQRCodeImg(String strData, String strImgPath)
	{
		// The notify in finally runs on every outcome, including empty text and thrown exceptions,
		// so the caller of InvokeCreateQRImg is released.
		try
		{
			File f = new File(strImgPath);
			FileOutputStream foutputStream = new FileOutputStream(f);
			if (strData != null && strData.trim().length() > 0)
			{
				// Encodes the text with EncodingHandler, passing 500, and writes it as a PNG at
				// quality 100.
				Bitmap qrCodeBitmap = EncodingHandler.createQRCode(strData, 500);
				qrCodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, foutputStream);
				foutputStream.flush();
				foutputStream.close();
			}
			else
			{
				Toast.makeText(sActivity.get(), "Text can not be empty", Toast.LENGTH_SHORT).show();
			}
		}
		catch (WriterException e)
		{
			e.printStackTrace();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			synchronized (sycObject)
			{
				sycObject.notify();
			}
		}
	}

	/**
	 * 打开扫描界面扫描二维码文字获取内容<br>
	 */
	public static void getQRCodeStr()
	{
		Intent openCameraIntent = new Intent();
		openCameraIntent.setClass(sActivity.get(), CaptureActivity.class);
		sActivity.get().startActivityForResult(openCameraIntent, REQUEST_CODE);  
	}

	private static native void nativeNotifyScanResult(final String result);

	/**
	 * Finds runOnGLThread(Runnable) on org.cocos2dx.lib.Cocos2dxActivity by reflection, and
	 * returns null if the class or method is missing.
	 */
	private static Method invokeRunOnGLThreadMethod()
	{
		Class<?> activityClass = null;
		try
		{
			activityClass = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
			Method runMethod = activityClass.getDeclaredMethod("runOnGLThread", Runnable.class);
			return runMethod;
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Acts only while an operation is pending: it posts resultStr to nativeNotifyScanResult on the
	 * GL thread and then clears isExist, or just clears it when the method cannot be found.
	 */
	private void runGLThread()
	{
		if (isExist)
		{
			try
			{
				Log.i("BJMEngine", "runGLThread qrcode result");
				
				Method runMethod = invokeRunOnGLThreadMethod();
				if (runMethod == null)
				{
					isExist = false;
					return;
				}
				// runOnGLThread is invoked on the stored activity, which must therefore be a
				// Cocos2dxActivity.
				runMethod.invoke(sActivity.get(), new Runnable(){

					@Override
					public void run()
					{
						nativeNotifyScanResult(resultStr);
					}});
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			catch (InvocationTargetException e)
			{
				e.printStackTrace();
			}
			isExist = false;
		}
	}
	/**
	 * On a successful scan the text under "result" is kept for runGLThread and true is returned;
	 * any other result, including other request codes, clears isExist and returns false.
	 */
	@Override
	public boolean onActivityResult(int requestCode,int resultCode,Intent data){
        if(requestCode == REQUEST_CODE && resultCode==Activity.RESULT_OK){
            Bundle bundle = data.getExtras();
            resultStr = bundle.getString("result");
            return true;
        }
        else
        {
        	isExist = false;
        }
		return false;
	}
}
