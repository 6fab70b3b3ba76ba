/*
 * Binds one portfolio's income summary per row of a CommonAdapter list: its name, total income,
 * this quarter's income, follow amounts and counts, and the add and reduce figures. Values are
 * shown as the bean's strings, with ¥ put in front of only the add and reduce amounts.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.trading.combination.SeeReCordActivity;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.FollowedIncome;

import java.util.List;

/**
 * 投资组合收益适配器
 */
public class FollowedIncomeAdapter extends CommonAdapter<FollowedIncome>{
    public FollowedIncomeAdapter(Context context, List<FollowedIncome> datas, int layoutId) {
        super(context,datas,layoutId);

    }

    @Override
    public void convert(ViewHolder holder, FollowedIncome t) {
        //查看详情
        holder.getView(R.id.detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh listener is set on every bind, so a recycled row never keeps one from an
                // earlier item; the Intent carries no extras naming the row's portfolio.
                Intent intent = new Intent(mContext, SeeReCordActivity.class);
                mContext.startActivity(intent);
            }
        });

        ((TextView)holder.getView(R.id.fofName)).setText(t.getFofName());	//投资组合名字
        ((TextView)holder.getView(R.id.sumIncome)).setText(t.getSumIncome());	//投资组合总收益
        ((TextView)holder.getView(R.id.this_quarterIncome)).setText(t.getThisQuarterIncome());	//本季度收益

        ((TextView)holder.getView(R.id.sumFollowAmt)).setText(t.getSumFollowAmt());	//追加投资金额
        ((TextView)holder.getView(R.id.followCount)).setText(t.getFollowCount());

        ((TextView)holder.getView(R.id.addFollowAmt)).setText("¥"+t.getAddFollowAmt());
        ((TextView)holder.getView(R.id.reduceFollowAmt)).setText("¥"+t.getReduceFollowAmt());	//减少投资组合金额
        ((TextView)holder.getView(R.id.addFollowCount)).setText(t.getAddFollowCount());		//增投次数
        ((TextView)holder.getView(R.id.reduceFollowCount)).setText(t.getReduceFollowCount()); //减投次数
    }

}
