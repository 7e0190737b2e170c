package net.cyvitia.yylefu.adapter;

import android.content.Context;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.HouseIntroduceBean;

/**
 * 全龄专区-小套间列表,条目与HouseIntroduceAdapter相同
 */
public class AllAgeZoneHouseAdapter extends HouseIntroduceAdapter {

    public AllAgeZoneHouseAdapter(Context context, List<HouseIntroduceBean.MyData> data) {
        super(context, data);
    }
}
