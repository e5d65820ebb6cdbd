/*
 * Feeds a ViewPager with banner images that wrap around endlessly. A very large page count
 * combined with position modulo list size maps any page to an image. A page tap reports the
 * image's real index to an optional listener. update swaps in a new list; the caller then has to
 * notify the pager.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welrarex.bean.BannerBean;
import com.welrarex.sxln.R;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private Context mContext;
	private List<BannerBean.BannerImagesEntity> res;
	private OnitemClickListener mOnitemClickListener;
    
	public BannerAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}
    /**
     * Empties the old list before taking the new one, so passing the list already held leaves it
     * empty. Passing null keeps the emptied old list, and getCount then returns 0.
     */
    public void update(List<BannerBean.BannerImagesEntity> res){
    	if(this.res!=null){
    	    this.res.clear();
    	}
    	if(res!=null){
            this.res = res;
        }
    }

    @Override
    public int getCount() {
        // No pages until a non-empty list is set, then Integer.MAX_VALUE pages so swiping never
        // reaches an end.
        return res == null || res.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the ImageView that instantiateItem added, since that view is also the page's key
        // object.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page objects are the views themselves, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        // default_pic stays as the background behind the image until Picasso loads it.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        
		imageView.setBackgroundResource(R.drawable.default_pic);
        // Wraps the page index onto the list; for example, page 7 with 3 images loads image 1.
        Picasso.with(mContext).load(res.get(position % res.size()).getImg_url()).into(imageView);
        
        // Only pages created after a listener is set get a click handler.
        if (mOnitemClickListener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOnitemClickListener.onItemClick(position % res.size());

                }
            });
        }
        container.addView(imageView);
        return imageView;
    }
    

	public OnitemClickListener getmOnitemClickListener() {
		return mOnitemClickListener;
	}

	public void setmOnitemClickListener(OnitemClickListener mOnitemClickListener) {
		this.mOnitemClickListener = mOnitemClickListener;
	}

	public interface  OnitemClickListener{
		void onItemClick(int position);
	}
}
