/*
 * Pairs two public strings, flag and qian, which the constructor assigns unchanged.
 */
package com.example.zhangliangbao.bean.eventbus;

public class EventBusBaseBean {
	public EventBusBaseBean(String flag, String qian) {
		super();
		this.flag = flag;
		this.qian = qian;
	}

	public String flag;
	public String qian;
}
