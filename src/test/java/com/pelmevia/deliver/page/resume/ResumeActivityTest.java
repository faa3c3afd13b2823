/*
 * Walks the rider résumé. Setup grants storage, camera and location permissions and writes
 * card.png into the public Pictures folder for the picker to offer. The first test signs in a
 * rider who lands on the résumé, types the fields and saves a range on the map (opened with type
 * 1). It then fills each photo slot and submits, and reads the area and radius back through the
 * API. The second test submits repeatedly, expecting a toast for the first missing item each time
 * and filling that item before the next tap.
 */
package com.pelmevia.deliver.page.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.MineBean;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.check.CheckActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The résumé filled in, its range chosen on the map, five photos, submitted. */
public class ResumeActivityTest extends AppTestBase {

    @Before
    public void devicePhotoAndPermissions() throws IOException {
        // With the permissions already granted, no request dialog interrupts the photo or location
        // steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "card.png"))) {
            out.write(new byte[2048]);
        }
    }

    /**
     * Taps a photo slot, chooses the device's photo in the picker, hands the result back and waits
     * for the compressed photo's preview.
     */
    private static void pick(Activity resume, int slot) {
        ImageView preview = resume.findViewById(slot);
        // The old drawable is kept so the wait can tell when the preview has been replaced.
        Drawable before = preview.getDrawable();
        preview.performClick();
        Activity picker = launch(waitForStarted());
        // The picker's content root has its list as the first child, and the list's first item is
        // the device photo.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        // The picker's result is handed to the résumé explicitly, matched to the request the
        // résumé started for it.
        shadowOf(resume).receiveResult(shadowOf(resume).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Compared by identity: the wait ends once the slot holds a different drawable from the
        // chosen photo.
        waitFor(() -> preview.getDrawable() != before);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text fields in the order they are checked, with what the rider types. */
    private static final Object[][] FIELDS = {{R.id.tv_name, "钱七"}, {R.id.et_age, "30"},
            {R.id.et_id_card, "110101199003074514"}, {R.id.et_emergency_contact, "钱八"}, {R.id.et_emergency_contact_phone, "13900000000"}};
    /** The photo slots: head, ID card held, front, back (checked in this order), proof (optional). */
    private static final int[] SLOTS = {R.id.iv_head, R.id.image_hand_held, R.id.image_positive, R.id.image_negative, R.id.image_prove};

    @Test
    public void resumeWithRangeAndPhotosGoesToReview() {
        setFix(30.2885, 120.2130);

        // signIn returns the intent it started, which for this rider is the résumé.
        Activity resume = launch(signIn("13800000005"));
        for (Object[] field : FIELDS) {
            type(resume, (int) field[0], (String) field[1]);
        }

        resume.findViewById(R.id.btn_range).performClick();
        Intent toRange = waitForStarted();
        // The résumé opens the range page with type 1.
        assertEquals(1, toRange.getIntExtra("type", -1));
        Activity range = launch(toRange);
        ArrayList<View> save = new ArrayList<>();
        // The save action and the address may appear later, so both are searched for on each poll;
        // the list keeps anything found.
        waitFor(() -> {
            range.getWindow().getDecorView().findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
            return !save.isEmpty() && ((TextView) range.findViewById(R.id.agent_area_selection_address_tv)).length() > 0;
        });
        save.get(0).performClick();
        assertTrue(range.isFinishing());
        // After saving, the résumé shows the district name the range page posted.
        assertEquals("上城区", ((TextView) resume.findViewById(R.id.tv_range_value)).getText().toString());

        // All five slots are filled, the optional proof included.
        for (int slot : SLOTS) {
            pick(resume, slot);
        }
        resume.findViewById(R.id.tv_submit).performClick();
        Intent review = waitForStarted();
        assertEquals(CheckActivity.class.getName(), review.getComponent().getClassName());
        // A successful submit toasts, opens the review page and closes the résumé.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(resume.isFinishing());
        launch(review);
        MineBean saved = RetrofitClient.getInstance(resume).getApiService().deliverMyInfo("1005").blockingFirst().getResult();
        assertEquals("上城区", saved.getArea_name());
        // Rider 1005's stored range is the fix's district with the default 5 km written as "5000"
        // metres.
        assertEquals("5000", saved.getRadius());
    }

    @Test
    public void checksReportTheFirstMissingItemInOrder() {
        Activity resume = launch(new Intent(RuntimeEnvironment.getApplication(), ResumeActivity.class));
        // Ten messages: five fields, the range, then four photos; the proof photo is optional and
        // has none.
        String[] missing = {"请填写姓名", "请填写年龄", "请填写身份证号码", "请填写紧急联系人", "请填写紧急联系人电话",
                "请填写选择配送范围", "请上传头像", "请上传手持身份证", "请上传身份证正面", "请上传身份证反面"};
        for (int i = 0; i < missing.length; i++) {
            resume.findViewById(R.id.tv_submit).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the bound click takes one tap a frame
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            // For i from 0 to 4 the matching field is typed; at i = 5 a range is posted on the bus
            // instead of using the map; from i = 6 to 9 the slots head, hand-held, front and back
            // are picked as SLOTS[i − 6].
            if (i < FIELDS.length) {
                type(resume, (int) FIELDS[i][0], (String) FIELDS[i][1]);
            } else if (i == FIELDS.length) {
                BusProvider.getBusInstance().post(new OrderMessage.RangeData(
                        "{\"latitude\":\"30.29\",\"longitude\":\"120.22\",\"name\":\"上城区\",\"radius\":\"5000\"}"));
            } else {
                pick(resume, SLOTS[i - FIELDS.length - 1]);
            }
        }
    }
}
