/*
 * Gets one image for the image selector helper, either from a camera capture or from a gallery
 * pick, and reads its settings from a Message passed in the launching intent's extras. onCreate
 * copies the output size, path, format and quality into static fields of
 * BJMSystemImageSelectorHelpler, then starts the capture or pick with request code 12340.
 * onActivityResult turns the returned URI into a file path. When both output dimensions are
 * non-zero it starts a crop with request code 12341, written to croptmp on the first writable
 * volume; otherwise it hands the path to the gallery helper. The crop result goes to DealFilePath,
 * and the activity then finishes.
 */
package org.zaltador.gui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.zaltador.foundation.BJMFoundationDefine;

public class BJMImageSelectorActivity extends Activity
{

	/**
	 * Full-screen transparent content view built in onCreate; the code here adds no children to
	 * it.
	 */
	public FrameLayout mFrameLayout = null;
	/**
	 * Set from the launch message in onCreate, and decides whether the 12340 result is read from
	 * the stored photo URI or from the returned intent.
	 */
	private boolean    useCamera;

	/**
	 * Returns the absolute path of the first volume where the volume path plus name is a writable
	 * directory in which a probe directory can really be created, or null if no volume passes.
	 * name is appended with no separator, so callers pass a leading slash, as in "/DCIM/Camera".
	 */
	public String getSDCardPath(String name)
	{
		String path = null;
		String[] volumePaths = getVolumePaths();
		// getVolumePaths returns null if the reflective call fails, and no volume is then usable.
		if (volumePaths == null)
		{
			return null;
		}
		for (String volumePath : volumePaths)
		{
			path = volumePath;
			if (name != null)
			{
				path += name;
			}
			File file = new File(path);
			if (file.isDirectory() && file.canWrite())
			{
				// 通过创建临时目录检测是否真正可写
				SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyy_HHmmss");
				Date curDate = new Date(System.currentTimeMillis());
				String str = formatter.format(curDate);
				// The timestamp keeps the probe name unlikely to exist already, since mkdirs
				// returns false for an existing directory and would reject the volume.
				File tempDir = new File(path, "test_" + str);
				if (tempDir.mkdirs())
				{
					tempDir.delete();
					break;
				}
			}
			// Reached by every volume that fails a check, so path is non-null after the loop only
			// when the break was taken.
			path = null;
		}

		return path != null ? new File(path).getAbsolutePath() : null;
	}

