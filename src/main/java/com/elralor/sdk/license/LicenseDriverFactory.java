/*
 * Assembles the inputs for a license manager and creates it. createDriver takes the license key
 * and product id from the caller's details and adds a hashed per-install fingerprint, a device
 * model name and fixed app and version strings. It also adds the path of a PEM file of the
 * device's CA certificates and the session base path, wraps everything in LicenseData and passes
 * that to LicenseDriverImpl. The certificate file is rewritten on each call.
 */
package com.elralor.sdk.license;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.elralor.sdk.LicenseSource;
import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.license.LicenseDetails;
import com.elralor.sdk.logging.SessionFolder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.UUID;

public abstract class LicenseDriverFactory {
  /**
   * Argument order must match the LicenseData constructor. All nine parameters are Strings, so a
   * swap would still compile.
   */
  public static LicenseSource createDriver(Context context, LicenseDetails licenseDetails, SessionFolder sessionFolder) {
    LicenseData licenseData = new LicenseData(
      licenseDetails.getLicenseKey(),
      licenseDetails.getProductId(),
      getFingerprint(context),
      "DefUser",
      getDeviceModelName(),
      "com.elralor.sdk",
      "5.9.3.dc68ef96",
      writeCertificatesFile(context),
      sessionFolder.getBasePath());

    return new LicenseDriverImpl(context, licenseData);
  }

  private static String writeCertificatesFile(Context context) {
    StringBuilder sb = new StringBuilder();
    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
      if (keyStore == null) {
        throw new HealthMonitorException("INITIALIZATION", 30500);
      }
      keyStore.load(null, null);
      Enumeration<String> aliases = keyStore.aliases();
      while (aliases.hasMoreElements()) {
        String alias = aliases.nextElement();
        X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);
        byte[] der = cert.getEncoded();
        // Each certificate becomes a PEM block: its DER bytes, Base64-encoded, between BEGIN and
        // END CERTIFICATE markers.
        sb.append("-----BEGIN CERTIFICATE-----\n" + new String(Base64.encode(der, 64)) + "-----END CERTIFICATE-----\n");
      }
    } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException e) {
      throw new HealthMonitorException("INITIALIZATION", 30500);
    }

    // The file is in app-private storage and is overwritten on each call, so it holds the CA store
    // as it was at that moment.
    String fileName = context.getFilesDir() + File.separator + "android_cert.pem";

    try {
      OutputStream outputStream = Files.newOutputStream(Paths.get(fileName));
      OutputStreamWriter writer = new OutputStreamWriter(outputStream);
      writer.write(sb.toString());
      writer.close();
    } catch (IOException e) {
      throw new HealthMonitorException("INITIALIZATION", 30500);
    }

    return fileName;
  }

  private static String sha256Hex(String input) {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      byte[] array = md.digest(input.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : array) {
        // Masking with 0xff keeps negative bytes from sign-extending, and single digits get a
        // leading zero. Byte 0x0A becomes "0a", so the result is always 64 hex characters.
        String h = Integer.toHexString(0xff & b);
        if (h.length() == 1) {
          sb.append('0');
        }
        sb.append(h);
      }
      return sb.toString();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private static String getDeviceModelName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // Avoids repeating the maker. Manufacturer "Acme" with model "Acme X1" gives "Acme X1", while
    // model "X1" gives "Acme-X1". The check is case-sensitive.
    if (model.startsWith(manufacturer)) {
      return model;
    } else {
      return manufacturer + "-" + model;
    }
  }

  private static String getFingerprint(Context context) {
    final String PREFS_NAME = "BNHPreferences";
    final String KEY = "fingerprint";

    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    // The raw UUID is stored and only its SHA-256 hex is returned. The same install therefore gets
    // the same fingerprint on every call until app data is cleared.
    String result = prefs.getString(KEY, null);
    if (result != null) {
      return sha256Hex(result);
    }

    result = UUID.randomUUID().toString();
    prefs.edit().putString(KEY, result).apply();
    return sha256Hex(result);
  }
}
