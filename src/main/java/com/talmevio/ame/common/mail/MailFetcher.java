/*
 * Downloads mail from an account's inbox over a POP3 session, plain or SSL as chosen in the
 * constructor, and turns each new message into a MailData record. fetchMessages connects and keeps
 * only messages sent within the last three days whose UID is not already stored for the account.
 * It hands them to collectPop3Messages or collectImapMessages, which pick one of three parsers
 * based on hasAttachment and isWithinSizeLimit. The parsers share the textBody and htmlBody
 * buffers through fillMessage and extractBodies, so one instance should not parse two messages at
 * once, and saveAttachments writes files under the configured attachment directory. Unless the
 * settings keep a copy on the server, processed messages are flagged deleted and expunged when the
 * inbox closes.
 */
package com.talmevio.ame.common.mail;

import android.content.Context;
import android.util.Log;

import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.pop3.POP3Folder;
import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.database.DatabaseManager;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.model.Attachment;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.common.util.DateUtils;
import com.talmevio.ame.common.util.MailSessions;
import com.talmevio.ame.dao.DaoProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;

import javax.mail.BodyPart;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

/**
 * The keep-copy flag, attachment directory and size limit are read from DaoProvider each time they
 * are needed, so a changed setting takes effect on the next lookup.
 */
@SuppressWarnings({ "rawtypes" })
public class MailFetcher implements ResourceConstants {
    // Built once in the constructor; fetchMessages asks it for a "pop3" store on every call.
    private Session session;
    // Body buffers filled by extractBodies; fillMessage replaces both with fresh buffers before
    // each message so text from an earlier message never carries into the next, and getTextBody
    // and getHtmlBody return what the last parse left.
    private StringBuffer textBody = new StringBuffer();
    private StringBuffer htmlBody = new StringBuffer();
    // Used for settings lookups and for the placeholder body string resource.
    private Context context;

    // The account only selects the session here and is not stored, so fetchMessages must be given
    // it again. Database and DAO setup run here, before any method of this class calls
    // DaoProvider.
    public MailFetcher(AccountConfig account, boolean needSSL, Context context) {
        if (!needSSL) {
            this.session = MailSessions.createPop3Session(account);
        } else {
            this.session = MailSessions.createSslPop3Session(account);
        }
        this.context = context;
        DatabaseManager.setAppContext(context);
        DatabaseManager.initHelper();
        DaoProvider.setContext(context.getApplicationContext());
    }

