/*
 * Opens the ShareSDK one-key share panel for a link with a title, text and a fixed logo image. It
 * also holds helpers that copy a link to the system clipboard and show a toast, and that decode a
 * drawable resource into a Bitmap. showShare initializes the SDK on the application instance
 * before building the share, so callers need no prior setup.
 */
package net.cyvitia.yylefu.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.App;
import net.cyvitia.yylefu.util.sharesdk.onekeyshare.OnekeyShare;
import net.cyvitia.yylefu.util.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class ShareUtil {
	public static void showShare(final Context context, final String url, final String title, final String content) {
		ShareSDK.initSDK(App.getInstance());
		final String slogan = content;
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setSilent(true);
		oks.setTitleUrl(url);
		oks.setText(slogan);
		oks.setImageUrl("http://cms.shareimages.example:89/images/logo_share.png");
		// For the platform named WechatMoments, the shared title is replaced by the text, so that
		// post shows the content rather than the title. Every other platform keeps the title set
		// above.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(slogan);
                }
			}
		});
		oks.setUrl(url);
		oks.setSite("宜店");
		oks.setSiteUrl(url);
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				copyWebUrl(url);
			}
		};
		// 启动分享GUI
		oks.show(App.getInstance());
	}
	/**
	 * 根据图片资源id获取bitmap对象
	 */
	@SuppressWarnings("unused")
	private static Bitmap createBitmapLogo(int resId) {
		// Returns null when the resource cannot be decoded as an image.
		Bitmap iconBitmap = BitmapFactory.decodeResource(App.getInstance()
				.getResources(), resId);
		return iconBitmap;
	}
	/**
	 * 粘贴到粘贴版
	 */
	private static void copyWebUrl(String webUrl) {
		Context context = App.getInstance();
		// Levels above 11 use android.content.ClipboardManager, and 11 and below use the older
		// android.text class. Both are fetched from the same service name.
		if (Build.VERSION.SDK_INT > 11) {
			android.content.ClipboardManager c = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			c.setText(webUrl);
		} else {
			android.text.ClipboardManager c = (android.text.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			c.setText(webUrl);
		}
		// The toast only reports whether webUrl was null; the clipboard write has already run
		// either way.
		if (webUrl == null) {
			ToastUtil.showShort(App.getInstance(), "无效操作");
		} else {
			ToastUtil.showShort(App.getInstance(), "复制成功");
		}
	}
}
