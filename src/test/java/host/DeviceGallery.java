/*
 * Serves the MediaStore authority from an in-memory map of rows, each backed by a file under the
 * public Pictures folder. install registers one provider instance in current, and add goes through
 * it: add inserts a row, then copies the user's file to the _data path that insert chose. query
 * lists the image or video rows, newest first, or returns one row by id. update, delete, openFile
 * and getType act only on a URI whose last segment is a number.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The device's part: its media store's images and videos (the gallery), which Robolectric has no provider for. Rows
 * are kept in memory, each a file under the device's Pictures folder ("_data"); apps insert, write, update,
 * query and delete them through MediaStore.Images and MediaStore.Video, which list the rows of their type ("mime_type").
 * Installed by {@link #install}; {"call":"host.DeviceGallery.add","args":[path]} puts a photo or video of the user's into it.
 */
public class DeviceGallery extends ContentProvider {
    /**
     * Set by install; add needs install to have run first.
     */
    private static DeviceGallery current;
    /**
     * Keyed by id in insertion order, which query reverses.
     */
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    /**
     * Ids start at 1 and are not reused after a delete.
     */
    private long nextId = 1;

    public static void install() {
        current = Robolectric.setupContentProvider(DeviceGallery.class, MediaStore.AUTHORITY);
    }

    /** The user's photo or video (a copy of the file; its type by its name) is on the device. */
    public static String add(String path) throws Exception {
        File file = new File(path);
        // The type is guessed from the file extension. An unknown extension gives null, which is
        // stored as image/jpeg and goes to the Images table.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, type == null ? "image/jpeg" : type);
        Uri uri = current.insert(isVideo(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Copies into the path insert assigned, e.g. Pictures/3-cat.jpg for id 3, overwriting any
        // file already there.
        Files.copy(file.toPath(), new File(current.rows.get(ContentUris.parseId(uri)).getAsString(MediaStore.MediaColumns.DATA)).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        return uri.toString();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the folder so that later writes through openFile to the row's path have a place
        // to go.
        folder.mkdirs();
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        // The provider always sets _data itself, replacing any value the caller gave. The id
        // prefix keeps rows with the same display name on separate files.
        row.put(MediaStore.MediaColumns.DATA, new File(folder, id + "-" + (name == null ? "image" : name)).getPath());
        row.put(MediaStore.MediaColumns._ID, id);
        // A DATE_ADDED supplied by the caller is kept; otherwise it is now, in seconds.
        if (!row.containsKey(MediaStore.MediaColumns.DATE_ADDED)) {
            row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        }
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Without a projection, only _id and _data are returned.
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows.values()) {
            Integer pending = row.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
            // A row is listed when it is not pending and the URI's kind matches the row's MIME
            // type. Example: the path /external/images/media is not video, and a row of image/png
            // is not video, so that row is listed.
            boolean listed = (pending == null || pending == 0) && isVideo(uri.getPath()) == isVideo(row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
            // A single-row URI ignores pending state and kind. Selection, its arguments and
            // sortOrder are never used.
            if (isOne(uri) ? row.getAsLong(MediaStore.MediaColumns._ID) == ContentUris.parseId(uri) : listed) { // a list: videos or images
                // Inserting each match at the front reverses insertion order.
                found.add(0, row); // newest first
            }
        }
        for (ContentValues row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A column the row lacks gives null.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = isOne(uri) ? rows.get(ContentUris.parseId(uri)) : null;
        if (row == null) {
            return 0;
        }
        // Values replace the row's own, _data included.
        row.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row = isOne(uri) ? rows.remove(ContentUris.parseId(uri)) : null;
        if (row == null) {
            return 0;
        }
        // The backing file goes with the row; the result of File.delete is not checked.
        new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
        return 1;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = isOne(uri) ? rows.get(ContentUris.parseId(uri)) : null;
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // The mode string, such as "r" or "rw", is parsed into open flags.
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = isOne(uri) ? rows.get(ContentUris.parseId(uri)) : null;
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    /** Whether a MIME type or a media store path ("/video/") is a video's. */
    private static boolean isVideo(String typeOrPath) {
        // Matches "video/mp4" and "/external/video/media", but not "image/jpeg".
        return typeOrPath != null && typeOrPath.matches("video/.*|.*/video/.*");
    }

    /**
     * True when the last segment is all digits, as in .../media/7.
     */
    private static boolean isOne(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }
}
