package net.cyvitia.library.okhttputils.callback;

import java.io.File;

/**
 * 下载文件的回调，结果为 File
 */
public abstract class FileCallBack extends Callback<File> {
}
