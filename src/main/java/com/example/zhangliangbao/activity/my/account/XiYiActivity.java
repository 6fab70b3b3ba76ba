/*
 * Displays a PDF bundled in the app assets, using the asset named by the "name" extra and a title
 * taken from "china_name". Its back button and customer-service call button behave the same as in
 * the web-page screen. process loads the document after initPageView has bound pdfView.
 */
package com.example.zhangliangbao.activity.my.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.joanzapata.pdfview.PDFView;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongAlertDialog;

public class XiYiActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout linout_main_back, linout_btn_main_menu;
    private ImageView right_image;

    private PDFView pdfView;
    private String pdf_name = "";
    private String title = "";

    @Override
    protected void initPageView() {
        linout_main_back = (LinearLayout) findViewById(R.id.linout_main_back);
        right_image = (ImageView) findViewById(R.id.right_image);
        right_image.setBackgroundResource(R.drawable.commproblem_service);
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        title.setTitleVisiableGone();
    }

    @Override
    protected void initPageViewListener() {
        linout_main_back.setOnClickListener(this);
        linout_btn_main_menu.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Both values come from the launching intent; the asset name is given without its
        // extension.
        pdf_name = getIntent().getStringExtra("name");
        title = getIntent().getStringExtra("china_name");
        TextView tv_title = (TextView) findViewById(R.id.tv_main);
        tv_title.setText(title);

        // Errors raised while setting up the load are caught here, so the screen still opens with
        // its title even if the PDF does not appear.
        try{
            // The asset path is the name plus ".pdf": the extra "agreement" opens the asset file
            // agreement.pdf.
            pdfView.fromAsset(pdf_name + ".pdf")
                    .defaultPage(1)//设置默认显示第1页
                    .showMinimap(true) //显示缩略图
                    .enableSwipe(true)//是否允许翻页
                    .load();
        }catch (Exception e){
             e.toString();
        }



    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm button of this dialog places the customer-service call; cancel only
            // closes it.
            case R.id.linout_btn_main_menu://客服
                new TongYongAlertDialog(mActivity).builder()
                        .setMsg("确定拨打400 555 0100")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If CALL_PHONE has not been granted, the code requests it
                                // (request code 1) and returns, so the user has to confirm again
                                // after granting it.
                                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + "400 555 0100"));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.linout_main_back:
                finish();
                break;
        }
    }


    @Override
    protected int initPageLayoutID() {
        // Uses a layout separate from the web-page screen, because this one holds the pdfView.
        return R.layout.activity_xieyi;
    }
}
