/*
 * Dialog that shows a caller-supplied view full width in the hintDialogStyle theme, sliding in
 * from the bottom or top edge and optionally taking the full window height.
 */
package net.cyvitia.yylefu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import net.cyvitia.yylefu.R;

public class BToTShowDialog extends Dialog {
    private Context context;
    private View view;
    private String bottomORtop;
    private boolean isFill;

    public BToTShowDialog(Context context, View view, String bottomORtop, boolean isFill) {
        super(context, R.style.hintDialogStyle);
        this.context = context;
        this.view = view;
        this.bottomORtop = bottomORtop;
        this.isFill = isFill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        Window window = getWindow();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams wl = window.getAttributes();
        //"bottom"从下方弹出，"top"从上方弹出
        wl.x = 0;
        // "bottom" and "top" pick the animation and a y offset of plus or minus the display
        // height; any other string leaves both at their defaults.
        if ("bottom".equals(bottomORtop)) {
            window.setWindowAnimations(R.style.bottom_show_window);
            wl.y = window.getWindowManager().getDefaultDisplay().getHeight();

        } else if ("top".equals(bottomORtop)) {
            window.setWindowAnimations(R.style.top_show_window);
            wl.y = -window.getWindowManager().getDefaultDisplay().getHeight();
        }
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // isFill true makes the dialog match the window height; false wraps the content.
        if (isFill) {
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Applies the edited attributes to the window; the dialog can then be cancelled by back or
        // by touching outside it.
        this.onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }
}
