/*
 * Records the inspection of one device. The device record comes from the launching intent, the
 * user picks a task in a child screen, and the screen then loads that task's detail and stored
 * fault picture from the server. The user sets the fault, repair and owner-notice flags, a remark
 * and a photo, then submits. Replies are applied in handlerMessage by message number: 1 is task
 * detail, 3 is a downloaded picture, 5 is submit success and 6 is submit failure. The string flags
 * FAULT, FAULT_REPAIR and ALARM are shared by the dialog callbacks, the handler and postDatas, so
 * whichever wrote them last decides what is submitted.
 */
package com.ellebex.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.model.LabTaskDetail;
import com.ellebex.model.ZhydDetectorGetById;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.L;
import com.ellebex.toole.ToastUtils;
import com.ellebex.toole.Tooles;
import com.ellebex.view.CustomDialog;
import com.ellebex.view.SmallDialog;
import com.zhyd.manton.okhttp.OkHttpUtils;
import com.zhyd.manton.okhttp.callback.BitmapCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements the HandlerUtil callback so that network results posted to handler are applied to
 * views inside handlerMessage.
 */
public class ZHXJInspectionActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage{

    // 设备ID
    private String ID = "";
    // 任务ID
    private String TID = "";
    /**
     * Task result flag returned by the task picker. After detail loads, "0" hides the fault
     * section and any other value shows it.
     */
    private String RESULT = "0";
    // 故障
    private String FAULT = "0";
    // 通知业主
    private String ALARM = "0";
    // 故障状态
    private String FAULT_REPAIR = "0";
    // 备注
    private String FAULT_REMARK = "";
    // textView
    private TextView tvTaskEndDate1, tvTaskEndDate2, tvTaskType1, tvTaskType2, tvTaskRemark1,tv_task2, tvTaskRemark2, tvIsfault2,  tvFaultStatus1, tvFaultStatus2,
            tvIsnotice1, tvIsnotice2, tvFaultDescribe1;
    // edittext
    private EditText etFaultDescribe2;
    // iamgeview
    private ImageView ivImage;
    // dialog
    private Dialog dialog = null;
    // Linearlyout
    private LinearLayout llPhoto;
    // RelativeLayout
    private RelativeLayout loadingView;
    /**
     * Option labels filled by initData. The dialog callbacks switch on the index, so index 0 must
     * stay the first label added for each list.
     */
    private List<String> isFaultList = new ArrayList<String>();
    private List<String> isFaultStatusList = new ArrayList<String>();
    private List<String> isNoticeList = new ArrayList<String>();
    /**
     * For the photo dialog, index 0 opens the camera and any other index opens the gallery.
     */
    private List<String> isPhotoList = new ArrayList<String>();

    // 获取从上个页面传过来的数据
    private ZhydDetectorGetById zdgb = new ZhydDetectorGetById();
    // 获取任务详细信息
    private LabTaskDetail ltd = new LabTaskDetail();
    // handler
    private HandlerUtil.HandlerMessage handler;
    /**
     * Bitmap shown in ivImage, taken from a camera file, a gallery copy or a download. It is
     * recycled on a new task selection and in onDestroy.
     */
    private Bitmap mBitmap = null;
    // 图片网址
    private String prePicURL = "";
    // 图片地址
    private String strImgPath = "";

