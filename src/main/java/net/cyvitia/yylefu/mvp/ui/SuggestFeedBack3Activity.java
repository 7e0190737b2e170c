/*
 * Shows a single feedback entry read from an Intent extra, with its content as the title and its
 * results as the body. Nothing is fetched, so it uses a plain MvpPresenter and implements no view
 * interface.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.SuggestFeedBackListBean;

public class SuggestFeedBack3Activity extends BaseActivity<MvpPresenter> {

    private SuggestFeedBackListBean.DataBean.OpinionlistBean opinionlistBean;
    /**
     * Extra key written by actionSuggestFeedBack3Activity and read in fillData.
     */
    public static final String KEY_SUGGEST_INFO = "key_suggest_info";

    private TextView tv_suggest_feed_back_title;
    private TextView tv_suggest_feed_back_content;

    public static void actionSuggestFeedBack3Activity(Context context,
                                                      SuggestFeedBackListBean.DataBean.OpinionlistBean opinionlistBean) {
        Intent intent = new Intent(context, SuggestFeedBack3Activity.class);
        intent.putExtra(KEY_SUGGEST_INFO, opinionlistBean);
        context.startActivity(intent);
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Generic presenter with no screen-specific logic, as this screen makes no requests.
        return new MvpPresenter<>();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_suggest_feed_back3;
    }

    @Override
    protected void initView() {
        tv_suggest_feed_back_title = (TextView) getView(R.id.tv_suggest_feed_back_title);
        tv_suggest_feed_back_content = (TextView) getView(R.id.tv_suggest_feed_back_content);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {
        // Reads back the entry put by actionSuggestFeedBack3Activity; the text views set up in
        // initView then receive its fields.
        opinionlistBean =
                (SuggestFeedBackListBean.DataBean.OpinionlistBean) getIntent().getSerializableExtra(KEY_SUGGEST_INFO);
        // content becomes the title, as it does in the list rows of SuggestFeedBackActivity;
        // results fills the body.
        tv_suggest_feed_back_title.setText(opinionlistBean.content);
        tv_suggest_feed_back_content.setText(opinionlistBean.results);
    }

    @Override
    public Object getTitleString() {
        return "意见反馈";
    }

    @Override
    public void onResume() {
        // Umeng session tracking, paired with MobclickAgent.onPause in onPause.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
