/*
 * Paging callbacks for a RankList: a page counter per tab position lives in the inherited pages
 * map, and refresh, load-more and tab-switch events become RankFragment.requestRank calls with
 * types 1, 2 and 3.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.view.RankList;

import java.util.Map;

public class RankPageDataChange extends RankList.DataChange{
	public RankPageDataChange(RankFragment owner, RankList rankList, Map videos,boolean isFree) {
		super(rankList, videos, isFree);
		this.owner = owner;
	}

	final RankFragment owner;

	@Override
	public void Load(int position) {
		// Example: page 2 stored for position 0 becomes 3 and page 3 is requested; the counter
		// rises before the request, whatever its outcome.
		int pageNum = (Integer) pages.get(position);
		pageNum++;
		pages.put(position, pageNum);
		owner.requestRank(isFree, (Integer) pages.get(position), rl, position, 2);
	}

	@Override
	public void Refresh(int position) {
		// Refresh resets the counter to 1, so the next load asks for page 2.
		pages.put(position, 1);
		owner.requestRank(isFree, 1, rl, position, 1);
	}

	@Override
	public void changeDataSource(int position) {
		// 开启对应的线程
		if (videos.containsKey(position)) {
			rl.refreshDataSet(position);
			super.changeDataSource(position);
		}else {
			owner.requestRank(isFree, (Integer) pages.get(position), rl, position, 3);
		}
	}
}
