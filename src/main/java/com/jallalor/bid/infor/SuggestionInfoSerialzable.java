/*
 * Wraps a list of GetSuggestionInfo items in a Serializable object, read and written through
 * getInfos and setInfos.
 */
package com.jallalor.bid.infor;

import com.baidu.mapapi.search.geocode.GeoCoder;

import java.io.Serializable;
import java.util.List;

public class SuggestionInfoSerialzable implements Serializable {
	 /**
	  * mSearch is package-private, starts null and has no accessor here; it is separate from the
	  * infos list.
	  */
	 GeoCoder mSearch = null;
  private List<GetSuggestionInfo> infos;
public List<GetSuggestionInfo> getInfos() {
	return infos;
}
public void setInfos(List<GetSuggestionInfo> infos) {
	this.infos = infos;
}
  
  
}
