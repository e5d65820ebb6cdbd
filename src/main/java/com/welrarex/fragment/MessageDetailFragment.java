/*
 * Shows one message. It reads the student id from the "Login" preferences and "msgId" from the
 * host activity's intent, then asks NetWork for the detail. When the listener is called, it fills
 * the title, time and content fields.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.widget.TextView;

import com.welrarex.bean.MessageDetail;
import com.welrarex.inteface.MessageDetailListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;

/**
 * One message (extra "msgId" of the host): reading it marks it read on the backend.
 */
public class MessageDetailFragment extends BaseFragment {

	@Override
	protected int setResource() {
		return R.layout.message_detail;
	}

	@Override
	protected void initView() {
		super.initView();
		final TextView title = (TextView) view.findViewById(R.id.msg_detail_title);
		final TextView time = (TextView) view.findViewById(R.id.msg_detail_time);
		final TextView content = (TextView) view.findViewById(R.id.msg_detail_content);
		int studentId = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("Studentid", -1);
		NetWork netWork = new NetWork();
		netWork.setMessageDetailListener(new MessageDetailListener() {
			@Override
			public void getMessageDetail(MessageDetail messageDetail) {
				// A null reply, or one without a message, leaves title and time empty and puts
				// 消息不存在 into the content field.
				if (messageDetail == null || messageDetail.getMessage() == null) {
					content.setText("消息不存在");
					return;
				}
				title.setText(messageDetail.getMessage().getTitle());
				time.setText(messageDetail.getMessage().getCreate_time());
				content.setText(messageDetail.getMessage().getContent());
			}
		});
		// Both ids default to -1 when absent, and the request is sent anyway.
		netWork.getMessageDetail(studentId, getActivity().getIntent().getIntExtra("msgId", -1));
	}
}
