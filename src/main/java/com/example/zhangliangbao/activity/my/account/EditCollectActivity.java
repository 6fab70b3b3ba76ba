/*
 * Edit page for the user's watchlist. It turns the ZiXuanBean from the bean extra into
 * ZiXuanEditBean rows, all starting unselected. The rows come from the fund list or, when the
 * isShowJiJin extra is false, from the combination list; the extra defaults to true. The adapter
 * holds the selection and performs deletion: tv_all toggles select-all by reading its own label,
 * and tv_delete asks the adapter to delete. setNum takes a count, compares it with the row count,
 * and updates both labels to match.
 */
package com.example.zhangliangbao.activity.my.account;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ZiXuanEditAdapter;
import com.example.zhangliangbao.bean.ZiXuanBean;
import com.example.zhangliangbao.bean.ZiXuanEditBean;
import com.util.view.MTitle;

import java.util.ArrayList;

/**
 * 自选编辑页
 */
public class EditCollectActivity extends BaseActivity implements View.OnClickListener {
    private ListView mycombination_list;
    private ZiXuanEditAdapter ziXuanEditAdapter;

    /**
     * The same list is handed to the adapter through setList, and its size is what onClick and
     * setNum compare against.
     */
    private ArrayList<ZiXuanEditBean> ziXuanEditBeanArrayList;

    private boolean isShowJiJin;

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        MTitle title = findViewById(R.id.title);
        title.setGrayStyle();
        title.getTitleLeftImg().setVisibility(View.GONE);

        // The bean extra must be present and hold a non-null list for the chosen mode; otherwise
        // the loops below throw.
        ZiXuanBean ziXuanBean = (ZiXuanBean) getIntent().getSerializableExtra("bean");
        isShowJiJin = getIntent().getBooleanExtra("isShowJiJin", true);
        if (!isShowJiJin) {
            ((TextView) findViewById(R.id.tv_name)).setText("组合");
        }
        mycombination_list = (ListView) findViewById(R.id.mycombination_list);
        ziXuanEditAdapter = new ZiXuanEditAdapter(mActivity);

        ziXuanEditBeanArrayList = new ArrayList<>();
        if (isShowJiJin) {
            // Each source entry becomes one row; for example, three funds give three rows that
            // carry fundName and fundId.
            for (int i = 0; i < ziXuanBean.data.fundList.size(); i++) {
                ZiXuanEditBean bean = new ZiXuanEditBean();
                bean.isSelected = false;
                bean.name = ziXuanBean.data.fundList.get(i).fundName;
                bean.fundId = ziXuanBean.data.fundList.get(i).fundId;
                ziXuanEditBeanArrayList.add(bean);
            }
        } else {
            for (int i = 0; i < ziXuanBean.data.fofList.size(); i++) {
                ZiXuanEditBean bean = new ZiXuanEditBean();
                bean.isSelected = false;
                bean.name = ziXuanBean.data.fofList.get(i).fofName;
                // Combination ids are stored in the fundId field, so both modes share one id field
                // in ZiXuanEditBean.
                bean.fundId = ziXuanBean.data.fofList.get(i).fofId;
                ziXuanEditBeanArrayList.add(bean);
            }
        }


        ziXuanEditAdapter.setList(ziXuanEditBeanArrayList);
        mycombination_list.setAdapter(ziXuanEditAdapter);

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_edit_collect;
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.tv_all).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {


    }

    int count = 0;

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_all:
                // The label doubles as state. 全选 means select every row and switch the label to
                // 取消全选; any other text clears all selections and restores 全选.
                if ("全选".equals(((TextView) findViewById(R.id.tv_all)).getText().toString())) {
                    ziXuanEditAdapter.allSelected(true);
                    ((TextView) findViewById(R.id.tv_all)).setText("取消全选");
                } else {
                    ziXuanEditAdapter.allSelected(false);
                    ((TextView) findViewById(R.id.tv_all)).setText("全选");
                }
                break;
            case R.id.tv_delete:
                // Delete is passed to the adapter only when rows exist, together with the mode
                // flag.
                if (ziXuanEditBeanArrayList.size() > 0) {
                    ziXuanEditAdapter.delete(isShowJiJin);
                }
                break;
        }
    }

    /**
     * Example with 5 rows: num 0 gives a grey 删除 and 全选; num 2 gives 删除(2) in the juse colour and
     * 全选; num 5 gives 删除(5) and 取消全选.
     */
    public void setNum(int num) {

        if (num == 0) {
            ((TextView) findViewById(R.id.tv_delete)).setText("删除");
            ((TextView) findViewById(R.id.tv_delete)).setTextColor(mActivity.getResources().getColor(R.color.text99));
        } else {
            ((TextView) findViewById(R.id.tv_delete)).setText("删除(" + num + ")");
            ((TextView) findViewById(R.id.tv_delete)).setTextColor(mActivity.getResources().getColor(R.color.juse));
        }
        ((TextView) findViewById(R.id.tv_all)).setEnabled(true);
        // The select-all label is re-enabled first, so it ends disabled only when the list is
        // empty and num is 0.
        if (num == ziXuanEditBeanArrayList.size() && num != 0) {
            ((TextView) findViewById(R.id.tv_all)).setText("取消全选");
        } else if (num == ziXuanEditBeanArrayList.size() && num == 0) {
            ((TextView) findViewById(R.id.tv_all)).setText("全选");
            ((TextView) findViewById(R.id.tv_all)).setEnabled(false);
        } else {
            ((TextView) findViewById(R.id.tv_all)).setText("全选");
        }

    }
}
