/*
 * Serializable designated-pharmacy record of four public string fields.
 */
package com.pritalix.tjsb.data;

import java.io.Serializable;

/**
 * 定点药店实体类
 *
 */
public class DdydData implements Serializable
{
	public String name, area, address, tel;
}
