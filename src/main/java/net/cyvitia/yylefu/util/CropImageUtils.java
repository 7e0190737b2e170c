package net.cyvitia.yylefu.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册选图、裁剪（头像）
 * 请求码：0拍照 1系统相册选择 2裁剪图片
 */
public class CropImageUtils {

    public static final int REQUEST_CODE_TAKE_PHOTO = 0;
    public static final int REQUEST_CODE_SELECT_PICTURE = 1;
    public static final int REQUEST_CODE_CROP_PICTURE = 2;

    private static final String AUTHORITY = "net.cyvitia.yylefu.fileprovider";
    private static final String PREFS_NAME = "crop_image_utils";

    private static CropImageUtils instance;

    private File photoFile;//拍照保存的文件
    private File cropFile;//裁剪保存的文件

    public static CropImageUtils getInstance() {
        if (instance == null) {
            instance = new CropImageUtils();
        }
        return instance;
    }

    /**
     * 拍照
     */
    public void takePhoto(Activity activity) {
        photoFile = newFile(activity, "photo");
        saveFile(activity, "photo", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, photoFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * 打开系统相册
     */
    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT_PICTURE);
    }

    /**
     * 裁剪图片（正方形）
     */
    public void cropPicture(Activity activity, String path) {
        if (PhotoUtils.getNowPhotoPath(activity) == null) {
            return;
        }
        cropFile = newFile(activity, "crop");
        saveFile(activity, "crop", cropFile);
        Uri outUri = getUri(activity, cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getUri(activity, new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        //输出文件也要授权给裁剪程序
        intent.setClipData(ClipData.newRawUri(null, outUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP_PICTURE);
    }

    /**
     * 处理界面回调，其他请求码和未成功的结果不处理
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener l) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
                if (photoFile == null) {
                    photoFile = loadFile(activity, "photo");
                }
                l.takePhotoFinish(photoFile.getAbsolutePath());
                break;
            case REQUEST_CODE_SELECT_PICTURE:
                //相册返回的是Uri，复制成文件后再交给裁剪
                File file = newFile(activity, "select");
                try {
                    InputStream in = activity.getContentResolver().openInputStream(data.getData());
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    in.close();
                    out.close();
                    l.selectPictureFinish(file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CODE_CROP_PICTURE:
                if (cropFile == null) {
                    cropFile = loadFile(activity, "crop");
                }
                l.cropPictureFinish(cropFile.getAbsolutePath());
                break;
        }
    }

    private void saveFile(Activity activity, String key, File file) {
        activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).edit()
                .putString(key, file.getAbsolutePath()).apply();
    }

    private File loadFile(Activity activity, String key) {
        String path = activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).getString(key, null);
        return path == null ? null : new File(path);
    }

    private File newFile(Activity activity, String name) {
        return new File(PhotoUtils.getNowPhotoPath(activity), name + "_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri getUri(Activity activity, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(activity, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    public interface OnResultListener {
        void takePhotoFinish(String path);

        void selectPictureFinish(String path);

        void cropPictureFinish(String path);
    }
}
