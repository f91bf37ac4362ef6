/*
 * Signs a string with RSA over SHA-1. The private key text goes through Base64.decode into PKCS#8
 * bytes, the content's UTF-8 bytes are signed, and the signature goes out through Base64.encode.
 */
package com.aldatra.imquestion.conf;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

  private static final String RSA_ALGORITHM = "RSA";
  private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

  private static final String CHARSET_NAME = "UTF-8";

  public static String sign(String content, String privateKey) {
    // Stays null if any step throws, since the catch only prints the trace, so callers must check
    // for null.
    String signedStr = null;
    try {
      byte[] decodedKey = Base64.decode(privateKey);
      PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(decodedKey);
      KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
      PrivateKey key = keyFactory.generatePrivate(keySpec);
      Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
      signature.initSign(key);
      signature.update(content.getBytes(CHARSET_NAME));
      signedStr = Base64.encode(signature.sign());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return signedStr;
  }
}
