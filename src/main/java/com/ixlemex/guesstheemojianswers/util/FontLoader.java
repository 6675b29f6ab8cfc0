/*
 * Turns a raw resource into a Typeface by copying its bytes to a temporary file in the cache
 * directory, creating the typeface from that file and then deleting the file. The singleton is
 * created by getOrCreate with the first caller's context, and getInstance returns null before
 * that. Without a context, or when an I/O error occurs, loadTypeface returns null.
 */
package com.ixlemex.guesstheemojianswers.util;

import android.content.Context;
import android.graphics.Typeface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FontLoader {

    private static FontLoader instance;
    private Context context;

    public static FontLoader getInstance() {
        return instance;
    }

    public static FontLoader getOrCreate(Context context) {
        if (instance == null) {
            instance = new FontLoader();
            // Only the first context is stored; later getOrCreate calls keep it.
            instance.context = context;
        }
        return instance;
    }

    public Typeface loadTypeface(int rawResourceId) {
        Typeface typeface = null;
        if (context != null) {

            InputStream inputStream = context.getResources().openRawResource(rawResourceId);
            long time = System.currentTimeMillis();

            // The name joins a fixed prefix with the current time in milliseconds; for example, a
            // time of 1000 gives tmp1000.raw under the cache directory.
            String fontName = "tmp" + time + ".raw";
            String temp = context.getCacheDir() + "/" + fontName;
            try {
                // The buffer is sized from available(), and the loop copies chunks of up to that
                // size until read returns no more bytes.
                final int size = inputStream.available();
                final byte[] buffer = new byte[size];
                final BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(temp));
                int l;
                while ((l = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, l);
                }
                outputStream.close();
                inputStream.close();

                // The typeface is created from a file path, which is why the bytes are written out
                // first; it is built before the file is deleted.
                typeface = Typeface.createFromFile(temp);

                File tempFile = new File(temp);
                // Reached only when copying and creation succeeded.
                tempFile.delete();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return typeface;
    }
}
