/*
 * Carries one outgoing message to MailSender.buildMessage, which reads from, to, cc, bcc, subject,
 * body, attachFiles and attachments. Each recipient field is a single string of comma-separated
 * addresses, split when the message is built.
 */
package com.talmevio.ame.common.model;

import java.io.Serializable;
import java.util.List;

public class MailData implements Serializable {
    private String from;
    private String to;
    private String cc;
    private String bcc;
    /**
     * Subject and body are passed to the message even when they are null.
     */
    private String subject;
    private String body;

    /**
     * MailSender takes HTML versus plain text from its hasHtml argument, not from this field.
     */
    private boolean html;
    /**
     * MailSender always sends the body as UTF-8, whatever this value holds.
     */
    private String charset;

    private int priority;
    /**
     * Raw list: buildMessage casts each element to Attachment and uses its name as a file path.
     */
    private List attachments;
    private String category;
    private String replyTo;
    private String signature;
    private String footer;
    private boolean readReceipt;
    private boolean encrypted;
    /**
     * Must be true for buildMessage to attach anything in the attachments list.
     */
    private boolean attachFiles;

    private String tag;

    public String getReplyTo() {
        return replyTo;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setAttachments(List attachments) {
        this.attachments = attachments;
    }

    public void setHtml(boolean html) {
        this.html = html;
    }

    public int getPriority() {
        return priority;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setReadReceipt(boolean readReceipt) {
        this.readReceipt = readReceipt;
    }

    public String getFrom() {
        return from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getTo() {
        return to;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setAttachFiles(boolean attachFiles) {
        this.attachFiles = attachFiles;
    }

    public String getCc() {
        return cc;
    }

    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    public String getBcc() {
        return bcc;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isAttachFiles() {
        return attachFiles;
    }

    public List getAttachments() {
        return attachments;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCharset() {
        return charset;
    }

    public String getCategory() {
        return category;
    }

    public String getTag() {
        return tag;
    }
}
