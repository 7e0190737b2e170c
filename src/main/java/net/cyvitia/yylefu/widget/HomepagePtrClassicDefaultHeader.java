package net.cyvitia.yylefu.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 首页下拉刷新的头部,头部收回后通知首页调整ScrollView
 */
public class HomepagePtrClassicDefaultHeader extends PtrClassicDefaultHeader {

    private HomepageScrollListener listener;

    public HomepagePtrClassicDefaultHeader(Context context) {
        super(context);
    }

    public HomepagePtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(HomepageScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        super.onUIReset(frame);
        if (listener != null) {
            listener.onScroll();
        }
    }

    public interface HomepageScrollListener {
        void onScroll();
    }
}
