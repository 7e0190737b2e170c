package net.cyvitia.yylefu.adapter;

import android.content.Context;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonSingleItemAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.BalanceDetailBean;

public class ExpenseDetailAdapter extends CommonSingleItemAdapter<BalanceDetailBean.DataBean> {

    /**
     * 普通Adapter的构造函数
     *
     * @param context 上下文
     * @param data    列表数据集合
     */
    public ExpenseDetailAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.expense_calendar_item;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, BalanceDetailBean.DataBean obj, int position) {
        holder.setText(R.id.tv_expense_title,obj.productname);
        holder.setText(R.id.tv_expense_type,obj.consumway);
        holder.setText(R.id.tv_expense_date,obj.consumetime);
        holder.setText(R.id.tv_expense_money,obj.price);
    }
}
