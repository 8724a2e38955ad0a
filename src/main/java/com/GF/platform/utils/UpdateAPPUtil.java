/*
 * Downloads an update APK through the system DownloadManager into the public Downloads folder,
 * reports progress events to JS, and opens the package installer when the download finishes. The
 * constructor resolves the folder and deletes APKs matching the current version. downloadApk
 * enqueues the request, registers a completion receiver and can start a progress-polling thread.
 * The receiver calls checkStatus, which either installs the file or offers a browser download. The
 * download id, file path, URL and downloading flag are shared across these steps, so downloadApk
 * must run before the receiver, installAPK's default path or exteriorDownload use them.
 */
package com.GF.platform.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.GF.platform.R;
import com.GF.platform.im.base.GFRequest;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.io.File;
import java.io.IOException;

public class UpdateAPPUtil {
    private String mFileName;
    private String mFilePath;
    private String mDownloadUrl;
    private Context mContext;
    private DownloadManager mDownloadManager;
    /**
     * Id returned by enqueue. checkStatus and getBytesAndStatus query only this download, and
     * resetState sets it to -1.
     */
    private long mDownloadingFileId;
    private File mDounloadFolder;
    /**
     * Read by the polling thread. It becomes true when a download is enqueued and false on success
     * or reset.
     */
    private boolean downloading = false;

    private String currentVersion = "0";

