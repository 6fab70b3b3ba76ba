/*
 * Wraps a single WallteFund reference, stored exactly as the constructor receives it.
 */
package com.example.zhangliangbao.bean.eventbus;

import com.example.zhangliangbao.bean.WallteFund;

public class FundClickDataBus {
	public FundClickDataBus(WallteFund wallteFund) {
		this.wallteFund=wallteFund;
	}
	
	public WallteFund wallteFund;
}
