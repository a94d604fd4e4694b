// Stand-in for the map SDK's MKSuggestionInfo (com.baidu.mapapi.search.MKSuggestionInfo), one
// suggested search word; MapActivity reads its key.
package com.baidu.mapapi.search;

public class MKSuggestionInfo {
	public String key;
}
