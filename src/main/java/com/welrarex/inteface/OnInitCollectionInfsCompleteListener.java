/*
 * A one-method callback handing its implementer a parsed List of CollectionInf beans.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CollectionInf;

import java.util.List;

/**
 * Delivers the collected courses.
 */
public interface OnInitCollectionInfsCompleteListener {
	public void getCollectionInfs(List<CollectionInf> list);
}
