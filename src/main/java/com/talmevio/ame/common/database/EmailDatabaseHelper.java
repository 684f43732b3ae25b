/*
 * Defines the SQLite schema for mail accounts, messages, per-account UIDs, attachments and a
 * two-column system table. SQLiteOpenHelper calls onCreate to build that schema when it opens a
 * database that has no version yet. Each build method returns one CREATE TABLE statement, and
 * onCreate runs them all inside a single transaction. Tables refer to each other only through
 * plain integer columns (account_id, email_id), with no foreign-key constraints. The file name and
 * schema version 2 are fixed in the constructor.
 */
package com.talmevio.ame.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talmevio.ame.common.ResourceConstants;

public class EmailDatabaseHelper extends SQLiteOpenHelper implements ResourceConstants {
	private String buildAccountTableSql() {
		StringBuffer sbSql = new StringBuffer();
		// Flag columns such as auto_sync and the two ssl columns are TEXT, which suits
		// DatabaseManager.getBooleanValue, where only "Y" reads as true.
		sbSql.append("CREATE TABLE ").append("email_account").append(" (")
				.append("_id").append(" INTEGER PRIMARY KEY,")
				.append("display_name").append(" TEXT,")
				.append("email_addr").append(" TEXT NOT NULL,")
				.append("login_name").append(" TEXT NOT NULL,")
				.append("password").append(" TEXT NOT NULL,")
				.append("auto_sync").append(" TEXT,")
				.append("sync_duration").append(" INTEGER,")
				.append("sync_duration_unit").append(" TEXT,")
				.append("pop3_addr").append(" TEXT,")
				.append("pop3_port").append(" INTEGER,")
				.append("pop3_ssl").append(" TEXT,")
				.append("smtp_addr").append(" TEXT,")
				.append("smtp_port").append(" INTEGER,")
				.append("smtp_ssl").append(" TEXT,")
				.append("mailbox_type").append(" TEXT NOT NULL").append(")");
		return sbSql.toString();
	}

	private String buildContentTableSql() {
		StringBuffer sbSql = new StringBuffer();
		// account_id holds an email_account _id by value only. The type name timestamp matches
		// none of SQLite's affinity keywords, so created_dt gets NUMERIC affinity.
		sbSql.append("CREATE TABLE ").append("email_content").append(
				" (").append("_id").append(" INTEGER PRIMARY KEY,").append(
				"account_id").append(" INTEGER NOT NULL,").append(
				"mail_subject").append(" TEXT,").append("addresser").append(
				" TEXT NOT NULL,").append("recipients").append(
				" TEXT NOT NULL,").append("cc").append(" TEXT,").append("bcc")
				.append(" TEXT,").append("mail_content").append(" TEXT,")
				.append("pre_folder").append(" TEXT,").append("folder").append(
						" TEXT,").append("isRead").append(" TEXT,").append(
						"created_dt").append(" timestamp NOT NULL,").append(
						"mail_uid").append(" TEXT").append(")");
		return sbSql.toString();
	}

	private String buildUidTableSql() {
		StringBuffer sbSql = new StringBuffer();
		// Unlike the other child tables, account_id here may be NULL.
		sbSql.append("CREATE TABLE ").append("email_uid").append(" (")
				.append("_id").append(" INTEGER PRIMARY KEY,").append(
						"account_id").append(" INTEGER,").append(
						"email_uid").append(" TEXT").append(")");
		return sbSql.toString();
	}

	private String buildAttachmentTableSql() {
		StringBuffer sbSql = new StringBuffer();
		// email_id points at an email_content _id by value. attached_size is TEXT, so ordering or
		// comparing sizes in SQL is textual, not numeric.
		sbSql.append("CREATE TABLE ").append("email_attachment").append(
				" (").append("_id").append(" INTEGER PRIMARY KEY,")
				.append("email_id").append(" INTEGER NOT NULL,").append(
						"attached_name").append(" TEXT,").append(
						"attached_size").append(" TEXT,").append(
						"attached_storage").append(" TEXT").append(")");
		return sbSql.toString();
	}

	public EmailDatabaseHelper(Context context) {
		// When an existing file carries a version below 2, SQLiteOpenHelper calls onUpgrade
		// instead of onCreate, so these tables are not rebuilt.
		super(context, "ame.db3", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.v("[AndroidMobileEmail]", "Create tables after first database created");
		try {
			// Only setTransactionSuccessful makes endTransaction commit. If any execSQL throws,
			// that call is skipped and endTransaction rolls back every table created so far.
			db.beginTransaction();
			String tableSql = buildAccountTableSql();
			Log.d("[AndroidMobileEmail]", "EMAIL_ACCOUNT = " + tableSql);
			db.execSQL(tableSql);

			tableSql = buildContentTableSql();
			Log.d("[AndroidMobileEmail]", "EMAIL_CONTENT = " + tableSql);
			db.execSQL(tableSql);

			tableSql = buildUidTableSql();
			Log.d("[AndroidMobileEmail]", "EMAIL_UID = " + tableSql);
			db.execSQL(tableSql);

			tableSql = buildAttachmentTableSql();
			Log.d("[AndroidMobileEmail]", "EMAIL ATTACHMENT = " + tableSql);
			db.execSQL(tableSql);
			
			// sid_1 is the primary key, so each sid_1 value can hold at most one row.
			tableSql = "CREATE TABLE ame_system(sid_1 TEXT PRIMARY KEY, sid_2 TEXT)";
			db.execSQL(tableSql);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// The exception is logged and not rethrown, so onCreate returns normally after the
			// rollback.
			Log.e("[AndroidMobileEmail]", e.toString());
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		Log.v("[AndroidMobileEmail]", "Open database successfully.");
	}

	/**
	 * SQLiteOpenHelper still records version 2 once this returns, so the same file does not
	 * trigger it again.
	 */
	@Override 
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No schema migration is performed.
	}

}
