package net.cyvitia.yylefu.mvp.iview;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 说明:图片保存成功后的回调
 */
public interface ImageDownLoadCallBack {

  /**
   * 返回成功之后的图片
   *
   * @param bitmap
   */
  void onDownLoadSuccess(Bitmap bitmap);

  /**
   * 返回成功之后本地图片的路径
   *
   * @param file
   */
  void onDownLoadSuccess(File file);

  /**
   * 下载失败
   */
  void onDownLoadFailed();
}
