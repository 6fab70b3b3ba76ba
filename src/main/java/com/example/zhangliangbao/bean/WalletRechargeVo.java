/*
 * Wraps a recharge response whose data holds a recommendation flag and a list of WallteFund
 * entries.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;
import java.util.List;

public class WalletRechargeVo extends BaseBean implements Serializable {

	public DataVo data;

	/**
	 * DataVo is a non-static inner class, so each instance is bound to an enclosing
	 * WalletRechargeVo.
	 */
	public class DataVo implements Serializable {
		public String isrecommend;// 是否有推荐基金
		public List<WallteFund> list;
	}
}
