/*
 * Serializable holder of six public string fields, such as level and classname, each null until
 * set.
 */
package com.pritalix.tjsb.data;

import java.io.Serializable;

public class YyData implements Serializable{
    public String name;
    public String area;
    public String level;
    public String address;
    public String tel;
    public String classname;
}
