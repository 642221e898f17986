package com.motorola.oemconfig.rel.download;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * An HTTPS server on 127.0.0.1 answering every path with one body. Its key is made at start by the
 * JDK's keytool; HttpsURLConnection trusts it until close(), which restores the previous default.
 */
public final class LocalHttpsServer implements AutoCloseable {
    private static final char[] PASSWORD = "secret".toCharArray();

    /**
     * Captured when the instance is created, before the constructor replaces the default, so
     * close() can put it back.
     */
    private final SSLSocketFactory mPreviousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final HttpsServer mServer;

    public LocalHttpsServer(byte[] body) throws Exception {
        File dir = Files.createTempDirectory("https").toFile();
        File store = new File(dir, "key.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass",
                "secret", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-validity", "1").redirectErrorStream(true).start();
        // The merged output is drained before waitFor so that keytool cannot block on a full pipe.
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, PASSWORD);
        }
        // Once loaded, the key store is held in memory, so the temporary file and directory can be
        // removed.
        store.delete();
        dir.delete();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);

        // Port 0 lets the system pick a free port, which url() reads back from the bound address.
        mServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
        mServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        mServer.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    /** The https URL of the path on this server. */
    public String url(String path) {
        return "https://127.0.0.1:" + mServer.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        mServer.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(mPreviousFactory);
    }
}
