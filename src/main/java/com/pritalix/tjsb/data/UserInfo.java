/*
 * Serializable signed-in user profile, with session id and integer uid, type and sex.
 */
package com.pritalix.tjsb.data;

import java.io.Serializable;

public class UserInfo implements Serializable {
	public int uid, type, sex;
	public String card, name, mobile, sessionid, workcard;
}
