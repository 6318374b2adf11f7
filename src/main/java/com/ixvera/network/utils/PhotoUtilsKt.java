package com.ixvera.network.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PhotoUtilsKt {
    private PhotoUtilsKt() {
    }

    /**
     * Copies what the Uri points at into a new file in the cache dir; null when it cannot be read.
     */
    public static File toFile(Uri uri, Context context) {
        File file = new File(context.getCacheDir(), "copy_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
        return file;
    }
}
