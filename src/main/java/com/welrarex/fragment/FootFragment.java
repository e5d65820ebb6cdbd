package com.welrarex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.sxln.R;

/**
 * The home screen's bottom bar of five tabs: 0 首页, 1 分类 (side menu), 2 搜索, 3 我的课程, 4 我的下载.
 * A tap highlights the tab and reports its index to the TabOnclickListener.
 */
public class FootFragment extends Fragment implements View.OnClickListener {

	private static final int[] TAB_IDS = {R.id.shouye, R.id.foot_category, R.id.foot_search, R.id.foot_lesson, R.id.foot_download};

	public interface TabOnclickListener {
		void isclick(int id);
	}

	private TabOnclickListener tabOnclickListener;
	private View view;
	private int selectedId = R.id.shouye;

	public void setTabOnclickListener(TabOnclickListener tabOnclickListener) {
		this.tabOnclickListener = tabOnclickListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_foot, container, false);
		for (int id : TAB_IDS) {
			view.findViewById(id).setOnClickListener(this);
		}
		setIsVisible(selectedId);
		return view;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == v.getId()) {
				setIsVisible(v.getId());
				if (tabOnclickListener != null) {
					tabOnclickListener.isclick(i);
				}
			}
		}
	}

	/** Highlights the tab with this view id (kept until the view exists). */
	public void setIsVisible(int viewId) {
		selectedId = viewId;
		if (view == null) {
			return;
		}
		for (int id : TAB_IDS) {
			TextView tab = (TextView) view.findViewById(id);
			tab.setSelected(id == viewId);
			tab.setTextColor(getResources().getColor(id == viewId ? R.color.foot_tab_on : R.color.foot_tab_off));
		}
	}
}
