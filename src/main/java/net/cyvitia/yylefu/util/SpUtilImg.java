/*
 * Persists a Bitmap as a Base64 PNG string in the headPic preferences file and reads it back as
 * raw bytes. An integer version is stored separately in the imgVersion file, and nothing here ties
 * the two entries together.
 */
package net.cyvitia.yylefu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import net.cyvitia.yylefu.App;

public class SpUtilImg {

    private static byte[] bytes;

    public static void saveImg(Bitmap bitmap) {
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences("headPic", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 50 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);

        /**
         * 保存之前对流进行Base64编码
         */
        String headPicBase64 = new String(Base64.encodeToString(baos
                        .toByteArray(), Base64.DEFAULT));

        editor.putString("headPic", headPicBase64);
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * 返回头像图片的字节数组
     *
     */
    public static byte[] getImg() {

        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences("headPic", Context.MODE_PRIVATE);
        String headPicBase64 = sharedPreferences.getString("headPic", "");

        // When nothing is stored, getString hands back the same empty literal passed as its
        // default, so decoding is skipped. The static bytes field is then returned as it stands:
        // null before any decode, otherwise the last decoded image.
        if (headPicBase64 != "") {
            /**
             * 返回之前进行Base64解码得到byte数组之后使用
             */
            bytes = Base64.decode(headPicBase64.getBytes(),
                    Base64.NO_PADDING);
        }

        return bytes;
    }

    /**
     * 存储图片版本
     */
    public static void saveImgVersion(int imgVersion) {
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences("imgVersion", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("imgVersion", imgVersion);
        editor.commit();

    }

    /**
     * 获取图片版本
     */
    public static int getImgVersion() {
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences("imgVersion", Context.MODE_PRIVATE);
        // Defaults to 0 when no version has been saved.
        int i = sharedPreferences.getInt("imgVersion", 0);
        return i;
    }
}
