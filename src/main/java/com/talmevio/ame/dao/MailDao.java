/*
 * Reads and writes mail rows in a local SQLite store across the email_content, email_attachment
 * and email_uid tables, and reads email_account for joins. Each public method calls
 * openDatabase(), works on the inherited database field, and in a finally block closes that handle
 * and calls closeDatabase(). Where a method wraps several statements in a transaction, a failure
 * rolls all of them back, and caught exceptions are logged and rethrown. SendOptions serves both
 * as the filter for list queries and as the row holder for their results, with matching
 * field-to-column pairs. Folder values compared here are one-letter codes ('I', 'O', 'S', 'T', and
 * 'A' meaning any folder in filters), and pre_folder records where a mail came from so trash can
 * be restored.
 */
package com.talmevio.ame.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.model.Attachment;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.model.MailSummary;
import com.talmevio.ame.common.model.SendOptions;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.common.util.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The class declares no fields of its own; every method relies on the connection and context
 * inherited from BaseDao.
 */
public class MailDao extends BaseDao implements Serializable, ResourceConstants {
    /**
     * Same as buildArgs but appends a SQLite "limit offset,count" after the order by clause, so
     * page is a row offset, not a page number. For example, page 20 and rows 10 give " limit
     * 20,10", which skips 20 rows and returns the next 10; a caller wanting the third page of 10
     * passes 20.
     */
    private String[] buildArgsWithLimit(SendOptions sendOptions, int page, int rows, StringBuilder builder) {
        ArrayList conditions = buildConditions(sendOptions, builder);
        // Must follow buildConditions, because that call ends the SQL with the order by clause and
        // limit is only valid after it.
        builder.append(" limit " + page + "," + rows);
        // Copied into a String[] for rawQuery's selection args; the order matches the ?
        // placeholders as they were appended.
        String[] args = new String[conditions.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = ((String) conditions.get(i));
        }
        return args;
    }

    /**
     * Appends the filters and order by to builder and returns the bound values in placeholder
     * order. The builder must already end with a where clause such as "where 1=1", because every
     * condition starts with " and ".
     */
    private String[] buildArgs(SendOptions sendOptions, StringBuilder builder) {
        ArrayList conditions = buildConditions(sendOptions, builder);
        String[] args = new String[conditions.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = ((String) conditions.get(i));
        }
        return args;
    }

    /**
     * Translates SendOptions filter fields into SQL: maxRetries to account_id equality (0 means no
     * account filter), tag to recipients, color to addresser, label to mail_subject and icon to
     * mail_content as substring matches, and group to folder equality unless it is "A". Each added
     * "?" gets one value in the returned list, in the same order. Example: maxRetries 3, label
     * "inv" and group "I" give " and account_id=? and mail_subject like ? and folder=? order by
     * created_dt DESC" with args "3", "%inv%", "I".
     */
    private ArrayList buildConditions(SendOptions sendOptions, StringBuilder builder) {
        ArrayList conditions = new ArrayList();
        if (sendOptions.getMaxRetries() != 0) {
            builder.append(" and ").append("account_id").append("=?");
            conditions.add(String.valueOf(sendOptions.getMaxRetries()));
        }
        if (!CommonUtils.isEmpty(sendOptions.getTag())) {
            builder.append(" and ").append("recipients").append(" like ?");
            // The value is wrapped in % wildcards so like matches it anywhere in the column; a %
            // or _ inside the value itself still acts as a wildcard.
            conditions.add("%" + sendOptions.getTag() + "%");
        }
        if (!CommonUtils.isEmpty(sendOptions.getColor())) {
            builder.append(" and ").append("addresser").append(" like ?");
            conditions.add("%" + sendOptions.getColor() + "%");
        }
        if (!CommonUtils.isEmpty(sendOptions.getLabel())) {
            builder.append(" and ").append("mail_subject").append(" like ?");
            conditions.add("%" + sendOptions.getLabel() + "%");
        }
        if (!CommonUtils.isEmpty(sendOptions.getIcon())) {
            builder.append(" and ").append("mail_content").append(" like ?");
            conditions.add("%" + sendOptions.getIcon() + "%");
        }
        if (!"A".equals(sendOptions.getGroup())) {
            builder.append(" and ").append("folder").append("=?");
            conditions.add(sendOptions.getGroup());
        }
        // Newest first; appended last so every list, page and id query comes back ordered by
        // created_dt.
        builder.append(" order by created_dt DESC");
        return conditions;
    }

