/*
 * Holds the settings for one outgoing mail account as plain fields with accessors. MailSender
 * passes the whole object to the MailSessions factories when it builds its session. Nothing here
 * validates values or fills defaults: unset strings and the timeout stay null, the int fields
 * start at 0 and the booleans start false.
 */
package com.talmevio.ame.common.model;

import java.io.Serializable;

public class AccountConfig implements Serializable {
    private String host;
    private int port;
    /**
     * MailSender takes the SSL choice from its own constructor argument, so this flag matters only
     * to code that reads it.
     */
    private boolean ssl;
    private boolean auth;
    private String username;
    private String password;
    private String fromName;
    private String fromAddress;
    private String replyTo;
    private boolean debug;
    private String signature;
    /**
     * Boxed, so null can mark a timeout that was never set, unlike the int fields that start at 0.
     */
    private Integer timeout;
    private int retryCount;
    private int bufferSize;
    /**
     * MailSender always labels body text as UTF-8, whatever this value holds.
     */
    private String charset;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setSsl(boolean ssl) {
        this.ssl = ssl;
    }

    public String getHost() {
        return host;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getUsername() {
        return username;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getPassword() {
        return password;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public boolean isSsl() {
        return ssl;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getFromName() {
        return fromName;
    }

    public String getSignature() {
        return signature;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getCharset() {
        return charset;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isAuth() {
        return auth;
    }
}
