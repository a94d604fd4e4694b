/*
 * Paged list result: paging counters, an untyped item list and a Status.
 */
package com.pritalix.tjsb.data;

import java.util.List;

public class ListData {
	public int total_row, curr_page, page_size, total_page;
	public List<?> list;
	public Status status;
}
