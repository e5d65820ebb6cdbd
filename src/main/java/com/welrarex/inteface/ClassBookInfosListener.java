package com.welrarex.inteface;

import com.welrarex.bean.ClassBookInfo;

import java.util.ArrayList;

/**
 * Delivers the class address book.
 */
public interface ClassBookInfosListener {
	public void getClassBookInfosResult(ArrayList<ClassBookInfo> list);
}
