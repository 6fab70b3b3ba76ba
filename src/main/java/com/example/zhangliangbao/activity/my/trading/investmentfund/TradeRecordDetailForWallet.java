/*
 * Shows the details of one redemption trade paid into a wallet fund, built from a Trade parcel
 * that the launching intent carries under the key "trade". initPageView looks up every header, row
 * and progress-step view into fields. process then fills them, so it must run after initPageView
 * or the fields are still null. The status code picks one of two layouts: "01" shows confirmed
 * figures in six rows and marks all three progress steps done, while any other status shows the
 * requested shares in two rows with the later steps unhighlighted. The top-right menu button opens
 * trade password entry and is hidden once the status is "01".
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.bean.Trade;
import com.util.MyDate;

/**
 * 交易记录详情（长量钱包）
 *
 */

public class TradeRecordDetailForWallet extends BaseActivity implements View.OnClickListener {
    private static String TAG = "TradeRecordDetailForWallet";
    private LinearLayout linout_btn_main_menu;
    private TextView right_text;
    private View hide_view2;

    /**
     * Header block: the fund name, the large share figure and the caption under it; process fills
     * the figure from confirmed shares or requested shares depending on status.
     */
    private TextView fundName;
    private TextView subamt;
    private TextView subamt_blow;
    private RelativeLayout one_relative;
    private TextView one_name;
    private TextView one_value;

    /**
     * Rows two to six are generic label/value pairs whose labels are reassigned per status; their
     * containers are shown or hidden as a whole, so rows three to six vanish outside status "01".
     */
    private LinearLayout two_linear;
    private TextView two_name;
    private TextView two_value;

    private LinearLayout three_linear;
    private TextView three_name;
    private TextView three_value;

    private LinearLayout four_linear;
    private TextView four_name;
    private TextView four_value;

    private LinearLayout five_linear;
    private TextView five_name;
    private TextView five_value;

    private LinearLayout six_linear;
    private TextView six_name;
    private TextView six_value;

    /**
     * Progress steps in bottom-up naming: "three" is submission, "two" is confirmation, "one" is
     * funds transferred out, matching the labels set in process.
     */
    private LinearLayout blow_one_linear;
    private ImageView blow_one_icon;
    private TextView blow_one_textname;
    private TextView blow_one_textdetail;

    private LinearLayout blow_two_linear;
    private ImageView blow_two_icon;
    private TextView blow_two_textname;
    private TextView blow_two_textdetail;

    private LinearLayout blow_three_linear;
    private ImageView blow_three_icon;
    private TextView blow_three_textname;
    private TextView blow_three_textdetail;

    /**
     * Status code copied from the Trade; only the exact string "01" selects the confirmed layout,
     * and every other value falls to the pending layout.
     */
    private String applyst;

