/*
 * Renders each QianBaoRecordDetailBank as a bank icon plus a "name(number)" label through
 * CommonNewAdapter's convert callback, which hands in a holder for the layout id given at
 * construction.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonNewAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.QianBaoRecordDetailBank;
import com.example.zhangliangbao.global.Utils;
import com.util.MStringUtils;

import java.util.List;

public class QianBaoRecordDetailAdapter extends CommonNewAdapter<QianBaoRecordDetailBank> {

    public QianBaoRecordDetailAdapter(Activity context, List<QianBaoRecordDetailBank> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, QianBaoRecordDetailBank t, int pos) {

        Utils.setBankIcon(mContext, (ImageView) holder.getView(R.id.iv_bank), t.bankName);
        String bankNumber = t.bankNumber;
        // Only numbers longer than four characters are cut, through MStringUtils.subString from
        // index length-4. A shorter number appears whole, and a null one prints as "null" inside
        // the parentheses.
        if (bankNumber!=null&&bankNumber.length()>4){

            bankNumber = MStringUtils.subString(bankNumber, bankNumber.length() - 4);
        }

        ((TextView)holder.getView(R.id.tv_bank_name)).setText(t.bankName+"("+bankNumber+")");
    }
}
