package com.welrarex.sxln.adapter;

import android.content.Context;

import com.welrarex.sxln.R;
import com.welrarex.sxln.bean.TopBottomBean;

/**
 * Home page section 专题 (resultList[1]): one row per article (title, views, source, picture). A tap is reported to the OnItemClickListener and opens the article.
 * The same binding as BoutiqueSecAdapter, in the row layout item_article_rv.
 */
public class SpecialSecAdapter extends BoutiqueSecAdapter {

    public SpecialSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mData) {
        super(context, mData, R.layout.item_article_rv);
    }
}
