/*
 * Displays the detail of a fund redemption whose money goes to a bank card, taken from a Trade
 * parcelable passed in the intent. initPageView binds the header, the five detail rows and the
 * three-step progress list. process fills them, and applyst chooses between the confirmed layout
 * and the still-processing layout. In the processing layout the right header button stays visible
 * and opens the trade-password screen; the back area just finishes the page.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.Trade;
import com.util.MyDate;

public class TradeRecordDetailForBank extends BaseActivity implements View.OnClickListener {

    private static String TAG = "TradeRecordDetailForBank";
    private TextView right_text;
    private ImageView img_main_left;
    private LinearLayout linout_btn_main_menu;
    private TextView fundName;//基金名字
    private TextView subamt;
    private TextView subamt_blow;//下面

    private View hide_view1,hide_view2;//需要被隐藏的
    private RelativeLayout one_relative;//第一行
    private TextView one_name,one_value;
    private ImageView two_icon;
    private LinearLayout two_linear;
    private TextView two_name,two_value;
    private LinearLayout three_linear;
    private TextView three_name,three_value;//三行
    private LinearLayout four_linear;//手续费用的隐藏
    private TextView four_name,four_value;
    private LinearLayout five_linear;
    private TextView five_name,five_value;
    private ImageView five_icon;
    private LinearLayout blow_one_linear,blow_two_linear,blow_three_linear;
    private ImageView blow_one_icon,blow_two_icon,blow_three_icon;
    private TextView blow_one_textname,blow_two_textname,blow_three_textname;
    private TextView blow_one_textdetail,blow_two_textdetail,blow_three_textdetail;
    /**
     * Application status code of the trade. Only "01" is treated as confirmed; any other value is
     * shown as still in progress.
     */
    private String applyst;

    @Override
    protected void initPageView() {
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#46B0D3"));
        ((TextView)findViewById(R.id.tv_main)).setText("交易详情");
        right_text = (TextView)findViewById(R.id.right_text);
        right_text.setText("");
        linout_btn_main_menu = (LinearLayout)findViewById(R.id.linout_btn_main_menu);
        linout_btn_main_menu.setBackgroundColor(Color.parseColor("#46B0D3"));
        fundName = (TextView) findViewById(R.id.fundName);
        subamt = (TextView) findViewById(R.id.subamt);
        subamt_blow = (TextView) findViewById(R.id.subamt_blow);
        //隐藏
        hide_view1 = (View) findViewById(R.id.hide_view1);
        hide_view2 = (View) findViewById(R.id.hide_view2);
        //第一行
        one_relative = (RelativeLayout) findViewById(R.id.one_relative);
        one_name = (TextView) findViewById(R.id.one_name);
        one_value = (TextView) findViewById(R.id.one_value);
        //第二行
        two_icon = (ImageView) findViewById(R.id.two_icon);
        two_linear = (LinearLayout) findViewById(R.id.two_linear);
        two_name = (TextView) findViewById(R.id.two_name);
        two_value = (TextView) findViewById(R.id.two_value);
        //第三行
        three_linear = (LinearLayout) findViewById(R.id.three_linear);
        three_name = (TextView) findViewById(R.id.three_name);
        three_value = (TextView) findViewById(R.id.three_value);
        //第四行
        four_linear = (LinearLayout) findViewById(R.id.four_linear);
        four_name = (TextView) findViewById(R.id.four_name);
        four_value = (TextView) findViewById(R.id.four_value);
        //第五行
        five_linear = (LinearLayout) findViewById(R.id.five_linear);
        five_name = (TextView) findViewById(R.id.five_name);
        five_value = (TextView) findViewById(R.id.five_value);
        five_icon = (ImageView) findViewById(R.id.five_icon);
        //进行状态
        blow_one_linear = (LinearLayout) findViewById(R.id.blow_one_linear);
        blow_one_icon = (ImageView) findViewById(R.id.blow_one_icon);
        blow_one_textname = (TextView) findViewById(R.id.blow_one_textname);
        blow_one_textdetail = (TextView) findViewById(R.id.blow_one_textdetail);
        blow_two_linear = (LinearLayout) findViewById(R.id.blow_two_linear);
        blow_two_icon = (ImageView) findViewById(R.id.blow_two_icon);
        blow_two_textname = (TextView) findViewById(R.id.blow_two_textname);
        blow_two_textdetail = (TextView) findViewById(R.id.blow_two_textdetail);
        blow_three_linear = (LinearLayout) findViewById(R.id.blow_three_linear);
        blow_three_icon = (ImageView) findViewById(R.id.blow_three_icon);
        blow_three_textname = (TextView) findViewById(R.id.blow_three_textname);
        blow_three_textdetail = (TextView) findViewById(R.id.blow_three_textdetail);

    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.linout_main_back).setOnClickListener(this);
        findViewById(R.id.linout_btn_main_menu).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The intent must carry a Trade under "trade". If it is missing, trade is null and the
        // first getter call throws a NullPointerException.
        Trade trade = getIntent().getParcelableExtra("trade");
        // The large line shows the fund name, and the line under it shows the quantity from
        // getSubquty.
        subamt.setText(trade.getFundName());
        subamt_blow.setText(trade.getSubquty());

        // All three strings are formatted by MyDate before any null check. ackdt is built even
        // when getAckdt() is null, and the processing branch tests getAckdt() before it shows that
        // text.
        String aptm = MyDate.getTimeToString(trade.getAptm());//申请时间
        String apdt1 = MyDate.getDateToString(trade.getApdt1());//申请日期
        String ackdt = MyDate.getDateToString(trade.getAckdt());//确认日期
        applyst = trade.getApplyst();
        // The third step, application submitted, is always drawn as reached: its icon, yellow name
        // and date-time are set before the status branch.
        blow_three_icon.setImageResource(R.drawable.applyprocess);
        blow_three_textname.setText("申请提交");
        blow_three_textname.setTextColor(getResources().getColor(R.color.text_yellow));
        blow_three_textdetail.setText(apdt1 + " " + aptm);
        // The other two steps only get their names here; their icons and colours are set by the
        // applyst branch.
        blow_two_textname.setText("赎回确认");
        blow_one_textname.setText("款项划出");
        one_name.setText("收费方式");
        String chargtp = trade.getChargtp();
        // Maps the charge type code: "A" gives front-end charge, "B" gives back-end charge, and
        // anything else, for example "C", gives none. chargtp must not be null, because equals is
        // called on it.
        if(chargtp.equals("A")){
            one_value.setText("前收费");
        }else{
            if(chargtp.equals("B")){
                one_value.setText("后收费");
            }else{
                one_value.setText("无");
            }
        }
        Log.e("----1234------>",trade.getAckdt()+"  "+ trade.getPaywayflag()+"  "+trade.getAckquty() +"   "+trade.getSubamt()+"   "+trade.getSubquty());


        // applyst must not be null, because equals is called on it. "01" means the redemption is
        // confirmed. Rows two to five show the confirmed net value, the confirmed units, the fee
        // and the receiving bank. The first two steps get their done icons and yellow names.
        if(applyst.equals("01")){
            //接下来是确认完成
            //2.第二行为确认净值展示
            //3.第三行为确认赎回份额
            //4.第四行为手续费展示
            //5.第五行为赎回到展示
            hide_view1.setVisibility(View.GONE);
            two_name.setText("确认净值");
            two_value.setText(trade.getBpri()+"元");
            two_icon.setVisibility(View.GONE);
            three_name.setText("确认赎回份额");
            three_value.setText(trade.getAckquty()+"份");
            four_linear.setVisibility(View.VISIBLE);
            five_linear.setVisibility(View.VISIBLE);
            four_name.setText("手续费");
            four_value.setText(trade.getFee()+"元");
            five_name.setText("赎回到");
            ChoseWayAdapter.setBankIcon(this, five_icon, trade.getBankName());
            // The bank line is the bank name followed by whatever MyDate.getBankClearacctlastFour
            // returns for the clearing account.
            five_value.setText(trade.getBankName() + MyDate.getBankClearacctlastFour(trade.getClearacct()));
            //第一个
            blow_one_icon.setImageResource(R.drawable.paymentprocessed);
            blow_one_textname.setTextColor(getResources().getColor(R.color.text_yellow));
            //第二个
            blow_two_icon.setImageResource(R.drawable.confirmed);
            blow_two_textname.setTextColor(getResources().getColor(R.color.text_yellow));
            blow_two_textdetail.setText(ackdt);

            linout_btn_main_menu.setVisibility(View.GONE);//确认完成后隐藏该按钮
        }else {
            // Any other status means the payout is pending. Row two shows the receiving bank and
            // row three the application date and time. Rows four and five are hidden, and the
            // first two steps stay black with the pending confirm icon.
            two_icon.setVisibility(View.VISIBLE);
            linout_btn_main_menu.setVisibility(View.VISIBLE);
            //在赎回中
            //第二个是赎回到
            //第三个是申请时间,日期

            hide_view1.setVisibility(View.VISIBLE);
            two_name.setText("赎回到");
            ChoseWayAdapter.setBankIcon(this, two_icon, trade.getBankName());
            two_value.setText(trade.getBankName() + MyDate.getBankClearacctlastFour(trade.getClearacct()));

            three_name.setText("申请时间");
            three_value.setText(apdt1 + " " + aptm);
            four_linear.setVisibility(View.GONE);
            five_linear.setVisibility(View.GONE);
            hide_view2.setVisibility(View.VISIBLE);
            blow_two_icon.setImageResource(R.drawable.confirm);
            blow_two_textname.setTextColor(getResources().getColor(R.color.black_1));
            blow_one_textname.setTextColor(getResources().getColor(R.color.black_1));
            // With a confirmation date the detail reads 预计, then the formatted ackdt, then 完成.
            // Without one it becomes a single space.
            if(trade.getAckdt()!=null){
                blow_one_textdetail.setText("预计"+ackdt+"完成");
            }else {
                blow_one_textdetail.setText(" ");
            }

        }

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_traderecord_bank;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This can only be tapped while the trade is processing, because the confirmed branch
            // hides the button. It opens InputTradePasswordActivity with comeremove set to true.
            case R.id.linout_btn_main_menu: {
                Intent intent =new Intent(this, InputTradePasswordActivity.class);
                intent.putExtra("comeremove", true);
                startActivity(intent);
            }
            break;
            case R.id.linout_main_back:
                finish();
                break;
            default:
                break;
        }
    }
}
