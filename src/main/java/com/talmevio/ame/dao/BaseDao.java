/*
 * Base class giving each DAO an SQLiteDatabase field opened from DatabaseManager's helper, plus
 * generic inserts. Subclasses call openDatabase before using database and closeDatabase
 * afterwards; insertRow opens but does not close.
 */
package com.talmevio.ame.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.database.DatabaseManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class BaseDao implements ResourceConstants,Serializable {
	
	protected Context context;
	protected SQLiteDatabase database;
	
	public long insertRow(String tableName,ContentValues contentValues,String nullColumnHack){
		openDatabase();
		SQLiteDatabase db = database;
		try{
			return db.insert(tableName, nullColumnHack,contentValues);
		}catch(Exception e){
			e.printStackTrace();
			Log.v("[AndroidMobileEmail]", e.toString());
			throw e;
		}	
	}
	
	public long  insertRows(String tableName,ArrayList contentValues,String nullColumnHack){
		Iterator iterator = contentValues.iterator();
		// Starts at -1 and adds each insert's returned row id: ids 5 and 6 give -1 + 5 + 6 = 10;
		// an empty list gives -1.
		long result = -1;
		while(iterator.hasNext()){
			ContentValues values = (ContentValues)iterator.next();
			result += insertRow(tableName, values, nullColumnHack);
		}
		return result;
	}
	
	public void setContext(Context context){
		this.context = context;
	}
	
	public void openDatabase(){
    	database = DatabaseManager.getHelper().getWritableDatabase();
	}
	
	public void closeDatabase(){
		DatabaseManager.getHelper().close();
	}
}
