/*
 * A full-screen popup with a date picker under a fixed title. The constructor inflates and
 * configures it through initView(). Only the close icon gets a listener here, and it just
 * dismisses. The confirm view is returned by getTetx_sure() so the caller can attach its own
 * handler and read the date through getDatePicker(). The caller is also responsible for dismissing
 * the popup after confirming.
 */
package com.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;

public class ChoseStart_Stop_DatePopuoWindow  extends PopupWindow {

    private Activity mActivity;
    private TextView title;
    private DatePicker date_picker;
    private ImageView chose_way_clear;
    private TextView tetx_sure;

    public ChoseStart_Stop_DatePopuoWindow(Activity context) {
        // The content view, size and behaviour are all set in initView(), which runs right after
        // this.
        super();
        this.mActivity = context;
        initView(context);
    }


    public void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.data_popupwindow, null, false);
        title = (TextView) view.findViewById(android.support.design.R.id.title);
        title.setText("选择日期");
        date_picker = (DatePicker)view.findViewById(R.id.date_picker);
        chose_way_clear = (ImageView) view.findViewById(R.id.chose_way_clear);
        tetx_sure = (TextView) view.findViewById(R.id.tetx_sure);
        chose_way_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.umeng_socialize_dialog_animations);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }
    /**
     * Returns the picker whose current date the caller reads when confirming.
     */
    public DatePicker getDatePicker(){
        return date_picker;
    }
    public ImageView getChose_way_clear(){
        return chose_way_clear;
    }
    /**
     * The caller must attach a click listener here, since confirm has no handler of its own.
     */
    public TextView getTetx_sure(){
        return tetx_sure;
    }
}
