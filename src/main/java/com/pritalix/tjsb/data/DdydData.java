package com.pritalix.tjsb.data;

import java.io.Serializable;

/**
 * 定点养老实体类
 *
 */
public class DdydData implements Serializable
{
	public String name, area, address, tel;
}
