package com.welrarex.inteface;

import com.welrarex.bean.CollectionButton;

/**
 * Delivers the result of a course operation (download, praise, collect, share, select).
 */
public interface OnInitCollectionButtonCompleteListener {
	public void getCollectionBtn(CollectionButton button);
}
