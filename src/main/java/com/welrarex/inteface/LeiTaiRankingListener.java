package com.welrarex.inteface;

import com.welrarex.bean.LeiTaiRanking;

/**
 * Delivers an arena's ranking.
 */
public interface LeiTaiRankingListener {
	public void getLeiTaiRanking(LeiTaiRanking leiTaiRanking);
}
