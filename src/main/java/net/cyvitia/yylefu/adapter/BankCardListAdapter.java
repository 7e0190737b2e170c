package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.BankCardListBean;

/**
 * 已绑定的银行卡列表
 */
public class BankCardListAdapter extends CommonBaseAdapter<BankCardListBean.Data> {

    public BankCardListAdapter(Context context, List<BankCardListBean.Data> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bank_card_list;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, BankCardListBean.Data obj, int position) {
        holder.setText(R.id.tv_bank_name, TextUtils.isEmpty(obj.bankName) ? "" : obj.bankName);
        holder.setText(R.id.tv_opening_bank, TextUtils.isEmpty(obj.openingBank) ? "" : obj.openingBank);
        holder.setText(R.id.tv_card_number, TextUtils.isEmpty(obj.bankCardNumber) ? "" : obj.bankCardNumber);
        holder.displayImage(mContext, obj.bankImg, (ImageView) holder.getItemInnerView(R.id.iv_bank_img));
    }
}
