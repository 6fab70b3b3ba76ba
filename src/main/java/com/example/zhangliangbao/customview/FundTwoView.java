/*
 * Builds a LinearLayout card with an image, a title and a description, filled from XML attributes.
 * Only the two-argument constructor, which is the one used for XML inflation, reads those
 * attributes and inflates the content. The other two constructors leave the view empty.
 */
package com.example.zhangliangbao.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;

public class FundTwoView extends LinearLayout {

	private Context mContext;
	private String con, tit;
	private Drawable drawable;

	public FundTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FundTwoView(Context context) {
		super(context);
	}

	public FundTwoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// The values are read by index into the R.styleable.FundTwoView array: 2 is the title, 0
		// the description and 1 the image.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FundTwoView);
		tit = a.getString(2);//标题内容
		con = a.getString(0);//描述内容
		drawable = a.getDrawable(1);//图片内容
		// The values are copied into fields before recycling, so initView can use them after the
		// TypedArray is released.
		a.recycle();//回收资源
		initView();
	}


	private void initView() {

		// The layout is inflated without a parent and then added as the only child of this view.
		View inflate = LayoutInflater.from(mContext).inflate(R.layout.coustom_fund_main, null);

		ImageView iMivew = (ImageView) inflate.findViewById(R.id.image);
		TextView titView = (TextView) inflate.findViewById(R.id.tit);
		TextView conView = (TextView) inflate.findViewById(R.id.con);
		addView(inflate);

		// Attributes left out of the XML keep whatever the inflated layout already shows.
		if (drawable != null) {
			iMivew.setBackground(drawable);
		}
		if (!TextUtils.isEmpty(tit)) {
			titView.setText(tit);
		}
		if (!TextUtils.isEmpty(con)) {
			conView.setText(con);
		}

	}

}
