package net.cyvitia.yylefu.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 首页下拉刷新布局,头部为HomepagePtrClassicDefaultHeader
 */
public class HomepagePtrClassicFrameLayout extends PtrFrameLayout {

    private HomepagePtrClassicDefaultHeader mPtrClassicHeader;

    public HomepagePtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPtrClassicHeader = new HomepagePtrClassicDefaultHeader(context);
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    public HomepagePtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
    }
}
