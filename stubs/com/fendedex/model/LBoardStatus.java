// Stand-in for the maker's platform SDK (com.fendedex.model): only what DiabloLOL uses.
package com.fendedex.model;

import java.util.List;

public class LBoardStatus {
	private final LBoardValue myValue;
	private final List<LBoardValue> otherValues;

	public LBoardStatus(LBoardValue myValue, List<LBoardValue> otherValues) {
		this.myValue = myValue;
		this.otherValues = otherValues;
	}

	public LBoardValue getMyValue() {
		return myValue;
	}

	public List<LBoardValue> getOtherValues() {
		return otherValues;
	}
}