    /**
     * Handles the two title-bar buttons registered in initPageViewListener; clicks on any other
     * view id do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linout_btn_main_menu:
                // The password screen is started with the boolean extra "comeremove" set to true.
                Intent intent = new Intent(this, InputTradePasswordActivity.class);
                intent.putExtra("comeremove", true);
                startActivity(intent);
                break;
            case R.id.linout_main_back:
                finish();
                break;
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_traderecord_wallet;
    }

    @Override
    protected void initPageView() {
        // The top bar and the menu button container get the same color so the button blends into
        // the bar.
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#46B0D3"));
        TextView tv_main= (TextView) findViewById(R.id.tv_main);
        tv_main.setText("交易详情");
        right_text = (TextView) findViewById(R.id.right_text);
        // The right-hand label is cleared, so the menu button shows no text on this screen.
        right_text.setText("");
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        linout_btn_main_menu.setBackgroundColor(Color.parseColor("#46B0D3"));

        // hide_view2 is made visible only for statuses other than "01", in process.
        hide_view2=findViewById(R.id.hide_view2);
        fundName=(TextView) findViewById(R.id.fundName);
        subamt=(TextView) findViewById(R.id.subamt);
        subamt_blow=(TextView) findViewById(R.id.subamt_blow);

        one_relative = (RelativeLayout) findViewById(R.id.one_relative);
        one_name = (TextView) findViewById(R.id.one_name);
        one_value = (TextView) findViewById(R.id.one_value);
        two_linear=(LinearLayout) findViewById(R.id.two_linear);
        two_name = (TextView) findViewById(R.id.two_name);
        two_value = (TextView) findViewById(R.id.two_value);
        three_linear=(LinearLayout) findViewById(R.id.three_linear);
        three_name = (TextView) findViewById(R.id.three_name);
        three_value = (TextView) findViewById(R.id.three_value);
        four_linear=(LinearLayout) findViewById(R.id.four_linear);
        four_name = (TextView) findViewById(R.id.four_name);
        four_value = (TextView) findViewById(R.id.four_value);
        five_linear=(LinearLayout) findViewById(R.id.five_linear);
        five_name = (TextView) findViewById(R.id.five_name);
        five_value = (TextView) findViewById(R.id.five_value);
        six_linear=(LinearLayout) findViewById(R.id.six_linear);
        six_name = (TextView) findViewById(R.id.six_name);
        six_value = (TextView) findViewById(R.id.six_value);

        blow_one_linear=(LinearLayout) findViewById(R.id.blow_one_linear);
        blow_one_icon=(ImageView) findViewById(R.id.blow_one_icon);
        blow_one_textname=(TextView) findViewById(R.id.blow_one_textname);
        blow_one_textdetail=(TextView) findViewById(R.id.blow_one_textdetail);

        blow_two_linear=(LinearLayout) findViewById(R.id.blow_two_linear);
        blow_two_icon=(ImageView) findViewById(R.id.blow_two_icon);
        blow_two_textname=(TextView) findViewById(R.id.blow_two_textname);
        blow_two_textdetail=(TextView) findViewById(R.id.blow_two_textdetail);

        blow_three_linear=(LinearLayout) findViewById(R.id.blow_three_linear);
        blow_three_icon=(ImageView) findViewById(R.id.blow_three_icon);
        blow_three_textname=(TextView) findViewById(R.id.blow_three_textname);
        blow_three_textdetail=(TextView) findViewById(R.id.blow_three_textdetail);



    }

    @Override
    protected void initPageViewListener() {
        // Both ids must match the cases in onClick; the menu listener stays registered even when
        // process later hides that button.
        findViewById(R.id.linout_main_back).setOnClickListener(this);
        findViewById(R.id.linout_btn_main_menu).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Requires a Trade parcelable under "trade", since its getters are called directly without
        // a check.
        Intent getIntent=getIntent();
        Trade trade=getIntent.getParcelableExtra("trade");
        String aptm= MyDate.getTimeToString(trade.getAptm());
        String apdt1=MyDate.getDateToString(trade.getApdt1());
        String ackdt=MyDate.getDateToString(trade.getAckdt());
        // Submission time shown on step three and in the pending layout: the formatted apply date,
        // one space, then the formatted apply time.
        String time=apdt1+" "+aptm;
        fundName.setText(trade.getFundName());

        applyst= trade.getApplyst();
        // Step three is drawn as done for every status.
        blow_three_icon.setImageResource(R.drawable.applyprocess);
        blow_three_textname.setText("申请提交");
        blow_three_textname.setTextColor(getResources().getColor(R.color.text_yellow));
        blow_three_textdetail.setText(time);

        blow_two_textname.setText("确认赎回");
        blow_one_textname.setText("款项划出");
        // 状态为 01 时显示确认结果，并隐藏右上角按钮
        if (applyst.equals("01")){
            //确认份额，确认时有这种数值，显示该份额
            subamt.setText(trade.getAckquty());
            three_linear.setVisibility(View.VISIBLE);
            four_linear.setVisibility(View.VISIBLE);
            five_linear.setVisibility(View.VISIBLE);
            six_linear.setVisibility(View.VISIBLE);
            hide_view2.setVisibility(View.GONE);

            subamt_blow.setText("确认赎回份额（份）");
            one_name.setText("确认净值");
            one_value.setText(trade.getBpri()+"元");
            two_name.setText("收费方式");
            String chargtp=trade.getChargtp();
            // Charge type "A" reads as front-end charge, "B" as back-end charge, and any other
            // value as none.
            if (chargtp.equals("A")){
                two_value.setText("前收费");
            }else if (chargtp.equals("B")){
                two_value.setText("后收费");
            }else {
                two_value.setText("无");
            }
            three_name.setText("手续费");
            three_value.setText(trade.getFee()+"元");
            four_name.setText("确认赎回金额");
            // This row shows getSubamt as the confirmed amount, while the header above shows
            // getAckquty as the confirmed shares.
            four_value.setText(trade.getSubamt()+"元");
            five_name.setText("赎回并充值到长量钱包");
            five_value.setText(trade.getFundName());
            six_name.setText("充值份额");
            six_value.setText(trade.getSubquty()+"份");


            // In status "01" all three steps use the highlight color, and step two shows the
            // confirmation date.
            blow_one_icon.setImageResource(R.drawable.paymentprocessed);
            blow_one_textname.setTextColor(getResources().getColor(R.color.text_yellow));

            blow_two_icon.setImageResource(R.drawable.confirmed);
            blow_two_textname.setTextColor(getResources().getColor(R.color.text_yellow));
            blow_two_textdetail.setText(ackdt);

            // Hiding the button here means password entry can't start from a trade with status
            // "01".
            linout_btn_main_menu.setVisibility(View.GONE);
        }else {
            // Pending layout: the header shows requested shares, row one names the fund, and row
            // two repeats the submission time.
            subamt.setText(trade.getSubquty());
            hide_view2.setVisibility(View.VISIBLE);
            subamt_blow.setText("赎回份额（份）");
            one_name.setText("赎回并充值到长量钱包");
            one_value.setText(trade.getFundName());
            two_name.setText("申请时间");
            two_value.setText(time);

            three_linear.setVisibility(View.GONE);
            four_linear.setVisibility(View.GONE);
            five_linear.setVisibility(View.GONE);
            six_linear.setVisibility(View.GONE);


            // Steps two and one stay plain black; step one's icon is not set in this branch, so it
            // keeps whatever the layout gives it.
            blow_two_icon.setImageResource(R.drawable.confirm);
            blow_two_textname.setTextColor(getResources().getColor(R.color.black_1));
            blow_one_textname.setTextColor(getResources().getColor(R.color.black_1));
            // With a confirmation date, step one reads "预计" plus that date plus "完成", i.e.
            // expected completion on that date; without one it gets a single space instead.
            if (trade.getAckdt()!=null){
                blow_one_textdetail.setText("预计"+ackdt+"完成");
            }else {
                blow_one_textdetail.setText(" ");
            }


        }


    }

}
