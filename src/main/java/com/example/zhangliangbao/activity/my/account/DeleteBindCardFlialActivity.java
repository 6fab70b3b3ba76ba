/*
 * Failure page for a refused bank card deletion: it titles itself 删除失败, shows the message passed
 * in the error extra, and offers two buttons that both close the page.
 */
package com.example.zhangliangbao.activity.my.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;

public class DeleteBindCardFlialActivity extends BaseActivity {

    public static String TAG = DeleteBindCardFlialActivity.class.getSimpleName();
    private LinearLayout ll_comm_back;
    private TextView tv_comm_sub;
    private LinearLayout linout_btn_main_menu;
    private ImageView fial_bank_image;
    private TextView fial_text;
    private Button back;

    @Override
    protected void initPageView() {
        // These bind the shared title bar: the left icon gets the back drawable, the right icon is
        // hidden and the header is set to the failure title.
        ll_comm_back = (LinearLayout) findViewById(R.id.linout_main_back);
        tv_comm_sub = (TextView) findViewById(R.id.tv_main);
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);

        //返回
        ImageView img_main_left = findViewById(R.id.img_main_left);
        img_main_left.setBackgroundResource(R.drawable.back);

        ImageView right_image = findViewById(R.id.right_image);
        right_image.setVisibility(View.GONE);
        tv_comm_sub.setText("删除失败");
        fial_bank_image = (ImageView) findViewById(R.id.fial_bank_image);
        fial_text = (TextView) findViewById(R.id.fial_text);
        back = (Button) findViewById(R.id.back);
    }

    @Override
    protected void initPageViewListener() {
        // The title-bar back and the back button both only finish, which returns to the screen
        // that launched this page.
        ll_comm_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // If the launching intent has no error extra, getStringExtra returns null and the text
        // view is left showing no text.
        String error = getIntent().getStringExtra("error");
        fial_text.setText(error);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_delete_bindcard_fail;
    }

}
