/*
 * Receives the function entries FunctionListPresenter built, for display.
 */
package com.jallalor.mds.sdk.diagnosis.functionlist;

import java.util.List;

public interface IFunctionListView {
	void showFunctionList(List<FunctionElement> functionElements);
}
