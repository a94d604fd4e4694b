package com.pritalix.tjsb.data;

import java.io.Serializable;

/**
 * 专家库
 *
 */
public class DoctorData implements Serializable
{
	public int id;       //专家ID
	public int mid;      //会员ID
	public String realname;  //真实姓名
	public String keb;       //科别
	public String jig;       //教研
	public int type;         //专业类型(1.通用   2:职业（西医）   3:职业（中医）)
	public String yyleib;    //医院等级名称
	public String quy;       //区域
	public String zhic;      //职称
	public String zhiy;      //职业医师资格证
	public String jib;       //级别  （如 助理医师）
	public String leix;      //类型（如 临床）
	public String danw;      //单位
	
}
