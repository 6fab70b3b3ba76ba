/*
 * Displays the detail of a fund conversion from a Trade parcelable in the intent, using four info
 * rows and a two-step progress list. initPageView binds the views and process fills them. applyst
 * decides between the finished layout and the pending layout. The right header button, shown only
 * in the pending layout, opens the trade-password screen, and the back area finishes the page.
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
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.Trade;
import com.util.MyDate;

public class TradeRecordDetailForFund extends BaseActivity implements View.OnClickListener {

    private static String TAG = "TradeRecordDetailForFund";
    private TextView right_text;
    private ImageView img_main_left;
    private LinearLayout linout_btn_main_menu;
    private TextView fundName;//基金名字
    private TextView subamt;
    private TextView subamt_blow;//下面

    private View hide_view1;//需要被隐藏的
    private RelativeLayout one_relative;//第一行
    private TextView one_name,one_value;
    private LinearLayout two_linear;
    private TextView two_name,two_value;
    private LinearLayout three_linear;
    private TextView three_name,three_value;//三行
    private ImageView three_icon;
    private LinearLayout four_linear;
    private TextView four_name,four_value;
    private LinearLayout blow_one_linear,blow_two_linear;
    private ImageView blow_one_icon,blow_two_icon;
    private TextView blow_one_textname,blow_two_textname;
    private TextView blow_one_textdetail,blow_two_textdetail;
    /**
     * Application status code of the trade. Only "01" counts as finished; every other value is
     * shown as pending.
     */
    private String applyst;

    @Override
    protected void initPageView() {
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#46B0D3"));
        ((TextView)findViewById(R.id.tv_main)).setText("转换详情");
        right_text = (TextView)findViewById(R.id.right_text);
        right_text.setText("");
        linout_btn_main_menu = (LinearLayout)findViewById(R.id.linout_btn_main_menu);
        linout_btn_main_menu.setBackgroundColor(Color.parseColor("#46B0D3"));
        fundName = (TextView) findViewById(R.id.fundName);
        subamt = (TextView) findViewById(R.id.subamt);
        subamt_blow = (TextView) findViewById(R.id.subamt_blow);
        //隐藏
        hide_view1 = (View) findViewById(R.id.hide_view1);
        //第一行
        one_relative = (RelativeLayout) findViewById(R.id.one_relative);
        one_name = (TextView) findViewById(R.id.one_name);
        one_value = (TextView) findViewById(R.id.one_value);
        //第二行
        three_icon =(ImageView) findViewById(R.id.three_icon);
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
        //进行状态
        blow_one_linear = (LinearLayout) findViewById(R.id.blow_one_linear);
        blow_one_icon = (ImageView) findViewById(R.id.blow_one_icon);
        blow_one_textname = (TextView) findViewById(R.id.blow_one_textname);
        blow_one_textdetail = (TextView) findViewById(R.id.blow_one_textdetail);
        blow_two_linear = (LinearLayout) findViewById(R.id.blow_two_linear);
        blow_two_icon = (ImageView) findViewById(R.id.blow_two_icon);
        blow_two_textname = (TextView) findViewById(R.id.blow_two_textname);
        blow_two_textdetail = (TextView) findViewById(R.id.blow_two_textdetail);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.linout_main_back).setOnClickListener(this);
        linout_btn_main_menu.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The intent must carry a Trade under "trade". Without it trade is null and the next line
        // throws a NullPointerException.
        Trade trade = getIntent().getParcelableExtra("trade");
        subamt.setText(trade.getFundName());
        subamt_blow.setText(trade.getSubquty());

        String aptm = MyDate.getTimeToString(trade.getAptm());//申请时间
        String apdt1 = MyDate.getDateToString(trade.getApdt1());//申请日期
        String ackdt = MyDate.getDateToString(trade.getAckdt());//确认日期
        applyst = trade.getApplyst();
        // Step two, application submitted, is filled the same way for every status. Step one's
        // icon, colour and detail depend on applyst.
        blow_two_textname.setText("申请提交");
        blow_two_textdetail.setText(apdt1 + " " + aptm);
        blow_one_textname.setText("转换确认");


        // applyst must not be null. "01" means the conversion is confirmed: row four is hidden,
        // and rows one to three show the target fund's net value, the units and the linked bank.
        // Step one turns yellow with the done icon.
        if(applyst.equals("01")){
            //接下来是确认完成
            four_linear.setVisibility(View.GONE);
            one_name.setText("转入基金净值");
            one_value.setText(trade.getoFundNav());
            two_name.setText("转入基金份额");
            // Units are shown here without the 份 suffix that the pending branch adds.
            two_value.setText(trade.getSubquty());
            three_name.setText("关联银行");
            ChoseWayAdapter.setBankIcon(this, three_icon, trade.getBankName());
            three_value.setText(trade.getBankName() + MyDate.getBankClearacctlastFour(trade.getClearacct()));

            //第一个
            blow_one_icon.setImageResource(R.drawable.confirmed);
            blow_one_textname.setTextColor(getResources().getColor(R.color.text_yellow));

            // If a confirmation date exists the detail reads 于, then the formatted ackdt, then 完成.
            // Otherwise it is a single space.
            if(trade.getAckdt()!=null){
                blow_one_textdetail.setText("于"+ackdt+"完成");
            }else {
                blow_one_textdetail.setText(" ");
            }

            linout_btn_main_menu.setVisibility(View.GONE);//确认完成后隐藏该按钮
        }else {
            // Any other status: the button and row four become visible. Rows one to four show the
            // latest net value, the units converted out with 份, the target fund name and the
            // conversion time. Step one stays black with the pending icon.
            linout_btn_main_menu.setVisibility(View.VISIBLE);
            four_linear.setVisibility(View.VISIBLE);
            one_name.setText("最新净值");
            one_value.setText(trade.getBpri());
            two_name.setText("转出份额");
            two_value.setText(trade.getSubquty()+"份");
            three_name.setText("转入基金");
            three_value.setText(trade.getoFundName());
            four_name.setText("转换时间");
            four_value.setText(apdt1 + " " + aptm);
            blow_one_icon.setImageResource(R.drawable.confirm);
            blow_one_textname.setTextColor(getResources().getColor(R.color.black_1));
            // Same null guard as in the finished branch, but the wording 预计…完成 gives an expected
            // completion date.
            if(trade.getAckdt()!=null){
                blow_one_textdetail.setText("预计"+ackdt+"完成");
            }else {
                blow_one_textdetail.setText(" ");
            }

        }

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_traderecord_fund;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This can only be tapped while the conversion is pending, because the finished branch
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
