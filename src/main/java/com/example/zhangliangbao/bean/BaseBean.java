/*
 * Base response fields shared by subclasses: an error code and its message.
 */
package com.example.zhangliangbao.bean;

public class BaseBean {
    /**
     * 每一个请求都有这个响应值，用于区别错误的原因。
     */
    public String errCode;

    /**
     * 每一个请求都有这个错误描述，如果errCode为0，值存在，为null;如果errCode不为0,该值要对应相应的错误原因。
     */
    public String errMsg;
}
