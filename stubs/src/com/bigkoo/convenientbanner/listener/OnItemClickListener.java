/* Stand-in for ConvenientBanner's OnItemClickListener: reports the tapped page's data index. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
