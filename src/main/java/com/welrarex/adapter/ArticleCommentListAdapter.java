/*
 * Binds a list of article comments to rows, or one placeholder row when the list is empty. Each
 * comment row shows avatar, name, post, content, like count and time. For comments not created by
 * the logged-in student, the row also gets a like checkbox whose changes send a GET request to
 * like or to cancel the like. approveMap holds each position's liked state and is rebuilt from the
 * comment's commentPrise on every bind. isFirst mutes the checkbox listener while getView sets the
 * box itself. On success, the callbacks update the comment and call notifyDataSetChanged, so the
 * next bind shows the result.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.application.App;
import com.welrarex.bean.Comment;
import com.welrarex.sxln.R;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class ArticleCommentListAdapter extends BaseAdapter {
	private List<Comment> mCommentList;
	/**
	 * Maps row position to liked state: getView resets it to false, then sets it from
	 * commentPrise, and the request callbacks write it too.
	 */
	private HashMap<Integer, Boolean> approveMap = new HashMap<Integer, Boolean>();
	public int postions;
	/**
	 * True while getView restores a row's box with setChecked. While it is true, the like checkbox
	 * listener ignores changes, so a bind sends no request.
	 */
	private boolean isFirst = true;
	private boolean isFirstComment = true;

	private Context mContext;
	private SharedPreferences sp;
	private ViewHolder mViewHolder;
	/**
	 * When false, getView hides every row with GONE instead of binding it.
	 */
	public boolean isvisible = true;
	/**
	 * When true, the row at position 0 shows a fixed "just now" text instead of a formatted
	 * creation time.
	 */
	private boolean isclick = false;

	/**
	 * sp is only set when the context is non-null, yet getView reads sp on every bind, so a
	 * non-null context is needed before any row is shown.
	 */
	public ArticleCommentListAdapter(List<Comment> mCommentList, Context mContext) {
		super();
		this.mCommentList = mCommentList;
		this.mContext = mContext;
		if (mContext != null) {
			sp = mContext.getSharedPreferences("Login", Context.MODE_PRIVATE);
		}
	}

	public void setIsclick(boolean isclick) {
		this.isclick = isclick;
	}

	public List<Comment> getmCommentList() {
		return mCommentList;
	}

	/**
	 * Only swaps the reference; the list redraws after the caller calls notifyDataSetChanged.
	 */
	public void setmCommentList(List<Comment> mCommentList) {
		this.mCommentList = mCommentList;
	}

	@Override
	public int getCount() {
		// An empty list still reports one row so the placeholder can show; for example, 0 comments
		// give 1 row and 3 comments give 3.
		if (mCommentList.size() == 0)
			return 1;
		return mCommentList.size();
	}

	@Override
	public Object getItem(int position) {
		// Reads the list directly, so it is only meaningful when the list holds comments.
		return mCommentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The placeholder row gets id 1; comment rows use their position.
		if (mCommentList.size() == 0)
			return 1;
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Starts every bind from "not liked" so a recycled row keeps no state from a previous
		// position.
		approveMap.put(position, false);
		// Stays 0 for the placeholder row, which then goes through the creator check below with
		// that value.
		int userid = 0;
		if (mCommentList.size() > 0) {
			userid = mCommentList.get(position).getCreate_userid();
		}

		if (convertView == null) {
			mViewHolder = new ViewHolder(mContext);
			convertView = mViewHolder.view;
			convertView.setTag(mViewHolder);
		}
		// mViewHolder is a shared field that is pointed at the holder of the row being bound,
		// whether it was just inflated or recycled.
		mViewHolder = (ViewHolder) convertView.getTag();

		if (isvisible) {
			convertView.setVisibility(View.VISIBLE);
			// Empty list: show the placeholder layout and hide the comment layout.
			if (mCommentList.size() == 0) {
				mViewHolder.defult2.setVisibility(View.VISIBLE);
				mViewHolder.pinglun.setVisibility(View.GONE);

			} else {
				mViewHolder.defult2.setVisibility(View.GONE);
				mViewHolder.pinglun.setVisibility(View.VISIBLE);

				initUserFace(mViewHolder.civ, mCommentList.get(position).getStudent_head_img());
				mViewHolder.commenter_name.setText(mCommentList.get(position).getStudent_name());
				mViewHolder.comment_content.setText(mCommentList.get(position).getContent());
				mViewHolder.zan_num.setText(mCommentList.get(position).getCkgood_num() + "");
				mViewHolder.commerter_posion.setText(mCommentList.get(position).getStudent_post());
				mViewHolder.cb_comment_zan.setTag(false);

				if (isclick) {
					if (position == 0) {
						mViewHolder.comment_time.setText("刚刚");
					} else {
						mViewHolder.comment_time.setText(Util.getTime(mCommentList.get(position).getCreated_time()));
					}

				} else {
					mViewHolder.comment_time.setText(Util.getTime(mCommentList.get(position).getCreated_time()));
				}
			}
		} else
			convertView.setVisibility(View.GONE);

		// Compares the comment's creator with the id stored under "Studentid" (-1 if absent); only
		// other people's comments get an active box.
		if (userid != sp.getInt("Studentid", -1)) {
			mViewHolder.cb_comment_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Ignores the programmatic setChecked made during a bind.
					if (isFirst) {
						return;
					}
					// Unchecked means cancel the like (type=5); checked means send a like.
					if (!isChecked) {
						HttpUtils mHttpUtils = new HttpUtils();
						// Limits how long this GET's response may be reused from the HttpUtils
						// cache.
						mHttpUtils.configCurrentHttpCacheExpiry(1000);
						Log.e("xjh", "/api/courseStudent/cancelArticleStatus?"  
								+ "articleId=" + mCommentList.get(position).getTarget_id() + "&"
								+ "studentId=" + sp.getInt("studentId", 0) 
								+ "&commentId="+ mCommentList.get(position).getId() 
								+ "&type=5");
						mHttpUtils.send(HttpRequest.HttpMethod.GET,
								App.getInstance().getBASE_URL() + "/api/courseStudent/cancelArticleStatus?"

										+ "articleId=" + mCommentList.get(position).getTarget_id() + "&"

										+ "studentId=" + sp.getInt("studentId", 0) 
										+ "&commentId="+ mCommentList.get(position).getId() 
										+ "&type=5",

								new RequestCallBack<String>() {

									@Override
									public void onFailure(HttpException error, String msg) {
										Toast.makeText(mContext, "取消点赞失败！", Toast.LENGTH_SHORT).show();
										// On failure the position is marked liked again in
										// approveMap; the next bind still recomputes it from
										// commentPrise.
										approveMap.put(position, true);
									}

									@Override
									public void onSuccess(ResponseInfo<String> responseInfo) {
										Toast.makeText(mContext, "取消点赞成功！", Toast.LENGTH_SHORT).show();
										approveMap.put(position, false);
										// Lowers the stored count by one (for example, 4 becomes
										// 3) and sets commentPrise to "0", so the rebind shows the
										// box unchecked.
										int n = mCommentList.get(position).getCkgood_num() - 1;
										mCommentList.get(position).setCkgood_num(n);
										mCommentList.get(position).setCommentPrise("0");
										notifyDataSetChanged();
									}

								});

					} else {
						HttpUtils httpUtils = new HttpUtils();
						httpUtils.configCurrentHttpCacheExpiry(1000);
						Log.e("xjh", "/api/courseStudent/ckgArticleComment?"
								+ "articleId=" + mCommentList.get(position).getTarget_id() + "&"
								+ "studentId=" + sp.getInt("studentId", 0) + "&"
								+ "commentId=" + mCommentList.get(position).getId());
						httpUtils.send(HttpRequest.HttpMethod.GET,
								App.getInstance().getBASE_URL() + "/api/courseStudent/ckgArticleComment?"
										+ "articleId=" + mCommentList.get(position).getTarget_id() + "&"
										+ "studentId=" + sp.getInt("studentId", 0) + "&"
										+ "commentId=" + mCommentList.get(position).getId(),
								new RequestCallBack<String>() {

									@Override
									public void onFailure(HttpException error, String msg) {
										Toast.makeText(mContext, "评论点赞失败！", Toast.LENGTH_SHORT).show();
										// On failure the position is marked not liked again; the
										// comment itself is left unchanged.
										approveMap.put(position, false);
									}

									@Override
									public void onSuccess(ResponseInfo<String> responseInfo) {

										// Raises the count by one (for example, 4 becomes 5) and
										// sets commentPrise to "1", so the rebind shows the box
										// checked.
										int n = mCommentList.get(position).getCkgood_num() + 1;
										mCommentList.get(position).setCkgood_num(n);
										mCommentList.get(position).setCommentPrise("1");
										approveMap.put(position, true);
										notifyDataSetChanged();
									}

								});

					}

				}
			});
			// Kept in a final local so the click listener toggles this row's box, not whatever
			// mViewHolder points at later.
			final CheckBox box = mViewHolder.cb_comment_zan;
			mViewHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtil.i("执行了点击赞布局的操作-----");

					// Tapping the surrounding layout toggles this row's box, which fires the
					// checkbox listener and sends the request.
					box.toggle();
				}
			});
			if (mCommentList.size() != 0) {
				// Only the exact string "0" means not liked; any other value, including null,
				// counts as liked.
				if ("0".equals(mCommentList.get(position).getCommentPrise())) {
					approveMap.put(position, false);
				} else {
					approveMap.put(position, true);
				}
			}
			// Set again just before setChecked so the listener returns early instead of sending a
			// request for this restore.
			isFirst = true;
			// For the placeholder row, approveMap still holds the false put at the start of
			// getView.
			mViewHolder.cb_comment_zan.setChecked(approveMap.get(position));
			mViewHolder.cb_comment_zan.setEnabled(true);

		} else {
			// For the student's own comments the box cannot be changed and the surrounding layout
			// no longer forwards taps.
			mViewHolder.cb_comment_zan.setEnabled(false);
			mViewHolder.ll_zan.setOnClickListener(null);
		}
		// From here on, check changes made by the user send requests.
		isFirst = false;
		return convertView;
	}

	/**
	 * Shows the same default profile drawable for an empty URL and for a failed load.
	 */
	private void initUserFace(CircleImageView view, String url) {
		ImageLoader.getInstance().displayImage(url, view,
				new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.user_center_profle)
						.showImageOnFail(R.drawable.user_center_profle).build());
	}

	/**
	 * Inflates the item2 layout once per new row and keeps its child views for reuse when the row
	 * is recycled.
	 */
	public class ViewHolder {
		public CircleImageView civ;
		public TextView commenter_name;
		public TextView commerter_posion;
		public TextView comment_time;
		public TextView zan_num;
		public TextView comment_content;
		public CheckBox cb_comment_zan;
		public LinearLayout ll_zan;
		public RelativeLayout defult2;
		public RelativeLayout pinglun;
		public View view;

		public ViewHolder(Context context) {
			view = View.inflate(context, R.layout.item2, null);
			civ = (CircleImageView) view.findViewById(R.id.item_iamge);
			commenter_name = (TextView) view.findViewById(R.id.item_TextView1);
			commerter_posion = (TextView) view.findViewById(R.id.item_TextView2);
			comment_time = (TextView) view.findViewById(R.id.tv_comment_time);
			zan_num = (TextView) view.findViewById(R.id.commen_zan_num);
			comment_content = (TextView) view.findViewById(R.id.item_TextView3);
			cb_comment_zan = (CheckBox) view.findViewById(R.id.cb_comment_zan);
			ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);
			defult2 = (RelativeLayout) view.findViewById(R.id.defult2);
			pinglun = (RelativeLayout) view.findViewById(R.id.pinglun);
		}
	}

}
