/*
 * Fills rows of the item_jifen_jifenrecord layout from integral change records, showing the
 * reason, time, card number, organization name and a signed amount whose sign comes from the
 * record's change category.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenRecordBean;

public class JifenRecordListAdapter extends CommonBaseAdapter<JifenRecordBean.CodeList> {
    private int mClickPosition;
    private int mFirstPosition;
    private int mTotalItem;
    private boolean isVisiable = true;
    private int clickPosition=-1;

    public JifenRecordListAdapter(Context context, List<JifenRecordBean.CodeList> mEntities) {
        super(context, mEntities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_jifen_jifenrecord;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, final JifenRecordBean.CodeList bean, final int position) {
        holder.setText(R.id.tv_jifenrecord_item_name,""+bean.ChangeReason);
        holder.setText(R.id.tv_jifenrecord_item_time,""+bean.OperateTime);
        // The sign is chosen by exact string match on ChangeCategory: "扣除" gives a minus prefix
        // and "累加" a plus prefix, so a ThisIntegral of 20 shows as -20 or +20; equals is called on
        // ChangeCategory itself, so it must not be null, and any other category value sets no
        // amount text.
        if (bean.ChangeCategory.equals("扣除")){
            holder.setText(R.id.tv_jifenrecord_item_number,"-"+bean.ThisIntegral);
        }else if (bean.ChangeCategory.equals("累加")){
            holder.setText(R.id.tv_jifenrecord_item_number,"+"+bean.ThisIntegral);
        }
        holder.setText(R.id.tv_jifenrecord_item_cardnumber,""+bean.CardNo);
        holder.setText(R.id.tv_jifenrecord_item_address,""+bean.OrganizationName);
    }
}
