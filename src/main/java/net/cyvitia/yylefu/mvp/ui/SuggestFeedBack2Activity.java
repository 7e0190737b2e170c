/*
 * Lets the user write a suggestion and submit it. The submit button checks the trimmed text. When
 * the text is non-empty, it hands it, with the account id from AccountUtil, to
 * SuggestFeedBack2Presenter. The presenter drives the loading dialog through showDialog and
 * hideDialog and reports the outcome through showToast, which closes the screen only on success.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.ISuggestFeedBack2View;
import net.cyvitia.yylefu.mvp.presenter.SuggestFeedBack2Presenter;
import net.cyvitia.yylefu.util.AccountUtil;

public class SuggestFeedBack2Activity extends BaseActivity<SuggestFeedBack2Presenter> implements ISuggestFeedBack2View {

    private EditText et_suggest_feed_back_content;
    private Button btn_suggest_feedback_submit;

    public static void actionSuggestFeedBack2Activity(Context context) {
        Intent intent = new Intent(context, SuggestFeedBack2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_suggest_feed_back2;
    }

    @Override
    protected void initView() {
        et_suggest_feed_back_content = (EditText) getView(R.id.et_suggest_feed_back_content);
        btn_suggest_feedback_submit = (Button) getView(R.id.btn_suggest_feedback_submit);
    }

    @Override
    protected void setListener() {
        btn_suggest_feedback_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: "  " trims to "", so only the long toast
                // appears and no request is made.
                if (TextUtils.isEmpty(et_suggest_feed_back_content.getText().toString().trim())) {
                    ToastUtil.show(SuggestFeedBack2Activity.this, "请输入建议内容", Toast.LENGTH_LONG);
                } else {
                    // The text is trimmed again here, so leading and trailing spaces are never
                    // sent.
                    presenter.submitSuggest(SuggestFeedBack2Activity.this,
                            AccountUtil.getOponId(SuggestFeedBack2Activity.this),
                            et_suggest_feed_back_content.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Nothing to load; the screen only collects input.
     */
    @Override
    protected void fillData() {

    }

    @Override
    public Object getTitleString() {
        return "意见反馈";
    }

    @Override
    public void showDialog() {
        showDialogOfLoading(true);
    }

    @Override
    public void hideDialog() {
        hideDialogOfLoading();
    }

    @Override
    public void showToast(boolean isSuccess, String content) {
        ToastUtil.show(this, content, Toast.LENGTH_LONG);
        // On failure the screen stays open with the typed text still in place, so the user can
        // resubmit.
        if (isSuccess) {
            finish();
        }
    }

    @Override
    protected SuggestFeedBack2Presenter createPresenter() {
        return new SuggestFeedBack2Presenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
