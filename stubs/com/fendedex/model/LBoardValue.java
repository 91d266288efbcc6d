// Stand-in for the maker's platform SDK (com.fendedex.model): only what DiabloLOL uses.
package com.fendedex.model;

public class LBoardValue {
	private final long numId;
	private final long score;
	private final int location;
	private final String displayName;

	public LBoardValue(long numId, long score, int location, String displayName) {
		this.numId = numId;
		this.score = score;
		this.location = location;
		this.displayName = displayName;
	}

	public long getNumId() {
		return numId;
	}

	public long getScore() {
		return score;
	}

	public int getLocation() {
		return location;
	}

	public String getDisplayName() {
		return displayName;
	}
}
