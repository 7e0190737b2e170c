/*
 * Lists the user's feedback entries and links to writing a new one. SuggestFeedBackPersenter
 * fetches the list for the account id from AccountUtil and returns it through
 * getSuggestListSuccess, which binds each entry to a row. Tapping a row opens
 * SuggestFeedBack3Activity with that entry, and the submit button opens SuggestFeedBack2Activity.
 * The list is fetched again in onResume, so it reloads after returning from either screen.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.commonAdapter.CommonSingleItemAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.SuggestFeedBackListBean;
import net.cyvitia.yylefu.mvp.iview.ISuggestFeedBackView;
import net.cyvitia.yylefu.mvp.presenter.SuggestFeedBackPersenter;
import net.cyvitia.yylefu.util.AccountUtil;

public class SuggestFeedBackActivity extends BaseActivity<SuggestFeedBackPersenter> implements ISuggestFeedBackView {

    private Button btn_suggest_feedback_submit;
    private ListView nlv_suggest_tips;

    public static void actionSuggestFeedBackActivity(Context context) {
        Intent intent = new Intent(context, SuggestFeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_suggest_feed_back;
    }

    @Override
    protected void initView() {
        nlv_suggest_tips = (ListView) getView(R.id.nlv_suggest_tips);
        btn_suggest_feedback_submit = (Button) getView(R.id.btn_suggest_feedback_submit);
        // The submit button only opens the compose screen. It is wired here in initView, so
        // setListener has nothing left to do.
        btn_suggest_feedback_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuggestFeedBack2Activity.actionSuggestFeedBack2Activity(SuggestFeedBackActivity.this);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {
        // Initial request; onResume issues the same request again.
        presenter.getSuggestList(this, AccountUtil.getOponId(this));
    }

    @Override
    public Object getTitleString() {
        return "意见反馈";
    }

    /**
     * This screen shows no loading or reload view; only messages surface, through showMsg.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showReload() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    protected SuggestFeedBackPersenter createPresenter() {
        return new SuggestFeedBackPersenter();
    }

    @Override
    public void getSuggestListSuccess(SuggestFeedBackListBean suggestFeedBackListBean) {
        // A new adapter is built on every successful fetch, replacing the old rows with
        // data.opinionlist.
        nlv_suggest_tips.setAdapter(new CommonSingleItemAdapter<SuggestFeedBackListBean.DataBean.OpinionlistBean>(this
                , suggestFeedBackListBean.data.opinionlist) {
            @Override
            public int getLayoutId() {
                return R.layout.suggest_feedback_item;
            }

            // obj is final so that the click listener below can capture the entry of this row.
            @Override
            public void convertLogic(CommonViewHolder holder, final SuggestFeedBackListBean.DataBean.OpinionlistBean obj
                    , int position) {
                holder.setText(R.id.tv_suggest_tips_title, obj.content);
                // Clicks are taken on the row's inner ll_main_item_click view rather than through
                // the ListView's item-click listener.
                holder.getItemInnerView(R.id.ll_main_item_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SuggestFeedBack3Activity.actionSuggestFeedBack3Activity(SuggestFeedBackActivity.this,
                                obj);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetch each time the screen returns to the foreground, so an entry submitted in
        // SuggestFeedBack2Activity can appear without a manual refresh.
        presenter.getSuggestList(this, AccountUtil.getOponId(this));
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
