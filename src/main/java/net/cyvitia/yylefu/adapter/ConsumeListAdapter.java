package net.cyvitia.yylefu.adapter;

import android.content.Context;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.ConsumeBean;

/**
 * 消费明细列表,记录当前可见的条目范围
 */
public class ConsumeListAdapter extends ConsumeListAdapterNew {
    private int firstVisibleItem;
    private int visibleItemCount;

    public ConsumeListAdapter(Context mContext, List<ConsumeBean.OrderInfoList> orderDatas) {
        super(mContext, orderDatas);
    }

    public void setPosition(int firstVisibleItem, int visibleItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
    }
}
