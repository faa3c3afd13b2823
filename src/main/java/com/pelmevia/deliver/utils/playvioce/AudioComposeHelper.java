package com.pelmevia.deliver.utils.playvioce;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives a raw sound resource as a file, so MediaPlayer can play it by path.
 */
public class AudioComposeHelper {

    private final Context mContext;
    private final int source;

    public AudioComposeHelper(Context context, int source) {
        this.mContext = context;
        this.source = source;
    }

    /**
     * Copies the raw resource to the cache dir, named after the resource (R.raw.grab_order gives
     * cache/grab_order), and returns that file; null when the resource or the copy fails.
     */
    public File getAudioFile() {
        try {
            File file = new File(mContext.getCacheDir(), mContext.getResources().getResourceEntryName(source));
            try (InputStream in = mContext.getResources().openRawResource(source);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