    /**
     * mailId is the email_content _id. pre_folder is set from getCharset(), folder from
     * getCategory(), isRead from isEncrypted() as "Y" or "N", and created_dt from getTag(). The
     * result counts statements, not rows: 1 for the mail, plus 1 if any attachments were given.
     */
    public int updateMail(int mailId, MailData mailData, List attachments) {
        int iResult = 0;
        openDatabase();
        SQLiteDatabase db = this.database;
        try {
            // The content update and the attachment rewrite commit together or not at all.
            db.beginTransaction();
            db.execSQL("update email_content set mail_subject = ?, addresser = ?, " + "recipients = ?, cc = ?, bcc = ?, " + "mail_content = ?, pre_folder = ?, folder = ?, " + "isRead = ?, created_dt = ? where _id = ?", new String[]{mailData.getSubject(), mailData.getFrom(), mailData.getTo(), mailData.getCc(), mailData.getBcc(), mailData.getBody(), mailData.getCharset(), mailData.getCategory(), mailData.isEncrypted() ? "Y" : "N", mailData.getTag(), String.valueOf(mailId)});
            iResult += 1;
            // A null or empty list leaves the attachment rows untouched. Otherwise the mail's rows
            // are replaced by one row per given attachment.
            if ((attachments != null) && (attachments.size() > 0)) {
                db.execSQL("delete from email_attachment where email_id = ?", new String[]{String.valueOf(mailId)});
                for (Object obj : attachments) {
                    Attachment attachment = (Attachment) obj;
                    // attached_name stores getPath() and attached_storage stores getName();
                    // insertMailRecord and getMail use the same pairing, so changing one side
                    // breaks the round trip.
                    db.execSQL("insert into email_attachment (email_id, attached_name, attached_size, attached_storage) values (?, ?, ?, ?)", new String[]{String.valueOf(mailId), attachment.getPath(), String.valueOf(attachment.getSize()), attachment.getName()});
                }
                iResult += 1;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            // Without a prior setTransactionSuccessful, endTransaction rolls back the update and
            // any attachment changes.
            db.endTransaction();
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return iResult;
    }

    /**
     * Sets isRead for one mail with no transaction. Values written elsewhere are "Y" or "N", and
     * getStatusCounts counts only 'N' as unread. Always returns 0, so the result carries no row
     * count.
     */
    public int updateReadStatus(int mailId, String isRead) {
        openDatabase();
        SQLiteDatabase db = this.database;
        try {
            db.execSQL("update email_content set isRead = ? where _id = ?", new String[]{isRead, String.valueOf(mailId)});
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return 0;
    }

    /**
     * Moves one mail by overwriting both folder and pre_folder with the given values; unlike
     * updateFolderByAccount, the current folder is not checked. Always returns 0.
     */
    public int updateFolder(int mailId, String folder, String preFolder) {
        openDatabase();
        SQLiteDatabase db = this.database;
        try {
            db.execSQL("update email_content set folder = ?," + "pre_folder = ? where _id = ?", new String[]{folder, preFolder, String.valueOf(mailId)});
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return 0;
    }

    /**
     * Each list item is a SendOptions whose getTimeout() holds the email_content _id, as filled by
     * queryMails. The result starts at -1 and adds every delete count: one mail with a uid row and
     * two attachments gives -1+1+1+2 = 3, and an empty list returns -1.
     */
    public int deleteMails(List list) {
        int iResult = -1;
        openDatabase();
        SQLiteDatabase db = this.database;
        db.beginTransaction();
        try {
            for (Object obj : list) {
                int mailId = ((SendOptions) obj).getTimeout();
                // The uid row is looked up first, while the email_content row still exists,
                // because the join goes through ec.mail_uid; only the first matching uid row is
                // removed.
                Cursor cursor = db.rawQuery("select eu._id from email_uid eu, email_content ec where eu.email_uid = ec.mail_uid and ec._id=" + mailId, null);
                if (cursor.moveToFirst()) {
                    iResult += db.delete("email_uid", "_id=" + DatabaseManager.getIntValue(cursor, "_id"), null);
                }
                cursor.close();
                iResult += db.delete("email_content", "_id=" + mailId, null);
                iResult += db.delete("email_attachment", "email_id=" + mailId, null);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            db.endTransaction();
            // The caller's list is emptied in every case, including after a rollback.
            list.clear();
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return iResult;
    }

    /**
     * Moves every listed mail, with getTimeout() as the _id, to folder and records preFolder, all
     * in one transaction. The list is cleared afterwards and 0 is returned.
     */
    public int moveMails(List list, String folder, String preFolder) {
        openDatabase();
        SQLiteDatabase db = this.database;
        db.beginTransaction();
        try {
            for (Object obj : list) {
                db.execSQL("update email_content set folder = ?," + "pre_folder = ? where _id = ?", new String[]{folder, preFolder, String.valueOf(((SendOptions) obj).getTimeout())});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            db.endTransaction();
            list.clear();
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return 0;
    }

    /**
     * Inserts one mail plus its optional uid row and attachment rows in one transaction. The new
     * _id is max(_id)+1, computed inside the transaction, or 1 when the table is empty, so
     * attachment rows can reference it before the insert finishes. The result sums what insertRow
     * and insertRows return.
     */
    public long insertMailRecord(ContentValues contentValues, List list, int accountId, boolean hasUid, String mailUid) {
        long iResult = 0L;
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;
        try {
            db.beginTransaction();
            // max() without group by yields one row even on an empty table, holding null, which
            // the isNull branch maps to 1.
            cursor = db.rawQuery("select max(_id) from email_content", null);
            int id = -1;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    id = cursor.getInt(0) + 1;
                } else {
                    id = 1;
                }
            }
            Log.d("[AndroidMobileEmail]", "email Id = " + id);
            // The computed id replaces any _id the caller put in contentValues.
            contentValues.put("_id", Integer.valueOf(id));
            iResult += insertRow("email_content", contentValues, "_id");
            // The uid row links by value: its email_uid equals email_content.mail_uid, which the
            // delete methods join on.
            if (hasUid) {
                ContentValues uidValues = new ContentValues();
                uidValues.put("account_id", Integer.valueOf(accountId));
                uidValues.put("email_uid", mailUid);
                iResult += insertRow("email_uid", uidValues, "_id");
            }
            if ((list != null) && (list.size() > 0)) {
                // Attachment rows are collected and passed to insertRows as one batch, each
                // carrying the new email id.
                ArrayList attachmentValues = new ArrayList();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Attachment attachment = (Attachment) iterator.next();
                    ContentValues attValues = new ContentValues();
                    attValues.put("email_id", Integer.valueOf(id));
                    attValues.put("attached_name", attachment.getPath());
                    attValues.put("attached_size", Long.valueOf(attachment.getSize()));
                    attValues.put("attached_storage", attachment.getName());
                    attachmentValues.add(attValues);
                }
                iResult += insertRows("email_attachment", attachmentValues, "_id");
                // Both branches commit; only an exception skips this, and endTransaction then
                // rolls back the content, uid and attachment inserts together.
                db.setTransactionSuccessful();
            } else {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            db.endTransaction();
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return iResult;
    }

    /**
     * Builds the email_content row from MailData. account_id comes from getPriority(), not from
     * the accountId parameter, which only goes to the email_uid row. getReplyTo() fills both
     * mail_uid and the uid value, so the two rows can be joined later.
     */
    public long insertMail(MailData mailData, List attachments, int accountId, boolean hasUid) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("account_id", Integer.valueOf(mailData.getPriority()));
        contentValues.put("mail_subject", mailData.getSubject());
        contentValues.put("addresser", mailData.getFrom());
        contentValues.put("recipients", mailData.getTo());
        contentValues.put("cc", mailData.getCc());
        contentValues.put("bcc", mailData.getBcc());
        // The body is stored as a byte blob in the platform default charset; when
        // CommonUtils.isEmpty reports it empty, a zero-length blob is stored instead of calling
        // getBytes on it.
        if (CommonUtils.isEmpty(mailData.getBody())) {
            contentValues.put("mail_content", "".getBytes());
        } else {
            contentValues.put("mail_content", mailData.getBody().getBytes());
        }
        contentValues.put("pre_folder", mailData.getCharset());
        contentValues.put("folder", mailData.getCategory());
        contentValues.put("isRead", mailData.isEncrypted() ? "Y" : "N");
        contentValues.put("created_dt", mailData.getTag());
        contentValues.put("mail_uid", mailData.getReplyTo());
        return insertMailRecord(contentValues, attachments, accountId, hasUid, mailData.getReplyTo());
    }

    /**
     * Inserts each MailData with its own attachments through insertMail, each in a separate
     * transaction, so a failure leaves earlier mails stored. The result starts at -1 and adds each
     * insert's result; an empty list returns -1.
     */
    public long insertMails(List list, int accountId, boolean hasUid) {
        long iResult = -1L;
        for (Object obj : list) {
            MailData mailData = (MailData) obj;
            iResult += insertMail(mailData, mailData.getAttachments(), accountId, hasUid);
        }
        return iResult;
    }

    /**
     * mailId is the email_content _id. Returns null when no row matches. Columns go into
     * MailSummary setters with a fixed pairing: subject gets addresser, from gets recipients, to
     * gets cc, cc gets bcc, bcc gets mail_subject, sentDate gets the body, messageId gets
     * created_dt, body gets isRead, title gets pre_folder. Callers read the fields back with the
     * same pairing.
     */
    public MailSummary getMail(int mailId) {
        MailSummary mailSummary = null;
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;
        try {
            // The transaction here only wraps reads of the mail and its attachments.
            db.beginTransaction();
            cursor = db.rawQuery("select * from email_content where _id = ?", new String[]{String.valueOf(mailId)});
            // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is skipped
            // and null is returned.
            cursor.moveToFirst();
            for (; !cursor.isAfterLast(); cursor.moveToNext()) {
                mailSummary = new MailSummary();
                mailSummary.setPriority(DatabaseManager.getIntValue(cursor, "_id"));
                mailSummary.setStatus(DatabaseManager.getIntValue(cursor, "account_id"));
                mailSummary.setSubject(DatabaseManager.getStringValue(cursor, "addresser"));
                mailSummary.setFrom(DatabaseManager.getStringValue(cursor, "recipients"));
                mailSummary.setTo(DatabaseManager.getStringValue(cursor, "cc"));
                mailSummary.setCc(DatabaseManager.getStringValue(cursor, "bcc"));
                mailSummary.setBcc(DatabaseManager.getStringValue(cursor, "mail_subject"));
                mailSummary.setSentDate(CommonUtils.bytesToString(DatabaseManager.getBlobValue(cursor, "mail_content")));
                mailSummary.setMessageId(DatabaseManager.getStringValue(cursor, "created_dt"));
                mailSummary.setFolder(DatabaseManager.getStringValue(cursor, "folder"));
                mailSummary.setBody(DatabaseManager.getStringValue(cursor, "isRead"));
                mailSummary.setTitle(DatabaseManager.getStringValue(cursor, "pre_folder"));
                // A second cursor reads the attachments for each mail row and is closed before the
                // next row.
                Cursor attachmentCursor = db.rawQuery("select * from email_attachment where email_id = ?", new String[]{"" + DatabaseManager.getIntValue(cursor, "_id")});
                ArrayList attachments = new ArrayList();
                attachmentCursor.moveToFirst();
                while (!attachmentCursor.isAfterLast()) {
                    Attachment attachment = new Attachment();
                    // Reverses the insert pairing: name comes from attached_storage and path from
                    // attached_name.
                    attachment.setName(DatabaseManager.getStringValue(attachmentCursor, "attached_storage"));
                    attachment.setPath(DatabaseManager.getStringValue(attachmentCursor, "attached_name"));
                    attachment.setSize(DatabaseManager.getLongValue(attachmentCursor, "attached_size"));
                    attachments.add(attachment);
                    attachmentCursor.moveToNext();
                }
                attachmentCursor.close();
                mailSummary.setAttachments(attachments);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("[AndroidMobileEmail]", ex.toString());
            throw ex;
        } finally {
            db.endTransaction();
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return mailSummary;
    }

    /**
     * Returns the matching _id values as Integers, newest first, using the same filters as
     * countMails and queryMails.
     */
    public ArrayList queryMailIds(SendOptions sendOptions) {
        ArrayList list = new ArrayList();
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;
        // "where 1=1" lets every appended filter begin with " and ".
        StringBuilder builder = new StringBuilder("select _id from email_content where 1=1");
        String[] args = buildArgs(sendOptions, builder);
        try {
            cursor = db.rawQuery(builder.toString(), args);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(Integer.valueOf(DatabaseManager.getIntValue(cursor, "_id")));
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e("[AndroidMobileEmail]", ex.toString());
            ex.printStackTrace();
            throw ex;
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return list;
    }

    /**
     * Collects the uid strings stored for the account whose email_addr equals account; an unknown
     * address yields an empty list.
     */
    public ArrayList queryUidsByAccount(String account) {
        ArrayList list = new ArrayList();
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select eu.email_uid from email_account ea, email_uid eu where ea._id = eu.account_id and ea.email_addr = ?", new String[]{account});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(DatabaseManager.getStringValue(cursor, "email_uid"));
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e("[AndroidMobileEmail]", ex.toString());
            ex.printStackTrace();
            throw ex;
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return list;
    }

    /**
     * Counts mails per folder, for accounts with auto_sync 'Y' only, and formats each count as
     * "(a/b)". Inbox shows unread over total; the other folders repeat their total, so 3 sent
     * mails give "(3/3)". A count stays 0 if its query returns no row.
     */
    public Map getStatusCounts() {
        HashMap statusMap = new HashMap();
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor inboxCursor = null;
        Cursor cursor = null;
        int unreadCount = 0;
        int inboxCount = 0;
        int outboxCount = 0;
        int sentCount = 0;
        int trashCount = 0;
        try {
            String[] types = {"I", "O", "S", "T"};
            for (String type : types) {
                // cursor is reassigned each pass and closed at the end of it; the finally block
                // only has to close the last one if an exception left it open.
                cursor = db.rawQuery("select count(*) from email_content ec, email_account ea where ea._id = ec.account_id and ea.auto_sync = 'Y' and ec.folder = ?", new String[]{type});
                if (cursor.moveToFirst()) {
                    if ("I".equals(type)) {
                        inboxCount = cursor.getInt(0);
                    } else if ("O".equals(type)) {
                        outboxCount = cursor.getInt(0);
                    } else if ("S".equals(type)) {
                        sentCount = cursor.getInt(0);
                    } else if ("T".equals(type)) {
                        trashCount = cursor.getInt(0);
                    }
                }
                cursor.close();
            }
            // isRead = 'N' matches the "N" written by insertMail and updateMail.
            inboxCursor = db.rawQuery("select count(*) from email_content ec, email_account ea where ea._id = ec.account_id and ea.auto_sync = 'Y' and ec.folder = 'I' and isRead = 'N'", null);
            if (inboxCursor.moveToFirst()) {
                unreadCount = inboxCursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
            if ((inboxCursor != null) && (!inboxCursor.isClosed())) {
                inboxCursor.close();
            }
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        String inboxStatus = "(" + unreadCount + "/" + inboxCount + ")";
        String outboxStatus = "(" + outboxCount + "/" + outboxCount + ")";
        String trashStatus = "(" + trashCount + "/" + trashCount + ")";
        String sentStatus = "(" + sentCount + "/" + sentCount + ")";
        statusMap.put("INBOX_STATUS_COUNT", inboxStatus);
        statusMap.put("OUTBOX_STATUS_COUNT", outboxStatus);
        statusMap.put("TRASHBOX_STATUS_COUNT", trashStatus);
        statusMap.put("SENTBOX_STATUS_COUNT", sentStatus);
        return statusMap;
    }

    /**
     * Appends one SendOptions per matching row to the caller's list, reusing the filter fields as
     * result holders in the same column pairs that buildConditions reads. The list is not cleared
     * first, so new rows are added after any it already holds.
     */
    public void queryMails(List list, SendOptions sendOptions) {
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;
        StringBuilder query = new StringBuilder("select * from email_content where 1=1");
        String[] args = buildArgs(sendOptions, query);
        try {
            cursor = db.rawQuery(query.toString(), args);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SendOptions item = new SendOptions();
                // timeout carries the _id, which deleteMails, moveMails and restoreTrashMails read
                // back through getTimeout().
                item.setTimeout(DatabaseManager.getIntValue(cursor, "_id"));
                item.setIcon(CommonUtils.bytesToString(DatabaseManager.getBlobValue(cursor, "mail_content")));
                item.setLabel(DatabaseManager.getStringValue(cursor, "mail_subject"));
                item.setGroup(DatabaseManager.getStringValue(cursor, "folder"));
                item.setExtra(DatabaseManager.getStringValue(cursor, "created_dt"));
                item.setTag(DatabaseManager.getStringValue(cursor, "recipients"));
                item.setColor(DatabaseManager.getStringValue(cursor, "addresser"));
                item.setNote(DatabaseManager.getStringValue(cursor, "isRead"));
                list.add(item);
                cursor.moveToNext();
            }
            Log.v("[AndroidMobileEmail]", "size:" + list.size());
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("[AndroidMobileEmail]", ex.toString());
            throw ex;
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
    }

    /**
     * Loads a page with queryMailsPage, then rewrites each item's body into a plain-text preview
     * and reformats its created_dt from "yyyy-MM-dd HH:mm:ss" to "MM-dd HH:mm". The loop covers
     * every item in the list, including any that were there before the call.
     */
    public void loadMailPage(List list, SendOptions sendOptions, int page, int rows) throws ParseException {
        queryMailsPage(list, sendOptions, page, rows);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            SendOptions item = (SendOptions) iterator.next();
            String cleanText = CommonUtils.stripHtml(item.getIcon());
            // Text over 50 characters is cut to 50, any CRLF pairs inside the cut are removed, and
            // "..." is appended, so an 80-character text becomes at most 53 characters. Text of 50
            // characters or fewer keeps its line breaks.
            if (cleanText.length() > 50) {
                cleanText = cleanText.substring(0, 50).replaceAll("\r\n", "") + "...";
            }
            item.setIcon(cleanText);
            item.setExtra(DateUtils.formatTimestamp(DateUtils.parseTimestamp(item.getExtra(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
        }
    }

    /**
     * Deletes one mail, its linked email_uid row and its attachments in one transaction. The
     * result starts at -1 and adds each delete count, so a mail with a uid row and one attachment
     * returns 2, and an unknown id returns -1.
     */
    public int deleteMail(int mailId) {
        int iResult = -1;
        openDatabase();
        SQLiteDatabase db = this.database;
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery("select eu._id from email_uid eu, email_content ec where eu.email_uid = ec.mail_uid and ec._id=" + mailId, null);
            if (cursor.moveToFirst()) {
                iResult += db.delete("email_uid", "_id=" + DatabaseManager.getIntValue(cursor, "_id"), null);
            }
            cursor.close();
            iResult += db.delete("email_content", "_id=" + mailId, null);
            iResult += db.delete("email_attachment", "email_id=" + mailId, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            db.endTransaction();
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return iResult;
    }

    /**
     * Moves all of one account's mails that are currently in preFolder to folder, and writes
     * preFolder into pre_folder. With folder "T" and preFolder "I", the inbox goes to trash, and
     * restoreAccountTrash can later set folder back from pre_folder. Runs as a single statement
     * and always returns 0.
     */
    public int updateFolderByAccount(int accountId, String folder, String preFolder) {
        openDatabase();
        SQLiteDatabase db = this.database;
        try {
            db.execSQL("update email_content set folder = ?," + "pre_folder = ? where account_id = ? and folder = ?", new String[]{folder, preFolder, String.valueOf(accountId), preFolder});
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return 0;
    }

    /**
     * Uses the same filter clauses as queryMails, so the count matches the length of the unpaged
     * list; the trailing order by does not change a count.
     */
    public int countMails(SendOptions sendOptions) {
        int iResult = 0;
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;
        StringBuilder builder = new StringBuilder("select count(*) from email_content where 1=1");
        String[] args = buildArgs(sendOptions, builder);
        try {
            cursor = db.rawQuery(builder.toString(), args);
            if (cursor.moveToFirst()) {
                iResult = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return iResult;
    }

    /**
     * Empties trash for each account: ConnectionInfo.getPort() supplies the account_id, and each
     * mail in folder 'T' is removed with its uid and attachment rows, as in deleteMail. All
     * accounts share one transaction. The result starts at -1 and adds each delete count, and the
     * input list is cleared.
     */
    public int deleteTrashMails(List connectionInfoList) {
        int iResult = -1;
        openDatabase();
        SQLiteDatabase db = this.database;
        db.beginTransaction();
        try {
            for (Object connectionInfo : connectionInfoList) {
                ConnectionInfo entry = (ConnectionInfo) connectionInfo;
                Cursor cursor = db.rawQuery("select _id from email_content where account_id=? and folder=?", new String[]{String.valueOf(entry.getPort()), "T"});
                cursor.moveToFirst();
                int mailId;
                Cursor idCursor;
                for (; !cursor.isAfterLast(); cursor.moveToNext()) {
                    mailId = DatabaseManager.getIntValue(cursor, "_id");
                    // A fresh idCursor per mail is closed before the next one, while the outer
                    // cursor over the account's trash stays open.
                    idCursor = db.rawQuery("select eu._id from email_uid eu, email_content ec where eu.email_uid = ec.mail_uid and ec._id=" + mailId, null);
                    if ((idCursor.moveToFirst())) {
                        iResult += db.delete("email_uid", "_id=" + DatabaseManager.getIntValue(idCursor, "_id"), null);
                    }
                    idCursor.close();
                    iResult += db.delete("email_content", "_id=" + mailId, null);
                    iResult += db.delete("email_attachment", "email_id=" + mailId, null);
                }
                cursor.close();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            db.endTransaction();
            connectionInfoList.clear();
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return iResult;
    }

    /**
     * Calls updateFolderByAccount once per account, with getPort() as the account_id. Each call
     * opens and closes its own connection and no transaction spans them, so accounts handled
     * before a failure keep their move. accountList is cleared either way and 0 is returned.
     */
    public int moveAccountMails(List accountList, String folder, String preFolder) {
        openDatabase();
        SQLiteDatabase db = this.database;
        try {
            Iterator iterator = accountList.iterator();
            while (iterator.hasNext()) {
                ConnectionInfo connection = (ConnectionInfo) iterator.next();
                updateFolderByAccount(connection.getPort(), folder, preFolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            accountList.clear();
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return 0;
    }

    /**
     * Removes mails older than the keep period read from settings. SQLite date(created_dt,'30
     * days') adds 30 days, so with days 30 a mail is removed once today's date is past its
     * creation date plus 30 days. Attachments are deleted first, keyed by the ids the same
     * condition selects, and then the content rows. Always returns -1.
     */
    public long deleteExpiredMails() {
        long lResult = -1L;
        openDatabase();
        SQLiteDatabase db = this.database;
        // Read before the transaction starts, from the settings DAO using the inherited context.
        int days = DaoProvider.getSettingsDao().getMailKeepDays(this.context);
        db.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select _id from email_content where date('now')>date(created_dt,'" + days + " days')", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                db.delete("email_attachment", "email_id=?", new String[]{String.valueOf(DatabaseManager.getIntValue(cursor, "_id"))});
                cursor.moveToNext();
            }
            db.execSQL("delete from email_content where date('now')>date(created_dt,'" + days + " days')");
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("[AndroidMobileEmail]", ex.toString());
            ex.printStackTrace();
            throw ex;
        } finally {
            db.endTransaction();
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return lResult;
    }

    /**
     * Like queryMails but limited to one page through buildArgsWithLimit. It also sets maxRetries
     * from account_id, so an item can be fed back as an account filter.
     */
    public void queryMailsPage(List list, SendOptions sendOptions, int page, int rows) {
        openDatabase();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;
        StringBuilder builder = new StringBuilder("select * from email_content where 1=1");
        String[] args = buildArgsWithLimit(sendOptions, page, rows, builder);
        try {
            cursor = db.rawQuery(builder.toString(), args);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SendOptions item = new SendOptions();
                item.setTimeout(DatabaseManager.getIntValue(cursor, "_id"));
                item.setIcon(CommonUtils.bytesToString(DatabaseManager.getBlobValue(cursor, "mail_content")));
                item.setLabel(DatabaseManager.getStringValue(cursor, "mail_subject"));
                item.setGroup(DatabaseManager.getStringValue(cursor, "folder"));
                item.setExtra(DatabaseManager.getStringValue(cursor, "created_dt"));
                item.setTag(DatabaseManager.getStringValue(cursor, "recipients"));
                item.setColor(DatabaseManager.getStringValue(cursor, "addresser"));
                item.setNote(DatabaseManager.getStringValue(cursor, "isRead"));
                item.setMaxRetries(DatabaseManager.getIntValue(cursor, "account_id"));
                list.add(item);
                cursor.moveToNext();
            }
            Log.v("[AndroidMobileEmail]", "size:" + list.size());
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("[AndroidMobileEmail]", ex.toString());
            throw ex;
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
    }

    /**
     * Moves each listed mail, with getTimeout() as the _id, back to its pre_folder, but only if it
     * is currently in trash 'T'; mails in other folders are left as they are. Clears the list and
     * returns 0.
     */
    public int restoreTrashMails(List list) {
        openDatabase();
        SQLiteDatabase db = this.database;
        db.beginTransaction();
        try {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                SendOptions item = (SendOptions) iterator.next();
                db.execSQL("update email_content set folder = pre_folder where _id = ? " + " and folder = ?", new String[]{String.valueOf(item.getTimeout()), "T"});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            db.endTransaction();
            list.clear();
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return 0;
    }

    /**
     * Applies the same restore to every trashed mail of each account, with getPort() as the
     * account_id, in one transaction; clears the list and returns 0.
     */
    public int restoreAccountTrash(List list) {
        openDatabase();
        SQLiteDatabase db = this.database;
        db.beginTransaction();
        try {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ConnectionInfo connection = (ConnectionInfo) iterator.next();
                db.execSQL("update email_content set folder = pre_folder where account_id = ? " + " and folder =?", new String[]{String.valueOf(connection.getPort()), "T"});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            throw e;
        } finally {
            db.endTransaction();
            list.clear();
            if ((db != null)) {
                db.close();
            }
            closeDatabase();
        }
        return 0;
    }
}
