/*
 * A one-method callback handing its implementer an ArrayList of LeiTaiList beans.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeiTaiList;

import java.util.ArrayList;

/**
 * Delivers the arena list.
 */
public interface LeiTaiListListener {
	public void getLeiTaiList(ArrayList<LeiTaiList> list);
}