    /**
     * Runs on the handler's thread, so view updates for network replies happen here rather than in
     * the request callbacks.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch(msg.what){
            case 1:
                // Task detail is carried as a Serializable under "LabTaskDetail". It overwrites
                // FAULT, FAULT_REPAIR and FAULT_REMARK, but not ALARM, so the notice label shows
                // the device record's value or the last dialog choice.
                ltd = (LabTaskDetail) msg.getData()
                        .getSerializable(
                                "LabTaskDetail");
                try {
                    if(ltd != null){
                        tvTaskEndDate2.setText(ltd.getTASK_ENDDATE());
                        tvTaskType2.setText(ltd.getTASK_TYPE());
                        tvTaskRemark2.setText(ltd.getREMARK());
                        FAULT = ltd.getFAULT();
                        FAULT_REPAIR = ltd.getFAULT_REPAIR();
                        FAULT_REMARK = ltd.getFAULT_REMARK();
                        // FAULT "0" shows "no"; any other value shows "yes".
                        if(FAULT.equals("0")) {
                            tvIsfault2.setText("否");
                        }
                        else {
                            tvIsfault2.setText("是");
                        }
                        if(ALARM.equals("0")){
                            tvIsnotice2.setText("不通知业主");
                        }
                        else {
                            tvIsnotice2.setText("通知业主");
                        }
                        // FAULT_REPAIR "1" means not repaired and anything else means repaired,
                        // the same encoding faultStatusAction writes.
                        if(FAULT_REPAIR.equals("1")) {
                            tvFaultStatus2.setText("未修复");
                        }
                        else {
                            tvFaultStatus2.setText("已修复");
                        }
                        // Visibility of the fault section follows RESULT from the task picker, not
                        // the FAULT value just loaded.
                        if(RESULT.equals("0")){
                            isFault(false);
                        }
                        else {
                            isFault(true);
                        }
                        // The server remark can arrive as null, empty or the literal text "null";
                        // all three clear the edit box.
                        if(ltd.getFAULT_REMARK() != null && ltd.getFAULT_REMARK().length() > 0 && !ltd.getFAULT_REMARK().equals("null")) {
                            etFaultDescribe2.setText(ltd.getFAULT_REMARK());
                        }
                        else {
                            etFaultDescribe2.setText("");
                        }
                        // The stored picture path is joined to the server base address; sendPicURL
                        // downloads it asynchronously and the result returns as message 3.
                        prePicURL = StaticDatas.ServerIP + "/" + ltd.getFAULT_PICURL();
                        sendPicURL();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                if (mBitmap != null) {
                    // Scales only when both sides exceed 200. For example, 800x600 becomes 200x200
                    // with its aspect ratio ignored, while 800x150 is shown as is.
                    if (mBitmap.getWidth() > 200 && mBitmap.getHeight() > 200) {
                        mBitmap = Bitmap.createScaledBitmap(mBitmap, 200,
                                200, true);
                        ivImage.setImageBitmap(mBitmap);
                    } else {
                        ivImage.setImageBitmap(mBitmap);
                    }
                }
                break;
            case 5:
                // Submit succeeded: closes the loading dialog, sets the shared refresh flag and
                // closes the screen.
                if(dialog != null)dialog.dismiss();
                L.i("提交成功=============================");
                ToastUtils.showToast(this, "提交成功!");
                StaticDatas.isRefresh = true;
                finish();
                break;
            case 6:
                // Submit failed: only the loading dialog is closed, so the user stays on the
                // screen and can submit again.
                if(dialog != null)dialog.dismiss();
                L.i("提交失败=============================");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zhxjinspection);
        // Without a device record, ID and ALARM keep their defaults and postDatas later refuses to
        // submit.
        zdgb = (ZhydDetectorGetById) getIntent().getSerializableExtra(
                "ZhydDetectorGetById");
        if(zdgb != null) {
            ID = zdgb.getID();
            ALARM = zdgb.getALARM();
        }
        // Created before any request can be sent, so every reply has a target.
        handler = new HandlerUtil.HandlerMessage(this);
        initView();
        initData();
    }

    protected void initView(){
        loadingView = (RelativeLayout) findViewById(R.id.rl_loading);
        tv_task2 = (TextView) findViewById(R.id.tv_task2);
        tvTaskEndDate1 = (TextView) findViewById(R.id.tv_task_end_date1);
        tvTaskEndDate2 = (TextView) findViewById(R.id.tv_task_end_date2);
        tvTaskType1 = (TextView) findViewById(R.id.tv_task_type1);
        tvTaskType2 = (TextView) findViewById(R.id.tv_task_type2);
        tvTaskRemark1 = (TextView) findViewById(R.id.tv_task_remark1);
        tvTaskRemark2 = (TextView) findViewById(R.id.tv_task_remark2);
        tvIsfault2 = (TextView) findViewById(R.id.tv_isfault2);
        tvFaultStatus1 = (TextView) findViewById(R.id.tv_fault_status1);
        tvFaultStatus2 = (TextView) findViewById(R.id.tv_fault_status2);
        tvIsnotice1 = (TextView) findViewById(R.id.tv_isnotice1);
        tvIsnotice2 = (TextView) findViewById(R.id.tv_isnotice2);
        tvFaultDescribe1 = (TextView) findViewById(R.id.tv_fault_describe1);
        etFaultDescribe2 = (EditText) findViewById(R.id.et_fault_describe2);
        llPhoto = (LinearLayout) findViewById(R.id.ll_photo);
        ivImage = (ImageView) findViewById(R.id.iv_image);

        // The screen starts with the task rows hidden and the fault section shown; isTaskFault
        // reveals the task rows once a task is chosen.
        isNoTask();
    }

    protected void initData(){
        // Order matters: each callback maps index 0 to the first entry of its list.
        isFaultList.add("是");
        isFaultList.add("否");

        isFaultStatusList.add("已修复");
        isFaultStatusList.add("未修复");

        isNoticeList.add("通知业主");
        isNoticeList.add("不通知业主");

        isPhotoList.add("拍照");
        isPhotoList.add("从相册中选取");
    }

    /**
     * 没有任务
     */
    private void isNoTask(){
        // Task date, type and remark rows stay hidden until a task is picked.
        tvTaskEndDate1.setVisibility(View.GONE);
        tvTaskEndDate2.setVisibility(View.GONE);
        tvTaskType1.setVisibility(View.GONE);
        tvTaskType2.setVisibility(View.GONE);
        tvTaskRemark1.setVisibility(View.GONE);
        tvTaskRemark2.setVisibility(View.GONE);
        isFault(true);
    }

