/*
 * Int codes 1 to 3 that select whether a password is being added, checked or turned off.
 */
package com.tc.library.utils;

public @interface PsdType {
	/**
	 * 添加密码
	 */
	int TYPE_ADD = 1;
	/**
	 * 验证密码
	 */
	int TYPE_CHECK = 2;
	/**
	 * 密码关闭
	 */
	int TYPE_CLOSE = 3;
}
