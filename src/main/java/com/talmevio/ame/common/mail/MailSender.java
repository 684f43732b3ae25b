/*
 * Builds and sends one SMTP message at a time from a MailData using JavaMail. The constructor
 * fixes a Session for the object's whole life. send or sendSsl then calls buildMessage, which
 * replaces the shared message and multipart fields, fills them through the private setters, and
 * hands the result to the transport. Each setter calls saveChanges so the headers stay current
 * after every step. testConnection opens and closes a transport on the same session without
 * touching the message.
 */
package com.talmevio.ame.common.mail;

import android.util.Log;

import com.sun.mail.smtp.SMTPSSLTransport;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.model.Attachment;
import com.talmevio.ame.common.model.MailData;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.common.util.DateUtils;
import com.talmevio.ame.common.util.MailSessions;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class MailSender implements ResourceConstants, Serializable {
    /**
     * Chosen once in the constructor and reused by every build, test and send call.
     */
    private Session session;

    private MimeMessage message;

    /**
     * buildMessage replaces this on every send. The initializer would only matter if a private
     * setter ran before a build, and in the shown code every setter is reached through
     * buildMessage.
     */
    private Multipart multipart = new MimeMultipart("mixed");

    public MailSender(final AccountConfig config, boolean isSsl) {
        // The isSsl argument, not the config's own ssl flag, decides which MailSessions factory
        // builds the session.
        if(!isSsl) {
            session = MailSessions.createSmtpSession(config);
        } else {
            session = MailSessions.createSslSmtpSession(config);
        }
    }

    private void setFrom(String from) throws MessagingException {
        message.setFrom(new InternetAddress(from));
        message.saveChanges();
    }

    private void setBodyText(String bodyText, boolean isHTML) throws MessagingException {
        MimeBodyPart messageBodyPart = new MimeBodyPart();
        // The part is added before its content is set. Because buildMessage calls this before any
        // addAttachment, the body is always the first part of the multipart and the attachments
        // follow in list order.
        multipart.addBodyPart(messageBodyPart);
        if(isHTML) {
            // Both branches label the text as UTF-8, whatever MailData's charset field holds.
            messageBodyPart.setContent(bodyText, "text/html;charset=\"UTF-8\"");
        } else {
            messageBodyPart.setContent(bodyText, "text/plain;charset=\"UTF-8\"");
        }
        message.setContent(multipart);
        message.saveChanges();
    }

    private void setSentDate() throws MessagingException {
        message.setSentDate(DateUtils.now());
        message.saveChanges();
    }

    private void addToRecipients(String to) throws MessagingException {
        String[] toArray = to.split(",");
        if(toArray != null && toArray.length > 0) {
            for(String name : toArray) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(name));
            }
        }
        message.saveChanges();
    }

    private void addCcRecipients(String cc) throws MessagingException {
        // Parsed the same way as the To list; each comma-separated entry becomes one CC address.
        String[] ccArray = cc.split(",");
        if(ccArray != null && ccArray.length > 0) {
            for(String name : ccArray) {
                message.addRecipient(Message.RecipientType.CC, new InternetAddress(name));
            }
        }
        message.saveChanges();
    }

    private void addBccRecipients(String bcc) throws MessagingException {
        // BCC entries are split and added one by one, like the To and CC lists.
        String[] bccArray = bcc.split(",");
        if(bccArray != null && bccArray.length > 0) {
            for(String name : bccArray) {
                message.addRecipient(Message.RecipientType.BCC, new InternetAddress(name));
            }
        }
        message.saveChanges();
    }

    private void setSubject(String subject) throws MessagingException {
        message.setSubject(subject);
        message.saveChanges();
    }

    /**
     * Null or empty paths, as CommonUtils.isEmpty judges them, add nothing. The file is read only
     * when the message is written out, so a missing file fails during sending, not here.
     */
    private void addAttachment(String attach) throws UnsupportedEncodingException, MessagingException {
        if(!CommonUtils.isEmpty(attach)) {
            FileDataSource fds = new FileDataSource(attach);
            MimeBodyPart attachmentPart = new MimeBodyPart();
            // The file's base name is encoded as a MIME word with the GBK charset and B (base64)
            // encoding, so non-ASCII file names can be carried in the header.
            attachmentPart.setFileName(MimeUtility.encodeText(fds.getName(), "GBK", "B"));
            attachmentPart.setDataHandler(new DataHandler(fds));
            multipart.addBodyPart(attachmentPart);
            // Setting the content again after each added part keeps the message pointing at the
            // grown multipart.
            message.setContent(multipart);
            message.saveChanges();
        }
    }

    /**
     * Tests whether an SMTP connection can be opened. The session stays usable for sending.
     * @return true if the transport connected
     */
    public boolean testConnection() {
        Transport transport = null;
        boolean connected = false;
        try {
            // The smtp protocol is requested even when the session came from the SSL factory.
            transport = session.getTransport("smtp");
            transport.connect();
            // Any exception from getTransport or connect leaves connected false, so failures show
            // up only in the return value and the log.
            connected = transport.isConnected();
        } catch (NoSuchProviderException e) {
            Log.e("[AndroidMobileEmail]", e.toString());
            e.printStackTrace();
        } catch (MessagingException e) {
            Log.e("[AndroidMobileEmail]", e.toString());
            e.printStackTrace();
        } finally {
            try {
                if(transport != null) {
                    transport.close();
                }
            } catch(Exception e) {
                // A failure while closing replaces the normal return with an unchecked exception,
                // even after a successful connect.
                throw new RuntimeException("Close transport exception.");
            }
        }
        return connected;
    }

    /**
     * Each call starts a fresh MimeMessage and multipart on the current session. Subject and body
     * are always set, even when null; from and the recipient lists are set only when non-empty.
     */
    private void buildMessage(MailData mail, boolean hasHtml) throws UnsupportedEncodingException, MessagingException {
        message = new MimeMessage(session);
        multipart = new MimeMultipart("mixed");
        if(!CommonUtils.isEmpty(mail.getFrom())) {
            setFrom(mail.getFrom());
        }
        if(!CommonUtils.isEmpty(mail.getTo())) {
            addToRecipients(mail.getTo());
        }
        if(!CommonUtils.isEmpty(mail.getCc())) {
            addCcRecipients(mail.getCc());
        }
        if(!CommonUtils.isEmpty(mail.getBcc())) {
            addBccRecipients(mail.getBcc());
        }
        setSubject(mail.getSubject());
        setBodyText(mail.getBody(), hasHtml);
        setSentDate();
        /** add attachments **/
        List attachments = mail.getAttachments();
        // Attachments are skipped unless attachFiles is true; a null or empty list adds nothing.
        if(mail.isAttachFiles() && attachments != null && attachments.size() > 0) {
            for(Object o : attachments) {
                // Each Attachment's name value, not its path field, is passed on as the file
                // location. An element that is not an Attachment throws ClassCastException, which
                // send and sendSsl turn into a false result.
                addAttachment(((Attachment) o).getName());
            }
        }
    }

    /**
     * Send mail synchronized.
     * @param mail mail data
     * @return succeed
     */
    public synchronized boolean send(MailData mail, boolean hasHtml) {
        boolean succeed = false;
        try {
            // This runs under the object's lock, the same lock sendSsl uses, because buildMessage
            // overwrites the shared message and multipart fields. Two unlocked sends could mix
            // their parts.
            buildMessage(mail, hasHtml);
            // Turns off session debug output before the transport is used.
            session.setDebug(false);
            Transport.send(message);
            succeed = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
        }
        return succeed;
    }

    /**
     * Send mail synchronized.
     * @param mail mail data
     * @return succeed
     */
    public synchronized boolean sendSsl(MailData mail, boolean hasHtml) {
        boolean succeed = false;
        try {
            buildMessage(mail, hasHtml);
            session.setDebug(false);

            // Builds the message exactly as send does; only the call that hands off the message
            // differs.
            SMTPSSLTransport.send(message);
            succeed = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[AndroidMobileEmail]", e.toString());
        }
        return succeed;
    }
}
