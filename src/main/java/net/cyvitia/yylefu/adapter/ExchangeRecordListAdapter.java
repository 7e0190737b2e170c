package net.cyvitia.yylefu.adapter;

import android.content.Context;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.JiFen.ExchangeRecordBean;

public class ExchangeRecordListAdapter extends CommonBaseAdapter<ExchangeRecordBean.CodeList> {
    private int mFirstPosition;
    private int mTotalItem;
    private boolean isVisiable = true;
    private int clickPosition = -1;
    private int mClickPosition;




    public ExchangeRecordListAdapter(Context context, List<ExchangeRecordBean.CodeList> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_jifen_exchangrecord;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, ExchangeRecordBean.CodeList bean, int position) {

        holder.setText(R.id.tv_exchangerecord_item_name, "" + bean.ChangeGoodsName);

        holder.setText(R.id.tv_exchangerecord_item_time, "" + bean.OperateTime);


        holder.setText(R.id.tv_exchangerecord_item_status,""+bean.EXChangeSate);


    }



}
