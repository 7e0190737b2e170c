package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.HomepageSearchBean;

public class HomepageSearchAdapter extends CommonBaseAdapter<HomepageSearchBean.DataEntity.ListEntity> {
    public HomepageSearchAdapter(Context context, List<HomepageSearchBean.DataEntity.ListEntity> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_homepage_search;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, HomepageSearchBean.DataEntity.ListEntity obj, int position) {
        holder.setText(R.id.tv_name, TextUtils.isEmpty(obj.activityname) ? "" : obj.activityname);

        if (position==getCount() - 1){
            holder.setVisible(R.id.view_divide, false);
        }else {
            holder.setVisible(R.id.view_divide, true);
        }

    }
}