    /**
     * 根据是否故障显示或隐藏故障信息
     */
    private void isFault(boolean isFault) {
        L.i("isFault====>"+isFault);
        // All seven fault-related views are toggled together: repair status, owner notice,
        // description label and box, and the photo row.
        if(isFault){
            tvFaultStatus1.setVisibility(View.VISIBLE);
            tvFaultStatus2.setVisibility(View.VISIBLE);
            tvIsnotice1.setVisibility(View.VISIBLE);
            tvIsnotice2.setVisibility(View.VISIBLE);
            tvFaultDescribe1.setVisibility(View.VISIBLE);
            etFaultDescribe2.setVisibility(View.VISIBLE);
            llPhoto.setVisibility(View.VISIBLE);
        }
        else {
            tvFaultStatus1.setVisibility(View.GONE);
            tvFaultStatus2.setVisibility(View.GONE);
            tvIsnotice1.setVisibility(View.GONE);
            tvIsnotice2.setVisibility(View.GONE);
            tvFaultDescribe1.setVisibility(View.GONE);
            etFaultDescribe2.setVisibility(View.GONE);
            llPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses the hiding done by isNoTask; called once a task with a non-empty TID is chosen.
     */
    private void isTaskFault(){
        tvTaskEndDate1.setVisibility(View.VISIBLE);
        tvTaskEndDate2.setVisibility(View.VISIBLE);
        tvTaskType1.setVisibility(View.VISIBLE);
        tvTaskType2.setVisibility(View.VISIBLE);
        tvTaskRemark1.setVisibility(View.VISIBLE);
        tvTaskRemark2.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a late network reply cannot update views of a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        try {
            // The bitmap is recycled here because it may be a full-size image held only by this
            // screen.
            if (mBitmap != null) {
                mBitmap.recycle();
                mBitmap = null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        isFaultList.clear();
        isFaultStatusList.clear();
        isNoticeList.clear();
        isPhotoList.clear();
    }

    /**
     * 选择巡检任务
     */
    public void taskAction(View v) {
        // Opens the task picker for this device with request code 200. The picker must also answer
        // with result code 200 to be accepted.
        Intent intent = new Intent(ZHXJInspectionActivity.this,
                ZHXJTask1Activity.class);
        intent.putExtra("ID", ID);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both request code and result code must be 200. TID, RESULT and T_NAME are read from the
        // returned extras.
        if (requestCode == 200 && resultCode == 200) {
            TID = data.getStringExtra("TID");
            RESULT = data.getStringExtra("RESULT");
            String T_NAME = data.getStringExtra("T_NAME");
            tv_task2.setText(T_NAME);
            // Only a non-empty TID resets the photo state and loads detail; otherwise just the
            // task name label changes.
            if(TID != null && TID.length()>0) {
                strImgPath = "";
                prePicURL = "";
                try {
                    // The placeholder is set before the old bitmap is recycled, so the view no
                    // longer draws a recycled bitmap. Any exception in this block is printed and
                    // then ignored.
                    ivImage.setImageResource(R.mipmap.ic_noicon);
                    mBitmap.recycle();
                    mBitmap = null;
                }catch(Exception e){
                    e.printStackTrace();
                }
                isTaskFault();
                // The detail reply comes back as message 1.
                getDatas();
            }
        } else if(resultCode == RESULT_OK && requestCode == 1){
            // 来自相机的图像
            mBitmap = getLoacalBitmap(strImgPath);
            // The camera wrote to the file goCamera named. saveImage rewrites that same file as
            // JPEG at quality 30, so the submitted path points at the compressed file even though
            // its name ends in .png.
            saveImage(mBitmap,strImgPath);
            // Scaling happens after saving, so only the displayed copy is shrunk and the file
            // keeps its dimensions.
            if (mBitmap != null && mBitmap.getWidth() > 200&& mBitmap.getHeight() > 200) {
                mBitmap = Bitmap.createScaledBitmap(mBitmap, 200, 200, true);
            }
            ivImage.setImageBitmap(mBitmap);
        }
        else if (resultCode == RESULT_OK && requestCode == 2) {
            // 来自相册的图像
            Uri uri = data.getData();
            // Gallery images are copied into the same SaveImages folder as camera shots, under a
            // name of the form yyyyMMddHHmmss.png.
            strImgPath = StaticDatas.baseSaveUrl + "/SaveImages/";
            File dir = new File(strImgPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Bitmap bm = null;
            try {
                // 读取uri所在的图片
                ContentResolver contentResolver = getContentResolver();
                // Names have one-second resolution, so two picks within the same second write to
                // the same file.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String fileName = dateFormat.format(new Date()) + ".png";
                strImgPath = strImgPath + fileName;
                // Reads the full image through the content resolver; saveImage then stores the
                // compressed copy at strImgPath.
                bm = MediaStore.Images.Media.getBitmap(contentResolver, uri);
                saveImage(bm,strImgPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Re-reads the saved copy. If the copy failed, decoding yields null, getWidth throws,
            // and the catch shows the bad-image toast.
            try{
                mBitmap = getLoacalBitmap(strImgPath);
                if (mBitmap.getWidth() > 200&& mBitmap.getHeight() > 200) {
                    mBitmap = Bitmap.createScaledBitmap(mBitmap, 200, 200,true);
                }
                ivImage.setImageBitmap(mBitmap);
            }catch(Exception e){
                e.printStackTrace();
                ToastUtils.showToast(this, "图片错误，请选择其他图片!");
            }

        }
    }

    /**
     * Requests detail for the device ID and chosen TID with the session token; the reply is
     * handled as message 1.
     */
    private void getDatas() {
        // 请求任务详细信息
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", StaticDatas.token);
        params.put("ID", ID);
        params.put("TID", TID);
        params.put("Content-Type", "application/json");
        IntefaceManager.sendLabTaskGetDetailByIdURL(params, handler);
        L.i("params====>" + params);
    }

    /**
     * Reads the remark from the edit box and submits it with the current flags, the task date from
     * the last loaded detail, the device record's fields and the local photo path.
     */
    private void postDatas() {
        // 提交巡检记录
        FAULT_REMARK = etFaultDescribe2.getText().toString().trim();
        // Without the device record nothing is sent; a toast is shown and the screen closes, which
        // also leaves the loading dialog behind.
        if(zdgb != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", StaticDatas.token);
            params.put("ID", ID);
            params.put("FAULT", FAULT);
            params.put("FAULT_REPAIR", FAULT_REPAIR);
            params.put("ALARM", ALARM);
            params.put("FAULT_REMARK", FAULT_REMARK);
            params.put("TID", TID);
            params.put("DATE", ltd.getTASK_ENDDATE());
            params.put("SN", zdgb.getSN());
            params.put("NAME", zdgb.getNAME());
            params.put("TYPE", zdgb.getTYPE());
            params.put("CID", zdgb.getCID());
            params.put("GID", zdgb.getGID());
            params.put("FACTORY", zdgb.getFACTORY());
            params.put("MODEL", zdgb.getMODEL());
            params.put("AID", zdgb.getAID());
            params.put("FAULT_PICURL", strImgPath);
            L.i("FAULT_REMARK====>" + FAULT_REMARK);
            // handlerMessage treats message 5 as success and message 6 as failure.
            IntefaceManager.sendLabHistoryAddURL(params, this, handler);
        }else {
            ToastUtils.showToast(this, "数据异常,请重新设置巡检任务！");
            finish();
        }
    }


    /**
     * 有无故障
     */
    public void faultAction(View v) {
        // Index 0 ("yes") sets FAULT to "1" and shows the fault section; any other index sets "0"
        // and hides it.
        SmallDialog dialog = new SmallDialog();
        dialog.dialog(this, "是否故障", isFaultList);
        dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
            @Override
            public void ItemClick(int which) {
                L.i("ItemClick====>"+isFaultList.get(which));
                tvIsfault2.setText(isFaultList.get(which));
                switch (which) {
                    case 0:
                        FAULT = "1";
                        isFault(true);
                        break;
                    default:
                        FAULT = "0";
                        isFault(false);
                        break;
                }
            }
        });

    }

    /**
     * 故障状态
     */
    public void faultStatusAction(View v) {
        // Index 0 ("repaired") stores "0" and any other index stores "1", matching how
        // handlerMessage decodes FAULT_REPAIR.
        SmallDialog dialog = new SmallDialog();
        dialog.dialog(this, "故障修复状态", isFaultStatusList);
        dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
            @Override
            public void ItemClick(int which) {
                tvFaultStatus2.setText(isFaultStatusList.get(which));
                switch (which) {
                    case 0:
                        FAULT_REPAIR = "0";
                        break;
                    default:
                        FAULT_REPAIR = "1";
                        break;
                }
            }
        });

    }

    /**
     * 通知业主
     */
    public void isnoticeAction(View v) {
        // Index 0 ("notify owner") stores ALARM "1"; any other index stores "0".
        SmallDialog dialog = new SmallDialog();
        dialog.dialog(this, "是否通知业主", isNoticeList);
        dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
            @Override
            public void ItemClick(int which) {
                tvIsnotice2.setText(isNoticeList.get(which));
                switch (which) {
                    case 0:
                        ALARM = "1";
                        break;
                    default:
                        ALARM = "0";
                        break;
                }
            }
        });

    }

    /**
     * 提交巡检任务
     */
    public void postAtion(View v) {
        // Submitting is blocked while the task label is empty or reads "no task". Otherwise a
        // confirm dialog opens, and its positive button starts the upload.
        String taskName = tv_task2.getText().toString();
        if (taskName!= null && (taskName.length() < 1 || taskName.equals("无任务"))) {
            ToastUtils.showToast(this, "请选择任务!");
            return;
        } else {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
            customBuilder.setMessage("确定要执行此巡检任务吗?").setTitle("提示");
            customBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // 弹出加载框并提交数据
                                    ZHXJInspectionActivity.this.dialog = Tooles.createLoadingDialog(ZHXJInspectionActivity.this, "数据提交中，请稍后！");
                                    ZHXJInspectionActivity.this.dialog.show();
                                    postDatas();
                                }
                            });
            customBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
        }
    }

    /**
     * 选择图片方式
     */
    public void photoAtion(View v) {
        // Index 0 opens the camera when Tooles reports permission. Otherwise, on Android 6.0 and
        // later, it requests the camera permission with code 1 and returns without opening the
        // camera.
        SmallDialog dialog = new SmallDialog();
        dialog.dialog(this, "选择获取图片方式", isPhotoList);
        dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
            @Override
            public void ItemClick(int which) {
                switch (which) {
                    case 0:
                        if (Tooles.setCAMERAPermission(ZHXJInspectionActivity.this)) {
                            goCamera();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int hasCameraPermission = checkSelfPermission(android.Manifest.permission.CAMERA);
                                if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.CAMERA},1);
                                    return;
                                }
                            }
                        }
                        break;
                    default:
                        getImageFromGallery();
                        break;
                }
            }
        });

    }

    public void backAction(View v) {
        finish();
    }

    /**
     * Returns null when the file cannot be opened. The stream is closed by try-with-resources
     * whether or not decoding succeeds.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis); //把流转化为Bitmap图片
        }catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 拍照获取图片
     */
    private void goCamera() {
        // strImgPath is extended to the full file path before launching, so the request-code-1
        // branch of onActivityResult reads the same file.
        strImgPath = StaticDatas.baseSaveUrl + "/SaveImages/";
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        //用日期作文件名
        String fileName = df.format(new Date()) + ".png";
        File dir = new File(strImgPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File savePath = new File(strImgPath, fileName);
        strImgPath = strImgPath + fileName;
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // 这一行代码的功能是把拍下的图片，写到指定路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.ellebex.activity.fileprovider", savePath));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 1);
    }

    /**
     * 从相册中获取图片
     */
    private void getImageFromGallery() {
        // Opens any openable image picker; its result returns with request code 2.
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        innerIntent.setType("image/*");
        startActivityForResult(innerIntent, 2);
    }
    /**
     * 开始下载图片
     */
    private void sendPicURL(){
        // Only URLs longer than 10 characters are fetched. The request is tagged with this screen
        // and allows 60 seconds each for connect, read and write.
        if(prePicURL.length() > 10) {
            OkHttpUtils
                    .get().url(prePicURL).tag(this)
                    .build()
                    .connTimeOut(60000)
                    .readTimeOut(60000)
                    .writeTimeOut(60000)
                    .execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A task without a picture leaves the placeholder; 5 is the submit reply.
                        }

                        @Override
                        public void onResponse(Bitmap bitmap, int id) {
                            // Stores the bitmap and posts message 3, so the ImageView is updated
                            // in handlerMessage rather than in this callback.
                            mBitmap = bitmap;
                            handler.sendEmptyMessage(3);
                        }
                    });
        }
    }

    /**
     * @param bmp
     *            需要压缩的图片
     * @param path
     *            压缩后的地址
     * @return 写入失败时返回false
     */
    private boolean saveImage(Bitmap bmp, String path) {
        // Always writes JPEG at quality 30 and overwrites any existing file. When bmp or path is
        // null nothing is written and true is still returned; false only follows an exception.
        boolean isSave = true;
        try {
            if (bmp != null && path != null) {
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(path, false));
                bmp.compress(Bitmap.CompressFormat.JPEG, 30, bos);
                bos.flush();
                bos.close();
                isSave = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSave = false;
        } finally {
            L.i("==================finally==================");
        }
        return isSave;
    }

}
