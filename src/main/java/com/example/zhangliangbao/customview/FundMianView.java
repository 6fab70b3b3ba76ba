package com.example.zhangliangbao.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Fund entry card (image, title, description from the coustom_fund_main layout): the card is
 * FundTwoView's, this is the name the hot-fund screen's layout uses.
 */
public class FundMianView extends FundTwoView {

	public FundMianView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
