package com.welrarex.inteface;

import com.welrarex.bean.BaseResultBean;

/**
 * Result of collecting, un-collecting or deleting questions and courses.
 */
public interface QuestionCollectionListener {
	public void getCollectionInfoSuccess(BaseResultBean baseResultBean);

	public void getCollectionInfoError(String s);
}
