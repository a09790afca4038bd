/*
 * Obtains a platform-specific certificate chain cleaner: get asks the current TlsPlatform to build
 * one for a trust manager, and subclasses implement clean for a peer chain and hostname.
 */
package net.ralmero;

import platform.TlsPlatform;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateChainCleaner {
  public static CertificateChainCleaner get(X509TrustManager trustManager) {
    TlsPlatform platform = TlsPlatform.get();
    return platform.createChainCleaner(trustManager);
  }
  public abstract List<Certificate> clean(
          List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
