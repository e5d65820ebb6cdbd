/*
 * Loads the signed-in student's messages through NetWork and, on reply, puts them all into a
 * single Message_message page in msg_pages. The student id is the "Studentid" stored in the
 * "Login" preferences. An empty or missing reply hides msg_pages and puts NoMsgFragment into
 * msg_empty instead. mList and current_page expose that one page to the host.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.view.View;

import com.welrarex.bean.Message;
import com.welrarex.inteface.MessageCenterListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the message centre. It loads the student's messages and shows them as one page
 * (Message_message); with no messages it shows NoMsgFragment instead.
 */
public class MessageCenter extends BaseFragment {
	private List<Message_message> mList;
	private int current_page = 0;

	@Override
	protected int setResource() {
		return R.layout.message_center;
	}

	@Override
	protected void initView() {
		super.initView();
		// Defaults to -1 when no id is stored; the request is still sent.
		int studentId = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("Studentid", -1);
		NetWork netWork = new NetWork();
		netWork.setMessageCenterListener(new MessageCenterListener() {
			@Override
			public void getMessageCenter(Message message) {
				// The reply arrives later; if the fragment is no longer added by then, its
				// activity and child fragment manager can't be used, so it stops here.
				if (!isAdded()) {
					return;
				}
				if (message == null || message.getMsgList() == null || message.getMsgList().isEmpty()) {
					view.findViewById(R.id.msg_pages).setVisibility(View.GONE);
					getActivity().getFragmentManager().beginTransaction().replace(R.id.msg_empty, new NoMsgFragment()).commit();
					return;
				}
				// setMessages has to run before the page's view is created, because the page's
				// initView builds and expands its list from the groups filled here.
				Message_message page = new Message_message();
				page.setMessages(message.getMsgList());
				mList = new ArrayList<Message_message>();
				mList.add(page);
				current_page = 0;
				getChildFragmentManager().beginTransaction().replace(R.id.msg_pages, page).commit();
			}
		});
		netWork.getMessageCenter(studentId);
	}

	public List<Message_message> getmList() {
		return mList;
	}

	public int getCurrent_page() {
		return current_page;
	}
}
