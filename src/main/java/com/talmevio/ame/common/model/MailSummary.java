/*
 * Plain serializable record describing a listed message: subject, addresses, body, folder, status,
 * priority, attachments and sent date. It holds values only; nothing here parses or formats them.
 */
package com.talmevio.ame.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MailSummary implements Serializable {
    private int priority;
    /**
     * Starts at 0; the meaning of each status number is not defined here.
     */
    private int status;
    private String subject;
    private String from;
    /**
     * Stored as a single string, like MailData's recipient fields, and never split here.
     */
    private String to;
    private String cc;
    private String bcc;
    private String messageId;
    private String folder;
    private String body;

    /**
     * Raw ArrayList, so element types are not checked when the list is set or read.
     */
    private ArrayList attachments;

    /**
     * Kept as text rather than a Date, so any formatting has to happen before setSentDate is
     * called.
     */
    private String sentDate;

    private String title;

    public String getBody() {
        return body;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAttachments(ArrayList attachments) {
        this.attachments = attachments;
    }

    public int getPriority() {
        return priority;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public void setCc(String cc) {
        this.cc = cc;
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

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public String getSentDate() {
        return sentDate;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public ArrayList getAttachments() {
        return attachments;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
