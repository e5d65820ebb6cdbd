package com.welrarex.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.bean.QuestionList;
import com.welrarex.sxln.R;

import java.util.List;

/**
 * One practice question of the course page: its number, title and answer, and a "下一题" button
 * (hidden on the last question) that asks the listener to show the next one.
 */
public class XiangQingTest extends Fragment {

	public interface QiehuanListener {
		void isclick(int num);
	}

	private QiehuanListener qiehuanListener;
	private List<QuestionList> questionLists;
	private int index;

	public void setQiehuanListener(QiehuanListener qiehuanListener) {
		this.qiehuanListener = qiehuanListener;
	}

	/** The list and the 0-based index of the question to show. */
	public void setQuestionLists(List<QuestionList> questionLists, int index) {
		this.questionLists = questionLists;
		this.index = index;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xiangqing_test, container, false);
		QuestionList question = questionLists.get(index);
		((TextView) view.findViewById(R.id.tv_question_index)).setText("第" + (index + 1) + "题/共" + questionLists.size() + "题");
		((TextView) view.findViewById(R.id.tv_question_title)).setText(question.getTitle());
		((TextView) view.findViewById(R.id.tv_question_answer)).setText("答案：" + question.getAnswer());
		View next = view.findViewById(R.id.btn_next_question);
		next.setVisibility(index + 1 < questionLists.size() ? View.VISIBLE : View.GONE);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				qiehuanListener.isclick(index);
			}
		});
		return view;
	}
}