    // Copies the stream into a file named att.getPath() inside the attachment directory. If a file
    // of that name already exists nothing is written, so two attachments with the same base name
    // both refer to the first file. mkdir creates only the last directory level. Any failure is
    // rethrown as a generic Exception, which makes parseMessageWithAttachments drop the whole
    // mail.
    private void saveAttachment(Attachment att, InputStream is)
            throws Exception {
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        Log.d("[AndroidMobileEmail]", "storefile's path: " + att.getName());
        String path = this.getStoragePath();
        File path_file = new File(path);
        if (!path_file.exists())
            path_file.mkdir();
        File storefile = new File(path + File.separator + att.getPath());
        try {
            if (!storefile.exists()) {
                bos = new BufferedOutputStream(new FileOutputStream(storefile));
                bis = new BufferedInputStream(is);
                int c;
                // Copies one byte at a time, flushing after each, until read returns -1.
                while ((c = bis.read()) != -1) {
                    bos.write(c);
                    bos.flush();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("File was saving failed!");
        } finally {
            if (bos != null)
                bos.close();
            if (bis != null)
                bis.close();
        }
    }

    // Walks the IMAP messages in order and appends a MailData to mails for each one sent strictly
    // after cutoffDate whose UID, a long compared as its decimal string, is not in ids.
    // accountType is stored as each mail's priority.
    private void collectImapMessages(ArrayList<MailData> mails, ArrayList<String> ids, Date cutoffDate, IMAPFolder folder, Message[] messages, int accountType) throws IOException, MessagingException {
        for (int i = 0; i < messages.length; i++) {
            MailData mail = new MailData();
            MimeMessage message = (MimeMessage) messages[i];

            // unless mails are kept on the server, the saved ones are marked for deletion below
            boolean keepMailCopy = DaoProvider.getSettingsDao().isKeepMailCopy(context);

            // Messages sent on or before the cutoff are neither stored nor flagged; with a cutoff
            // three days back, a mail sent four days ago stays on the server untouched even when
            // copies are not kept.
            if (getSentDate(message).after(cutoffDate)) {
                long uid = folder.getUID(message);//message UID
                String uidStr = Long.toString(uid);//string UID

                if (!ids.contains(uidStr)) {
                    // Parsing depends on the attachment and size checks. A mail with no attachment
                    // gets a full parse. If any part is over the size limit, isWithinSizeLimit
                    // returns false, so the mail is stored with a placeholder body and no files.
                    // Only mails whose parts all fit get their attachments written to disk.
                    if (!hasAttachment(message))
                        mail = parseMessage(messages[i]);
                    else if (!isWithinSizeLimit(message))
                        mail = parseSimpleMessage(messages[i]);
                    else
                        mail = parseMessageWithAttachments(messages[i]);
                    // a mail whose attachments could not be saved stays on the server
                    if (mail == null)
                        continue;
                    if (!CommonUtils.isEmpty(uidStr)) {
                        mail.setReplyTo(uidStr);//set UID to replyTo field
                    }
                    mail.setPriority(accountType);
                    mails.add(mail);
                }
                // Reached both for new mails and for ones whose UID was already stored, so
                // earlier-saved mails inside the window are flagged too; a mail skipped by the
                // null check above never gets here. The flag takes effect when fetchMessages
                // closes the folder with expunge.
                if (!keepMailCopy) {
                    message.setFlag(Flags.Flag.DELETED, true);
                }
            }
        }
    }

    // Same flow as collectImapMessages, but the POP3 UID is already a string and is compared to
    // ids as it is.
    private void collectPop3Messages(ArrayList<MailData> mails, ArrayList<String> ids, Date cutoffDate, POP3Folder folder, Message[] messages, int accountType) throws IOException, MessagingException {
        for (int i = 0; i < messages.length; i++) {
            MailData mail = new MailData();
            MimeMessage message = (MimeMessage) messages[i];

            // unless mails are kept on the server, the saved ones are marked for deletion below
            boolean keepMailCopy = DaoProvider.getSettingsDao().isKeepMailCopy(context);

            // Because getSentDate treats a missing Date header as now, such a mail always passes
            // this test.
            if (getSentDate(message).after(cutoffDate)) {
                String uid = folder.getUID(message);//message UID

                if (!ids.contains(uid)) {
                    if (!hasAttachment(message))
                        mail = parseMessage(messages[i]);
                    else if (!isWithinSizeLimit(message))
                        mail = parseSimpleMessage(messages[i]);
                    else
                        mail = parseMessageWithAttachments(messages[i]);
                    // a mail whose attachments could not be saved stays on the server
                    if (mail == null)
                        continue;
                    if (!CommonUtils.isEmpty(uid)) {
                        mail.setReplyTo(uid);//set UID to replyTo field
                    }
                    mail.setPriority(accountType);
                    mails.add(mail);
                }
                if (!keepMailCopy) {
                    message.setFlag(Flags.Flag.DELETED, true);
                }
            }
        }
    }

    // Copies headers, flags and body of m into mail for a full parse. The Message-ID goes in with
    // setFooter, the read-receipt request with setHtml, the formatted sent date with setSignature,
    // the fetch time with setTag and the seen flag with setReadReceipt. It throws at the first
    // failing step, leaving the fields set before it in place.
    @SuppressWarnings("deprecation")
    private void fillMessage(Message m, MailData mail) throws Exception {
        String tmpstr;
        boolean tmpBool;
        MimeMessage message = (MimeMessage) m;

        tmpstr = getSubject(message);
        mail.setSubject(tmpstr);
        Log.v("[AndroidMobileEmail]", tmpstr);

        tmpstr = getSenderAddress(message);
        mail.setFrom(tmpstr);
        Log.v("[AndroidMobileEmail]", tmpstr);

        tmpstr = getRecipientAddresses(message, "to");
        mail.setTo(tmpstr);
        Log.v("[AndroidMobileEmail]", tmpstr);

        tmpstr = getRecipientAddresses(message, "cc");
        mail.setCc(tmpstr);
        Log.v("[AndroidMobileEmail]", tmpstr);

        tmpstr = getRecipientAddresses(message, "bcc");
        mail.setBcc(tmpstr);
        Log.v("[AndroidMobileEmail]", tmpstr);

        tmpstr = getMessageId(message);
        mail.setFooter(tmpstr);
        // String.valueOf logs the text "null" when the message has no Message-ID.
        Log.v("[AndroidMobileEmail]", String.valueOf(tmpstr));

        tmpBool = hasReadReceipt(message);
        mail.setHtml(tmpBool);
        Log.v("[AndroidMobileEmail]", String.valueOf(tmpBool));

        tmpstr = DateUtils.formatDate(getSentDate(message), "yyyy-MM-dd HH:mm:ss");
        mail.setSignature(tmpstr);

        tmpstr = DateUtils.formatDate(DateUtils.now(), "yyyy-MM-dd HH:mm:ss");
        mail.setTag(tmpstr);
        Log.v("[AndroidMobileEmail]", mail.getSignature());

        tmpBool = isSeen(message);
        mail.setReadReceipt(tmpBool);
        Log.v("[AndroidMobileEmail]", String.valueOf(tmpBool));

        tmpBool = false;
        mail.setAttachFiles(tmpBool);
        Log.v("[AndroidMobileEmail]", String.valueOf(tmpBool));

        // Fresh buffers must be in place before extractBodies, which only appends.
        htmlBody = new StringBuffer();
        textBody = new StringBuffer();
        extractBodies(message);

        // prefer the HTML body, fall back to the plain text body
        if (!CommonUtils.isEmpty(getHtmlBody()) && !CommonUtils.isEmpty(getTextBody()))
            mail.setBody(getHtmlBody());
        else if (!CommonUtils.isEmpty(getHtmlBody()) && CommonUtils.isEmpty(getTextBody()))
            mail.setBody(getHtmlBody());
        else if (CommonUtils.isEmpty(getHtmlBody()) && !CommonUtils.isEmpty(getTextBody()))
            mail.setBody(getTextBody());

        // When both buffers are empty none of the branches above calls setBody, so mail keeps
        // whatever body a new MailData starts with.
        mail.setCharset(null);
        mail.setCategory("I");
        mail.setEncrypted(false);
    }

    // Lighter fill used for mails whose attachments exceed the size limit: same subject, sender
    // and recipient fields, but no Message-ID, receipt request, seen flag or body parsing. tag
    // gets the sent date rather than the fetch time, and the body is the sync_attached_invalid
    // string resource.
    @SuppressWarnings("deprecation")
    private void fillSimpleMessage(Message m, MailData mail) throws Exception {
        String tmpstr;
        MimeMessage message = (MimeMessage) m;

        tmpstr = getSubject(message);
        mail.setSubject(tmpstr);

        tmpstr = getSenderAddress(message);
        mail.setFrom(tmpstr);
        Log.v("[AndroidMobileEmail]", tmpstr);

        tmpstr = getRecipientAddresses(message, "to");
        mail.setTo(tmpstr);
        Log.v("[AndroidMobileEmail]", tmpstr);

        tmpstr = getRecipientAddresses(message, "cc");
        mail.setCc(tmpstr);
        Log.v("[AndroidMobileEmail]", tmpstr);

        tmpstr = getRecipientAddresses(message, "bcc");
        mail.setBcc(tmpstr);

        tmpstr = DateUtils.formatDate(getSentDate(message), "yyyy-MM-dd HH:mm:ss");
        mail.setSignature(tmpstr);
        mail.setTag(mail.getSignature());

        tmpstr = context.getString(R.string.sync_attached_invalid);
        mail.setBody(tmpstr);

        mail.setCharset(null);
        mail.setCategory("I");
        mail.setEncrypted(false);
    }

    // Attachment directory from settings; saveAttachment uses it for the file location and
    // saveAttachments for the full path stored as the Attachment name.
    private String getStoragePath() {
        return DaoProvider.getSettingsDao().getAttachmentDir(context);
    }

    // Never returns null: a failure inside fillMessage is logged and the partly filled mail is
    // returned, so the collect methods still store it and may flag it for deletion.
    public MailData parseMessage(Message message) {
        MailData mail = new MailData();
        try {
            fillMessage(message, mail);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
        }
        return mail;
    }

    // Like parseMessage, returns the partly filled mail when filling fails.
    public MailData parseSimpleMessage(Message message) {
        MailData mail = new MailData();
        try {
            fillSimpleMessage(message, mail);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
        }
        return mail;
    }

    public String getHtmlBody() {
        return htmlBody.toString();
    }

    // Formats the first From address as personal<address> with the display name MIME-decoded; a
    // missing name leaves just the bracketed address and a missing address leaves empty brackets
    // after the name.
    public String getSenderAddress(MimeMessage msg) throws UnsupportedEncodingException, MessagingException {
        InternetAddress ia[] = (InternetAddress[]) msg.getFrom();
        String userText = ia[0].getAddress();
        if (userText == null)
            userText = "";

        String userName = ia[0].getPersonal();
        if (userName == null) {
            userName = "";
        }
        userName = MimeUtility.decodeText(userName);

        return userName + '<' + userText + '>';
    }

    // type is matched case-insensitively against to, cc and bcc, and anything else throws. Each
    // address is MIME-decoded, wrapped in angle brackets without its display name and joined with
    // commas. Example: two To addresses a and b build ",<a>,<b>", and dropping the first character
    // gives "<a>,<b>". No header of that type gives "".
    public String getRecipientAddresses(MimeMessage msg, String type) throws Exception {
        String result = "";

        InternetAddress[] addresses;
        String addrType = type.toUpperCase();

        if ("TO".equals(addrType) == false && "CC".equals(addrType) == false
                && "BCC".equals(addrType) == false) {
            throw new Exception("Error emailaddr type!");
        }

        if (addrType.equals("TO")) {
            addresses = (InternetAddress[]) msg.getRecipients(Message.RecipientType.TO);
        } else {
            if (addrType.equals("CC")) {
                addresses = (InternetAddress[]) msg.getRecipients(Message.RecipientType.CC);
            } else {
                addresses = (InternetAddress[]) msg.getRecipients(Message.RecipientType.BCC);
            }
        }

        if (addresses != null) {
            for (int i = 0; i < addresses.length; i++) {
                String userText = addresses[i].getAddress();
                if (userText == null) {
                    userText = "";
                }
                userText = MimeUtility.decodeText(userText);
                userText = '<' + userText + '>';
                result += ',' + userText;
            }
            result = result.substring(1);//drop the leading comma
        }
        return result;
    }


    // Runs one fetch: load the stored UIDs for the account's username, connect, open INBOX,
    // collect mails from the last three days, then close. Returns the raw list of new MailData. If
    // connect returns but isConnected is false, nothing is fetched and the empty list comes back.
    public ArrayList fetchMessages(AccountConfig account) {
        Folder inbox = null;
        Store store = null;
        ArrayList<MailData> mails = new ArrayList<MailData>();
        try {

            //UIDs of the mails which had been saved already
            ArrayList<String> ids = DaoProvider.getMailDao().queryUidsByAccount(account.getUsername());

            store = session.getStore("pop3");
            store.connect();
            if (store.isConnected()) {
                inbox = store.getFolder("INBOX");
                // READ_WRITE is needed for setFlag(DELETED) in the collect methods and for the
                // expunge on close.
                inbox.open(Folder.READ_WRITE);

                //Cutoff date of the term restriction
                Date cutoffDate = DateUtils.daysFromNow(-3).getTime();

                // The folder's class decides which UID type is used; any other folder class leaves
                // the list empty. account.getPort() is passed through as accountType and becomes
                // each mail's priority.
                if (inbox instanceof POP3Folder) {
                    POP3Folder pop3Folder = (POP3Folder) inbox;
                    Message[] messages = pop3Folder.getMessages();
                    collectPop3Messages(mails, ids, cutoffDate, pop3Folder, messages, account.getPort());
                } else if (inbox instanceof IMAPFolder) {
                    IMAPFolder imapFolder = (IMAPFolder) inbox;
                    Message[] messages = imapFolder.getMessages();
                    collectImapMessages(mails, ids, cutoffDate, imapFolder, messages, account.getPort());
                }
            } else {
                inbox = null;
            }
        } catch (Exception e) {
            Log.e("[AndroidMobileEmail]", e.toString());
            e.printStackTrace();
            // A fetch that fails before it collects a mail, e.g. a refused login, reaches the
            // caller as a failure, not as nothing received.
            if (mails.isEmpty()) {
                // When some mails were already collected, the error is only logged and the partial
                // list is returned; messages not reached were neither stored nor flagged.
                throw new RuntimeException(e);
            }
        } finally {
            try {
                // Runs even when the exception above is rethrown, so DELETED flags already set are
                // still expunged unless copies are kept.
                if (inbox != null) {

                    // expunge deleted mails unless they are kept on the server
                    boolean keepMailCopy = DaoProvider.getSettingsDao().isKeepMailCopy(context);
                    // close(false) leaves flagged messages in place; close(true) expunges every
                    // message flagged DELETED.
                    if (keepMailCopy) {
                        inbox.close(false);
                    } else {
                        inbox.close(true);
                    }

                }
            } catch (MessagingException e) {
                // A failed close still lets the store close and the collected mails return.
                e.printStackTrace();
            }
            try {
                if (store != null)
                    store.close();
            } catch (MessagingException e) {
                e.printStackTrace();
            }
        }
        return mails;
    }

    // Recursively appends text/plain parts to textBody and text/html parts to htmlBody, descending
    // into multiparts and attached messages; other types are ignored. A part whose content type
    // contains "name", matched case-sensitively, counts as a file rather than body text. Several
    // parts of one kind are concatenated with nothing between them.
    public void extractBodies(Part p) throws IOException, MessagingException {
        boolean hasName = false;
        String contentType = p.getContentType();

        if (contentType.indexOf("name") != -1) {
            hasName = true;
        }
        Log.d("[AndroidMobileEmail]", "CONTENTTYPE: " + contentType);

        if (p.isMimeType("text/plain") && !hasName) {
            textBody.append((String) p.getContent());
        } else if (p.isMimeType("text/html") && !hasName) {
            htmlBody.append((String) p.getContent());
        } else if (p.isMimeType("multipart/*")) {
            Multipart mp = (Multipart) p.getContent();
            int count = mp.getCount();
            for (int i = 0; i < count; i++)
                extractBodies(mp.getBodyPart(i));
        } else if (p.isMimeType("message/rfc822")) {
            // An attached message's text is merged into the outer message's bodies.
            extractBodies((Part) p.getContent());
        }
    }

    // Full parse plus attachment files. Any failure, including a failed file save, returns null,
    // which the collect methods skip without flagging the mail for deletion; files already written
    // for earlier parts of that mail stay on disk.
    public MailData parseMessageWithAttachments(Message message) {
        MailData mail = new MailData();
        ArrayList<Attachment> attachments = new ArrayList<Attachment>();
        try {
            fillMessage(message, mail);
            //formation of attachments
            attachments = saveAttachments(message);
            mail.setAttachments(attachments);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
            mail = null;
        }
        return mail;
    }

    public String getTextBody() {
        return textBody.toString();
    }

    // An exception while reading or decoding the subject, or a null result, yields "".
    public String getSubject(MimeMessage msg) {
        String result = "";
        try {
            result = MimeUtility.decodeText(msg.getSubject());
            if (result == null) {
                result = "";
            }
        } catch (Exception e) {
        }
        return result;
    }

    // True when a direct body part has disposition attachment or inline, compared
    // case-sensitively, or, lacking one, is a non-multipart part whose lowercased content type
    // contains "application" or "name"; nested multiparts and attached messages are searched
    // recursively. A single-part message never counts. Example: multipart/mixed holding a
    // text/plain body and an inline image gives true from the inline disposition.
    public boolean hasAttachment(Part part) throws IOException,
            MessagingException {
        boolean attachment = false;

        if (part.isMimeType("multipart/*")) {
            Multipart mp = (Multipart) part.getContent();
            int count = mp.getCount();

            attachment = false;

            for (int i = 0; i < count; i++) {
                BodyPart mpart = mp.getBodyPart(i);

                String disposition = mpart.getDisposition();

                if ((disposition != null)
                        && (disposition.equals("attachment") || (disposition
                        .equals("inline")))) {
                    attachment = true;
                } else {
                    if (mpart.isMimeType("multipart/*")) {
                        // The || keeps a true already found in an earlier sibling.
                        attachment = attachment || hasAttachment(mpart);
                    } else {
                        final String contentType = mpart.getContentType();
                        if (contentType.toLowerCase().indexOf("application") != -1) {
                            attachment = true;
                        }
                        if (contentType.toLowerCase().indexOf("name") != -1) {
                            attachment = true;
                        }
                    }
                }
            }
        } else if (part.isMimeType("message/rfc822")) {
            attachment = hasAttachment((Part) part.getContent());
        }

        return attachment;
    }

    // Writes attachment files for the part tree and returns their Attachment records, each with
    // the base file name as path, the part size and the full file path as name. Parts with
    // disposition attachment or inline are saved under their file name; nested multiparts and
    // attached messages are searched. A save failure propagates to the caller.
    public ArrayList saveAttachments(Part part) throws Exception {
        String fileName = "";
        ArrayList<Attachment> attachments = new ArrayList<Attachment>();
        String path = this.getStoragePath();
        if (part.isMimeType("multipart/*")) {
            Multipart mp = (Multipart) part.getContent();
            for (int i = 0; i < mp.getCount(); i++) {
                Attachment attach = new Attachment();
                BodyPart mpart = mp.getBodyPart(i);
                String disposition = mpart.getDisposition();

                if ((disposition != null)
                        && (disposition.equals("attachment") || (disposition
                        .equals("inline")))) {
                    fileName = mpart.getFileName();
                    // decode GB2312-encoded file names
                    if (fileName != null && fileName.toLowerCase().indexOf("gb2312") != -1) {
                        fileName = MimeUtility.decodeText(fileName);
                    }
                    // Reduces the name to its last path segment so the file is created directly in
                    // the attachment directory.
                    fileName = baseFileName(fileName);
                    if (!CommonUtils.isEmpty(fileName)) {
                        int size = 0;
                        attach.setPath(fileName);
                        // getSize is the size the message reports for the part and is -1 when it
                        // cannot be determined.
                        size = mpart.getSize();
                        attach.setSize(size);
                        attach.setName(path + File.separator + fileName);
                        saveAttachment(attach, mpart.getInputStream());
                        // form attachments
                        attachments.add(attach);
                    }
                } else {
                    if (mpart.isMimeType("multipart/*")) {

                        attachments.addAll(saveAttachments(mpart));

                    } else {
                        // Without an attachment or inline disposition, a named part is saved only
                        // when its name contains gb2312; other names are passed over here even
                        // though hasAttachment counts them.
                        fileName = mpart.getFileName();

                        if (!CommonUtils.isEmpty(fileName)) {
                            if (fileName.toLowerCase().indexOf("gb2312") != -1) {
                                fileName = baseFileName(MimeUtility.decodeText(fileName));
                                if (CommonUtils.isEmpty(fileName)) {
                                    // continue skips only this part; the loop goes on with the
                                    // next body part.
                                    continue;
                                }
                                attach.setPath(fileName);
                                attach.setSize(mpart.getSize());
                                attach.setName(path + File.separator + fileName);
                                saveAttachment(attach, mpart.getInputStream());
                                //form attachments
                                attachments.add(attach);
                            }
                        }
                    }
                }
            }
        } else if (part.isMimeType("message/rfc822")) {
            attachments.addAll(saveAttachments((Part) part.getContent()));
        }
        return attachments;
    }

    // Returns the text after the last / or \, so "a/b\c.txt" gives "c.txt" and a name without
    // separators is unchanged. A result of "." or "..", or a name ending in a separator, gives "".
    // null stays null.
    private static String baseFileName(String name) {
        if (name == null) {
            return null;
        }
        int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(idx + 1);
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }

    public Date getSentDate(MimeMessage msg) throws MessagingException {
        // A mail without a Date header counts as sent now.
        Date sentDate = msg.getSentDate();
        // So a mail without a Date header always passes the after(cutoffDate) test in the collect
        // methods.
        return sentDate != null ? sentDate : DateUtils.now();
    }

    // False when any direct body part of a multipart, or the body of an attached message, is
    // larger than the configured limit, which is in megabytes and converted with
    // CommonUtils.megabytesToBytes. The test is strict, so a part exactly at the limit passes, and
    // a reported size of -1 never fails. Nested multiparts are measured as a whole, not searched.
    // Any other top-level type returns true.
    public boolean isWithinSizeLimit(Part part) throws IOException,
            MessagingException {
        boolean withinLimit = true;
        int sizeLimit;
        sizeLimit = DaoProvider.getSettingsDao().getAttachmentSizeLimit(context);
        if (part.isMimeType("multipart/*")) {
            Multipart mp = (Multipart) part.getContent();
            int count = mp.getCount();

            withinLimit = true;

            for (int i = 0; i < count; i++) {
                BodyPart mpart = mp.getBodyPart(i);
                int size = 0;
                String disposition = mpart.getDisposition();

                // All three branches take getSize, so the disposition does not change how a part
                // is measured.
                if ((disposition != null)
                        && (disposition.equals("attachment") || (disposition
                        .equals("inline")))) {
                    size = mpart.getSize();
                } else {
                    if (mpart.isMimeType("multipart/*")) {
                        size = mpart.getSize();
                    } else {
                        size = mpart.getSize();
                    }
                }

                // One oversized part is enough to route the mail to parseSimpleMessage, so the
                // loop stops here.
                if (size > (CommonUtils.megabytesToBytes(sizeLimit))) {
                    withinLimit = false;
                    break;
                }
            }
        } else if (part.isMimeType("message/rfc822")) {
            int size;
            size = ((Part) part.getContent()).getSize();
            if (size > (CommonUtils.megabytesToBytes(sizeLimit)))
                withinLimit = false;
        }

        return withinLimit;
    }

    // True when a Disposition-Notification-To header is present, whatever its value; fillMessage
    // stores the result with setHtml.
    public boolean hasReadReceipt(MimeMessage msg) throws MessagingException {
        boolean requested = false;

        String[] header = msg.getHeader("Disposition-Notification-To");
        if (header != null)
            requested = true;

        return requested;
    }

    // Returns the Message-ID header, or null when the message has none.
    public String getMessageId(MimeMessage msg) throws MessagingException {
        return msg.getMessageID();
    }

    // True when SEEN is among the message's system flags; the loop stops at the first match.
    public boolean isSeen(MimeMessage message) throws MessagingException {
        Flags flags = message.getFlags();
        Flags.Flag[] sf = flags.getSystemFlags();
        Log.d("[AndroidMobileEmail]", "flags's length: " + sf.length);
        boolean seen = false;

        for (int i = 0; i < sf.length; i++) {
            Flags.Flag f = sf[i];
            if (f == Flags.Flag.SEEN) {
                seen = true;
                Log.d("[AndroidMobileEmail]", "seen Message.......");
                break;
            }
        }
        return seen;
    }
}
