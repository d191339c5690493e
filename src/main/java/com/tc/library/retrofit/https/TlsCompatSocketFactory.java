/*
 * Wraps another SSLSocketFactory. Each createSocket overload delegates to the wrapped factory, and
 * its result then goes through supportTLS. For SSL sockets, supportTLS replaces the enabled
 * protocols with TLSv1, 1.1 and 1.2. Cipher-suite queries pass through unchanged.
 */
package com.tc.library.retrofit.https;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/** Wraps a socket factory so that created sockets enable TLSv1, TLSv1.1 and TLSv1.2. */
public class TlsCompatSocketFactory extends SSLSocketFactory {
    final SSLSocketFactory target;
    /**
     * The same array is handed to every socket.
     */
    private static final String[] TLS_VERSION_LIST = new String[] {"TLSv1", "TLSv1.1", "TLSv1.2"};
    public TlsCompatSocketFactory(SSLSocketFactory target) {
        this.target = target;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return target.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return target.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(
        Socket original, String host, int port, boolean autoClose) throws IOException {
        // This overload layers TLS over a socket that is already connected, such as a proxy
        // tunnel.
        return supportTLS(target.createSocket(original, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return supportTLS(target.createSocket(host, port));
    }

    @Override
    public Socket createSocket(
        String host, int port, InetAddress localHost, int localPort)
        throws IOException, UnknownHostException {
        return supportTLS(target.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return supportTLS(target.createSocket(host, port));
    }

    @Override
    public Socket createSocket(
        InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return supportTLS(target.createSocket(address, port, localAddress, localPort));
    }
    private Socket supportTLS(Socket socket) {
        // Other sockets are returned unchanged. For SSL sockets, only the three listed versions
        // stay enabled, so any other protocol is switched off.
        if(socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_VERSION_LIST);
        }
        return socket;
    }
}
