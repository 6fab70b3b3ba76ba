/*
 * A title-less dialog with a transparent window background that inflates the dialog_tishi layout
 * and keeps references to its images, texts and message rows. Callers use the getters to fill in
 * text, add click listeners and change visibility, because the class itself attaches no listeners.
 * msgIsShow toggles two message rows together, and getText_gaofengxian also makes its view
 * visible.
 */
package com.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;

public class DialogTiShi extends Dialog {

    private ImageView image_bind_card;
    private ImageView image_fengxianpingce;
    private ImageView image_complete_infro;
    private ImageView image_dimiss;
    private TextView text_bindcard;
    private TextView text_fengxianpingce;
    private TextView text_complete_infro;
    private TextView back,go;
    private TextView text_self_type;
    private LinearLayout text_self_msg;
    private LinearLayout text_self_msg1;
    private TextView text_gaofengxian;


    public DialogTiShi(Context context) {
        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        super(context, 0);
        initView();
    }

    public DialogTiShi(Context context, int themeResId) {
        super(context,themeResId);
        initView();
    }
    public void initView(){
        // Must run before setContentView, because the window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with no color is transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_tishi);
        image_bind_card=(ImageView)findViewById(R.id.image_bind_card);
        image_fengxianpingce=(ImageView)findViewById(R.id.image_fengxianpingce);
        image_complete_infro=(ImageView)findViewById(R.id.image_complete_infro);
        image_dimiss=(ImageView)findViewById(R.id.dimiss);
        back=(TextView)findViewById(R.id.text_back);
        go=(TextView)findViewById(R.id.text_go);
        text_self_msg=(LinearLayout)findViewById(R.id.text_self_msg);
        text_self_msg1=(LinearLayout)findViewById(R.id.text_self_msg1);
        text_self_type=(TextView)findViewById(R.id.text_self_type);
        text_bindcard=(TextView)findViewById(R.id.text_bindcard);
        text_fengxianpingce=(TextView)findViewById(R.id.text_fengxianpingce);
        text_complete_infro=(TextView)findViewById(R.id.text_complete_infro);
        text_gaofengxian = (TextView)findViewById(R.id.text_gaofengxian);

    }
    /**
     * Getting this view also makes it VISIBLE, so call it only when the high-risk text should
     * show.
     */
    public TextView getText_gaofengxian(){
        text_gaofengxian.setVisibility(View.VISIBLE);
        return text_gaofengxian;
    }

    public ImageView getImage_bind_card() {
        return image_bind_card;
    }

    public ImageView getImage_fengxianpingce() {
        return image_fengxianpingce;
    }

    public ImageView getImage_complete_infro() {
        return image_complete_infro;
    }

    public ImageView getImage_dimiss() {
        return image_dimiss;
    }

    public TextView getText_bindcard() {
        return text_bindcard;
    }

    public TextView getText_fengxianpingce() {
        return text_fengxianpingce;
    }

    public TextView getText_complete_infro() {
        return text_complete_infro;
    }

    public TextView getBack() {
        return back;
    }

    public TextView getGo() {
        return go;
    }

    public TextView getText_self_type() {
        return text_self_type;
    }

    public LinearLayout getText_self_msg() {
        return text_self_msg;
    }

    public LinearLayout getText_self_msg1() {
        return text_self_msg1;
    }



    /**
     * Works on whatever layouts are passed in, usually getText_self_msg() and getText_self_msg1().
     * true means GONE, which frees the space, and false means VISIBLE.
     */
    public void msgIsShow(LinearLayout text_self_msg,boolean hideMsg,LinearLayout text_self_msg1,boolean hideMsg1){
        if (hideMsg){
            text_self_msg.setVisibility(View.GONE);
        }else {
            text_self_msg.setVisibility(View.VISIBLE);
        }
        if (hideMsg1){
            text_self_msg1.setVisibility(View.GONE);
        }else {
            text_self_msg1.setVisibility(View.VISIBLE);
        }

    }

}
