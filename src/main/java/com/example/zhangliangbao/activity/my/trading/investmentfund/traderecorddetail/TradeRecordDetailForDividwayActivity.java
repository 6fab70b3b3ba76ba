/*
 * Shows the details of a fund dividend-mode change, taken from a Trade parcel passed in the intent
 * extra "trade". initPageView binds the views, initPageViewListener wires the back and top-right
 * menu buttons, and process fills the views, so process must run after initPageView has set the
 * fields. The applyst code picks the layout. "01" shows the mode after the change, hides the menu
 * and marks the first progress step confirmed. Any other value shows the mode before the change
 * and keeps the menu visible, so the user can go on to enter the trade password.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund.traderecorddetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.InputTradePasswordActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.Trade;
import com.util.MyDate;

public class TradeRecordDetailForDividwayActivity extends BaseActivity implements
        View.OnClickListener{

    private LinearLayout linout_btn_main_menu;
    private TextView fundName;
    private TextView subamt_blow;
    private View hide_view2;
    private View hide_view1;
    private TextView one_name;
    private TextView one_value;
    private TextView two_value;
    private ImageView blow_one_icon;
    private TextView blow_one_textname;
    private TextView blow_one_textdetail;
    private ImageView blow_two_icon;
    private TextView blow_two_textname;
    private TextView blow_two_textdetail;
    private TextView three_value;
    private String applyst;
    private ImageView two_icon;
    private String melonmd;
    private String paywayflag;


    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.tv_main)).setText("分红修改详情");
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        ((TextView)findViewById(R.id.right_text)).setText("");
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        // The menu bar gets a fixed blue background here, whatever the layout sets.
        linout_btn_main_menu.setBackgroundColor(Color.parseColor("#46B0D3"));
        fundName = (TextView) findViewById(R.id.fundName);
        subamt_blow = (TextView) findViewById(R.id.subamt_blow);
        hide_view2 = findViewById(R.id.hide_view2);
        hide_view1 = findViewById(R.id.hide_view1);
        one_name = (TextView) findViewById(R.id.one_name);
        one_value = (TextView) findViewById(R.id.one_value);
        two_value = (TextView) findViewById(R.id.two_value);
        two_icon = (ImageView) findViewById(R.id.two_icon);
        three_value = (TextView) findViewById(R.id.three_value);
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
        // The "trade" extra must be present, because its getters are called with no null check.
        Trade trade = getIntent().getParcelableExtra("trade");
        fundName.setText(trade.getFundName());
        subamt_blow.setText(trade.getFundid());
        // The apply date and time are joined as "date time" and used twice: for three_value and
        // for the second step's detail line.
        String timeToString = MyDate.getTimeToString(trade.getAptm());
        String dateToString = MyDate.getDateToString(trade.getApdt1());
        String dateToString1 = MyDate.getDateToString(trade.getAckdt());
        ChoseWayAdapter.setBankIcon(this, two_icon, trade.getBankName()); // 银行icon
        // The bank name is followed directly, with no separator, by whatever
        // MyDate.getBankClearacctlastFour returns for the clearing account.
        two_value.setText(trade.getBankName() + MyDate.getBankClearacctlastFour(trade.getClearacct()));
        three_value.setText(dateToString + " " + timeToString);
        applyst = trade.getApplyst();
        melonmd = trade.getMelonmd();
        blow_two_textdetail.setText(dateToString + " " + timeToString);
        // applyst and melonmd must be non-null, since equals is called on them.
        if (applyst.equals("01")) {
            linout_btn_main_menu.setVisibility(View.GONE);
            one_name.setText("分红修改后");
            // In this branch melonmd is shown as the resulting mode: "0" reads 现金分红, any other
            // value reads 红利转投.
            if (melonmd.equals("0")) {
                one_value.setText("现金分红");
            } else {
                one_value.setText("红利转投");
            }
            blow_one_icon.setImageResource(R.drawable.confirmed);
            blow_one_textdetail.setTextColor(getResources().getColor(R.color.yellow_text));
        } else {
            one_name.setText("分红修改前");
            // The before-state label is the opposite of melonmd, so melonmd "0" shows 红利转投 here,
            // while the same value shows 现金分红 in the "01" branch.
            if (melonmd.equals("0")) {
                one_value.setText("红利转投");
            } else {
                one_value.setText("现金分红");
            }
            blow_one_icon.setImageResource(R.drawable.confirm);
            blow_one_textdetail.setTextColor(getResources().getColor(R.color.black_1));
            // A missing confirm date clears the step detail rather than printing a "null" date.
            if (trade.getAckdt()!=null){
                blow_one_textdetail.setText("预计与" + dateToString1 + "完成");
            }else {
                blow_one_textdetail.setText("");
            }
            linout_btn_main_menu.setVisibility(View.VISIBLE);
        }
    }

    /*** 点击事件 */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This is reachable only while the menu is visible, that is when applyst is not "01".
            // The password screen is opened with comeremove set to true.
            case R.id.linout_btn_main_menu: //输入交易密码
                Intent intent=new Intent(this, InputTradePasswordActivity.class);
                intent.putExtra("comeremove",true);
                startActivity(intent);
                break;
            case R.id.linout_main_back: //返回
                finish();
                break;
        }
    }

    private LinearLayout blow_one_linear;
    private LinearLayout blow_two_linear;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_traderecord_dividway;
    }
}
