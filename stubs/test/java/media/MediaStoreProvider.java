// Stand-in for the system media store (MediaStore.Images, authority "media"), which Robolectric lacks: register it with
// Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows live in memory, one store per registration. Each row is backed by a file: the DATA path given on insert, or
 * a file in the cache dir. Queries take no selection, or "column=?" with one argument; thumbnail queries find none.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.MIME_TYPE};
    private final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Records the calling package as OWNER_PACKAGE_NAME and the time as DATE_MODIFIED (seconds).
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put(MediaStore.Images.Media._ID, id);
        row.put(MediaStore.Images.Media.OWNER_PACKAGE_NAME, getContext().getPackageName());
        row.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        if (row.getAsString(MediaStore.Images.Media.DATA) == null) {
            File file = new File(getContext().getCacheDir(), "media/" + id + "_" + row.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        }
        rows.add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        if (uri.getPathSegments().contains("thumbnails")) {
            return cursor;
        }
        String column = selection == null ? null : selection.substring(0, selection.indexOf("=?")).trim();
        // Rows come back in insertion order and sortOrder is never read, unlike MediaStore, which
        // sorts the cursor by it.
        for (ContentValues row : rows) {
            if (isRowUri(uri) && ContentUris.parseId(uri) != row.getAsLong(MediaStore.Images.Media._ID)
                    || column != null && !selectionArgs[0].equals(row.getAsString(column))) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = columns[i].equals(MediaStore.Images.Media.SIZE)
                        ? new File(row.getAsString(MediaStore.Images.Media.DATA)).length() : row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized String getType(Uri uri) {
        ContentValues row = find(uri);
        return row == null ? null : row.getAsString(MediaStore.Images.Media.MIME_TYPE);
    }

    /**
     * Removes the row of a row uri and its file.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // The selection is ignored and a collection uri matches no row, so such a delete removes
        // nothing and returns 0, whereas MediaStore deletes every row the selection matches.
        ContentValues row = find(uri);
        if (row == null) {
            return 0;
        }
        rows.remove(row);
        new File(row.getAsString(MediaStore.Images.Media.DATA)).delete();
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates change nothing and always report 0 rows, unlike MediaStore, which writes the
        // given values into the matching rows.
        return 0;
    }

    /**
     * Opens the row's file, so ContentResolver.openOutputStream and openInputStream work.
     */
    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = find(uri);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(row.getAsString(MediaStore.Images.Media.DATA));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private ContentValues find(Uri uri) {
        if (isRowUri(uri)) {
            for (ContentValues row : rows) {
                if (row.getAsLong(MediaStore.Images.Media._ID) == ContentUris.parseId(uri)) {
                    return row;
                }
            }
        }
        return null;
    }

    private static boolean isRowUri(Uri uri) {
        return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
    }
}
