/*
 * Serializable update-check result carrying a flag, message text, a url and a version string.
 */
package com.pritalix.tjsb.data;

import java.io.Serializable;

public class UpdateData implements Serializable {
	public int flag; //0 - 无需更新  1 - 提示更新  2 - 强制更新
	public String text, url, version;
}
