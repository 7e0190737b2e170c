package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.ShoppingBean;
import net.cyvitia.yylefu.util.DensityUtils;

public class ExperienceAdapter extends CommonBaseAdapter<ShoppingBean.CardEntity> {



    private int imageWidth = mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 50);
    /**
     * 普通Adapter的构造函数
     *
     * @param context 上下文
     * @param data    列表数据集合
     */
    public ExperienceAdapter(Context context, List<ShoppingBean.CardEntity> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shopping_experience;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, ShoppingBean.CardEntity obj, int position) {

        holder.setText(R.id.tv_name, TextUtils.isEmpty(obj.categoryname) ? "":obj.categoryname);

        holder.setText(R.id.tv_des, TextUtils.isEmpty(obj.description) ? "":obj.description);

        holder.displayImage(mContext,obj.imgurl, (ImageView)holder.getItemInnerView(R.id.iv_image));

        ViewGroup.LayoutParams layoutParams = holder.getItemInnerView(R.id.iv_image).getLayoutParams();
        layoutParams.height = (int)(imageWidth*0.618);
        holder.getItemInnerView(R.id.iv_image).setLayoutParams(layoutParams);

    }
}
