/*
 * Shows the account's QQ, WeChat and Sina binding states, read from the "Login" preferences, and
 * lets the user replace the head portrait. A tap on the portrait row opens a popup whose camera or
 * album button starts an activity for result. Both paths first point tempFile at a timestamped PNG
 * under the external "zhongqing" folder. onActivityResult sends the captured or picked image to a
 * 300x300 square crop and writes the returned bitmap to tempFile. encodeImg then reads that file
 * back as Base64, and uploadUserface posts it with the student id, storing the returned URL in the
 * same preferences. initView must run before initOther, since only initView assigns sp.
 */
package com.welrarex.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.activity.EditPassWordActivity;
import com.welrarex.application.App;
import com.welrarex.bean.UploadImgResult;
import com.welrarex.sxln.R;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class User_Inf extends BaseFragment{
    /**
     * The "Login" preferences: the source of the three binding flags and "Studentid", and where
     * the uploaded head URL is written back.
     */
    private SharedPreferences sp;
    private RelativeLayout changeUserHeadPortrait;
    private RelativeLayout mEditPasswordRelavelayout;
    private RelativeLayout qqbund,wxbund,sinabund;
    private TextView mqqBundleText, mwxBundleText, msinaBundleText;
    private static final String Tag = "User_Inf";
    private int CAMERA_CODE = 1;
    private int ALBUM_CODE = 2;
    /**
     * Request codes matched in onActivityResult: camera is 1, album pick is 2 and crop is 3;
     * startCamera also uses 3 as its permission request code.
     */
    private static final int PHOTO_PICK = 2;
    private static final int PHOTO_CARMERA = 1;
    private static final int PHOTO_CUT = 3;
    /**
     * Shared across the round trips: set just before the camera or album activity is launched,
     * filled with the cropped PNG in the PHOTO_CUT branch, then read by encodeImg, so it must not
     * be reassigned between these steps.
     */
    private File tempFile;

    @Override
    protected void initView() {
        super.initView();
        sp = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        changeUserHeadPortrait = (RelativeLayout) view.findViewById(R.id.user_inf_changeUserHeadPortrait_RelativeLayout);
        mEditPasswordRelavelayout= (RelativeLayout) view.findViewById(R.id.user_center_editpassword);
        qqbund= (RelativeLayout) view.findViewById(R.id.user_inf_qqbundestatue);
        wxbund= (RelativeLayout) view.findViewById(R.id.user_inf_wxbundestatue);
        sinabund= (RelativeLayout) view.findViewById(R.id.user_inf_sinabundestatue);
        mqqBundleText= (TextView) view.findViewById(R.id.user_inf_qqbundle);
        mwxBundleText= (TextView) view.findViewById(R.id.user_inf_wxbundle);
        msinaBundleText= (TextView) view.findViewById(R.id.user_inf_sinabundle);

        // The fragment itself is the listener, so every tap arrives in onClick below.
        changeUserHeadPortrait.setOnClickListener(this);
        mEditPasswordRelavelayout.setOnClickListener(this);
        qqbund.setOnClickListener(this);
        wxbund.setOnClickListener(this);
        sinabund.setOnClickListener(this);
    }

    @Override
    protected void initOther() {
        super.initOther();
        // A missing key counts as false, so a fresh install shows "未绑定" for all three rows.
        boolean qqBundeStatue=sp.getBoolean("qqBundleStatue",false);
        boolean weixinBundStatue=sp.getBoolean("weixinBundleStatue",false);
        boolean sinaBundStatue=sp.getBoolean("sinaBundleStatue",false);
        if(qqBundeStatue){
            mqqBundleText.setText("已绑定");
        }else{
            mqqBundleText.setText("未绑定");
        }
        if(weixinBundStatue){
            mwxBundleText.setText("已绑定");
        }else{
            mwxBundleText.setText("未绑定");
        }
        if(sinaBundStatue){
            msinaBundleText.setText("已绑定");
        }else{
            msinaBundleText.setText("未绑定");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.user_inf_changeUserHeadPortrait_RelativeLayout:
                // The popup's buttons are handled by mOnClickListener rather than by this method.
                Util.showPopupWindow(getActivity(),view,mOnClickListener,Util.USER_CENTER_POP);
                break;
            case R.id.user_center_editpassword:
                LogUtil.i("点击了修改密码");
                startActivity(EditPassWordActivity.class);
                break;
        }
    }
    /**
     * popupwindow 中拍照与相册按钮的点击处理
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cam:
                    startCamera();
                    // The popup is closed through Util's static mPopupWindow after the capture
                    // activity has been launched.
                    Util.mPopupWindow.dismiss();
                    break;
                case R.id.btn_photo:
                    startPick();
                    Util.mPopupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int setResource() {
        return R.layout.user_inf;
    }


    protected void startCamera() {
        // The camera is opened only if the permission is already held; otherwise the permission is
        // requested with code 3 and no intent is sent here.
        if(hasPermission(Manifest.permission.CAMERA)) {
            executeCamera();
        } else {
            requestPermission(3, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void executeCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2);
        intent.putExtra("autofocus", true);// 自动对焦
        intent.putExtra("fullScreen", false);// 不全屏
        intent.putExtra("showActionIcons", false);

        // The file name comes from getPhotoFileName at second resolution, so two launches within
        // the same second target the same file.
        String dirPath =  Environment.getExternalStorageDirectory().getPath()+ "/zhongqing/";
        // 指定调用相机拍照后的照片存储的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile = new File(dirPath + getPhotoFileName())));
        tempFile.getParentFile().mkdirs();
        startActivityForResult(intent, PHOTO_CARMERA);
    }


    protected void startPick() {
        String dirPath =  Environment.getExternalStorageDirectory().getPath()+ "/zhongqing/";
        // The album path also prepares a fresh tempFile: the picked image is read through its own
        // URI, and this file only receives the cropped result.
        tempFile = new File(dirPath + getPhotoFileName());
        tempFile.getParentFile().mkdirs();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");

        startActivityForResult(intent, PHOTO_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.v("onActivityResult=====");
        // A cancelled camera, pick or crop goes no further.
        if (resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PHOTO_CARMERA:
                LogUtil.v("onActivityResult========PHOTO_CARMERA");
                // The camera wrote its full-size photo to tempFile through EXTRA_OUTPUT, so the
                // crop reads it from there and requests a 300-pixel square.
                startPhotoZoom(Uri.fromFile(tempFile), 300);
                break;
            // 从图库选取照片的处理
            case PHOTO_PICK:
                LogUtil.v("onActivityResult========PHOTO_PICK");
                if (data != null) {
                    // The gallery's content URI is cropped directly; a null intent means there is
                    // nothing to crop, so no crop starts.
                    startPhotoZoom(data.getData(), 300);
                    LogUtil.v("onActivityResult=========开始剪切");
                }
                break;
            case PHOTO_CUT:
                LogUtil.v("onActivityResult========PHOTO_CUT");
                // Because startPhotoZoom sets return-data, the cropped bitmap arrives in the
                // "data" extra instead of a file; it then overwrites tempFile.
                if (data != null && data.getExtras() != null && data.getExtras().get("data") != null) {
                    Bitmap bitmap = data.getExtras().get("data") == null ? null : (Bitmap) data.getExtras().get("data");
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(tempFile);
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fileOutputStream != null) {
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // encodeImg runs even if the write above failed; it then reads whatever
                    // tempFile holds, or stops at its null check if the file cannot be opened.
                    encodeImg(tempFile);
                }
                break;
        }
        // Called after this handling so the base class also sees every result, including the codes
        // handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void encodeImg(File out) {
        byte[] buffer = null;
        try {
            InputStream fin = new FileInputStream(out);
            // The buffer is sized by available() and filled by a single read.
            buffer = new byte[fin.available()];
            fin.read(buffer);
            fin.close();

        } catch (Exception e) {

        }
        // 文件读取失败时不上传
        if (buffer == null) {
            return;
        }
        // Base64.DEFAULT wraps lines every 76 characters. For example, a 60,000-byte PNG becomes
        // 80,000 characters plus line breaks, and that is the value sent as headImg.
        byte[] b64 = Base64.encode(buffer, Base64.DEFAULT);// 进行base64转码
        String inputs = new String(b64);// 转码内容

        uploadUserface(inputs);
    }

    //实现上传功能
    private void uploadUserface(String inputs){
        HttpUtils httpUtils = new HttpUtils();
        LogUtil.i("哈哈inputs=="+"开始了"+inputs+"===这是尾部===");

        RequestParams params = new RequestParams();
        // The id is sent as text; an absent "Studentid" sends "0".
        params.addBodyParameter("studentId", sp.getInt("Studentid",0)+"");
        params.addBodyParameter("headImg", inputs);

        // The request runs asynchronously; the preferences are updated only from the success
        // callback.
        httpUtils.send(HttpRequest.HttpMethod.POST, App.getInstance().getBASE_URL() + "/api/user/uploadImage", params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                // The toast is shown before the response is parsed, so it appears even when the
                // body yields no URL.
                Toast.makeText(getActivity(),"上传成功！",Toast.LENGTH_SHORT).show();
                // Gson returns null for an empty body, which the check below skips; malformed JSON
                // throws instead.
                UploadImgResult result=new Gson().fromJson(stringResponseInfo.result,UploadImgResult.class);
                if(result!=null){
                    //拿到图片地址，并存储到本地
                    String headUrl=result.getHeadUrl();
                    // Saves the returned URL under "USER_FACE_IMG" and "user_face" (read by comments). A
                    // null parse result leaves the stored value unchanged.
                    sp.edit().putString("USER_FACE_IMG",headUrl).putString("user_face",headUrl).commit();
                }
                LogUtil.i("userinfo  " + "====upload_error=====" + stringResponseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("userinfo  " + e.getExceptionCode() + "=====" + s);
                Toast.makeText(getActivity(),"上传失败,请重新上传",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }
        });
    }

    private String getPhotoFileName() {
        // The quoted 'PNG' is literal text, so names look like PNG_ followed by an 8-digit date,
        // an underscore and a 6-digit time, then ".png".
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'PNG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".png";
    }

    /**
     * Sends the file as a multipart part whose name is the path with all slashes removed (for
     * example "/sdcard/a.png" becomes "sdcarda.png"); 2000 is passed to the HttpUtils constructor.
     */
    protected void upload(File file) {
        HttpUtils httpUtils = new HttpUtils(2000);
        RequestParams params = new RequestParams();
        params.addBodyParameter(file.getPath().replace("/", ""), file);
        httpUtils.send(HttpRequest.HttpMethod.POST, "/api/user/uploadImage", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                Toast.makeText(getActivity(),"上传成功，马上去服务器看看吧！",Toast.LENGTH_SHORT).show();
                LogUtil.i("userinfo  " + "====upload_error=====" + stringResponseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.i("userinfo  " + e.getExceptionCode() + "=====" + s);
                Toast.makeText(getActivity(),"上传失败，检查一下服务器地址是否正确",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }
        });
    }

    /**
     * Asks a crop activity for a square region (aspect 1:1) scaled to size by size pixels; callers
     * pass 300. With return-data set, the result comes back as a bitmap extra, which is what the
     * PHOTO_CUT branch reads.
     */
    private void startPhotoZoom(Uri uri, int size) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", true);

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);

        intent.putExtra("return-data", true);

        startActivityForResult(intent, PHOTO_CUT);
    }


    /**
     * Takes the cropped bitmap from the "data" extra and saves it to tempFile; an intent with no
     * extras is ignored.
     */
    private void setPicToView(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            Bitmap bitmap = bundle.getParcelable("data");
            saveCropPic(bitmap);
            LogUtil.i("user_info" + tempFile.getAbsolutePath());
        }
    }

    /**
     * Compresses the bitmap to PNG bytes in memory, then writes them to tempFile, overwriting it.
     * bitmap must be non-null and tempFile already set.
     */
    private void saveCropPic(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();//开辟了新的内存
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
            fos.write(bos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Both streams are closed here whether or not the write succeeded; a failure while
                // closing is only printed.
                bos.close();
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException io) {
                io.printStackTrace();
            }
        }

    }
}
