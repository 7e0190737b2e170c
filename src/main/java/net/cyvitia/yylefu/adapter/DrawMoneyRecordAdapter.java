package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.DrawMoneyRecordBean;

public class DrawMoneyRecordAdapter extends CommonBaseAdapter<DrawMoneyRecordBean.Data> {


    public DrawMoneyRecordAdapter(Context context, List<DrawMoneyRecordBean.Data> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_drawmoneyrecord;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, DrawMoneyRecordBean.Data obj, int position) {

        holder.setText(R.id.tv_drawmoneyrecord_time, TextUtils.isEmpty(obj.createTime) ? "":obj.createTime);
        holder.setText(R.id.tv_drawmoneyrecord_money, TextUtils.isEmpty(obj.amountMoney+"") ? "":obj.amountMoney+"");
        holder.setText(R.id.tv_drawmoneyrecord_status, TextUtils.isEmpty(obj.state) ? "":obj.state);
        holder.setText(R.id.tv_drawmoneyrecord_number, TextUtils.isEmpty(obj.serialNumber) ? "":obj.serialNumber);



    }
}