	/**
	 * Looks up StorageManager.getVolumePaths by name and calls it through reflection; any
	 * exception is printed and null is returned.
	 */
	public String[] getVolumePaths()
	{
		String[] result = null;
		try
		{
			StorageManager storageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
			Method getVolumePaths = storageManager.getClass().getMethod("getVolumePaths");
			result = (String[]) getVolumePaths.invoke(storageManager);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		BJMFoundationDefine.LogD("OnActivityResult: requestCode:" + requestCode + ", resultCode:" + resultCode);
		// On a cancel the helper flags are cleared so another selection can start.
		if (resultCode == RESULT_CANCELED)
		{
			BJMSystemImageSelectorHelpler.isOperating = false;
			BJMSystemImageSelectorHelpler.mSuccess = false;
			finish();
			return;
		}
		switch (requestCode)
		{
			// 从相机或相册获取图片
			case 12340:
			{
				BJMFoundationDefine.LogD("INTENT_IMAGE_SELECTOR_ACTIVITY ret");
				Uri uri = null;
				// The camera was given photoUri as EXTRA_OUTPUT, so the image sits at that stored
				// URI and data may carry nothing; a gallery pick returns the chosen URI in data.
				if (useCamera)
				{
					uri = BJMSystemImageSelectorHelpler.photoUri;
				}
				else
				{
					uri = data.getData();
				}
				if (uri != null)
				{
					String str = null;
					String uriStr = uri.toString();
					if (URLUtil.isFileUrl(uriStr))
					{
						str = uri.getPath();
						BJMFoundationDefine.LogD("return data is direct file path:" + str);
					}
					else if (URLUtil.isContentUrl(uri.toString()))
					{
						String[] proj =
						{ MediaStore.Images.Media.DATA };
						// Resolves a content URI to a file path through the DATA column. The query
						// may return null or an empty cursor, and str then stays null.
						Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
						if (cursor != null)
						{
							try
							{
								int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
								if (column_index >= 0 && cursor.moveToFirst())
								{
									str = cursor.getString(column_index);
								}
							}
							finally
							{
								cursor.close();
							}
						}
						BJMFoundationDefine.LogD("path = " + str);
					}
					else
					{
						BJMFoundationDefine.LogD("Do not support uri = " + uri.toString());
						str = null;
					}

					// Only camera photos are scanned, so the new file shows up in the media store.
					if (useCamera && str != null)
					{
						MediaScannerConnection.scanFile(this, new String[] { str }, null, null);
					}
					// Cropping is chosen only when both dimensions are non-zero: 256 by 256 crops,
					// while 256 by 0 goes to the gallery branch.
					if (BJMSystemImageSelectorHelpler.outputWidth != 0 && BJMSystemImageSelectorHelpler.outputHeight != 0)
					{
						// 如果有了分辨率设置过来
						String path = getSDCardPath(null);
						String output = path + "/croptmp";
						BJMFoundationDefine.LogD("INTENT_IMAGE_SELECTOR_ACTIVITY outpath:" + output);
						Uri outUri = Uri.fromFile(new File(output));
						// Asks for a square crop scaled to outputWidth by outputHeight and saved
						// as JPEG at outUri, not returned as bitmap data.
						final Intent intent = new Intent("com.android.camera.action.CROP", null);
						intent.setDataAndType(uri, "image/*");
						intent.putExtra("crop", "true");
						intent.putExtra("aspectX", 1);
						intent.putExtra("aspectY", 1);
						intent.putExtra("scale", true);
						intent.putExtra("scaleUpIfNeeded", true);
						intent.putExtra("outputX", BJMSystemImageSelectorHelpler.outputWidth);
						intent.putExtra("outputY", BJMSystemImageSelectorHelpler.outputHeight);
						intent.putExtra("return-data", false);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
						intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
						intent.putExtra("noFaceDetection", true); // no face
						startActivityForResult(intent, 12341);
					}
					else
					{
						// 如果没有分辨率则发给多图选择器
						if (str == null)
						{
							// A URI that could not be resolved to a path ends the selection with
							// Close(false).
							BJMSystemImageSelectorHelpler.Close(false);
							finish();
						}
						else if (data != null || useCamera)
						{
							// Opens the single path in the gallery helper at index 0 and passes
							// this activity along; the activity is not finished on this branch.
							ArrayList<String> paths = new ArrayList<String>();
							paths.add(str);
							BJMSystemGalleryHelpler.OpenGallery(paths, 0, true, this);
						}
					}
				}

				break;
			}
			// 如果是图片剪切界面
			case 12341:
			{
				BJMFoundationDefine.LogD("INTENT_IMAGE_CLIPPING_ACTIVITY ret");
				String path = getSDCardPath(null);
				String output = path + "/croptmp";
				BJMFoundationDefine.LogD("INTENT_IMAGE_CLIPPING_ACTIVITY outpath:" + output);

				// Hands the crop output path to the helper, which deals with the file before this
				// activity finishes.
				BJMSystemImageSelectorHelpler.DealFilePath(output);
				finish();
				break;
			}

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mFrameLayout = new FrameLayout(this);
		mFrameLayout.setLayoutParams(param);
		mFrameLayout.setId(0x186a0);
		mFrameLayout.setBackgroundResource(android.R.color.transparent);

		setContentView(mFrameLayout);

		// The launcher must put a Message under "msg" whose data bundle holds the keys read below;
		// a missing int key reads as 0, so an unset size means no crop.
		Bundle b = getIntent().getExtras();
		Message msg = (Message) b.get("msg");

		// A weak reference lets the helper reach this activity without keeping it alive.
		BJMSystemImageSelectorHelpler.setImageSelectorActivity(new WeakReference<>(this));
		BJMSystemImageSelectorHelpler.outputWidth = msg.getData().getInt("output_width");
		BJMSystemImageSelectorHelpler.outputHeight = msg.getData().getInt("ouput_height");
		BJMSystemImageSelectorHelpler.outputPath = msg.getData().getString("output_path");
		BJMSystemImageSelectorHelpler.compressFormat = msg.getData().getString("compress_format");
		BJMSystemImageSelectorHelpler.quality = msg.getData().getInt("quality");
		this.useCamera = msg.getData().getBoolean("use_camera");
		BJMFoundationDefine.LogD("MSG_OPEN_IMAGE_SELECTOR_ACTIVITY " + this.useCamera);
		if (this.useCamera)
		{
			Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			Uri photoUri = null;
			try
			{
				// Inserting an empty MediaStore row gives a content URI for the camera to write
				// into.
				ContentValues eValues = new ContentValues();
				eValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, eValues);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// If the insert failed, falls back to a file URI in DCIM/Camera on a writable volume,
			// named IMG_ plus a yyyyMMdd_HHmmss timestamp.
			if (photoUri == null)
			{
				try
				{
					SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
					Date curDate = new Date(System.currentTimeMillis());
					String str = formatter.format(curDate);
					String filepath = getSDCardPath("/DCIM/Camera") + "/" + "IMG_" + str + ".jpg";
					photoUri = Uri.fromFile(new File(filepath));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			// With neither URI available, only a toast is shown and no capture starts.
			if (photoUri == null)
			{
				Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT).show();
			}
			else
			{
				BJMFoundationDefine.LogD("MSG_OPEN_IMAGE_SELECTOR_ACTIVITY photoUri" + photoUri.toString());
				// Kept in the helper because onActivityResult reads the capture location back from
				// there.
				BJMSystemImageSelectorHelpler.photoUri = photoUri;
				intent.putExtra(MediaStore.EXTRA_OUTPUT, BJMSystemImageSelectorHelpler.photoUri);
				startActivityForResult(intent, 12340);
			}
		}
		else
		{
			BJMFoundationDefine.LogD("pick picture from gallery");
			// Counts gallery images first; with exactly one image it shows a toast, clears
			// isOperating and returns without starting a pick.
			Cursor pictureCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]
			{ MediaStore.Images.Media._ID }, null, null, null);
			if (pictureCursor != null)
			{
				if (pictureCursor.getCount() == 1)
				{
					BJMFoundationDefine.LogD("have only one picture");
					Toast.makeText(this, "请您添加照片到图库", Toast.LENGTH_SHORT).show();
					pictureCursor.close();
					BJMSystemImageSelectorHelpler.isOperating = false;
					return;
				}
				pictureCursor.close();
			}
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			startActivityForResult(intent, 12340);
		}
	}
}
