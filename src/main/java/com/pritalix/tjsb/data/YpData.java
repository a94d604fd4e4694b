/*
 * Serializable drug record of string fields, price and class1 to class5 included, plus the integer
 * drugid.
 */
package com.pritalix.tjsb.data;

import java.io.Serializable;

/**
 * 药品列表实体类
 *
 */
public class YpData implements Serializable {
	public String type, name, packaging, identifier, danwei, unit, price, bzcl;
	public String ggms, qiye, alias, yimingku, suit, zxbz, ismente, isbasic;
	public String isyibao, standard, method, form, class1, class2, class3;
	public String class4, class5;
	public int drugid; //药物Id
}
