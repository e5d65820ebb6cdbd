/*
 * Builds an exam answer card grid in which each cell shows its 1-based question number. Cells
 * whose index is in biaojis show a mark image, and cells in question_num get a green round
 * background. Tapping a number dismisses the popup, recolors the public mCardRL, mCardImg and
 * mCardText views, and reports the index and mark state through the Position callback. Setnum and
 * setPosition must be called, and those three views assigned by the caller, before a tap happens.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.sxln.R;

import java.util.List;

public class CardAdapter extends mBaseAdapter<String> {

	public TextView mCardText;
	public ImageView mCardImg;
	public RelativeLayout mCardRL;
	private Position positionCallback;
	private List<Integer> question_num;//已做题的集合
	private PopupWindow mPopupWindows;
	private List<Integer> biaojis;
	private boolean isbiaoji = false;
	private int d;
	private int tihao;
	ViewHolder mViewHolder = null;
	Context con ;

	public CardAdapter(Context context, List<String> list) {
		super(context, list);
		con = context;
	}
	
	/**
	 * Stores the answered and marked index lists and the popup that a tap dismisses.
	 */
	public void Setnum(int a,List<Integer> list,List<Integer> biaoji,PopupWindow popupwindow){
		d = a;
		question_num = list;
		biaojis = biaoji;
		mPopupWindows = popupwindow;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = mViewHolder.view;
			convertView.setTag(mViewHolder);
		}else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// Shows 1-based numbers; for example, position 0 shows "1".
		mViewHolder.tex.setText(position+1+"");

		mViewHolder.tex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("==============",  "==============="+mViewHolder.img.getVisibility() + "==" +View.GONE);
				// Works out the mark state at tap time; if biaojis is null, isbiaoji keeps the
				// value from the previous tap.
				if(biaojis != null){
					if(biaojis.contains(position)){
						isbiaoji = true;
					}else {
						isbiaoji = false;
					}
				}
				
				mPopupWindows.dismiss();
				mCardRL.setBackgroundColor(con.getResources().getColor(R.color.white));
				mCardImg.setImageResource(R.drawable.my_exam_cade_black);
				mCardText.setTextColor(con.getResources().getColor(R.color.blue5));
				positionCallback.getPosition(position,isbiaoji);
			}	
		});

		// Hidden first because a recycled cell may still show another question's mark.
		mViewHolder.img.setVisibility(View.GONE);
		if(biaojis != null){
			for(int i = 0;i<biaojis.size();i++){
				Log.i("----------------------", "biaojis.get(i)="+biaojis.get(i) + "");
				// Compares the int position with the unboxed Integer from the list.
				if(position == biaojis.get(i)){
					mViewHolder.img.setVisibility(View.VISIBLE);
				}
			}
			
			if(position == 3){
				Log.i("==============",  "==============="+mViewHolder.img.getVisibility() + "==" +View.GONE);
			}
		}
		// Clears any green background left on a recycled cell before the answered check runs.
		mViewHolder.tex.setBackgroundResource(0);
		if (question_num != null) {
			Log.i("", "--------------------"+question_num.size()+"====position=="+position);

			for (int i = 0; i < question_num.size(); i++) {
				if (position == question_num.get(i)){
					Log.i("", "--------------------"+question_num.get(i)+"");
					mViewHolder.tex.setBackgroundResource(R.drawable.round_bg_creamy_green_style);
				}
			}
		}

		return convertView;
	}


	/**
	 * Inflates the card layout through the inflater inherited from the base class.
	 */
	class ViewHolder{
		public TextView tex ;
		public ImageView img ;
		public View view;
		public ViewHolder() {
			view = inflater.inflate(R.layout.card, null);
			tex = (TextView) view.findViewById(R.id.card_textView);
			img = (ImageView) view.findViewById(R.id.card_biaoji_Image);
		}
	}
		/**
		 * Sets the callback that receives the tapped index and whether that question is marked.
		 */
		public void setPosition(Position position){
			positionCallback = position;
		}
		/*根据用户的点击位置返回指定位置回调对象*/
		public interface Position{
			void getPosition(int position,boolean isbiaoji);
		}
}
