/*
 * Wraps one optional params string, which the no-argument constructor leaves null.
 */
package com.example.zhangliangbao.bean.eventbus;

public class FreshDataEBBean {
	
	public FreshDataEBBean(){
		
	}
	public FreshDataEBBean( String params){
		this.params=params;
	}

	public String params;
}
