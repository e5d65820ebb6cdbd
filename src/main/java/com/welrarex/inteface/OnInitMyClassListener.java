/*
 * A one-method callback handing its implementer a List of MyClassBeans objects.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyClassBeans;

import java.util.List;

/**
 * Delivers the student's classes.
 */
public interface OnInitMyClassListener {
	public void getclass(List<MyClassBeans> myClass);
}
