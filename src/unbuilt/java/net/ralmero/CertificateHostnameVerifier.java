/*
 * Checks whether a TLS peer's leaf certificate covers the requested host, using only its subject
 * alternative names. verify takes the first peer certificate and passes it to matchesCertificate.
 * For hosts that util.HostUtil.isIpAddress accepts, it runs an exact, case-insensitive comparison
 * with iPAddress entries; other hosts get wildcard-aware matching against dNSName entries. The
 * class keeps no state, so the shared INSTANCE serves all callers.
 */
package net.ralmero;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertificateHostnameVerifier implements HostnameVerifier {
  public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

  private CertificateHostnameVerifier() {
  }

  /**
   * Returns IP address entries (type 7) first, then DNS names (type 2), in a list sized for both.
   */
  public static List<String> getSubjectAltNames(X509Certificate certificate) {
    List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
    List<String> dnsNames = getSubjectAltNamesOfType(certificate, 2);
    List<String> names = new ArrayList<>(
            ipAddresses.size()
                    + dnsNames.size());
    names.addAll(ipAddresses);
    names.addAll(dnsNames);
    return names;
  }

  /**
   * Each raw entry is a list of an Integer type and a value; entries that are not lists, have
   * fewer than two items, or have a null type or value are skipped. A certificate without the
   * extension, or one that fails to parse, yields an empty list.
   */
  private static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
    List<String> result = new ArrayList<>();
    try {
      Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
      if (subjectAltNames == null) {
        return Collections.emptyList();
      }
      for (Object object : subjectAltNames) {
        if (!(object instanceof List) || ((List<?>) object).size() < 2) {
          continue;
        }
        List<?> pair = (List<?>) object;
        Integer type_ = (Integer) pair.get(0);
        if (type_ == null) {
          continue;
        }
        if (type_ == type) {
          String san = (String) pair.get(1);
          if (san != null) {
            result.add(san);
          }
        }
      }
      return result;
    } catch (CertificateParsingException e) {
      return Collections.emptyList();
    }
  }

  private boolean verifyAgainstDnsNames(String host, X509Certificate x509Certificate) {
    // Only the host is lowercased here; matchesHostnamePattern lowercases the pattern.
    host = host.toLowerCase(Locale.US);
    for (String altName :
            getSubjectAltNamesOfType(
            x509Certificate, 2)) {
      if (matchesHostnamePattern(host, altName)) {
        return true;
      }
    }
    return false;
  }

  private boolean verifyAgainstIpAddresses(String host, X509Certificate x509Certificate) {
    List<String> altNames = getSubjectAltNamesOfType(x509Certificate, 7);
    for (int i = 0, size = altNames.size(); i < size; ++i) {
      if (host.equalsIgnoreCase(altNames.get(i))) {
        return true;
      }
    }
    return false;
  }

  public boolean matchesCertificate(String host, X509Certificate x509Certificate) {
    return util.HostUtil.isIpAddress(host)
            ? verifyAgainstIpAddresses(host, x509Certificate)
            : verifyAgainstDnsNames(host, x509Certificate);
  }

  /**
   * An empty value, a leading dot or a trailing double dot on either side rejects the match. Both
   * sides then get a trailing dot so absolute and relative forms compare equal.
   */
  public boolean matchesHostnamePattern(String host, String pattern) {
    if (host == null
            || host.length() == 0
            || host.startsWith(".")
            || host.endsWith("..")
            || pattern == null
            || pattern.length() == 0
            || pattern.startsWith(".")
            || pattern.endsWith("..")) {
      return false;
    }
    if (!host.endsWith(".")) {
      host += '.';
    }
    if (!pattern.endsWith(".")) {
      pattern += '.';
    }
    pattern = pattern.toLowerCase(Locale.US);
    if (!pattern.contains("*")) {
      return host.equals(pattern);
    }
    // Only a single wildcard that forms the whole leftmost label is accepted.
    if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
      return false;
    }
    if (host.length() < pattern.length()) {
      return false;
    }
    if ("*.".equals(pattern)) {
      return false;
    }
    final String suffix = pattern.substring(1);
    if (!host.endsWith(suffix)) {
      return false;
    }
    int suffixStartIndexInHost = host.length() - suffix.length();
    return (suffixStartIndexInHost <= 0
            || (host.lastIndexOf('.', suffixStartIndexInHost - 1) == -1));
  }

  @Override public boolean verify(String host, SSLSession session) {
    try {
      Certificate[] certificates = session.getPeerCertificates();
      X509Certificate x509Certificate = (X509Certificate) certificates[0];
      return matchesCertificate(host, x509Certificate);
    } catch (SSLException e) {
      return false;
    }
  }
}
