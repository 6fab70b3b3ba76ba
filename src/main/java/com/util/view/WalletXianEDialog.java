/*
 * A dialog without a title bar whose content is layout wallte_xiane_dialog, with a transparent
 * window background and a body sized to 85% of the display width and 80% of its height. It looks
 * up the title, confirm button, view and list once while building and exposes them through getters
 * so callers fill them in. The setters only replace the stored reference and leave the shown
 * layout unchanged.
 */
package com.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;

public class WalletXianEDialog extends Dialog {
    private Display display;
    private TextView title;
    private TextView sure;
    private View view;

    public WalletXianEDialog(@NonNull Context context) {
        super(context);
        // The default display is read here so initView can size the body from the screen
        // dimensions.
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        initView();
    }

    public WalletXianEDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        initView();
    }

    public void initView() {

        // Must run before setContentView, since Android throws if window features are requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A ColorDrawable with no color is fully transparent, so only the layout's own background
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable());

        setContentView(R.layout.wallte_xiane_dialog);
        title = findViewById(R.id.title);
        sure = findViewById(R.id.sure);
        view = findViewById(R.id.view);
        listView = findViewById(R.id.list);
        LinearLayout ll_parent = findViewById(R.id.ll_parent);

        // 弹框占屏幕宽度的85%、高度的80%
        FrameLayout.LayoutParams lp_ll_parent = new FrameLayout
                .LayoutParams((int) (display.getWidth() * 0.85), (int) (display.getHeight() * 0.8));
        ll_parent.setLayoutParams(lp_ll_parent);
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    public TextView getSure() {
        return sure;
    }

    public void setSure(TextView sure) {
        this.sure = sure;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    private ListView listView;

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }
}
