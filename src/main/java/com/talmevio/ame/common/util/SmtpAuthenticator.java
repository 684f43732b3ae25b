package com.talmevio.ame.common.util;

import javax.mail.PasswordAuthentication;

/**
 * Class SmtpAuthenticator
 * 
 * 
 */
final class SmtpAuthenticator extends javax.mail.Authenticator {
  final String password;
  final String username;

  /**
   * 
   * @param username
   * @param password
   */
  SmtpAuthenticator(String username, String password) {
    super();
    this.username = username;
    this.password = password;
  }

  @Override
  protected PasswordAuthentication getPasswordAuthentication() {
    return new PasswordAuthentication(username, password);
  }
}
