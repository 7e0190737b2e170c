package net.cyvitia.yylefu.adapter;

import android.content.Context;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.ActivityCommonBean;

/**
 * 基地列表,条目与专区列表(OldActivityAdapter)相同
 */
public class BaseAddressNewAdapter extends OldActivityAdapter {

    public BaseAddressNewAdapter(Context context, List<ActivityCommonBean.MyData> data) {
        super(context, data);
    }
}
