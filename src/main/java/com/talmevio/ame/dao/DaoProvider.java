/*
 * Holds one shared instance of each DAO; every getter first hands the stored static context to its
 * DAO, so setContext must run before any getter or the DAOs receive null.
 */
package com.talmevio.ame.dao;

import android.content.Context;

import com.talmevio.ame.common.ResourceConstants;

import java.io.Serializable;

public class DaoProvider implements ResourceConstants,Serializable {
	private static Context context;
	
	private static AccountDao accountDao = new AccountDao();
	
	private static MailDao mailDao = new MailDao();
		
	private static SettingsDao settingsDao = new SettingsDao();
	
	public static AccountDao getAccountDao(){
		accountDao.setContext(context);
		return accountDao;
	}

	public static void setContext(Context context){
		DaoProvider.context = context;
	}

	public static MailDao getMailDao() {
		mailDao.setContext(context);
		return mailDao;
	}

	public static SettingsDao getSettingsDao() {
		settingsDao.setContext(context);
		return settingsDao;
	}
}
