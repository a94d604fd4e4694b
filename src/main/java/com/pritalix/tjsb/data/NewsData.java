package com.pritalix.tjsb.data;

import java.io.Serializable;

/**
 * 新闻信息
 *
 */
public class NewsData implements Serializable
{
	public int id, nid, cid; //id(自定义id, 自定义id, 分类ID)
	public String title, intro, pushdate, img, url; //标题, 内容, 添加时间, 图片, 链接
}
