/*
 * Gives the SSL POP3 session from createSslPop3Session the user name and password stored at
 * construction, as a new PasswordAuthentication on each request.
 */
package com.talmevio.ame.common.util;

import javax.mail.PasswordAuthentication;

final class SslPop3Authenticator extends javax.mail.Authenticator {
	final String password;
	final String username;
	
  /**
	 * @param username
	 * @param password
	 */
	SslPop3Authenticator(String username, String password) {
		super();
		this.username = username;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() { 
		return new PasswordAuthentication(username, password); 
	} 
}
