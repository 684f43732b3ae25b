/*
 * Reads and writes rows of the email_account table, plus the email_uid and email_content rows tied
 * to an account. Every method follows one pattern from BaseDao: openDatabase stores a writable
 * handle in the inherited database field, the method copies it to a local, runs its SQL, and in
 * finally closes any cursor, then the handle, then the helper through closeDatabase. Errors are
 * logged under the [AndroidMobileEmail] tag and rethrown unchanged. Because the handle sits in a
 * field, two calls running at once on one instance would share it.
 */
package com.talmevio.ame.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.model.EmailAddress;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountDao extends BaseDao implements ResourceConstants, Serializable {

    /**
     * Updates the row whose _id equals id and returns the updated-row count minus one: 0 when
     * exactly one row matched, -1 when none did.
     */
    public long updateAccount(ContentValues contentValues, int id) {
        openDatabase();
        SQLiteDatabase db = this.database;

        try {
            return db.update("email_account", contentValues, "_id=?", new String[] { String.valueOf(id) }) - 1;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            // The handle is closed first and the helper second, so the next call gets a fresh
            // handle from openDatabase.
            if (db != null) {
                db.close();
            }
            closeDatabase();
        }
    }

    /**
     * Returns the account whose _id equals id, or null when no row matches; only the first row is
     * read.
     */
    public AccountConfig getAccount(int id) {
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("select * from email_account where _id=?", new String[] { String.valueOf(id) });

            if (cursor.moveToFirst()) {
                //account config information.
                AccountConfig account = new AccountConfig();
                // Columns are read by name through DatabaseManager helpers, so each name here has
                // to match the email_account schema, and each value goes to the setter on its own
                // line.
                account.setPort(DatabaseManager.getIntValue(cursor, "_id"));
                account.setHost(DatabaseManager.getStringValue(cursor, "display_name"));
                account.setUsername(DatabaseManager.getStringValue(cursor, "email_addr"));
                account.setPassword(DatabaseManager.getStringValue(cursor, "login_name"));
                account.setFromAddress(DatabaseManager.getStringValue(cursor, "password"));
                account.setSsl(DatabaseManager.getBooleanValue(cursor, "auto_sync"));
                account.setTimeout(Integer.valueOf(DatabaseManager.getIntValue(cursor, "sync_duration")));
                account.setReplyTo(DatabaseManager.getStringValue(cursor, "sync_duration_unit"));
                account.setFromName(DatabaseManager.getStringValue(cursor, "pop3_addr"));
                account.setRetryCount(DatabaseManager.getIntValue(cursor, "pop3_port"));
                account.setDebug(DatabaseManager.getBooleanValue(cursor, "pop3_ssl"));
                account.setSignature(DatabaseManager.getStringValue(cursor, "smtp_addr"));
                account.setBufferSize(DatabaseManager.getIntValue(cursor, "smtp_port"));
                account.setAuth(DatabaseManager.getBooleanValue(cursor, "smtp_ssl"));
                account.setCharset(DatabaseManager.getStringValue(cursor, "mailbox_type"));

                return account;
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("[AndroidMobileEmail]", e.toString());
            e.printStackTrace();
            throw e;
        } finally {
            // The cursor is closed before the database so no open cursor outlives its handle.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
            closeDatabase();
        }
    }

    //get email address from email_accouont table.
    public ArrayList getEmailAddresses() {
        // Builds one EmailAddress per account in ascending _id order; an empty table gives an
        // empty list, because the cursor is then already after its last row and the loop never
        // runs.
        ArrayList emails = new ArrayList();
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;

        try {
            cursor = db.query("email_account", new String[] { "_id", "email_addr" }, null, null, null, null, "_id ASC");
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                EmailAddress emailAddress = new EmailAddress();
                emailAddress.setAddress(DatabaseManager.getStringValue(cursor, "email_addr"));
                // The name field carries the account _id as text, e.g. account 3 yields name "3".
                emailAddress.setName(String.valueOf(DatabaseManager.getIntValue(cursor, "_id")));
                emails.add(emailAddress);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            Log.e("[AndroidMobileEmail]", e.toString());
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
            closeDatabase();
        }

        return emails;
    }

    /**
     * Writes auto_sync for one account through bound arguments; getAutoSyncAccountId looks for the
     * value 'Y'.
     */
    public void setAutoSync(int account_id, String auto_sync) {
        openDatabase();
        SQLiteDatabase db = this.database;

        try {
            db.execSQL("update email_account set auto_sync = ? where _id = ?",
                       new String[] { auto_sync, String.valueOf(account_id) });
        } catch (Exception e) {
            Log.e("[AndroidMobileEmail]", e.toString());
            e.printStackTrace();
            throw e;
        } finally {
            if (db != null) {
                db.close();
            }
            closeDatabase();
        }

    }

    /**
     * Appends one ConnectionInfo per account row to the caller's list without clearing it, so
     * passing the same list twice duplicates entries.
     */
    public void loadAccountSummaries(ArrayList accounts) {
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;

        try {
            cursor = db.query("email_account", null, null, null, null, null, null);

            // Indexes are resolved once before the loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is missing.
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int emailAddressColumn = cursor.getColumnIndexOrThrow("email_addr");
            int nameColumn = cursor.getColumnIndexOrThrow("display_name");

            for (cursor.moveToFirst(); !cursor.isAfterLast();
                 cursor.moveToNext()) {
                int _id = cursor.getInt(idColumn);
                String name = cursor.getString(nameColumn);
                String emailAddress = cursor.getString(emailAddressColumn);
                ConnectionInfo account = new ConnectionInfo();
                // Field use here: port holds the _id, host the display name, username the address,
                // password the auto_sync flag.
                account.setPort(_id);
                account.setHost(name);
                account.setUsername(emailAddress);
                account.setPassword(DatabaseManager.getStringValue(cursor, "auto_sync"));
                accounts.add(account);
            }
        } catch (Exception e) {
            Log.e("[AndroidMobileEmail]", e.toString());
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
            closeDatabase();
        }
    }

    public boolean existsEmailAddress(String address) {
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;

        try {
            cursor =
                    db.rawQuery("select count(*) accounts from email_account where email_addr = ?",
                                new String[] { address });

            // The count(*) is aliased as accounts so getIntValue can read it by name; any count
            // above zero means the address is taken.
            if (cursor.moveToFirst() && (DatabaseManager.getIntValue(cursor, "accounts") > 0)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("[AndroidMobileEmail]", e.toString());
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
            closeDatabase();
        }
    }

    /**
     * Returns the _id of the first row whose auto_sync is 'Y', or -1 when there is none.
     */
    public int getAutoSyncAccountId() {
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;
        int account_id = -1;

        try {
            cursor = db.rawQuery("select _id from email_account where auto_sync='Y'", null);

            if (cursor.moveToFirst()) {
                account_id = DatabaseManager.getIntValue(cursor, "_id");
            }
        } catch (Exception e) {
            Log.e("[AndroidMobileEmail]", e.toString());
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
            closeDatabase();
        }

        return account_id;
    }

    //Returns email address according to account id.
    public String getEmailAddress(int id) {
        openDatabase();
        SQLiteDatabase db = this.database;
        String emailAddress = null;
        Cursor cursor = null;

        try {
            cursor =
                    db.rawQuery("select email_addr from email_account where _id=?",
                                new String[] { String.valueOf(id) });

            // Stays null when no account has this id.
            if (cursor.moveToFirst()) {
                emailAddress = DatabaseManager.getStringValue(cursor, "email_addr");
            }
        } catch (Exception e) {
            Log.e("[AndroidMobileEmail]", e.toString());
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
            closeDatabase();
        }

        return emailAddress;
    }

    //Deletes an account together with its stored uids and mail contents.
    public int deleteAccount(int accountId) {
        openDatabase();
        SQLiteDatabase db = this.database;

        try {
            // The sum is deleted account rows minus one, plus uid and content rows: account 4 with
            // 10 uids and 10 contents gives 0 + 10 + 10 = 20; an id with no rows anywhere gives
            // -1.
            int result = 0;
            result += db.delete("email_account", "_id=" + accountId, null) - 1;
            result += db.delete("email_uid", "account_id=" + accountId, null);
            result += db.delete("email_content", "account_id=" + accountId, null);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            if (db != null) {
                db.close();
            }
            closeDatabase();
        }
    }

    //get the auto sync account information.
    public AccountConfig getAutoSyncAccount() {
        // With no auto-sync account the id is -1, and getAccount then returns null unless some row
        // has _id -1.
        return getAccount(getAutoSyncAccountId());
    }

    //get number of the accounts.
    public int getAccountCount() {
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;
        // Stays -1 only if the count query yields no row; an empty table yields a count of 0.
        int accountCount = -1;
        try {
            cursor = db.rawQuery("select count(*) from email_account", null);
            //get number of accounts from database.
            if (cursor.moveToFirst()) {
                accountCount = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            closeDatabase();
        }

        return accountCount;
    }

}
