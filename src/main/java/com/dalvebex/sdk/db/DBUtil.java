/*
 * Stores small pieces of local state in the SQLite database hypx_db: downloaded file names, one
 * remembered user name and one remembered knowledge point. Each method opens its own
 * DatabaseHelper; the user and knowledge tables keep a single row keyed by id "1" that later
 * writes overwrite. The knowledge_point_down table is not assumed to exist: each method on it
 * checks sqlite_master first and creates the table when the count is 0.
 */
package com.dalvebex.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBUtil {
	
	private static final String DB_NAME = "hypx_db";
	
	private static final String TABLE_NAME = "file_down_res";
	
	private static final String TABLE_NAME1 = "user_name_down";
	
	private static final String TABLE_NAME2 = "knowledge_point_down";
	

	/**
	 * Column lists whose order fixes the cursor indexes read back, e.g. getKnowledgePointId reads
	 * index 1, knowledge_id.
	 */
	private static final String[] columnName = new String[]{"file_name"};
	
	private static final String[] columnName1 = new String[]{"user_name","id"};
	
	private static final String[] columnName2 = new String[]{"knowledge_name","knowledge_id","id"};


	private DBUtil(){
		
	}
	/**
	 * 根据文件名查询
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String getFileName(Context context,String fileName){
		
		String file_name = null;
		
		DatabaseHelper dbHelper = new DatabaseHelper(context,DB_NAME);
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase(); 
		
		// Only the first matching row is read; null is returned when fileName has no row.
		Cursor cursor = sqLiteDatabase.query(TABLE_NAME,columnName,"file_name=?",new String[]{fileName},null,null,null,null);
		
		if(cursor.moveToNext()){
			Log.i("test",String.valueOf(cursor.getColumnIndex(columnName[0])));
			file_name = cursor.getString(0);
		}
		cursor.close();
		dbHelper.close();
		
		return file_name;
	
		
	}
	
	/**
	 * 将文件名称写入到数据库中
	 * @param context
	 * @param fileName
	 */
	public static void writeFileName(Context context,String fileName){
		
 		ContentValues fileValues = new ContentValues();
 		fileValues.put(columnName[0], fileName);
		
		DatabaseHelper dbHelper = new DatabaseHelper(context,DB_NAME);
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase(); 
		
		// Inserts unconditionally, so writing the same name twice leaves two rows; getFileName
		// still finds it.
		sqLiteDatabase.insert(TABLE_NAME, null,fileValues);
		
	}
	
	/**
	 * 获取数据库中用户名
	 * @param context
	 * @return
	 */
	public static String getUserName(Context context){
		
		String userName = null;
		
		DatabaseHelper dbHelper = new DatabaseHelper(context,DB_NAME);
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase(); 
		
		// The row with id 1 is the only one ever read; without it the method returns null.
		Cursor cursor = sqLiteDatabase.query(TABLE_NAME1,columnName1,"id=1",null,null,null,null,null);
		
		if(cursor.moveToNext()){
			Log.i("test",String.valueOf(cursor.getColumnIndex(columnName1[0])));
			userName = cursor.getString(0);
		}
		cursor.close();
		dbHelper.close();
		
		return userName;
	
		
	}
	
	/**
	 * 将用户名写入到数据库中
	 * @param context
	 * @param userName
	 */
	public static void writeUserName(Context context,String userName){
		
 		ContentValues nameValue = new ContentValues();
 		nameValue.put(columnName1[0], userName);
 		nameValue.put(columnName1[1], "1");
		
		DatabaseHelper dbHelper = new DatabaseHelper(context,DB_NAME);
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
		
		// At most one row is examined: if id 1 exists the method returns after a possible update,
		// and only an empty result falls through to the insert.
		Cursor cursor = sqLiteDatabase.query(TABLE_NAME1,columnName1,"id=1",null,null,null,null,null);
		
		while(cursor.moveToNext()){
			if(cursor.getString(0) != userName){
				// Passing null as the where clause rewrites the name and id of every row in the
				// table, not just id 1.
				sqLiteDatabase.update(TABLE_NAME1,nameValue,null,null);
			}
			return;
		}
		
		sqLiteDatabase.insert(TABLE_NAME1, null,nameValue);
		
	}
	
	/**
	 * 将知识点插入数据库
	 * @param context
	 * @param knowledgeName
	 * @param knowledgeId
	 */
	public static void writeKnowledgePoint(Context context,String knowledgeName,String knowledgeId){
		
 		ContentValues nameValue = new ContentValues();
 		nameValue.put(columnName2[0], knowledgeName);
 		nameValue.put(columnName2[1], knowledgeId);
 		nameValue.put(columnName2[2], "1");
		
		DatabaseHelper dbHelper = new DatabaseHelper(context,DB_NAME);
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
		
		// count(*) always yields exactly one row, so the outer loop runs once; its value is 1 when
		// the table exists and 0 otherwise.
		String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"+TABLE_NAME2.trim()+"'";
		Cursor cursor = sqLiteDatabase.rawQuery(sql,null);  
		 
		while(cursor.moveToNext()){
			int count = cursor.getInt(0);  
			if(count >0){
				// The cursor variable is replaced by the row query; the same pattern as
				// writeUserName follows: update an existing id 1 row, else insert.
				cursor = sqLiteDatabase.query(TABLE_NAME2,columnName2,"id=1",null,null,null,null,null);
				
				while(cursor.moveToNext()){
					if(cursor.getString(0) != knowledgeName){
						sqLiteDatabase.update(TABLE_NAME2,nameValue,null,null);
					}
					return;
				}
				
				sqLiteDatabase.insert(TABLE_NAME2, null,nameValue);
				
			}else{                          //不存在   
				// Creating the table leaves it empty, so the new value is inserted directly
				// without a lookup.
				String sql0 = "create table "+TABLE_NAME2+"(knowledge_name varchar(50),knowledge_id varchar(10),id varcher(10))";  
				sqLiteDatabase.execSQL(sql0);   
				sqLiteDatabase.insert(TABLE_NAME2, null,nameValue);
			}  
		}
		
		
		
	}
	
	/**
	 * 从数据库中获取知识点name
	 * @param context
	 * @return
	 */
	public static String getKnowledgePointName(Context context){
		
		String knowledgeName = null;
		
		DatabaseHelper dbHelper = new DatabaseHelper(context,DB_NAME);
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		
		String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"+TABLE_NAME2.trim()+"'";
		Cursor cursor = sqLiteDatabase.rawQuery(sql,null);  
		 
		while(cursor.moveToNext()){
			int count = cursor.getInt(0);  
			if(count >0){
				// Reads knowledge_name at index 0 of the id 1 row; if the table had to be created
				// instead, null is returned.
				cursor = sqLiteDatabase.query(TABLE_NAME2,columnName2,"id=1",null,null,null,null,null);
				if(cursor.moveToNext()){
					Log.i("test",String.valueOf(cursor.getColumnIndex(columnName2[0])));
					knowledgeName = cursor.getString(0);
				}
				
			}else{                          //不存在   
				// A missing table is created here even though this is a read, so later writes find
				// it.
				String sql0 = "create table "+TABLE_NAME2+"(knowledge_name varchar(50),knowledge_id varchar(10),id varcher(10))";  
				sqLiteDatabase.execSQL(sql0); 
				
			} 
		}
		
		return knowledgeName;
	
		
	}
	
	/**
	 * 从数据库中获取知识点id
	 * @param context
	 * @return
	 */
	public static String getKnowledgePointId(Context context){
		
		String knowledgeId = null;
		
		DatabaseHelper dbHelper = new DatabaseHelper(context,DB_NAME);
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		
		String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"+TABLE_NAME2.trim()+"'";
		Cursor cursor = sqLiteDatabase.rawQuery(sql,null);  
		 
		while(cursor.moveToNext()){
			int count = cursor.getInt(0);  
			if(count >0){
				cursor = sqLiteDatabase.query(TABLE_NAME2,columnName2,"id=1",null,null,null,null,null);
				if(cursor.moveToNext()){
					Log.i("test",String.valueOf(cursor.getColumnIndex(columnName2[1])));
					// Index 1 of columnName2 is knowledge_id.
					knowledgeId = cursor.getString(1);
				}
				
			}else{                          //不存在   
				String sql0 = "create table "+TABLE_NAME2+"(knowledge_name varchar(50),knowledge_id varchar(10),id varcher(10))";  
				sqLiteDatabase.execSQL(sql0);   
			}  
		}
		
		return knowledgeId;

		
	}
}
