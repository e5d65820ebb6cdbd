package com.welrarex.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Measures and empties the app's caches (internal, and external when mounted).
 */
public class DataCleanManager {

    /** Size in bytes of the file, or of everything under the folder. */
    public static long getFolderSize(File file) throws Exception {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
