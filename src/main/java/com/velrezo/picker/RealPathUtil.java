package com.velrezo.picker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a file or content URI (the picker's images, the images other apps share
 * into the app). A content URI is looked up in its provider's DATA column; without one its path is
 * returned as it is.
 */
public class RealPathUtil {
    public static String getRealPathFromURI(Context context, Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] column = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
                    if (path != null) {
                        return path;
                    }
                }
            } catch (RuntimeException e) {
                // a provider without a DATA column
            }
        }
        return uri.getPath();
    }
}
