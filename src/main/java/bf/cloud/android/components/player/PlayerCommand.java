/*
 * Carries one player request: a video list, a history position, a subtitle and an int command code
 * that callers set and test.
 */
package bf.cloud.android.components.player;

import java.util.List;

public class PlayerCommand {

	private List mVideos = null;
	private List mQstp = null;
	private long mHistory = 0;
	/**
	 * Starts as START until setCommand changes it.
	 */
	private int mCommand = START;
	private String mSubTitle = "";

	/**
	 * Plain int codes; setCommand accepts any value without checking it against these.
	 */
	public final static int START = 0;
	public final static int PAUSE = 1;
	public final static int RESET = 2;
	public final static int STOP = 3;
	public final static int COMPLETE = 4;
	public final static int ALLCOMPLETE = 5;

	public PlayerCommand() {
		super();
	}

	/**
	 * Keeps the given list reference; the command stays START.
	 */
	public PlayerCommand(List videos, long history, String subtitle) {
		super();
		mVideos = videos;
		mHistory = history;
		mSubTitle = subtitle;
	}

	public int getCommand() {
		return mCommand;
	}

	public long getHistory() {
		return mHistory;
	}

	public String getSubTitle() {
		return mSubTitle;
	}

	public List getVideos() {
		return mVideos;
	}

	/**
	 * A COMPLETE command returns false here.
	 */
	public boolean isAllComplete() {
		return (mCommand == ALLCOMPLETE);
	}

	public boolean isComplete() {
		return (mCommand == COMPLETE);
	}

	public void setCommand(int command) {
		this.mCommand = command;
	}

	/**
	 * The int argument widens into the long history field.
	 */
	public void setHistory(int history) {
		this.mHistory = history;
	}

	public void setSubTitle(String subtitle) {
		this.mSubTitle = subtitle;
	}
}
