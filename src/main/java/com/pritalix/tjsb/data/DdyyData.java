/*
 * Serializable designated-hospital record of plain public string fields, including level and
 * _class.
 */
package com.pritalix.tjsb.data;

import java.io.Serializable;

/**
 * 定点医院实体类
 *
 */
public class DdyyData implements Serializable
{
	public String name, level, area, address, tel, _class;
}
