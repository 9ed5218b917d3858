package com.lorremex.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ws.schild.jave.MultimediaObject;
import ws.schild.jave.process.ProcessWrapper;
import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

/**
 * Stand-in for the device's media store (authority "media"), which the host does not have. It
 * answers the MediaStore video and audio queries (content://media/external/video/media and
 * .../audio/media) from the media files under external storage, told apart by extension as the
 * device's scanner does. Every column is computed from the file itself: path, name, size, dates,
 * its folder as bucket, its length from JAVE, and title, album and artist from the tags that JAVE's
 * ffmpeg writes out (untagged files take their file name as title and their folder's name as
 * album, as on the device). The caller's projection, selection, arguments and sort order are
 * applied as SQL.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");
    private static final List<String> AUDIO = Arrays.asList("mp3", "aac", "m4a", "wav", "ogg", "flac", "amr");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 3 || !segments.get(2).equals("media")) {
            return null;
        }
        List<String> extensions = segments.get(1).equals("video") ? VIDEO : segments.get(1).equals("audio") ? AUDIO : null;
        if (extensions == null) {
            return null;
        }
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                    + " _size INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, bucket_id INTEGER,"
                    + " bucket_display_name TEXT, duration INTEGER, album TEXT, artist TEXT, album_id INTEGER)");
            scan(db, Environment.getExternalStorageDirectory(), extensions);
            Cursor cursor = db.query("media", projection, selection, selectionArgs, null, null, sortOrder);
            MatrixCursor result = new MatrixCursor(cursor.getColumnNames());
            while (cursor.moveToNext()) {
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(i) : cursor.getString(i);
                }
                result.addRow(row);
            }
            cursor.close();
            return result;
        } finally {
            db.close();
        }
    }

    private void scan(SQLiteDatabase db, File folder, List<String> extensions) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (file.isDirectory()) {
                scan(db, file, extensions);
            } else if (dot > 0 && extensions.contains(name.substring(dot + 1).toLowerCase())) {
                Map<String, String> tags = new HashMap<>();
                long duration = 0;
                try {
                    duration = new MultimediaObject(file).getInfo().getDuration();
                    readTags(file, tags);
                } catch (Exception e) {
                    // a file that ffmpeg cannot read is listed without length and tags
                }
                String album = tags.containsKey("album") ? tags.get("album") : folder.getName();
                ContentValues values = new ContentValues();
                values.put("_data", file.getPath());
                values.put("_display_name", name);
                values.put("title", tags.containsKey("title") ? tags.get("title") : name.substring(0, dot));
                values.put("_size", file.length());
                values.put("date_added", file.lastModified() / 1000);
                values.put("date_modified", file.lastModified() / 1000);
                values.put("datetaken", file.lastModified());
                values.put("bucket_id", folder.getPath().toLowerCase().hashCode());
                values.put("bucket_display_name", folder.getName());
                values.put("duration", duration);
                values.put("album", album);
                values.put("artist", tags.containsKey("artist") ? tags.get("artist") : "<unknown>");
                values.put("album_id", album.hashCode());
                db.insert("media", null, values);
            }
        }
    }

    /**
     * Reads the tags in ffmpeg's ffmetadata form, "key=value" with a backslash before '='; JAVE's
     * getInfo drops the first tag.
     */
    private static void readTags(File file, Map<String, String> tags) throws IOException {
        try (ProcessWrapper ffmpeg = new DefaultFFMPEGLocator().createExecutor()) {
            for (String argument : new String[]{"-v", "quiet", "-i", file.getPath(), "-f", "ffmetadata", "-"}) {
                ffmpeg.addArgument(argument);
            }
            ffmpeg.execute();
            BufferedReader reader = new BufferedReader(new InputStreamReader(ffmpeg.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                int equals = line.indexOf('=');
                if (equals > 0 && !line.startsWith(";")) {
                    tags.put(line.substring(0, equals).toLowerCase(), line.substring(equals + 1).replaceAll("\\\\(.)", "$1"));
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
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
