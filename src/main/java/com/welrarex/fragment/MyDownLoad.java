/*
 * Shows the download records from DownloadManager in a ListView and keeps the rows current.
 * onCreateView takes the manager's list, builds the adapter over it and registers a receiver for
 * DOWNLOADED_INFO_CHANGE that redraws every row. onDestroyView unregisters that receiver. A tap
 * passes only successful records on to the lesson activity.
 */
package com.welrarex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.sxln.R;
import com.welrarex.util.Constant;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import java.util.List;

/**
 * 我的下载: the downloads held by DownloadService's DownloadManager with their state. A finished
 * one opens in WeeklyOneLessonActivity as a local file (videoPath "zqzx", uri = the file).
 */
public class MyDownLoad extends Fragment implements AdapterView.OnItemClickListener {

	private List<DownloadManager.DownloadInfo> infos;
	private DownloadAdapter adapter;

	/**
	 * Any change broadcast redraws all rows, because the adapter reads name, state and progress
	 * straight from the shared records rather than from copies of them.
	 */
	private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_download, container, false);
		// getDownloadInfoList hands back the manager's own list, so records it adds or updates
		// later show up here once the adapter is notified.
		infos = DownloadService.getDownloadManager(getActivity()).getDownloadInfoList();
		ListView list = (ListView) view.findViewById(R.id.download_list);
		list.setEmptyView(view.findViewById(R.id.download_empty));
		adapter = new DownloadAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// This registration is paired with the unregister call in onDestroyView, so both follow
		// the view's lifetime. Moving only one of the two calls would break that pairing.
		getActivity().registerReceiver(changeReceiver, new IntentFilter(Constant.DOWNLOADED_INFO_CHANGE));
		return view;
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(changeReceiver);
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DownloadManager.DownloadInfo info = infos.get(position);
		// Taps on waiting, loading and failed rows are ignored. Only a SUCCESS record has a
		// finished file at fileSavePath to open.
		if (info.state != DownloadManager.SUCCESS) {
			return;
		}
		Intent intent = new Intent(getActivity(), WeeklyOneLessonActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("id", info.courseId);
		bundle.putString("uri", info.fileSavePath);
		bundle.putString("title", info.name);
		bundle.putString("videoPath", "zqzx");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private class DownloadAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return infos.size();
		}

		@Override
		public Object getItem(int position) {
			return infos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_download, parent, false);
			}
			DownloadManager.DownloadInfo info = infos.get(position);
			((TextView) convertView.findViewById(R.id.download_name)).setText(info.name);
			String state;
			if (info.state == DownloadManager.SUCCESS) {
				state = "已下载";
			} else if (info.state == DownloadManager.FAILURE) {
				state = "下载失败";
			} else if (info.fileLength > 0) {
				// The percentage is whole-number byte arithmetic. For example, progress 512000 of
				// fileLength 2048000 gives 512000*100/2048000 = 25, shown as 下载中 25%. The
				// fileLength > 0 test above prevents division by zero before the first onLoading.
				state = "下载中 " + info.progress * 100 / info.fileLength + "%";
			} else {
				state = "等待下载";
			}
			((TextView) convertView.findViewById(R.id.download_state)).setText(state);
			return convertView;
		}
	}
}
