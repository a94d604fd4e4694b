// Stand-in for the map SDK's MKCityListInfo (com.baidu.mapapi.search.MKCityListInfo): a city
// where a search found places when the asked city had none; MapActivity reads its city.
package com.baidu.mapapi.search;

public class MKCityListInfo {
	public String city;
	public int num;
}
