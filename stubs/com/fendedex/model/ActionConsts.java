// Stand-in for the maker's platform SDK (com.fendedex.model): only what DiabloLOL uses.
package com.fendedex.model;

public class ActionConsts {
	public static final int ACTION_SNS_STATE_OK = 0;
}
