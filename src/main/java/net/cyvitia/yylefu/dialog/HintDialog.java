/*
 * Builds, sizes and shows at once a prompt dialog with a message, an optional title, a confirm
 * button and an optional cancel button. Each constructor only sets the text and visibility fields
 * and then calls init. init inflates the layout, makes the window 80% of the screen width, applies
 * those fields to the views and calls show. By default the cancel button only dismisses the
 * dialog. The chainable setters return this and replace button click handlers, so for each button
 * the last setter called wins.
 */
package net.cyvitia.yylefu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.cyvitia.yylefu.R;

/**
 * 提示对话框
 */
public class HintDialog extends Dialog {

	private TextView tv_title;
	private Button mBtnConfirm, mBtnCancle;
	private TextView tv_dialog_content;
	private View mViewLine;
	private String contentStr = "";
	/**
	 * The default title stays shown unless a constructor passes null or empty, which init turns
	 * into a hidden title.
	 */
	private String titleStr = "提示";
	private String cancelStr = "";
	private String confirmStr = "";
	/**
	 * Set to false only by the confirm-only constructor, or passed in through the four-argument
	 * boolean constructor.
	 */
	private boolean isShowCancleBtn = true;
	private Context context;
	private boolean titleHide;
	private boolean noShowCancelBtn = true;

	public HintDialog(Context context, String content) {
		super(context, R.style.hintDialogStyle);
		this.context = context;
		contentStr = content;
		init();
	}

	public HintDialog(Context context, String content, boolean titleHide) {
		super(context, R.style.hintDialogStyle);
		this.context = context;
		contentStr = content;
		this.titleHide = titleHide;
		init();
	}

	public HintDialog(Context context, String content, String cancelButton, String confirmButton) {
		super(context, R.style.hintDialogStyle);
		this.context = context;
		contentStr = content;
		cancelStr = cancelButton;
		confirmStr = confirmButton;
		init();

	}
	
	public HintDialog(Context context, String title, String content, String cancelButton, String confirmButton) {
	    super(context, R.style.hintDialogStyle);
	    this.context = context;
	    this.titleStr=title;
	    contentStr = content;
	    cancelStr = cancelButton;
	    confirmStr = confirmButton;
	    init();
	    
	}

	/**
	 * Single-button form: the cancel button is hidden, so the only button left is confirm.
	 */
	public HintDialog(Context context, String content, String confirmButton) {
		super(context, R.style.hintDialogStyle);
		this.context = context;
		contentStr = content;
		confirmStr = confirmButton;
		isShowCancleBtn = false;
		init();
	}

	public HintDialog(Context context, String content, boolean titleHide, boolean isShowCancleBtn) {
		super(context, R.style.hintDialogStyle);
		this.context = context;
		contentStr = content;
		this.titleHide = titleHide;
		this.isShowCancleBtn = isShowCancleBtn;
		init();
	}

	/**
	 * The context must be an Activity, because the cast below reads the screen metrics through its
	 * window manager.
	 */
	private void init() {
		setContentView(R.layout.dialog_hint);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.dimAmount = 0.4f;
		// For example, a 1080-pixel-wide screen gives a 864-pixel-wide dialog, and its height
		// follows its content.
		params.width = (int) (dm.widthPixels * 0.8);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		getWindow().setAttributes(params);

		tv_title = (TextView) findViewById(R.id.tv_title);
		mBtnConfirm = (Button) findViewById(R.id.confirm_btn);
		mBtnCancle = (Button) findViewById(R.id.cancel_btn);
		mViewLine = (View) findViewById(R.id.view_flag);
		tv_dialog_content = (TextView) findViewById(R.id.tv_dialog_content);

		tv_dialog_content.setText(contentStr);
		// A null or empty title always hides the title and its divider line, even when titleHide
		// was passed as false.
		if (TextUtils.isEmpty(titleStr)) {
			titleStr = "";
			titleHide = true;
		}

		if (titleHide) {
			mViewLine.setVisibility(View.GONE);
			tv_title.setVisibility(View.GONE);
		} else {
			mViewLine.setVisibility(View.VISIBLE);
			tv_title.setVisibility(View.VISIBLE);
		}
		tv_title.setText(titleStr);

		// Empty or null button texts keep the labels defined in the layout.
		if (!TextUtils.isEmpty(cancelStr)) {
			mBtnCancle.setText(cancelStr);
		}
		if (!TextUtils.isEmpty(confirmStr)) {
			mBtnConfirm.setText(confirmStr);
		}
		if (!isShowCancleBtn) {
			this.mBtnCancle.setVisibility(View.GONE);
		}

		// Default handler for cancel. The confirm button gets no handler here, so it does nothing
		// until one of the setters below is called.
		mBtnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The dialog is already visible when the constructor returns, so the setters act on a
		// dialog that is showing.
		show();
	}

	/**
	 * Calls the listener and then dismisses. A null listener leaves the current cancel handler
	 * unchanged.
	 */
	public HintDialog setCancleListener(final OnHintDialogCancelListener listener) {
		if (listener != null) {
			mBtnCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(v);
					dismiss();
				}
			});
		}
		return this;
	}

	public HintDialog setCancelOutSide(boolean isCancel) {
		setCanceledOnTouchOutside(isCancel);
		return this;
	}

	/**
	 * Unlike the cancel setter, this dismisses first and then calls the listener.
	 */
	public HintDialog setConfirmListener(final OnHintDialogConfirmListener listener) {
		if (listener != null) {
			mBtnConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					listener.onClick(v);
				}
			});
		}
		return this;
	}

	/**
	 * The listener is set as it is, so this confirm handler does not dismiss the dialog by itself.
	 */
	public HintDialog setSingleBtnListener(final View.OnClickListener listener) {
		if (listener != null) {
			mBtnConfirm.setOnClickListener(listener);
		}
		return this;
	}
	/**
	 * A null listener keeps any dismiss listener set earlier.
	 */
	public HintDialog setDismissListener(final DialogInterface.OnDismissListener listener) {
		if (listener != null) {
			this.setOnDismissListener(listener);
		}
		return this;
	}

	/**
	 * Replaces the handlers on both buttons at once. Each callback gets this dialog and runs
	 * before dismiss.
	 */
	public HintDialog setListener(final HintDialogListener listener) {
		if (listener != null) {
			mBtnConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					listener.onConfirm(HintDialog.this);
					HintDialog.this.dismiss();
				}
			});
			mBtnCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					listener.onCancel(HintDialog.this);
					HintDialog.this.dismiss();
				}
			});
		}
		return this;
	}
	public interface HintDialogListener {
		public void onConfirm(HintDialog dialog);
		public void onCancel(HintDialog dialog);
	}

	public interface OnHintDialogCancelListener {
		public void onClick(View view);
	}

	public interface OnHintDialogConfirmListener {
		public void onClick(View view);
	}

}
