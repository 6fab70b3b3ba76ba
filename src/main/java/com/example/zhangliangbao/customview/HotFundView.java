/*
 * Builds a LinearLayout that shows a title, a description and a participant count. The title and
 * description come from XML attributes in the two-argument constructor, and the count is set later
 * through setFnumber. setFnumber relies on tFollow_number, which only initView assigns, and only
 * the two-argument constructor calls initView.
 */
package com.example.zhangliangbao.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;

public class HotFundView extends LinearLayout {
	private TextView tFollow_number;
	private Context mContenxt;
	private String contet, number,title;
	
	public HotFundView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public HotFundView(Context context) {
		super(context);
	}

	public HotFundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContenxt = context;

		// The values are read by index into R.styleable.HotFundView: 1 is the title and 0 is the
		// description.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HotFundView);
		title = a.getString(1);//标题内容
		contet = a.getString(0);//描述内容
		a.recycle();//回收资源
		initView();
	}

	//设置参与人数
	public void setFnumber(String number) {
		// A null or empty value leaves the current text unchanged.
		if (!TextUtils.isEmpty(number))
			tFollow_number.setText(number);
	}


	private void initView() {

		View inflate = LayoutInflater.from(mContenxt).inflate(R.layout.coustom_hot_fund,null);
		TextView title_name = (TextView) inflate.findViewById(R.id.title_name);
		TextView content = (TextView) inflate.findViewById(R.id.content);
		// This view is kept as a field so setFnumber can update it after the view is built.
		tFollow_number = (TextView) inflate.findViewById(R.id.follow_number);
		addView(inflate);

		if (!TextUtils.isEmpty(title)) {
			title_name.setText(title);//标题
		}
		if (!TextUtils.isEmpty(contet)) {
			content.setText(contet);//描述
		}
	}
}
