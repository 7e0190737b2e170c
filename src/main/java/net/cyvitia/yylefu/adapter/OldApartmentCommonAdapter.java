/*
 * Fills rows of the item_oldapartment_common layout from housing introduction entries, showing
 * each entry's title as a brief and loading its cover URL into the row's image view.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.HouseIntroduceBean;

public class OldApartmentCommonAdapter extends CommonBaseAdapter<HouseIntroduceBean.MyData> {
    public OldApartmentCommonAdapter(Context context, List<HouseIntroduceBean.MyData> mEntities) {
        super(context, mEntities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_oldapartment_common;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, HouseIntroduceBean.MyData obj,int position) {
        // A null or empty title is replaced by an empty string before setText.
        holder.setText(R.id.tv_item_oldapartment_brief,  TextUtils.isEmpty(obj.title)?"":obj.title);
        holder.displayImage(mContext,obj.cover,(ImageView) holder.getItemInnerView(R.id.iv_image));
    }
}
