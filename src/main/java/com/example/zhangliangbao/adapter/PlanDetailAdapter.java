/*
 * Binds each plan detail entry by putting its operation type name and fund name into two
 * TextViews.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.PlanList;

import java.util.List;

public class PlanDetailAdapter extends CommonAdapter<PlanList.DetailList> {
    public PlanDetailAdapter(Context context, List<PlanList.DetailList> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PlanList.DetailList detailList) {
        ((TextView)holder.getView(R.id.operation_type)).setText(detailList.getOpeionTypeName());
        ((TextView)holder.getView(R.id.fund_sname)).setText(detailList.getFundName());
    }


}
