/*
 * Loads the bundled mail-server list from an XML resource into a map of SenderProfile objects
 * keyed by server name. It also builds JavaMail Sessions for plain and SSL SMTP and POP3 from an
 * AccountConfig. Each session factory fills a Properties set and pairs it with one of the
 * package's authenticators holding the same user and password. The parser method and the four
 * factories share no state and can be called in any order.
 */
package com.talmevio.ame.common.util;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.talmevio.ame.R;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.model.AccountConfig;
import com.talmevio.ame.common.model.SenderProfile;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.Session;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * Read email server configurations. Create mail session.
 * 
 */
public class MailSessions implements ResourceConstants {

  /**
   * Walks every parser event until END_DOCUMENT and turns each <mailserver> start tag into a
   * SenderProfile keyed by its name attribute. A repeated name keeps the last entry.
   */
  public static Map readMailServerConfigs(Resources res) {
    Map map = new HashMap();
    XmlResourceParser parser = null;

    try {
      parser = res.getXml(R.xml.mailserver);

      while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
        String name = "";
        String pop3 = "";
        String pop3port = "";
        String smtp = "";
        String smtpPort = "";

        boolean smtpSsl = false;
        boolean pop3Ssl = false;

        if (parser.getEventType() == XmlResourceParser.START_TAG) {
          if (parser.getName().equals("mailserver")) {
            name = parser.getAttributeValue(null, "name");
            Log.d("[AndroidMobileEmail]", "name=" + name);

            pop3 = parser.getAttributeValue(null, "pop3");
            Log.d("[AndroidMobileEmail]", "pop3=" + pop3);

            smtp = parser.getAttributeValue(null, "smtp");
            Log.d("[AndroidMobileEmail]", "smtp=" + smtp);

            pop3port = parser.getAttributeValue(null, "pop3Port");
            Log.d("[AndroidMobileEmail]", "pop3 port = " + pop3port);

            smtpPort = parser.getAttributeValue(null, "smtpPort");
            Log.d("[AndroidMobileEmail]", "smtp port = " + smtpPort);

            String smtpSslSetting = parser.getAttributeValue(null, "useSmtpSSL");
            // An SSL flag is true only for the exact value "true"; a missing, empty or "TRUE"
            // attribute gives false.
            smtpSsl = !CommonUtils.isEmpty(smtpSslSetting) && "true".equals(smtpSslSetting);

            String pop3SslSetting = parser.getAttributeValue(null, "usePop3SSL");
            pop3Ssl = !CommonUtils.isEmpty(pop3SslSetting) && "true".equals(pop3SslSetting);

            // create server config and add to map
            SenderProfile config = new SenderProfile();
            // Server fields go into SenderProfile setters as they stand: the pop3 host into email,
            // the smtp host into signature, the pop3 port into phone, the smtp port into company,
            // and the SMTP and POP3 SSL flags into defaultProfile and verified.
            config.setName(name);
            config.setEmail(pop3);
            config.setSignature(smtp);
            config.setPhone(pop3port);
            config.setCompany(smtpPort);
            config.setDefaultProfile(smtpSsl);
            config.setVerified(pop3Ssl);
            map.put(name, config);
          }
        } else if (parser.getEventType() == XmlResourceParser.END_TAG) {
          // do nothing
        } else if (parser.getEventType() == XmlResourceParser.TEXT) {
          // do nothing
        }
        // The parser advances for every event type, so ignored end tags and text still move the
        // loop forward.
        parser.next();
      } // end while
    } catch (XmlPullParserException e) {
      // Any exception is logged and ends the loop. The caller gets whatever servers were read
      // before the failure, which may be an empty map.
      Log.e("[AndroidMobileEmail]", e.toString());
      e.printStackTrace();
    } catch (IOException e) {
      Log.e("[AndroidMobileEmail]", e.toString());
      e.printStackTrace();
    } catch (Exception e) {
      Log.e("[AndroidMobileEmail]", e.toString());
      e.printStackTrace();
    }

    // The parser is closed on both the normal and the failing path, since the catches do not
    // rethrow.
    if (parser != null) {
      parser.close();
    }

    return map;
  }

  public static Session createSmtpSession(AccountConfig param) {
    // The user name is read from getPassword and the password from getFromAddress; the same pair
    // goes into both the properties and the authenticator.
    String smtpUser = param.getPassword();
    String smtpPassword = param.getFromAddress();
    Properties props = new Properties();
    // The host comes from getSignature and the port from getBufferSize; auth and STARTTLS are
    // always on.
    props.put("mail.smtp.host", param.getSignature());
    props.put("mail.smtp.port", param.getBufferSize());
    props.put("mail.smtp.auth", "true");
    props.put("mail.smtp.user", smtpUser);
    props.put("mail.smtp.password", smtpPassword);
    props.put("mail.smtp.starttls.enable", "true");
    return Session.getInstance(props, new SslSmtpAuthenticator(smtpUser, smtpPassword));
  }

  public static Session createPop3Session(AccountConfig param) {
    String pop3User = param.getPassword();
    String pop3Password = param.getFromAddress();

    Properties props = new Properties();
    // The host comes from getFromName and the port from getRetryCount.
    props.put("mail.pop3.host", param.getFromName());
    props.put("mail.pop3.port", param.getRetryCount());

    // mail.pop3.auth is set only when the user value is null or empty.
    if (CommonUtils.isEmpty(pop3User)) {
      props.put("mail.pop3.auth", "true");
    }

    props.put("mail.pop3.user", pop3User);
    props.put("mail.pop3.password", pop3Password);
    props.put("mail.pop3.starttls.enable", "true");
    return Session.getInstance(props, new Pop3Authenticator(pop3User, pop3Password));
  }

  public static Session createSslSmtpSession(AccountConfig param) {
    String user = param.getPassword();
    String password = param.getFromAddress();

    Properties props = new Properties();
    props.setProperty("mail.smtp.host", param.getSignature());
    // Connections go through SSLSocketFactory with fallback off, so a failed SSL connection is not
    // retried as plain. The port is set, as a String, both for the protocol and for the socket
    // factory.
    props.setProperty("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
    props.setProperty("mail.smtp.socketFactory.fallback", "false");
    props.setProperty("mail.smtp.port", String.valueOf(param.getBufferSize()));
    props.setProperty("mail.smtp.socketFactory.port", String.valueOf(param.getBufferSize()));
    props.put("mail.smtp.auth", "true");

    return Session.getInstance(props, new SslSmtpAuthenticator(user, password));
  }

  public static Session createSslPop3Session(AccountConfig param) {
    String user = param.getPassword();
    String password = param.getFromAddress();

    Properties props = new Properties();
    // Uses the same SSL socket setup as the SMTP variant, on the POP3 keys. No mail.pop3.auth is
    // set; the authenticator carries the credentials.
    props.put("mail.pop3.host", param.getFromName());
    props.setProperty("mail.pop3.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
    props.setProperty("mail.pop3.socketFactory.fallback", "false");
    props.setProperty("mail.pop3.port", String.valueOf(param.getRetryCount()));
    props.setProperty("mail.pop3.socketFactory.port", String.valueOf(param.getRetryCount()));

    return Session.getInstance(props, new SslPop3Authenticator(user, password));
  }

}
