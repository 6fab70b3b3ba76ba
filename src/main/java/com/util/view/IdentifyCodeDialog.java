/*
 * A title-less dialog for entering a verification code. Both constructors build the same view tree
 * through initView. The getters hand out its title, message, input field, code-request label and
 * two buttons, so the caller sets the texts and click handlers itself.
 */
package com.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhangliangbao.R;

public class IdentifyCodeDialog extends Dialog {

    private TextView txt_title;// 标题
    private TextView txt_msg;// 信息
    private EditText biaoshi;//输入的验证码
    private TextView get_phone_code;//获取验证码
    private TextView btn_neg;// 取消
    private TextView  btn_pos;// 确定

    public IdentifyCodeDialog(Context context) {
        super(context);
        initView();
    }

    public IdentifyCodeDialog(Context context,int dialog_style) {
        super(context, dialog_style);
        initView();
    }


    /**
     * Order matters here: requestWindowFeature must run before setContentView, or the framework
     * throws. The no-argument ColorDrawable is transparent, so only the layout's own shapes show
     * around the content.
     */
    public void initView(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.view_identifycode_dialog);
        txt_title=(TextView)findViewById(R.id.txt_title);
        txt_msg=(TextView)findViewById(R.id.txt_msg);
        biaoshi=(EditText) findViewById(R.id.biaoshi);
        get_phone_code=(TextView)findViewById(R.id.get_phone_code);
        btn_neg=(TextView) this.findViewById(R.id.btn_neg);
        btn_pos=(TextView)this.findViewById(R.id.btn_pos);
    }



    public TextView getTxt_title() {
        return txt_title;
    }


    public TextView getTxt_msg() {
        return txt_msg;
    }




    /**
     * The caller reads the entered code from this field, because the dialog itself never reads or
     * checks it.
     */
    public EditText getBiaoshi() {
        return biaoshi;
    }
    public TextView getGet_phone_code() {
        return get_phone_code;
    }



    public TextView getBtn_neg() {
        return btn_neg;
    }


    public   TextView getBtn_pos() {
        return btn_pos;
    }

}
