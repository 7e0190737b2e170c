/*
 * Screen where the user enters a name, a phone number and a date to book a steward for the item
 * handed over by the launching screen. A caller starts it through the static launcher, which
 * stores a serializable Base in the intent. fillData reads that Base back and passes it to the
 * presenter, and the setPageInfo callback fills in the title and a preset date. The date picker
 * overwrites mTime, and the confirm button sends the typed fields, mTime and the same Base to the
 * presenter. The presenter's results return through the view callbacks: toasts, loading states,
 * the login page or a success dialog.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.HintDialog;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.StewardInfoIFillInView;
import net.cyvitia.yylefu.mvp.presenter.StewardInfoFillInPresenter;
import net.cyvitia.yylefu.util.DateUtil;

/**
 * Description：预约管家
 */
public class StewardInfoFillInActivity extends BaseActivity<StewardInfoFillInPresenter>
    implements StewardInfoIFillInView {
  /**
   * Intent extra key shared by the launcher and fillData, so both must use the same constant.
   */
  private static final String key_data = "key_data";

  private TextView mTvTitle, mTvTime;
  private EditText mEtName, mEtPhone;
  private Button mBtnConfirm;
  private TimePickerView pvTime;
  /**
   * Chosen date as "yyyy-MM-dd" text, set by setPageInfo or the picker and submitted unchanged; it
   * stays null if neither has run.
   */
  private String mTime;
  /**
   * Base read from the intent in fillData and passed unchanged to both initArgs and submitInfo.
   */
  private Base data;

  /**
   * Base must be Serializable, because fillData reads the extra back with getSerializableExtra and
   * casts it.
   */
  public static void actionStewardInfoFillInActivity(Activity context, Base data) {
    Intent intent = new Intent(context, StewardInfoFillInActivity.class);
    intent.putExtra(key_data, data);
    context.startActivity(intent);
  }

  @Override public void showLoading() {
    showLoadingView(true);
  }

  @Override public void hideLoading() {
    showLoadingView(false);
  }

  @Override public void showReload() {
    showReloadingView(true);
  }

  @Override public void showDialog() {
    showDialogOfLoading(false);
  }

  @Override public void hideDialog() {
    hideDialogOfLoading();
  }

  @Override public void showMsg(String msg) {
    ToastUtil.showShort(this, msg);
  }

  @Override protected StewardInfoFillInPresenter createPresenter() {
    return new StewardInfoFillInPresenter();
  }

  @Override public Object getTitleString() {
    return "预约管家";
  }

  @Override protected int getContentView() {
    return R.layout.activity_steward_info_fill_in;
  }

  @Override protected void initView() {
    mTvTitle = (TextView) findViewById(R.id.tv_title);
    mTvTime = (TextView) findViewById(R.id.tv_time);
    mEtName = (EditText) findViewById(R.id.et_name);
    mEtPhone = (EditText) findViewById(R.id.et_phone);
    mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
  }

  @Override protected void setListener() {
    mBtnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Fields are read at click time, so the latest typed text and the current mTime are sent
        // together.
        presenter.submitInfo(StewardInfoFillInActivity.this, mEtName.getText().toString(),
            mEtPhone.getText().toString(), mTime, data);
      }
    });

    mTvTime.setOnClickListener(new View.OnClickListener() {
      // A new picker is built on each tap, so it opens on the current mTime and its earliest
      // allowed day is today; no end date is given.
      @Override public void onClick(View v) {
        //时间选择器
        pvTime = new TimePickerView.Builder(StewardInfoFillInActivity.this,
            new TimePickerView.OnTimeSelectListener() {
              @Override public void onTimeSelect(Date date, View v) {
                // Uses the same pattern that strToCal parses, so reopening the picker starts on
                // the chosen day.
                mTime = DateUtil.formatDate(date, "yyyy-MM-dd");
                mTvTime.setText(mTime);
              }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setContentSize(18)
            .setTitleSize(20)
            .setTitleText("")
            .setOutSideCancelable(false)
            .isCyclic(false)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(0xFFF06721)
            .setCancelColor(0xFFF06721)
            .setTitleBgColor(0xFFEBEBEC)
            .setBgColor(0xFFFFFFFF)
            .setDate(DateUtil.strToCal(mTime, "yyyy-MM-dd"))
            .setRangDate(Calendar.getInstance(), null)
            .setLabel("年", "月", "日", "", "", "")
            .isCenterLabel(true)
            .isDialog(false)
            .build();

        pvTime.show();
      }
    });
  }

  @Override protected void fillData() {
    data = (Base) getIntent().getSerializableExtra(key_data);
    presenter.initArgs(this, data);
  }

  @Override public void setPageInfo(String name, String time) {
    mTvTitle.setText(name);
    mTvTime.setText(time);
    // Keeping mTime in step with the shown text means an untouched preset date is still submitted.
    mTime = time;
  }

  @Override public void toLoginPage() {
    LoginActivity.actionLoginActivity(this);
  }

  /**
   * Outside taps do not close this dialog; confirming opens the main screen, and any dismissal
   * finishes this activity.
   */
  @Override public void submitInfoSuccess(String msg) {
    HintDialog dialog = new HintDialog(this, msg, true, false);
    dialog.setCancelOutSide(false).setConfirmListener(new HintDialog.OnHintDialogConfirmListener() {
      @Override public void onClick(View v) {
        MainActivity.actionMainActivity(StewardInfoFillInActivity.this);
      }
    }).setDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        finish();
      }
    });
  }

  @Override public void onLeftButtonClick() {
    // Sends the title-bar back button through the same leave confirmation as the system back key.
    onBackPressed();
  }

  /**
   * super is not called, so back alone never closes the screen; only confirming the hint dialog
   * calls finish.
   */
  @Override public void onBackPressed() {
    HintDialog dialog = new HintDialog(this, "信息未保存， 确定要离开吗？", true);
    dialog.setConfirmListener(new HintDialog.OnHintDialogConfirmListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    // Umeng page tracking needs onResume and onPause called in pairs from the matching lifecycle
    // methods.
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
