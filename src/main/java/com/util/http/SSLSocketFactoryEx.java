/*
 * Puts an httpclient SSLSocketFactory in front of a TLS context whose trust managers come from the
 * given key store. Connections then accept server certificates that chain to the certificates the
 * store holds.
 */
package com.util.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * httpclient SSL socket factory whose TLS sockets trust the certificates of the given key store
 * (the server's own certificate, see SSLCustomSocketFactory).
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {

    private final SSLContext sslContext = SSLContext.getInstance("TLS");

    public SSLSocketFactoryEx(KeyStore truststore) throws Throwable {
        // The superclass gets the same store, but the socket-creating methods below bypass it and
        // use sslContext instead.
        super(truststore);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(truststore);
        // No key managers and default randomness, so the client presents no certificate of its
        // own.
        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, such as one tunnelled through a proxy.
        // autoClose decides whether closing the TLS socket also closes the underlying one.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected TLS socket, which httpclient then connects itself.
        return sslContext.getSocketFactory().createSocket();
    }
}
