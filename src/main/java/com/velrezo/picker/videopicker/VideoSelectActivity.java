package com.velrezo.picker.videopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.GF.platform.R;
import com.velrezo.picker.RealPathUtil;
import com.velrezo.picker.imagepicker.utils.ImagePickerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks a video: one of the device's videos, or a new recording. Answers "videos", a map of its
 * fileName, mimeType, filePath, fileSize (bytes), duration (ms) and its first frame saved in the
 * picker's cache (firstFrameImgPath, firstFrameImgWidth, firstFrameImgHeight). Back cancels.
 */
public class VideoSelectActivity extends Activity {

    private static final int RECORD_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> videos = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                videos.add(cursor.getString(0));
            }
        }
        TextView record = new TextView(this);
        record.setId(R.id.video_record);
        record.setText(R.string.video_record);
        record.setPadding(32, 24, 32, 24);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), RECORD_REQUEST);
            }
        });
        List<String> names = new ArrayList<>();
        for (String video : videos) {
            names.add(new File(video).getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                answer(videos.get(position));
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(record);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD_REQUEST && resultCode == RESULT_OK && data != null) {
            String path = RealPathUtil.getRealPathFromURI(this, data.getData());
            if (path != null) {
                answer(path);
            }
        }
    }

    private void answer(String path) {
        File file = new File(path);
        HashMap<String, String> video = new HashMap<>();
        video.put("fileName", file.getName());
        video.put("filePath", path);
        video.put("fileSize", String.valueOf(file.length()));
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            video.put("mimeType", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE));
            video.put("duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            Bitmap frame = retriever.getFrameAtTime();
            String framePath = ImagePickerUtil.getCacheFilePath(this) + file.getName() + ".jpg";
            if (frame != null && ImagePickerUtil.saveBitMapToSD(frame, framePath, ".jpg")) {
                video.put("firstFrameImgPath", framePath);
                video.put("firstFrameImgWidth", String.valueOf(frame.getWidth()));
                video.put("firstFrameImgHeight", String.valueOf(frame.getHeight()));
            }
        } catch (RuntimeException e) {
            // not a readable video: only the file's own facts are answered
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("videos", video));
        finish();
    }
}
