/*
 * Two decode modes, each mapped to an int code.
 */
package bf.cloud.android.playutils;

public enum DecodeMode {
	HARD (1),
	SOFT (2);

	private int mValue = 0;

	private DecodeMode(int value) {
		this.mValue = value;
	}

	/**
	 * Maps 1 to HARD, 2 to SOFT and any other int to null.
	 */
	public static DecodeMode valueOf(int value) {
		switch (value) {
		case 1:
			return HARD;
		case 2:
			return SOFT;
		default:
			return null;
		}
	}

	public int value() {
		return this.mValue;
	}
}
