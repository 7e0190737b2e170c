/*
 * Fills rows of the notification_item_layout layout through CommonSingleItemAdapter, putting each
 * notification's title and contents into two text views; getLayoutId supplies the row layout and
 * convertLogic binds one entry.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonSingleItemAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.NotificationBean;

public class NotificationAdapter extends CommonSingleItemAdapter<NotificationBean.DataBean.ListBean> {
    public NotificationAdapter(Context context, List<NotificationBean.DataBean.ListBean> mEntities) {
        super(context, mEntities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notification_item_layout;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, NotificationBean.DataBean.ListBean obj,int position) {
        //在此处填充数据
        holder.setText(R.id.tv_notification_item_title,obj.title);
        // Title and contents are passed as they are, without the empty-string fallback some other
        // adapters use.
        holder.setText(R.id.tv_notification_item_notice,obj.contents);
    }
}
