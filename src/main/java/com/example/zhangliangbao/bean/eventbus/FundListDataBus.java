/*
 * Wraps a list of WallteFund items so they travel as one object.
 */
package com.example.zhangliangbao.bean.eventbus;

import com.example.zhangliangbao.bean.WallteFund;

import java.util.ArrayList;
import java.util.List;

public class FundListDataBus {
	public FundListDataBus(List<WallteFund> wallteFund) {
		this.fundList=wallteFund;
	}
	public FundListDataBus() {
	}
	
	/**
	 * Starts empty; the list constructor replaces it with the caller's reference, which may be
	 * null.
	 */
	public List<WallteFund> fundList=new ArrayList<WallteFund>();

}
