/* Stand-in for ConvenientBanner's CBViewHolderCreator: makes one Holder per page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
