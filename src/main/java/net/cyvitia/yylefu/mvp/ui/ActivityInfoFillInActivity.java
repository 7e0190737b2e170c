/*
 * Shows a sign-up form for an event described by a Serializable Base that arrives in the launching
 * intent, and submits a name and phone number through ActivityInfoFillInPresenter. fillData reads
 * the Base and hands it to presenter.initArgs, which can call back into setPageInfo to fill in the
 * title, time and place. Confirm sends the raw field text along with that Base to
 * presenter.submitInfo. The presenter then reports back through the view methods: loading states,
 * toasts, a redirect to login, or submitInfoSuccess. Back navigation and the title-bar left button
 * both ask for confirmation before the unsaved form is closed.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.HintDialog;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.ActivityInfoIFillInView;
import net.cyvitia.yylefu.mvp.presenter.ActivityInfoFillInPresenter;

public class ActivityInfoFillInActivity extends BaseActivity<ActivityInfoFillInPresenter>
        implements ActivityInfoIFillInView {
    /**
     * The same key is used by putExtra in the launcher and by getSerializableExtra in fillData, so
     * the two must match.
     */
    private static final String key_data = "key_data";
    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvPos;
    private EditText mEtName;
    private EditText mEtPhone;
    private Button mBtnConfirm;
    private Base data;

    public static void actionActivityInfoFillInActivity(Activity context, Base data){
        Intent intent = new Intent(context, ActivityInfoFillInActivity.class);
        // This uses the Serializable overload of putExtra, which is why fillData casts the result
        // of getSerializableExtra back to Base.
        intent.putExtra(key_data, data);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        showLoadingView(true);
    }

    @Override
    public void hideLoading() {
        showLoadingView(false);
    }

    @Override
    public void showReload() {
        showReloadingView(true);
    }

    @Override
    public void showDialog(){
        showDialogOfLoading(false);
    }

    @Override
    public void hideDialog(){
        hideDialogOfLoading();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    protected ActivityInfoFillInPresenter createPresenter() {
        return new ActivityInfoFillInPresenter();
    }

    @Override
    public Object getTitleString() {
        return "填写信息";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_activity_info_fill_in;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvPos = (TextView) findViewById(R.id.tv_pos);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void setListener() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, with no trimming or checks here, together
                // with the Base stored by fillData.
                presenter.submitInfo(ActivityInfoFillInActivity.this,
                        mEtName.getText().toString(),
                        mEtPhone.getText().toString(),
                        data);
            }
        });
    }

    @Override
    protected void fillData() {
        // If the intent has no extra under this key, data is null, and that null goes to initArgs
        // and later to submitInfo.
        data = (Base) getIntent().getSerializableExtra(key_data);
        presenter.initArgs(this, data);
    }

    @Override
    public void setPageInfo(String name, String time, String place){
        mTvTitle.setText(name);
        mTvTime.setText(time);
        mTvPos.setText(place);
    }

    @Override
    public void toLoginPage(){
        // Login is started without finishing this form, so the user can come back to it
        // afterwards.
        LoginActivity.actionLoginActivity(this);
    }

    @Override
    public void submitInfoSuccess(String msg) {
        // Outside-touch cancel is turned off. Confirm opens MainActivity, and closing this form is
        // tied to the dialog's dismissal rather than to the confirm click.
        new HintDialog(this, msg, true, false)
                .setCancelOutSide(false)
                .setConfirmListener(new HintDialog.OnHintDialogConfirmListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.actionMainActivity(ActivityInfoFillInActivity.this);
                    }
                }).setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ActivityInfoFillInActivity.this.finish();
            }
        });
    }

    @Override
    public void onLeftButtonClick() {
        // The title-bar button is routed through onBackPressed, so both exits show the same
        // unsaved-data prompt.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone never closes the screen; it closes only
        // through the finish() in the confirm listener.
        new HintDialog(this, "信息未保存， 确定要离开吗？", true)
                .setConfirmListener(new HintDialog.OnHintDialogConfirmListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityInfoFillInActivity.this.finish();
                    }
                });
    }

    /********  友盟统计用户使用时长  ********/
    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng session timing, which is stopped by the MobclickAgent.onPause call in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
