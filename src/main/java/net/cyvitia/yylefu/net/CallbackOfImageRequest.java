package net.cyvitia.yylefu.net;

import net.cyvitia.yylefu.mvp.bean.base.ParseBean;

/**
 * 图片上传的回调
 */
public abstract class CallbackOfImageRequest extends CallbackOfRequest<ParseBean> {
}
