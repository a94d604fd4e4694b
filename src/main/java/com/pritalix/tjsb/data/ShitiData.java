/*
 * Serializable exam question with up to six choice texts, the correct answer and the answer the
 * user picked.
 */
package com.pritalix.tjsb.data;

import java.io.Serializable;

/**
 * 考试试题实体类
 *
 */
public class ShitiData implements Serializable
{	
	public String userAnswer; //用户所选答案
	public int id, type; //编号, 题目类型
	public String question, choisea;
	public String choiseb, choisec, choised, choisee;
	public String choisef, answer;
	
	public String getUserAnswer(){
		return userAnswer;
	}
	
	/**
	 * Stores the answer and always reports success.
	 */
	public boolean setUserAnswer(String userAnswer){
		this.userAnswer = userAnswer;
		return true;
	}
}
