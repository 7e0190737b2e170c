/*
 * Launches the camera, gallery picker and crop activities for a calling Activity, and prepares
 * timestamped JPEG files in one shared external-storage folder to receive camera and crop output.
 * openCamera checks storage and hands off to doTakePhoto, which creates the target file and starts
 * capture. startPhotoZoom creates another file and starts a square crop of a given image Uri.
 * Results come back to the caller's onActivityResult under the request codes below, and a returned
 * File is where that output will be written. clearDir empties the shared folder.
 */
package net.cyvitia.yylefu.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.cyvitia.library.util.NdLog;
import net.cyvitia.library.util.ToastUtil;

/**
 * 拍照获取图片
 */

public class PhotoUtils {

    /**
     * The three request codes are distinct, so the caller's onActivityResult can tell which launch
     * has returned.
     */
    public final static int TAKE_PICTURE = 99;//拍照的标记

    public final static int TAKE_ALBUM = 100;// 相册选图

    public final static int TAKE_ZOOM = 101;//截图

    /**
     * Computed once when the class loads, and shared by every method as the only folder they write
     * to.
     */
    private static final String SAVE_TMP_PIC_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "cyvitia";

    public static void clearDir(){
        File file = new File(SAVE_TMP_PIC_DIR);
//只有目录，并且目录中有文件
        if(file.isDirectory()){
//获取子文件
            File[] childFile = file.listFiles();
            // listFiles gives null if the folder cannot be read. Only direct children are deleted,
            // and File.delete fails quietly on a subfolder that is not empty.
            if(childFile!=null && childFile.length>0)
            {
                for(File f : childFile)
                {
                    f.delete();
                }
            }
        }
    }

    /**
     * 获取保存当前时间图片的路径
     */
    public static String getNowPhotoPath(Context c) {
        // Returns null when storage is not mounted, so callers must check before building a File
        // from the result.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showShort(c, "请检查您的sd卡是否安装成功");
            return null;
        } else {
            File savePics = new File(SAVE_TMP_PIC_DIR);
            if (!savePics.exists()) {
                savePics.mkdirs();
            }
            return SAVE_TMP_PIC_DIR;
        }
    }

    /**
     * 拍照
     */
    public static File openCamera(Activity context) {
        File temPhotoFile = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            temPhotoFile = doTakePhoto(context, TAKE_PICTURE);
        } else {
            ToastUtil.showShort(context, "没有可用的存储卡");
        }
        return temPhotoFile;
    }

    /**
     * 拍照
     */
    private static File doTakePhoto(Activity context, int code) {
        File temPhotoFile = null;
        try {
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // hh is the 12-hour clock, so a shot at 14:30:05 gets the suffix _023005.
            String filename = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            temPhotoFile = new File(getNowPhotoPath(context), filename);
            // The file is created before launch, so the existence check below can confirm that the
            // path is writable.
            if (!temPhotoFile.exists()) {
                temPhotoFile.createNewFile();
            }
            if (temPhotoFile != null && temPhotoFile.exists()) {
                // Below API 24 a file Uri is passed directly. From 24 on, file Uris in intents are
                // rejected, so the path is first registered in MediaStore and the resulting
                // content Uri is passed instead.
                if(Build.VERSION.SDK_INT<24){
                    takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temPhotoFile));
                    context.startActivityForResult(takeIntent, code);
                }else{
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, temPhotoFile.getAbsolutePath());
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    context.startActivityForResult(takeIntent, code);
                }
            } else {
                NdLog.e("无法创建文件");
            }
        } catch (Exception e) {
            // Any exception ends here, whether from a missing camera app or from createNewFile,
            // and the file may still be returned non-null.
            ToastUtil.showShort(context, "未找到系统相机程序");
        }

        return temPhotoFile;
    }

    /**
     * The chosen image's Uri comes back as the result intent's data under TAKE_ALBUM.
     */
    public static void openAlbum(Activity context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        context.startActivityForResult(intent, TAKE_ALBUM);
    }

    /**
     * 裁剪
     */
    public static File startPhotoZoom(Activity context, Uri uri, int size) {
        File tmp = null;
        // A null source returns null without launching anything.
        if (uri == null) {
            ToastUtil.showShort(context, "无法进行图片裁剪, 图片为空");
            return tmp;
        }
        String filename = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        String dir = PhotoUtils.getNowPhotoPath(context);
        if (dir == null) {
            return tmp;
        }
        tmp = new File(dir, filename);
        if (!tmp.exists()) {
            try {
                tmp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Uri outUri=null;
        if(Build.VERSION.SDK_INT>=24){
            // The authority string must match the FileProvider declared in the app manifest, or
            // getUriForFile throws.
            outUri = FileProvider.getUriForFile(context,"net.cyvitia.yylefu.fileprovider",tmp);
        }else{
            outUri = Uri.fromFile(tmp);
        }
        // The string extras below are keys read by crop activities that answer this action.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // Each matching activity is granted read and write access to outUri, so the cropper can
        // write to a FileProvider Uri it does not own.
        List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, outUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivityForResult(intent, TAKE_ZOOM);
        // The returned file holds the cropped JPEG once TAKE_ZOOM returns successfully.
        return tmp;
    }
}
