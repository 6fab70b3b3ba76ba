/*
 * Shows the details of one recharge trade that arrives in the intent as a WallteTrade.
 * initPageView binds the header, three rows and the progress-step views, and process writes the
 * bank, order time and share amount into them. process also uses applyst to pick the first step's
 * icon and whether the bottom menu bar is shown. Unlike the withdrawal screen, the bank row always
 * comes from the trade's top-level fields. The back control sets MyDate.ispull and finishes.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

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
import com.example.zhangliangbao.bean.WallteTrade;
import com.util.MyDate;

/**
 * 充值成功，失败详情
 */
public class WTradeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag used by this class's Log calls.
     */
    public static String TAG = "WTradeDetailActivity";
    private WallteTrade wallteTrade;

    private LinearLayout linout_btn_main_menu;
    private TextView fundName;
    private TextView subamt;
    private TextView subamt_blow;
    private TextView one_name;
    private TextView one_value;
    private ImageView one_icon;

    /**
     * In this layout the bank row is a RelativeLayout.
     */
    private RelativeLayout one_relative;


    private LinearLayout two_linear;
    private TextView two_name;
    private TextView two_value;

    private LinearLayout three_linear;
    private TextView three_name;
    private TextView three_value;

    private String applyst;

    private ImageView blow_one_icon;
    private TextView blow_one_textname;
    private TextView blow_one_textdetail;
    private ImageView blow_two_icon;
    private TextView blow_two_textname;
    private TextView blow_two_textdetail;
    private ImageView blow_three_icon;
    private TextView blow_three_textname;
    private TextView blow_three_textdetail;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_wtrade_recharge;
    }

    /**
     * Relies on the views bound in initPageView, and the intent must hold a WallteTrade under
     * "wallteTrade".
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        wallteTrade = (WallteTrade) getIntent().getSerializableExtra("wallteTrade");
        // The bank icon and text use the top-level bankName and clearacct, and any detail list is
        // not consulted.
        ChoseWayAdapter.setBankIcon(this, one_icon, wallteTrade.getBankName());

        String timeToString = MyDate.getTimeToString(wallteTrade.getAptm());
        String dateToString = MyDate.getDateToString(wallteTrade.getApdt());
        fundName.setText(wallteTrade.getFundName());

        subamt.setText(wallteTrade.getSubamt());

        applyst = wallteTrade.getApplyst();
        one_value.setText(wallteTrade.getBankName() + MyDate.getBankClearacctlastFour(wallteTrade.getClearacct()));
        // The order time fills row two and, below, the third progress step.
        two_value.setText(dateToString + " " + timeToString);

        blow_three_textdetail.setText(dateToString + " " + timeToString);
        // For "01", row three is labelled "确认充值份额" (confirmed recharge shares), the first step
        // gets the confirmed icon and a yellow name, and the menu bar is hidden. Any other value
        // uses "充值份额", the confirm icon and a visible menu bar. Both branches add the "份" suffix
        // and clear the second step's detail.
        if (applyst.equals("01")) {
            three_name.setText("确认充值份额");
            three_value.setText(wallteTrade.getSubamt() + "份");

            blow_one_icon.setImageResource(R.drawable.confirmed);
            blow_one_textname.setTextColor(getResources().getColor(R.color.yellow_text));
            blow_two_textdetail.setText("");
            linout_btn_main_menu.setVisibility(View.GONE);
        } else {
            three_name.setText("充值份额");
            three_value.setText(wallteTrade.getSubamt() + "份");
            blow_one_icon.setImageResource(R.drawable.confirm);
            blow_two_textdetail.setText("");
            linout_btn_main_menu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPageView() {
        findViewById(R.id.t_b).setBackgroundColor(Color.parseColor("#FF685D"));
        ((TextView) findViewById(R.id.tv_main)).setText("交易详情");
        ((TextView) findViewById(R.id.right_text)).setText("");
        ((TextView) findViewById(R.id.right_text)).setTextColor(getResources().getColor(R.color.black_4));

        // Only the colour is set here; process decides visibility from applyst.
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        linout_btn_main_menu.setBackgroundColor(Color.parseColor("#FF685D"));

        fundName = (TextView) findViewById(R.id.fundName);
        subamt = (TextView) findViewById(R.id.subamt);
        subamt_blow = (TextView) findViewById(R.id.subamt_blow);


        one_relative = (RelativeLayout) findViewById(R.id.one_relative);
        one_name = (TextView) findViewById(R.id.one_name);
        one_value = (TextView) findViewById(R.id.one_value);
        one_icon = (ImageView) findViewById(R.id.one_icon);

        two_linear = (LinearLayout) findViewById(R.id.two_linear);
        two_name = (TextView) findViewById(R.id.two_name);
        two_value = (TextView) findViewById(R.id.two_value);


        three_linear = (LinearLayout) findViewById(R.id.three_linear);
        three_name = (TextView) findViewById(R.id.three_name);
        three_value = (TextView) findViewById(R.id.three_value);

        blow_one_icon = (ImageView) findViewById(R.id.blow_one_icon);
        blow_one_textname = (TextView) findViewById(R.id.blow_one_textname);
        blow_one_textdetail = (TextView) findViewById(R.id.blow_one_textdetail);

        blow_two_textdetail = (TextView) findViewById(R.id.blow_two_textdetail);

        blow_three_textdetail = (TextView) findViewById(R.id.blow_three_textdetail);
    }

    @Override
    protected void initPageViewListener() {
        Log.e(TAG, "-----initPageView()");
        // The back control is the only view given a listener.
        findViewById(R.id.linout_main_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linout_main_back:
                // Same exit as the withdrawal screen: the static flag is set, then the activity
                // finishes.
                MyDate.ispull = 1;
                finish();
                break;
        }
    }
}
