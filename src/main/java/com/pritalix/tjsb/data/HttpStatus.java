/*
 * Holds a response's integer code together with its raw body bytes.
 */
package com.pritalix.tjsb.data;

public class HttpStatus {
	public int code;
	public byte[] result;
}
