package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.HouseIntroduceBean;

public class HouseIntroduceAdapter extends CommonBaseAdapter<HouseIntroduceBean.MyData>{


    public HouseIntroduceAdapter(Context context, List<HouseIntroduceBean.MyData> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_houseintroduce;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, HouseIntroduceBean.MyData obj, int position) {

        holder.setText(R.id.tv_item_houseintroduce, TextUtils.isEmpty(obj.title) ? "":obj.title);
        holder.displayImage(mContext, obj.cover, (ImageView)holder.getItemInnerView(R.id.iv_image));
    }
}
