/*
 * Holds shared constants: a picture folder name, that folder's filesystem path, and maximum
 * lengths for common kinds of fields.
 */
package com.garrilin.czbbb.model;

/**
 * 基础数据字典，各个表中的字段长度，放在此处统一管理，便于维护
 */
public class DataDict {
	
	public static final String fileUrl="pics";
	/**
	 * Computed once when the class loads, from the classpath root's path plus "../pics/", so the
	 * folder sits beside that root rather than inside it.
	 */
	public static final String fileSrc=DataDict.class.getResource("/").getPath()+"../"+fileUrl+"/";
	public static final int primaryKeyUuid=60;
	public static final int onePhone=20;
	public static final int oneEmail=60;
	public static final int orgName=50;
	public static final int address=255;
	public static final int multiPhone=100;
	public static final int fieldName=50;
	public static final int loginAccount=60;
	public static final int password=255;
	public static final int personName=20;
	public static final int maxMemoInfo=2000;
	public static final int midMemoInfo=1000;
	public static final int minMemoInfo=200;
	public static final int selectedValue=2;//selectedList的第一项和第二项的值长度

}
