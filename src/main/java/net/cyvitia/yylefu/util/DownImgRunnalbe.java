package net.cyvitia.yylefu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 下载开机图片，连同版本号存到 SpUtilImg
 */
public class DownImgRunnalbe implements Runnable {

    private String url;
    private int version;

    public DownImgRunnalbe(Context context, String url, int version) {
        this.url = url;
        this.version = version;
    }

    @Override
    public void run() {
        try {
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null) {
                SpUtilImg.saveImg(bitmap);
                SpUtilImg.saveImgVersion(version);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
