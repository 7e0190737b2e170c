/*
 * Collects the fields of a new activity proposal: name, introduction, place, contact name and
 * phone, plus a date. It checks that none of the text inputs is empty and then hands all the
 * values to PromotionalPresenter. The date starts as today from fillData and can be changed
 * through a year-month-day picker, which is built on first use and offers no date before today.
 * The presenter reports back through the IPromotionalView methods here: a loading dialog, toast
 * messages, and a success dialog whose confirm button clears the text inputs.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.HintDialog;
import net.cyvitia.yylefu.mvp.iview.IPromotionalView;
import net.cyvitia.yylefu.mvp.presenter.PromotionalPresenter;
import net.cyvitia.yylefu.util.DateUtil;

/**
 * 发起活动
 */
public class PromotionalActivity extends BaseActivity<PromotionalPresenter> implements IPromotionalView {

    /**
     * These five inputs are submitted as typed text; the date is taken from tv_promotional_time
     * instead.
     */
    private EditText et_promotional_name, et_promotional_introduce, et_promotional_contact_name, et_promotional_contact_phone, et_promotional_dest;
    private Button btn_suggest_feedback_submit;
    /**
     * Created on the first successful submit and reused after that.
     */
    private HintDialog hintDialog;
    private TextView tv_promotional_time;
    private LinearLayout ll_promotional_time;
    /**
     * Built on the first tap of the date row and shown again on later taps.
     */
    private TimePickerView pvTime;

    /**
     * Called from the personal-center promotional row with the hosting activity as the context.
     */
    public static void actionPromotionalActivity(Context context) {
        Intent intent = new Intent(context, PromotionalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PromotionalPresenter createPresenter() {
        return new PromotionalPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_promotional;
    }

    @Override
    protected void initView() {
        et_promotional_name = (EditText) getView(R.id.et_promotional_name);
        et_promotional_introduce = (EditText) getView(R.id.et_promotional_introduce);
        et_promotional_contact_name = (EditText) getView(R.id.et_promotional_contact_name);
        et_promotional_contact_phone = (EditText) getView(R.id.et_promotional_contact_phone);
        et_promotional_dest = (EditText) getView(R.id.et_promotional_dest);
        btn_suggest_feedback_submit = (Button) getView(R.id.btn_suggest_feedback_submit);
        ll_promotional_time = (LinearLayout) getView(R.id.ll_promotional_time);
        tv_promotional_time = (TextView) getView(R.id.tv_promotional_time);
    }

    @Override
    protected void setListener() {

        btn_suggest_feedback_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in this fixed order, and the first empty one stops the submit
                // with its own message. Each value is trimmed first, so input made only of spaces
                // counts as empty.
                String mPromotionalName = et_promotional_name.getText().toString().trim();
                if (TextUtils.isEmpty(mPromotionalName)) {
                    showMsg(getResources().getString(R.string.activity_hint_name));
                    return;
                }

                String mPromotionalIntro = et_promotional_introduce.getText().toString().trim();
                if (TextUtils.isEmpty(mPromotionalIntro)) {
                    showMsg(getResources().getString(R.string.activity_hint_content));
                    return;
                }

                String mDest = et_promotional_dest.getText().toString().trim();
                if (TextUtils.isEmpty(mDest)) {
                    showMsg("请输入活动地点");
                    return;
                }

                String mContactName = et_promotional_contact_name.getText().toString().trim();
                if (TextUtils.isEmpty(mContactName)) {
                    showMsg("请输入联系人姓名");
                    return;
                }

                String mContactPhone = et_promotional_contact_phone.getText().toString().trim();
                if (TextUtils.isEmpty(mContactPhone)) {
                    showMsg("请输入联系人电话");
                    return;
                }

                // The date is sent as the displayed text without any check. It holds today's date
                // from fillData unless the picker has changed it.
                presenter.submitPromotionalInfo(PromotionalActivity.this, mPromotionalName, mPromotionalIntro, tv_promotional_time.getText().toString().trim(), mDest, mContactName, mContactPhone);
            }
        });

        ll_promotional_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvTime == null) {
                    Calendar calNexYear = Calendar.getInstance();
                    calNexYear.setTime(DateUtil.getNextYear());

                    // The chosen date is written back as yyyy-MM-dd, the same format fillData
                    // uses, so the submitted text has one shape either way. The range starts at
                    // the current date and has no end.
                    pvTime = new TimePickerView.Builder(PromotionalActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            tv_promotional_time.setText(DateUtil.formatDate(date, "yyyy-MM-dd"));
                        }
                    }).setType(TimePickerView.Type.YEAR_MONTH_DAY)//只显示年月日
                            .setCancelText("取消")//取消按钮文字
                            .setSubmitText("确认")//确认按钮文字
                            .setContentSize(18)//滚轮文字大小
                            .setTitleSize(20)//标题文字大小
                            .setTitleText("")//标题文字
                            .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                            .isCyclic(false)//是否循环滚动
                            .setTitleColor(Color.BLACK)//标题文字颜色
                            .setSubmitColor(0xFFf06721)//确定按钮文字颜色
                            .setCancelColor(0xFFf06721)//取消按钮文字颜色
                            .setTitleBgColor(0xFFebebec)//标题背景颜色
                            .setBgColor(Color.WHITE)//滚轮背景颜色
                            .setRangDate(Calendar.getInstance(), null)//起始终止年月日设定
                            .setLabel("年", "月", "日", "", "", "")//年月日标签
                            .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                            .isDialog(false)//是否显示为对话框样式
                            .build();
                }
                pvTime.show();
            }
        });
    }

    @Override
    protected void fillData() {
        // Sets today as the default, so a submit without ever opening the picker still sends a
        // date.
        tv_promotional_time.setText(DateUtil.getNowTime("yyyy-MM-dd"));
    }

    @Override
    public Object getTitleString() {
        return "发起活动";
    }

    @Override
    public void showLoading() {
        showDialogOfLoading(true);
    }

    @Override
    public void hideLoading() {
        hideDialogOfLoading();
    }

    @Override
    public void showReload() {

    }

    @Override
    public void showMsg(String msg) {
        // Validation prompts and presenter messages all go through this toast; the third argument
        // is passed to ToastUtil as given.
        ToastUtil.show(this, msg, 1);
    }

    /**
     * 提交成功
     */
    @Override
    public void submitPromotionalInfoSuccess() {
        // The dialog and its listener are made once; each later success only shows the dialog
        // again.
        if (hintDialog == null) {
            hintDialog = new HintDialog(this, "提交完成", true, false);
            hintDialog.setConfirmListener(new HintDialog.OnHintDialogConfirmListener() {
                @Override
                public void onClick(View v) {
                    // Confirm clears the five text inputs but keeps the chosen date.
                    et_promotional_name.setText("");
                    et_promotional_introduce.setText("");
                    et_promotional_contact_name.setText("");
                    et_promotional_contact_phone.setText("");
                    et_promotional_dest.setText("");
                    hintDialog.dismiss();
                }
            });
        }
        hintDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent expects onResume and onPause to be called as a pair in each activity to
        // track its session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
