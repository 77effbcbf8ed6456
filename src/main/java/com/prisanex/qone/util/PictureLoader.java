/*
 * Runs one MediaStore query on the calling thread and calls the callback before load returns, so
 * delivery is never asynchronous; a null cursor or no rows gives an empty list.
 */
package com.prisanex.qone.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/** Reads the file paths of the device's images from MediaStore, newest first. */
public class PictureLoader {

    public interface Callback {
        void onLoaded(ArrayList<String> paths);
    }

    public static void load(Context context, Callback callback) {
        ArrayList<String> paths = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Index 0 is the DATA column, the only column projected.
                paths.add(cursor.getString(0));
            }
        }
        callback.onLoaded(paths);
    }
}
