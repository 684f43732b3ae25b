/*
 * Holds the user name and password for SMTP sessions from createSmtpSession and
 * createSslSmtpSession, and returns them as a new PasswordAuthentication each time JavaMail asks.
 */
package com.talmevio.ame.common.util;

import javax.mail.PasswordAuthentication;

/**
 * 
 * Class SslSmtpAuthenticator
 * 
 * 
 */
final class SslSmtpAuthenticator extends javax.mail.Authenticator {
	final String password;
	final String username;
	
  /**
	 * @param username
	 * @param password
	 */
	SslSmtpAuthenticator(String username, String password) {
		super();
		this.username = username;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() { 
		return new PasswordAuthentication(username, password); 
	} 
}
