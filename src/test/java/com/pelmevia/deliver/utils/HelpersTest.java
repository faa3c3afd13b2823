/*
 * Exercises the app's public helpers under Robolectric. SDCardUtils saves, reads and deletes files
 * while external storage reads as mounted, and fails once it is unmounted. TipHelper vibrates for
 * a time or a pattern, repeating or not. GlideImageHelper loads a file into an ImageView fit to
 * the view, and its memory cache can be cleared. Each test sets the shadow storage state or the
 * view size before the call that depends on it.
 */
package com.pelmevia.deliver.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Vibrator;
import android.widget.ImageView;

import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.views.GlideImageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The helpers offered as public calls. */
public class HelpersTest extends AppTestBase {

    @Test
    public void sdCardFilesAreSavedReadAndDeleted() throws Exception {
        // Mounted state comes first: the unmounted half below shows the same calls failing without
        // it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String dir = Environment.getExternalStorageDirectory() + "/deliver";
        assertTrue(SDCardUtils.saveFileToSDCard(dir, "note.txt", "骑手"));
        assertTrue(SDCardUtils.isFileExistsInSDCard(dir, "note.txt"));
        assertEquals("骑手", new String(SDCardUtils.readFileFromSDCard(dir, "note.txt")));
        assertTrue(SDCardUtils.deleteSDFile(dir, "note.txt"));
        // A second delete of the same file gives false, so the result tells whether a file was
        // removed.
        assertFalse(SDCardUtils.deleteSDFile(dir, "note.txt"));
        // getGalleryTempDir leaves a .nomedia file in the folder it returns.
        assertTrue(new File(SDCardUtils.getGalleryTempDir(), ".nomedia").isFile());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Unmounted, the save gives false and leaves no file behind.
        assertFalse(SDCardUtils.saveFileToSDCard(dir, "other.txt", "x"));
        assertFalse(new File(dir, "other.txt").exists());
        assertNull(SDCardUtils.readFileFromSDCard(dir, "note.txt"));
    }

    @Test
    public void vibrationForATimeOrAPattern() {
        Context app = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        TipHelper.Vibrate(app, 300);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        long[] pattern = {0, 200, 100, 200};
        TipHelper.vibrate(app, pattern, true);
        assertArrayEquals(pattern, shadowOf(vibrator).getPattern());
        // true gives repeat index 1 and false gives -1, meaning no repeat; in {0, 200, 100, 200},
        // index 1 restarts at the first 200 ms buzz, not at the 0 ms wait.
        assertEquals(1, shadowOf(vibrator).getRepeat());
        TipHelper.vibrate(app, pattern, false);
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void imageLoadsFitToItsView() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×30 source: the 80×60 view below is twice its size on each side, so a drawable
            // 80 wide proves the image was scaled to the view.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView shown = new ImageView(app);
        // layout gives the view its size without a parent, so the load has bounds to fit to.
        shown.layout(0, 0, 80, 60);
        GlideImageHelper.loadImageFromGlideBanner(app, photo.getPath(), shown);
        waitFor(() -> shown.getDrawable() != null && shown.getDrawable().getIntrinsicWidth() == 80); // the photo, fit to the view

        GlideImageHelper.clearMoneryCache(app);
        // There is no assertion: the test passes as long as a null context returns without
        // throwing.
        GlideImageHelper.clearMoneryCache(null);
    }
}