    public UpdateAPPUtil(Context context) {
        mContext = context;
        // The field is always null in a new instance, so the service is always fetched here.
        if (mDownloadManager == null) {
            mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        mDounloadFolder = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (!mDounloadFolder.exists()) {
            mDounloadFolder.mkdirs();
        }
        // Must be set before deleteFile runs, because deletion matches on this version string.
        currentVersion = com.GF.platform.utils.Environment.getAppVersion();
        Log.d("gel_log", "DownloadUtil: currentVersion = " + currentVersion);
        deleteFile();
    }


    /**
     * 检查已下载的apk是否存在且md5一致，不一致则删除
     */
    public boolean checkApkExist(String fileName, String md5) {
        // Sets mFileName as a side effect. Returns true only when hwy_<fileName>.apk exists and
        // its digest from Util.getMD5Three equals md5 exactly, with case counting. A file with a
        // different digest is deleted.
        try {
            mFileName = "hwy_" + fileName + ".apk";
            File exitApk = new File(mDounloadFolder, mFileName);
            if (exitApk.exists()) {
                String md5Three = Util.getMD5Three(exitApk.getAbsolutePath());
                if (md5Three.equals(md5)) {
                    return true;
                } else {
                    exitApk.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除文件
     */
    private void deleteFile() {
        try {
            //删除下载目录中文件名包含当前版本号的apk
            if (mDounloadFolder != null && mDounloadFolder.isDirectory()) {
                File[] files = mDounloadFolder.listFiles();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        File info = files[i];
                        // A file is deleted when its path contains ".apk", "hwy" and
                        // currentVersion as substrings. With currentVersion 1.2, hwy_1.2.5.apk is
                        // also deleted.
                        if (info.isFile() && info.getAbsolutePath().lastIndexOf(".apk") > -1 && info.getAbsolutePath().contains("hwy")) {
                            if (info.getAbsolutePath().contains(currentVersion)) {
                                info.delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 下载apk
     */
    public void downloadApk(String url, String version, boolean jump) {
        try {
            // The name comes from the version, for example 3.0.1 gives hwy_3.0.1.apk. The same
            // path is later passed to installAPK.
            mFileName = "hwy_" + version + ".apk";
            File saveFile = new File(mDounloadFolder, mFileName);
            //保存路径
            mFilePath = saveFile.getAbsolutePath();
            Log.d("gel_log", "downloadApk: mFilePath = " + mFilePath);
            // Deletes any earlier file at the destination so the new download starts from an empty
            // path.
            if (saveFile.exists()) {
                saveFile.delete();
            }

            //下载地址
            mDownloadUrl = url;
            //设置下载请求
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownloadUrl));
            //漫游网络
            request.setAllowedOverRoaming(true);
            //在通知栏中显示，默认就是显示的
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle("好玩友下载");
            request.setDescription(version + "下载中...");
            request.setVisibleInDownloadsUi(true);
            request.setDestinationUri(Uri.fromFile(saveFile));
            //Add download file to DownloadManager
            if (mDownloadManager != null) {
                //添加到下载队列
                mDownloadingFileId = mDownloadManager.enqueue(request);
                // Set only when enqueue actually ran, so without a DownloadManager the polling
                // loop exits at once.
                downloading = true;
            }
            //注册下载状态监听广播BroadcastReceiver
            mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            if (jump) {

                WritableMap map = Arguments.createMap();
                map.putInt("total", 0);
                map.putInt("progress", 0);
                // The first event uses status 2, the same value as DownloadManager.STATUS_RUNNING.
                map.putInt("status", 2);
                GFRequest.request("hwy.rn.apk_download_progress", map, GFRequest.Type.JS);

                // info starts as {-1, 0, 0} so the loop runs at least once. Polling repeats every
                // 100 ms until downloaded bytes equal the total or downloading turns false. A
                // failed query returns {-1, -1, 0}, whose equal first two entries also end the
                // loop.
                new Thread(() -> {
                    int[] info = new int[]{-1, 0, 0};
                    while (info[0] != info[1] && downloading) {
                        info = getBytesAndStatus();
                        Log.d("gel_log", "run: ing 0  " + info[0]);
                        Log.d("gel_log", "run: total 1  " + info[1]);
                        Log.d("gel_log", "run: state 2  " + info[2]);
                        WritableMap map1 = Arguments.createMap();
                        map1.putInt("total", info[1]);
                        map1.putInt("progress", info[0]);
                        map1.putInt("status", info[2]);
                        GFRequest.request("hwy.rn.apk_download_progress", map1, GFRequest.Type.JS);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Queries once more after the loop so JS receives the final byte counts and
                    // status.
                    info = getBytesAndStatus();
                    WritableMap map2 = Arguments.createMap();
                    map2.putInt("total", info[1]);
                    map2.putInt("progress", info[0]);
                    map2.putInt("status", info[2]);
                    GFRequest.request("hwy.rn.apk_download_progress", map2, GFRequest.Type.JS);
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure offers the same browser fallback as a failed download.
            exteriorDownload("新版本下载失败，是否使用外部浏览器下载？");
        }
    }

    /**
     * Runs for every download-complete broadcast in the system; checkStatus filters by
     * mDownloadingFileId.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UpdateAPPUtil.this.checkStatus();
        }
    };

    /**
     * 通过query查询下载状态
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mDownloadingFileId);
        Cursor cursor = mDownloadManager.query(query);
        // Handles only the first row for the stored id; an empty cursor does nothing.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                //下载暂停
                case DownloadManager.STATUS_PAUSED:
                    Log.d("gel_log", "checkStatus: 下载暂停 ");
                    break;
                //下载延迟
                case DownloadManager.STATUS_PENDING:
                    Log.d("gel_log", "checkStatus: 下载延迟 ");
                    break;
                //正在下载
                case DownloadManager.STATUS_RUNNING:
                    Log.d("gel_log", "checkStatus: 正在下载 ");
                    downloading = true;
                    break;
                //下载完成
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.d("gel_log", "checkStatus: 下载完成 ");
                    downloading = false;
                    // Installs first, then unregisters the receiver so later completion broadcasts
                    // are ignored.
                    installAPK(mFilePath);
                    cursor.close();
                    mContext.unregisterReceiver(receiver);
                    break;
                //下载失败
                case DownloadManager.STATUS_FAILED:
                    Log.d("gel_log", "checkStatus: 下载失败 ");
                    cursor.close();
                    mContext.unregisterReceiver(receiver);
                    // Clears the id, paths and flag before the dialog, but keeps mDownloadUrl so
                    // the browser fallback can still open it.
                    resetState();
                    exteriorDownload("新版本下载失败，是否使用外部浏览器下载？");
                    break;
            }
        }
    }

    /**
     * Makes the file readable and then opens the installer. From Android 7.0, a file URI cannot be
     * passed to another app, so a FileProvider content URI with a temporary read grant is used.
     * Its authority, package name plus ".provider", must match the provider declared in the
     * manifest.
     */
    public void installAPK(String filePath) {
        try {
            setPermission(filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File apkFile = new File(filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//版本在7.0以上是不能直接通过uri访问的
                Log.d("gel_log", "installAPK:file =  " + apkFile.getAbsolutePath());
                Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", apkFile);//这里的authorities要跟androidmanifest保持一致
                Log.d("gel_log", "installAPK:apkUri =  " + apkUri.getPath());
                //对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            } else {
                Uri uri = Uri.fromFile(apkFile);
                Log.d("gel_log", "installAPK:file =  " + apkFile.getAbsolutePath());
                // Older versions get a plain file URI and FLAG_ACTIVITY_NEW_TASK, so the activity
                // can start from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            exteriorDownload("新版本安装失败，是否使用外部浏览器下载？");
        }
    }

    /**
     * 修改apk文件的读写权限
     */
    private void setPermission(String absolutePath) {
        // Runs chmod 644 as a separate process without waiting for it to finish, so the install
        // intent can be sent before the mode changes.
        String[] command = new String[]{"chmod", "644", absolutePath};
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * apk是否正在下载
     */
    public boolean isDownloading(String url) {
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            // Filters on pending or running downloads, but only the first matching row is compared
            // with url; a matching download further down is not seen.
            query.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING);
            Cursor cursor = mDownloadManager.query(query);
            if (cursor.moveToFirst()) {
                String tempUrl = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                if (tempUrl.equals(url)) {
                    // The toast uses NavigationActivity.appActivity, not mContext.
                    Toast.makeText(NavigationActivity.appActivity, "新版本正在下载中", Toast.LENGTH_SHORT).show();
                    cursor.close();
                    return true;
                }
                cursor.close();
                return false;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 获取当前apk 下载的 进度
     */
    private int[] getBytesAndStatus() {
        // Default {-1, -1, 0} holds downloaded bytes, total bytes and status; it is returned
        // unchanged when no row is found. Before the size is known, DownloadManager reports the
        // total as -1.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        Cursor c = null;
        try {
            c = mDownloadManager.query(new DownloadManager.Query().setFilterById(mDownloadingFileId));
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }


    /**
     * 弹框，是否使用外部浏览器下载
     */
    private void exteriorDownload(String msg) {
        // No dialog is shown while there is no current activity. Confirming opens mDownloadUrl in
        // whatever app handles a VIEW intent, normally a browser.
        if (NavigationActivity.appActivity != null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(NavigationActivity.appActivity);
            alert.setTitle("提示!");
            alert.setCancelable(true);
            alert.setIcon(R.mipmap.icon);
            alert.setMessage(msg);
            alert.setPositiveButton("确定", (dialog, which) -> {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(mDownloadUrl));
                mContext.startActivity(intent);
            });

            alert.setNegativeButton("取消", null);
            alert.create().show();
        }
    }

    private void resetState() {
        // -1 is not a real download id, so later queries by this id match no row.
        mDownloadingFileId = -1;
        mFileName = "";
        mFilePath = "";
        downloading = false;
    }


}
