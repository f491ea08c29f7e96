// Stand-in for the device's media store (authority "media"): answers queries on the external
// video collection and on one video's URI (.../video/media/ID) with _id, _data, title (the file
// name without its extension) and duration, for the video files of one folder.
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider
{
    public static File folder;

    @Override
    public boolean onCreate() {
        return true;
    }

    public static File[] videos()
    {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null)
            return new File[0];
        files = Arrays.stream(files).filter(f -> f.getName().matches("(?i).+\\.(mp4|m4v|3gp|mkv|webm|avi)")).toArray(File[]::new);
        Arrays.sort(files);
        return files;
    }

    /**
     * selection, selectionArgs and sortOrder are ignored in this stub, unlike the platform media
     * store, which filters and orders rows by them; ids are positions counting from 1 in the
     * sorted file list, so they shift when files are added or removed.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "title", "duration"};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (!uri.getPath().startsWith("/external/video/media"))
            return cursor;
        String only = uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : null;
        File[] videos = videos();
        for (int i = 0; i < videos.length; i++) {
            String id = String.valueOf(i + 1);
            if (only != null && !only.equals(id))
                continue;
            String name = videos[i].getName();
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    case "_id": row[c] = id; break;
                    case "_data": row[c] = videos[i].getPath(); break;
                    case "title": row[c] = name.substring(0, name.lastIndexOf('.')); break;
                    case "duration": row[c] = MediaFacts.durationMs(videos[i]); break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "video/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
