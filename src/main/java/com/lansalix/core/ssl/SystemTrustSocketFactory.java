/*
 * Apache HttpClient socket factory whose sockets come from one shared TLS context that trusts
 * certificates through SystemTrustManager. The static initializer builds the context once. The
 * layered createSocket wraps an existing connection and runs the inherited hostname verifier
 * before returning it.
 */
package com.lansalix.core.ssl;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SystemTrustSocketFactory extends SSLSocketFactory {
	private static X509TrustManager trustManager = new SystemTrustManager();
	private static SSLContext sslContext;

	static {
		try {
			sslContext = SSLContext.getInstance("TLS");
			// No key managers and the default random source are passed, so only the trust manager
			// is supplied.
			sslContext.init(null, new TrustManager[] { trustManager }, null);
		} catch (Exception e) {
			e.printStackTrace();
			sslContext = null;
		}
	}

	public SystemTrustSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
			UnrecoverableKeyException {
		super(truststore);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// The verifier throws IOException when the hostname does not match, so a mismatched socket
		// is not returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}
}
