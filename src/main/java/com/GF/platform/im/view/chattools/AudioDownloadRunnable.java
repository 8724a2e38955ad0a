/*
 * Downloads a chat message's audio file on a background thread and reports back through a Handler.
 * The message is flagged as downloading while the work runs. The body is saved into the app cache
 * under a name from the message info or the URL, and the saved path is recorded on the message. A
 * notification is then posted to the handler, whether or not the download succeeded.
 */
package com.GF.platform.im.view.chattools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.GFUtil;
import com.facebook.react.modules.network.OkHttpClientProvider;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AudioDownloadRunnable implements Runnable {

    /**
     * Optional; when null, no completion notice is sent.
     */
    private Handler mHanlder;
    private Context mContext;
    private GFMessage message;

    public AudioDownloadRunnable(Context context, GFMessage msg, Handler handler){
        this.mContext = context;
        this.message = msg;
        this.mHanlder = handler;
    }

    @Override
    public void run() {
        // Only message types 2 and 3 are handled; any other type returns at once without touching
        // the downloading flag or the handler.
        if(message.getMsgType() == 3 || message.getMsgType() == 2){
            Response response = null;
            message.setDownloading(true);
            try {
                Map<String,Object> infoMap = GFUtil.getMapFromJson(message.getInfo());
                String fileName = "";
                // A "md5" entry in the info JSON names the file; otherwise the MD5 of the UTF-8
                // URL is used, so the same URL always maps to the same cache file.
                if(infoMap.containsKey("md5")) {
                    fileName = (String) infoMap.get("md5");
                } else {
                    fileName = GFUtil.getMD5EncryptedString(message.getUrl().getBytes(StandardCharsets.UTF_8));
                }
                // Rejecting path separators keeps the built path inside the cache directory.
                if (fileName != null && (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0)) {
                    throw new IOException("invalid audio file name: " + fileName);
                }

                // For a name "abc" this gives the cache directory path followed by "abc.amr".
                String filepath = GFUtil.getCacheFilePath(mContext) + fileName + ".amr";

                OkHttpClient client = OkHttpClientProvider.getOkHttpClient();
                Request request = new Request.Builder().url(message.getUrl()).get().build();
                response = client.newCall(request).execute();
                // Only status 200 writes the file and sets the audio path; any other status leaves
                // the path unchanged.
                if(response.code() == 200){
                    InputStream is = response.body().byteStream();
                    OutputStream fos = new FileOutputStream(filepath);
                    byte[] buf = new byte[1024];
                    int len = 0;
                    while((len = is.read(buf)) != -1){
                        fos.write(buf,0,len);
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                    message.setAudioPath(filepath);
                }else{
                    Log.e("zk-log", "run:  audio file download fail response.code = " + response.code());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("zk-log", "run: " + e.getMessage());
            } finally {
                if(response != null){
                    response.close();
                }
                // Runs after both success and failure, so the handler sees downloading false
                // either way and can check the audio path to tell the outcome.
                message.setDownloading(false);
                if (mHanlder != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("msg", message);
                    Message msg = new Message();
                    // The handler receives what 0, with the updated message under the "msg" key.
                    msg.what = 0;
                    msg.setData(bundle);
                    mHanlder.sendMessage(msg);
                }
            }
        }
    }

}
