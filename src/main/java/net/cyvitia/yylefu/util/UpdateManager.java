package net.cyvitia.yylefu.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import net.cyvitia.library.okhttputils.callback.FileCallBack;
import net.cyvitia.yylefu.net.HttpManagerNew;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 版本更新：比较版本号，下载并安装 apk
 */
public class UpdateManager {

    private Context mContext;
    private String mApkUrl;
    private boolean mNeedUpdate;
    private OnIsUpDateListener mListener;

    public interface OnIsUpDateListener {
        void upDate();
    }

    public UpdateManager(Context context) {
        mContext = context;
    }

    // 服务器版本比本地新则需要更新
    public void checkUpdate(int serverVersionCode, String apkUrl) {
        mApkUrl = apkUrl;
        mNeedUpdate = serverVersionCode > ApkUtils.getVersionCode(mContext);
        if (mNeedUpdate && mListener != null) {
            mListener.upDate();
        }
    }

    // 调用方先 checkUpdate 再设置监听，所以设置时再通知一次
    public void setOnIsUpDateListener(OnIsUpDateListener listener) {
        mListener = listener;
        if (mNeedUpdate) {
            mListener.upDate();
        }
    }

    public void showDownloadDialog() {
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setTitle("正在下载新版本");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();

        final File apkFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yylefu.apk");
        HttpManagerNew.downloadFile(mContext, mApkUrl, new FileCallBack() {
            // 在工作线程写文件；ProgressDialog 的进度可在非主线程设置
            @Override
            public File parseNetworkResponse(Response response, int id) throws Exception {
                long total = response.body().contentLength();
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(apkFile);
                byte[] buf = new byte[8192];
                long sum = 0;
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    sum += len;
                    if (total > 0) {
                        dialog.setProgress((int) (sum * 100 / total));
                    }
                }
                out.close();
                in.close();
                return apkFile;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtils.showShortToast("下载失败");
            }

            @Override
            public void onResponse(File response, int id) {
                dialog.dismiss();
                installApk(response);
            }
        });
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mContext, "net.cyvitia.yylefu.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
