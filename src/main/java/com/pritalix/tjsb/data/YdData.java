/*
 * Serializable holder of four public string fields, each null until set.
 */
package com.pritalix.tjsb.data;

import java.io.Serializable;

public class YdData implements Serializable{
    public String name;
    public String address;
    public String area;
    public String tel;
}
