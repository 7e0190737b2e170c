/*
 * Collects a booking for one of two bases. The user picks a base and a date from pickers and types
 * a name and phone number, and the confirm button sends all four values to
 * JiDiAppointmentPresenter.submitInfo. The picker callbacks store the chosen base code in id and
 * the joined date text in time; both stay null until the user picks a value. The presenter reports
 * back through the IJiDiAppointmentView methods: loading and dialog toggles, toast messages, a
 * login redirect, and submitInfoSuccess. Back presses go through a dialog that asks the user to
 * confirm leaving.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.icu.util.Calendar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.HintDialog;
import net.cyvitia.yylefu.mvp.iview.IJiDiAppointmentView;
import net.cyvitia.yylefu.mvp.presenter.JiDiAppointmentPresenter;

public class JiDiAppointmentActivity
        extends BaseActivity<JiDiAppointmentPresenter>
        implements IJiDiAppointmentView
{
    private static final String key_data = "key_data";
    private TextView tv_chooseaddress;
    private TextView tv_choosetime;
    /**
     * id holds the base code chosen by picker index, "5" or "3"; time holds the year-month-day
     * text from the date picker; each is null until chosen.
     */
    private String id, time;
    private EditText mEtName;
    private EditText mEtPhone;
    private Button mBtnConfirm;

    public static void actionJiDiAppointmentActivity(Activity context) {
        Intent intent = new Intent(context, JiDiAppointmentActivity.class);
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
    public void showDialog() {
        showDialogOfLoading(false);
    }

    @Override
    public void hideDialog() {
        hideDialogOfLoading();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    protected JiDiAppointmentPresenter createPresenter() {
        return new JiDiAppointmentPresenter();
    }

    @Override
    public Object getTitleString() {
        return "填写信息";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_jidi_appointment;
    }

    @Override
    protected void initView() {
        tv_chooseaddress = (TextView) findViewById(R.id.tv_jidi_chooseaddress);
        tv_choosetime = (TextView) findViewById(R.id.tv_jidi_choosetime);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void setListener() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads both fields when the button is clicked and passes id and time as they are,
                // including null when a picker was never used.
                presenter.submitInfo(JiDiAppointmentActivity.this, mEtName.getText().toString(), mEtPhone.getText().
                        toString(), id, time);
            }
        });
        //选择要报名的基地
        tv_chooseaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order of the options sets the codes below: index 0 becomes "5" and index 1
                // becomes "3". If the array is reordered or extended, that mapping must change
                // with it.
                final OptionPicker sexPicker = new OptionPicker(JiDiAppointmentActivity.this, new String[]{"成都养生养老基地", "云南腾冲基地"});
                sexPicker.setTitleText("基地");
                setPicker(sexPicker);
                sexPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tv_chooseaddress.setText(item);
                        // There are only two options, so only these two branches can assign id.
                        if (index == 0) {
                            id = "5";
                        } else if (index == 1) {
                            id = "3";
                        }
                    }
                });
                sexPicker.show();
            }
        });
        //选择要报名的时间
        tv_choosetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based; adding 1 gives the 1–12 month passed to the
                // picker, so March reads as 2 and becomes 3.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePicker picker = new DatePicker(JiDiAppointmentActivity.this);
                picker.setCanceledOnTouchOutside(true);
                picker.setUseWeight(true);
                picker.setTopPadding(ConvertUtils.toPx(JiDiAppointmentActivity.this, 10));
                picker.setTextColor(getResources().getColor(R.color.title_bar_color));
                picker.setDividerColor(getResources().getColor(R.color.title_bar_color));
                // The range ends on 31 December of whichever is later, the fixed year in the code
                // or the current year, so after that fixed year only the rest of the current year
                // can be picked.
                picker.setRangeEnd(Math.max(2022, year), 12, 31);
                // Starting the range at today rules out past dates, and today is also the
                // preselected value.
                picker.setRangeStart(year, month, day);
                picker.setSelectedItem(year, month, day);
                picker.setResetWhileWheel(false);
                picker.setCancelTextColor(getResources().getColor(R.color.title_bar_color));
                picker.setTopLineColor(getResources().getColor(R.color.title_bar_color));
                picker.setSubmitTextColor(getResources().getColor(R.color.title_bar_color));
                picker.setLabelTextColor(getResources().getColor(R.color.title_bar_color));
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Joins the picker's year, month and day strings with hyphens exactly as
                        // the picker gives them, then darkens the label to show a value has been
                        // chosen.
                        time = year + "-" + month + "-" + day;
                        tv_choosetime.setText(time);
                        tv_choosetime.setTextColor(getResources().getColor(R.color.black_333));
                    }
                });
                picker.show();
            }
        });
    }

    @Override
    protected void fillData() {

    }


    @Override
    public void toLoginPage() {
        LoginActivity.actionLoginActivity(this);
    }

    @Override
    public void submitInfoSuccess(String msg) {
        // Confirming opens MainActivity, and any dismissal finishes this screen, so the form
        // closes either way; the dialog is not cancelled by a touch outside it.
        new HintDialog(this, msg, true, false)
                .setCancelOutSide(false)
                .setConfirmListener(new HintDialog.OnHintDialogConfirmListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.actionMainActivity(JiDiAppointmentActivity.this);
                    }
                })
                .setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
    }

    @Override
    public void onLeftButtonClick() {
        // The title bar's back button uses the same confirm-to-leave flow as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only through finish in the
        // dialog's confirm listener.
        new HintDialog(this, "信息未保存， 确定要离开吗？", true).setConfirmListener(new HintDialog.OnHintDialogConfirmListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Shared styling for option pickers: no cancel on an outside touch, no wrap-around scrolling,
     * and index 0 shown first. Showing index 0 does not set id; only an actual pick does.
     */
    private void setPicker(OptionPicker picker) {
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(getResources().getColor(R.color.gray_5E5E5E), 40);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(15);
        picker.setTitleTextColor(getResources().getColor(R.color.gray_5E5E5E));
        picker.setDividerVisible(false);
        picker.setCancelTextColor(getResources().getColor(R.color.title_bar_color));
        picker.setTopLineColor(getResources().getColor(R.color.title_bar_color));
        picker.setSubmitTextColor(getResources().getColor(R.color.title_bar_color));
        picker.setTextColor(getResources().getColor(R.color.black_333), getResources().getColor(R.color.gray_5E5E5E));
    }
}
