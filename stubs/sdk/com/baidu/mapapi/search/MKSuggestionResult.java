// Stand-in for the map SDK's MKSuggestionResult (com.baidu.mapapi.search.MKSuggestionResult);
// MapActivity reads getAllSuggestions.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKSuggestionResult {
	private ArrayList<MKSuggestionInfo> suggestions;

	public ArrayList<MKSuggestionInfo> getAllSuggestions() {
		return suggestions;
	}
}
