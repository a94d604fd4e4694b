/*
 * Unpaged result: an untyped item list plus its accompanying Status.
 */
package com.pritalix.tjsb.data;

import java.util.List;

public class ResultData {
	public List<?> list;
	public Status status;
}
