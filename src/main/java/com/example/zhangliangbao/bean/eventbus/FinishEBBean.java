/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package com.example.zhangliangbao.bean.eventbus;

public class FinishEBBean {

	public FinishEBBean() {
	}

}
