/*
 * A panel with a title and a video list ranked in four categories, indices 0 to 3, picked by the
 * like, collect, click and share radio buttons. A DataChange subclass supplies a map from index to
 * video list, and its constructor sets videos and source here. setListener then posts to mHandler,
 * whose dataInited builds the adapter and wires the refresh, load, item-click and radio listeners.
 * The per-index maps states and hasMores are pushed onto the list when a category is picked. The
 * stop and refreshDataSet calls reach the list only for the current index.
 */
package com.solletix.beltabex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solletix.beltabex.R;
import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.netUtils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RankList extends LinearLayout {

	private View mView;
	ListViewExt lv;
	private TextView tv_title;
	private RadioButton rb_like, rb_collect, rb_click, rb_share;
	private RadioGroup mClassify;
	ChangeState mChangeState;
	/**
	 * Only the title click reads this: NORMAL and SHRINK expand, AMPLIFY does nothing.
	 */
	int state = NORMAL;
	/**
	 * Index 0 to 3 mapped to an ArrayList of VideoInfo, shared with the DataChange that set it.
	 */
	Map videos;
	/**
	 * The list the adapter reads; it is replaced only in the DataChange constructor and in
	 * refreshDataSet.
	 */
	ArrayList source;
	DataChange listener;
	int currentItem = 0;
	MyAdapter mAdapter;
	ImageLoader mImageLoader;
	public final static int NORMAL = 1;
	public final static int SHRINK = 2;
	public final static int AMPLIFY = 3;

	/**
	 * Per index: 0 after a stop or setStateNormal, 1 from Refresh, 2 from Load.
	 */
	Map states = new HashMap();
	Map hasMores = new HashMap();

	public RankList(Context context) {
		this(context, null);
	}

	Context mContext;

	public RankList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.custom_list);
		// Reads the first attribute of custom_list; 0 when it is absent, which leaves the title
		// with no drawable.
		int resourceId = a.getResourceId(0, 0);
		a.recycle();
		tv_title.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
		mContext = context;

	}

	/**
	 * Created without a Looper, so it runs on the thread that built the view; what 1 only redraws
	 * the adapter.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mAdapter.notifyDataSetChanged();
				break;

			case 2:
				dataInited();
				break;
			}
		};
	};
	
	public class Wrapper {
		ImageView ivThumbnail;
		TextView tvVideoName, tvVideoDesc;

		public Wrapper(View view) {
			ivThumbnail = (ImageView) view
					.findViewById(R.id.iv_rank_list_thumbnail);
			tvVideoName = (TextView) view.findViewById(R.id.tv_video_name);
			tvVideoDesc = (TextView) view.findViewById(R.id.tv_video_desc);
			ivThumbnail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					VideoInfo info = (VideoInfo) v.getTag();
					startPlay(info);
				}
			});
		}
	}

	private Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	final void startPlay(VideoInfo mVideoInfo) {
		// activity is set only through setActivity, so that call must come before a thumbnail or
		// row is tapped.
		Intent mIntent = new Intent("com.solletix.beltabex.activity.PlayActivity");
		mIntent.putExtra("video", mVideoInfo);
		activity.startActivity(mIntent);
	}

	public static class MyAdapter extends BaseAdapter {

		public MyAdapter(RankList rankList) {
			super();
			this.rankList = rankList;
		}

		final RankList rankList;

		@Override
		public int getCount() {
			return rankList.source.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the VideoInfo; getView reads source directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			Wrapper holder;
			if (view == null) {
				view = View.inflate(rankList.mContext,
						R.layout.org_single_video_item, null);
				// Wrapper is an inner class, so it needs the RankList instance to be created.
				holder = rankList.new Wrapper(view);
				view.setTag(holder);
			} else {
				holder = (Wrapper) view.getTag();
			}
			holder.tvVideoName.setText(((VideoInfo) rankList.source.get(position))
					.getTitle());
			holder.tvVideoDesc.setText(((VideoInfo) rankList.source.get(position))
					.getDescription());
			// The tag carries the VideoInfo that the thumbnail click in Wrapper reads back.
			holder.ivThumbnail.setTag(rankList.source.get(position));
			rankList.mImageLoader.DisplayImage(((VideoInfo) rankList.source
					.get(position)).getImageUrl(), holder.ivThumbnail, 2);
			return view;
		}

	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void dataInited() {

		// getCount reads source, so a DataChange must already have set it by this point.
		mAdapter = new MyAdapter(this);

		lv.setAdapter(mAdapter);

		lv.setOnRefreshListener(new OnRefresh(this));

		lv.setOnLoadListener(new OnLoad(this));

		MyCheckChangeListener mCheckChange = new MyCheckChangeListener(this);

		rb_like.setOnCheckedChangeListener(mCheckChange);
		rb_collect.setOnCheckedChangeListener(mCheckChange);
		rb_click.setOnCheckedChangeListener(mCheckChange);
		rb_share.setOnCheckedChangeListener(mCheckChange);

		// All four categories start in state 0 and are assumed to have more items to load.
		states.put(0, 0);
		states.put(1, 0);
		states.put(2, 0);
		states.put(3, 0);

		hasMores.put(0, true);
		hasMores.put(1, true);
		hasMores.put(2, true);
		hasMores.put(3, true);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The source index is the position minus one, so the row at position 1 plays
				// source.get(0).
				startPlay((VideoInfo) source.get(position - 1));

			}
		});
	}

	public interface ChangeState {
		void doShrink();

		void doAmplify();
	}

	public TextView getTitle() {
		return tv_title;
	}

	static class MyCheckChangeListener implements
			CompoundButton.OnCheckedChangeListener {

		final RankList rankList;

		MyCheckChangeListener(RankList rankList) {
			this.rankList = rankList;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

			// A RadioGroup switch also fires for the button being unchecked, and only the checked
			// one acts.
			if (isChecked) {
				switch (buttonView.getId()) {
				case R.id.rb_like:
					rankList.currentItem = 0;
					break;

				case R.id.rb_click:
					rankList.currentItem = 2;
					break;

				case R.id.rb_share:
					rankList.currentItem = 3;
					break;

				case R.id.rb_collect:
					rankList.currentItem = 1;
					break;

				}

				// Restores the chosen category's saved state and more-flag, then lets the listener
				// switch data; the base changeDataSource only redraws.
				rankList.lv.setListviewState((Integer) rankList.states
						.get(rankList.currentItem));
				rankList.lv.setMore((Boolean) rankList.hasMores
						.get(rankList.currentItem));
				rankList.listener.changeDataSource(rankList.currentItem);

			}

		}
	}

	public Map getVideos() {
		return videos;
	}

	public void initView(Context context) {

		LinearLayout.LayoutParams lp = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mView = View.inflate(context, R.layout.custom_list_item, null);
		addView(mView, lp);
		tv_title = (TextView) mView.findViewById(R.id.tv_title);
		tv_title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// NORMAL falls through into SHRINK, so both call doAmplify.
				if (mChangeState != null)
					switch (state) {
					case NORMAL:

					case SHRINK:
						mChangeState.doAmplify();
						break;

					}
			}
		});
		// The context must be an Activity whose Application is MyApplication, or these casts
		// throw.
		MyApplication myapp = (MyApplication) ((Activity) context)
				.getApplication();
		mImageLoader = myapp.getImageLoader();
		mClassify = (RadioGroup) mView.findViewById(R.id.rg_classify);
		lv = (ListViewExt) mView.findViewById(R.id.lv_rank_list);
		rb_like = (RadioButton) mView.findViewById(R.id.rb_like);
		rb_collect = (RadioButton) mView.findViewById(R.id.rb_collect);
		rb_click = (RadioButton) mView.findViewById(R.id.rb_click);
		rb_share = (RadioButton) mView.findViewById(R.id.rb_share);
	}

	public void setListener(DataChange listener) {
		this.listener = listener;
		// Defers dataInited through the handler, so the wiring happens after this call returns.
		mHandler.sendEmptyMessage(2);
	}

	public void onStateChangeListener(ChangeState mChangeState) {
		this.mChangeState = mChangeState;
	}

	public void setInvisable() {

		mClassify.setVisibility(View.GONE);
		lv.setVisibility(View.GONE);
		state = SHRINK;

	}

	public void setVisable() {

		mClassify.setVisibility(View.VISIBLE);
		lv.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams lp = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0);
		lp.weight = 11;
		lv.setLayoutParams(lp);
		state = AMPLIFY;
	}

	/**
	 * For any other index nothing happens here, and source keeps its current list.
	 */
	public void refreshDataSet(int index) {
		if (currentItem == index) {
			source = (ArrayList) videos.get(index);
			mAdapter.notifyDataSetChanged();
		}

	}

	public void setItemMore(int index, boolean ismore) {

		// Always stored, so a later switch to this category restores it even if it is not visible
		// now.
		hasMores.put(index, ismore);
		if (index == currentItem) {
			lv.setMore(ismore);
		}
	}

	public void stopLoad(int index) {
		// Resets the saved state for every index, but touches the list only when that index is
		// visible.
		states.put(index, 0);
		if (currentItem == index) {
			lv.stopLoad();
		}
	}

	public void stopRefresh(int index) {
		states.put(index, 0);
		if (currentItem == index) {
			lv.stopRefresh();
		}

	}

	/**
	 * Base for data providers. The constructor puts the videos map into the RankList, picks source
	 * for currentItem and starts each of the four categories at page 1.
	 */
	public abstract static class DataChange {
		public DataChange(RankList rankList, Map videos, boolean isFree) {
			this.rankList = rankList;
			this.videos = videos;
			this.rankList.videos = videos;
			rl = rankList;
			this.rankList.source = (ArrayList) videos.get(rankList.currentItem);
			pages = new HashMap();
			pages.put(0, 1);
			pages.put(1, 1);
			pages.put(2, 1);
			pages.put(3, 1);

			this.isFree = isFree;
		}

		final RankList rankList;
		protected Map videos;
		protected RankList rl;
		protected Map pages;
		protected boolean isFree;

		public void Load(int index) {
			// Only records state 2, which reaches the list through setListviewState when this
			// category is selected again.
			rankList.states.put(index, 2);
		}

		public void Refresh(int index) {
			rankList.states.put(index, 1);
		}

		public void changeDataSource(int index) {
			rankList.mAdapter.notifyDataSetChanged();
		}
	}

	public static class OnRefresh implements ListViewExt.OnRefreshListener {

		final RankList rankList;

		public OnRefresh(RankList rankList) {
			this.rankList = rankList;
		}

		@Override
		public void onRefresh() {
			// Forwards the list's pull to the listener for whichever category is current.
			rankList.listener.Refresh(rankList.currentItem);
		}

	}

	public static class OnLoad implements ListViewExt.OnLoadListener {

		final RankList rankList;

		public OnLoad(RankList rankList) {
			this.rankList = rankList;
		}

		@Override
		public void onLoad() {
			rankList.listener.Load(rankList.currentItem);
		}

	}

	/**
	 * Writes only to the map and leaves the list untouched.
	 */
	public void setStateNormal(int index) {
		states.put(index, 0);
	}

}
