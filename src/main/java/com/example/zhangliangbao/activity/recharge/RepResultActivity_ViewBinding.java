/*
 * ButterKnife.bind(activity) finds this generated binder by its RepResultActivity_ViewBinding
 * name. It copies seven views from the layout into the activity's package-private fields and
 * clears them again in unbind.
 */
package com.example.zhangliangbao.activity.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhangliangbao.R;
import com.util.view.MTitle;

public class RepResultActivity_ViewBinding implements Unbinder {

	private RepResultActivity target;

	public RepResultActivity_ViewBinding(RepResultActivity target) {
		// Uses the window's decor view as the search root, so the activity's content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	public RepResultActivity_ViewBinding(RepResultActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type, and the quoted
		// field name goes into that error message.
		target.myRepTitle = Utils.findRequiredViewAsType(source, R.id.my_rep_title, "field 'myRepTitle'", MTitle.class);
		target.ivRepStatus = Utils.findRequiredViewAsType(source, R.id.iv_rep_status, "field 'ivRepStatus'",
				ImageView.class);
		target.tvRepMsg = Utils.findRequiredViewAsType(source, R.id.tv_rep_msg, "field 'tvRepMsg'", TextView.class);
		target.rlRepField = Utils.findRequiredViewAsType(source, R.id.rl_rep_field, "field 'rlRepField'",
				RelativeLayout.class);
		target.rcRep = Utils.findRequiredViewAsType(source, R.id.rc_rep, "field 'rcRep'", RecyclerView.class);
		target.tvRepAttention = Utils.findRequiredViewAsType(source, R.id.tv_rep_attention, "field 'tvRepAttention'",
				TextView.class);
		target.btnRep = Utils.findRequiredViewAsType(source, R.id.btn_rep, "field 'btnRep'", Button.class);
	}

	@Override
	public void unbind() {
		RepResultActivity target = this.target;
		// Clearing target first makes a second unbind call fail fast instead of silently doing
		// nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.myRepTitle = null;
		target.ivRepStatus = null;
		target.tvRepMsg = null;
		target.rlRepField = null;
		target.rcRep = null;
		target.tvRepAttention = null;
		target.btnRep = null;
	}
}
