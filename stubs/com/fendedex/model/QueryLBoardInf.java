// Stand-in for the maker's platform SDK (com.fendedex.model): only what DiabloLOL uses.
package com.fendedex.model;

public interface QueryLBoardInf {
	void remoteCallback(LBoardStatus status);

	void cacheCallback(LBoardStatus status);
}
