/*
 * Collects a rider's application: delivery type and sex from radio groups, several text fields, a
 * delivery range received as a JSON string through an Otto handler, and up to five photos picked
 * and compressed one at a time. A photo tap records in status which slot it is for, runs the
 * permission check and opens the picker. The picked image returns through onActivityResult, is
 * compressed by Luban, and lands in whatever slot status names when compression finishes. On
 * submit the fields and files are validated in a fixed order and sent as one multipart request. On
 * success the app moves to the check page, posts a close-register event and leaves this page.
 */
package com.pelmevia.deliver.page.resume;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.model.RangeSubmitResult;
import com.pelmevia.deliver.model.Result;
import com.pelmevia.deliver.model.UserBean;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.ActivityLauncher;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.views.CircleImageView;
import com.pelmevia.deliver.views.GlideImageHelper;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ResumeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private int RC_CHOOSE_PHOTO = 500;

    @BindView(R.id.tv_range_value)
    TextView tvRangeValue;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    @BindView(R.id.deliver_type)
    RadioGroup radioDeliverType;

    @BindView(R.id.deliver_full_time)
    RadioButton radioDeliverFullTime;

    @BindView(R.id.deliver_part_time)
    RadioButton radioDeliverPartTime;

    @BindView(R.id.radio_sex)
    RadioGroup radioSex;

    @BindView(R.id.radio_man)
    RadioButton radioMan;

    @BindView(R.id.radio_woman)
    RadioButton radioWoman;

    @BindView(R.id.et_id_card)
    EditText etIdCard;

    @BindView(R.id.et_age)
    EditText etAge;

    @BindView(R.id.et_emergency_contact)
    EditText etEmergencyContact;

    @BindView(R.id.et_emergency_contact_phone)
    EditText etEmergencyContactPhone;

    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;

    @BindView(R.id.image_hand_held)
    ImageView handIv;

    @BindView(R.id.image_positive)
    ImageView positiveIv;

    @BindView(R.id.image_negative)
    ImageView negativeIv;

    @BindView(R.id.image_prove)
    ImageView proveIv;

    private File handFile = null;
    private File positiveFile = null;
    private File negativeFile = null;
    private File proveFile = null;
    private File headFile = null;

    /**
     * Set by each photo tap before selectPhoto and read only when compression finishes; with the
     * initial 0 no case in the switch matches and the compressed file is dropped.
     */
    private int status = 0; // 1 手持 2 正面 3反面 4证件 5头像
    /**
     * Permission request code; onPermissionsGranted reruns selectPhoto only for this code.
     */
    public static final int CAMERA_STATUS = 100;

    /**
     * 1 for full-time, 0 for part-time, sent as text; starts at 1 to match the full-time button
     * checked in initView.
     */
    private int deliverType = 1;
    /**
     * Raw JSON of the chosen range, sent unchanged on submit; it stays null until a range event
     * arrives, and while empty it blocks submission.
     */
    private String range;
    /**
     * Starts as the male value to match radioMan being checked before the listener is attached.
     */
    private String sex = "男";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);

        initView();
    }

    private void initView() {

        toolBar.setTitle("简历-OK骑手");

        // These are checked before the listeners are set, so no change callback fires here and the
        // field defaults carry the initial choice.
        radioDeliverFullTime.setChecked(true);
        radioMan.setChecked(true);

        radioDeliverType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Ids other than the two buttons leave deliverType unchanged.
                if (i == radioDeliverFullTime.getId()){

                    deliverType = 1;
                }else if (i == radioDeliverPartTime.getId()){

                    deliverType = 0;
                }
            }
        });

        radioSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (i == radioMan.getId()){

                    sex = "男";
                }else if (i == radioWoman.getId()){

                    sex = "女";
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which reports back through onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        // Runs the check again, which opens the picker once nothing is missing and otherwise asks
        // again.
        if (requestCode == CAMERA_STATUS){

            selectPhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    private void selectPhoto(){

        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        mPermissionList.add(Manifest.permission.CAMERA);

        String nowPermission ="";

        // Builds a comma-joined string of the permissions not yet granted; for example, with only
        // CAMERA missing it becomes "android.permission.CAMERA,".
        for (int i = 0; i < mPermissionList.size(); i++) {
            if (ActivityCompat.checkSelfPermission(mActivity, mPermissionList.get(i)) != PackageManager.PERMISSION_GRANTED) {

                nowPermission += mPermissionList.get(i) +",";
            }
        }
        if (!TextUtils.isEmpty(nowPermission)) {

            // Drops the trailing comma before splitting, so the example above yields a one-element
            // array.
            String[] mPermission = nowPermission.substring(0, nowPermission.length() -1).split(",");

            // If this check passes the picker opens; otherwise EasyPermissions asks for the listed
            // permissions under CAMERA_STATUS.
            if (EasyPermissions.hasPermissions(mActivity, mPermission)) {

                // Photos taken with the camera inside the picker are saved under this directory in
                // external storage.
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(ResumeActivity.this)
                        .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                        .maxChooseCount(1) // 图片选择张数的最大值
                        .selectedPhotos(null) // 当前已选中的图片路径集合
                        .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                        .build();
                startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
            }else {

                EasyPermissions.requestPermissions(this, "", CAMERA_STATUS, mPermission);
            }

        }else {


            // Every permission is already granted, so the picker opens directly with the same
            // single-photo settings.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(ResumeActivity.this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(1) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        }
    }

    /**
     * Otto handler for a range event; keeps the JSON string for submission and parses it with
     * fastjson only to show the range name.
     */
    @Subscribe
    public void rangeData(OrderMessage.RangeData rangeData){

        range = rangeData.range;

        RangeSubmitResult rangeSubmitResult = JSON.parseObject(range, RangeSubmitResult.class);

        tvRangeValue.setText(rangeSubmitResult.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the picker request is handled; cancelling leaves every
        // slot unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO){

            List<String> path = BGAPhotoPickerActivity.getSelectedPhotos(data);

            // Only the first path is used, matching the picker's one-photo limit.
            if (path.size() > 0){
                getFile(path.get(0));
            }
        }
    }

    private void getFile(String path){


        // Luban compresses asynchronously; ignoreBy(100) leaves images under the 100 KB threshold
        // as they are, and the filter also skips empty paths and GIFs.
        Luban.with(mActivity)
                .load(path)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        // The compressed file is kept for upload, while the preview is loaded from
                        // the original picked path.
                        switch (status){

                            case 1:
                                handFile = file;
                                GlideImageHelper.loadImageFromGlideBanner(mActivity,path,handIv);
                                break;
                            case 2:
                                positiveFile = file;
                                GlideImageHelper.loadImageFromGlideBanner(mActivity,path,positiveIv);
                                break;
                            case 3:
                                negativeFile = file;
                                GlideImageHelper.loadImageFromGlideBanner(mActivity,path,negativeIv);
                                break;
                            case 4:
                                proveFile = file;
                                GlideImageHelper.loadImageFromGlideBanner(mActivity,path,proveIv);
                                break;
                            case 5:
                                headFile = file;
                                GlideImageHelper.loadImageFromGlideBanner(mActivity,path,ivHead);
                                break;

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the slot keeps whatever file it held before.
                        RxToast.showToast("图片处理失败，请重新选择");
                    }
                }).launch();

    }

    @OnClick(R.id.image_hand_held)
    void handHeld(){

        // Each tap sets the slot before opening the picker, since the compression callback reads
        // status only when it completes.
        status = 1;
        selectPhoto();
    }

    @OnClick(R.id.image_positive)
    void imagePositive(){

        status = 2;
        selectPhoto();
    }

    @OnClick(R.id.image_negative)
    void imageNegative(){

        status = 3;
        selectPhoto();
    }

    @OnClick(R.id.image_prove)
    void imageProve(){

        status = 4;
        selectPhoto();
    }

    @OnClick(R.id.btn_range)
    void btnRange(){

        // Opens the range page with the currently selected delivery type, 1 or 0.
        ActivityLauncher.toRangeActivity(mActivity,deliverType);
    }

    @OnClick(R.id.btn_head)
    void btnHead(){

        status = 5;
        selectPhoto();
    }

    @OnClick(R.id.tv_submit)
    void tvSubmit(){

        submitData();
    }

    private void submitData(){

        String name = tvName.getText().toString();
        String age = etAge.getText().toString();
        String idCard = etIdCard.getText().toString();
        String emergencyContact = etEmergencyContact.getText().toString();
        String emergencyContactPhone = etEmergencyContactPhone.getText().toString();


        // Checks stop at the first gap with a matching toast: name, age, ID number, emergency
        // contact and phone, range, then avatar, hand-held, front and back photos; the certificate
        // photo is not required.
        if (TextUtils.isEmpty(name)){

            RxToast.showToast("请填写姓名");
            return;
        }

        if (TextUtils.isEmpty(age)){

            RxToast.showToast("请填写年龄");
            return;
        }

        if (TextUtils.isEmpty(idCard)){

            RxToast.showToast("请填写身份证号码");
            return;
        }

        if (TextUtils.isEmpty(emergencyContact)){

            RxToast.showToast("请填写紧急联系人");
            return;
        }

        if (TextUtils.isEmpty(emergencyContactPhone)){

            RxToast.showToast("请填写紧急联系人电话");
            return;
        }

        if (TextUtils.isEmpty(range)){

            RxToast.showToast("请填写选择配送范围");
            return;
        }

        if (headFile == null){

            RxToast.showToast("请上传头像");
            return;
        }

        if (handFile == null){

            RxToast.showToast("请上传手持身份证");
            return;
        }

        if (positiveFile == null){

            RxToast.showToast("请上传身份证正面");
            return;
        }

        if (negativeFile == null){

            RxToast.showToast("请上传身份证反面");
            return;
        }

        // Each photo becomes a multipart file body; proveBody stays null when no certificate photo
        // was picked.
        RequestBody headBody = null;
        RequestBody handBody = null;
        RequestBody positiveBody =null;
        RequestBody negativeBody = null;
        RequestBody proveBody = null;

        if (headFile != null){

            headBody = RequestBody.create(MediaType.parse("multipart/form-data"),headFile);
        }


        if (handFile != null){

            handBody = RequestBody.create(MediaType.parse("multipart/form-data"),handFile);
        }

        if (positiveFile != null){

            positiveBody = RequestBody.create(MediaType.parse("multipart/form-data"),positiveFile);
        }

        if (negativeFile != null){

            negativeBody = RequestBody.create(MediaType.parse("multipart/form-data"),negativeFile);
        }


        if (proveFile != null){

            proveBody = RequestBody.create(MediaType.parse("multipart/form-data"),proveFile);
        }

        // The dialog stays up until either subscriber callback dismisses it.
        showProgressDialog("");
        // The logged-in user's id is read from the local database and sent as the first field.
        UserBean user = SQLDbService.getUserInfo();

        // Every text value is wrapped as a text/plain body; deliverType 1, for example, is sent as
        // "1".
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService()
                .submitDeliverResume(toRequestBody(user.getUser_id()), toRequestBody(deliverType + ""), toRequestBody(name), toRequestBody(sex),
                        toRequestBody(age), toRequestBody(idCard), toRequestBody(emergencyContact), toRequestBody(emergencyContactPhone), toRequestBody(range),
                        headBody, handBody, positiveBody, negativeBody, proveBody);

        RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<Result>(mActivity) {
            @Override
            public void onSuccess(Result result, int code) {
                dismissProgressDialog();


                RxToast.showToast("提交成功");
                // On success: open the check page, tell any listening register page to close, then
                // leave this one.
                ActivityLauncher.toCheckActivity(mActivity);
                BusProvider.getBusInstance().post(new OrderMessage.CloseRegisterPage());
                onPageBack();

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

                dismissProgressDialog();
                // Failure keeps the form and all picked photos, so the user can submit again.
                RxToast.showToast(e.message);
            }
        });
    }

    /**
     * Builds one plain-text multipart field from a string.
     */
    public RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Both links open the shared info page, choosing the content by key ("delivery" or "policy")
     * with a matching title.
     */
    @OnClick(R.id.tv_server)
    public void deliverServer(){

        ActivityLauncher.toInfoActivity(mActivity,"delivery","服务协议");
    }

    @OnClick(R.id.tv_policy)
    public void deliverPolicy(){

        ActivityLauncher.toInfoActivity(mActivity,"policy","隐私政策");
    }
}
