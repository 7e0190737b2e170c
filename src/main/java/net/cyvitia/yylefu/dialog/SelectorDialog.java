/*
 * Builds a bottom-anchored action sheet whose buttons come from a list of labels collected before
 * the dialog is shown. Callers chain addButton and setListener, then show the dialog. onCreate
 * sizes the window to full width at the bottom, inflates the layout and calls buildButtons once,
 * so labels added after the first show do not appear. Each generated button carries its list index
 * as a tag, and a tap reports that index through onSelect, while the cancel button reports
 * onCancnelled; both dismiss only when a listener is set.
 */
package net.cyvitia.yylefu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.util.CommonUtils;

public class SelectorDialog extends Dialog {

    private ViewGroup layMGCButtons;
    private Button btnCancel;
    private SelectorDialogListener listener;
    /**
     * Labels in display order; a label's position in this list becomes the index passed to
     * onSelect.
     */
    private List<String> buttonsText = new ArrayList<String>();

    public interface SelectorDialogListener {
        void onCancnelled(SelectorDialog dialog);
        void onSelect(int selectIndex, SelectorDialog dialog);
    }

    public SelectorDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }

    public SelectorDialog setListener(SelectorDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();
        // The no-title feature is requested before setContentView, because Android accepts window
        // features only before content is added.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.magicsdk_dialog_selector, null);
        setContentView(contentView);

        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the window span the
        // screen width and grow only as tall as its buttons.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.bottom_show_window);
        
        btnCancel = (Button)contentView.findViewById(R.id.btnMGCCancel);
        layMGCButtons = (ViewGroup)contentView.findViewById(R.id.layMGCButtons);
        buildButtons();
        
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Without a listener, a cancel tap neither reports nor dismisses.
            	if(listener != null) {
            		listener.onCancnelled(SelectorDialog.this);
            		SelectorDialog.this.dismiss();
            	}
            }
        });
    }

    private void buildButtons() {
        for(int i = 0; i < buttonsText.size(); i++) {
            View view = new View(getContext());
            // Every label after the first is preceded by a 1-pixel-high divider, so three labels
            // give five children: button, divider, button, divider, button.
            if(i != 0) {
                LinearLayout.LayoutParams vlp = 
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                view.setBackgroundColor(getContext().getResources().getColor(R.color.gray_D2D2D2));
                layMGCButtons.addView(view, vlp);
            }

            String text = buttonsText.get(i);
            Button btn = new Button(getContext());
            btn.setText(text);
            btn.setTextSize(16);
            btn.setTextColor(getContext().getResources().getColor(R.color.blue_2497E3));
            btn.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.selector_bg_gray_color));
            // The tag holds the index as a boxed Integer, which the click handler unboxes to find
            // which label was tapped.
            btn.setTag(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
                CommonUtils.dip2px(getContext(), 50));
            lp.topMargin = 1;
            layMGCButtons.addView(btn, lp);

            btn.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(v.getTag() != null) { 
                        int index = (int)v.getTag();
                        // The bounds check keeps any tag outside the current label list from being
                        // reported.
                        if(index >= 0 && index  < buttonsText.size()) {
                            if(listener != null) {
                                listener.onSelect(index, SelectorDialog.this);
                                SelectorDialog.this.dismiss();
                            }
                        }
                    } 
                }
            });
        }
    }
    
    /**
     * Returns this so calls can be chained, for example
     * addButton("Camera").addButton("Gallery").setListener(l) before show().
     */
    public SelectorDialog addButton(String btnText) {
        buttonsText.add(btnText);
        return this;
    }
    
    public SelectorDialog addButton(int btnTextId) {
        // The string resource is resolved when the button is added, so the stored label is the
        // text in effect at that moment.
        buttonsText.add(getContext().getResources().getString(btnTextId));
        return this;
    }
}
