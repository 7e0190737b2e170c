package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.BaseAddressBean;

/**
 * 基地列表Adapter,条目布局与StewardTypeAdapter相同
 */
public class BaseAddressAdapter extends CommonBaseAdapter<BaseAddressBean.DataEntity.ListEntity> {

    public BaseAddressAdapter(Context context, List<BaseAddressBean.DataEntity.ListEntity> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_base_address;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, BaseAddressBean.DataEntity.ListEntity obj, int position) {
        holder.setText(R.id.tv_name, TextUtils.isEmpty(obj.name) ? "" : obj.name);
        holder.displayImage(mContext, obj.defaultimageurl, (ImageView) holder.getItemInnerView(R.id.iv_image));
    }
}
