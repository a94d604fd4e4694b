/*
 * Result status: an app-level code, an HTTP code and a message text.
 */
package com.pritalix.tjsb.data;

public class Status {
	public int code, httpCode;
	public String text;
}
