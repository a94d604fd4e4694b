/*
 * Serializable diagnosis-and-treatment item: an int id plus string descriptors such as _class and
 * percent.
 */
package com.pritalix.tjsb.data;

import java.io.Serializable;

/**
 * 诊疗项目实体类
 *
 */
public class ZlxmData implements Serializable {
	public int id;
	public String eid, name, level, units, standard;
	public String _class, payment, percent, according, comment;
}
