// Stands in for the app's content server (https://media.example, https://cdn.example, https://assets.example): the
// online logos, crop shapes, overlays, textures, backgrounds and gradients that the pickers list as locked items.
// It serves one plain placeholder PNG (a solid blue disc on a transparent square, drawn here) for each path the app
// builds and answers 404 for any other path. HTTPS on 127.0.0.1:443 with the self-signed certificate that
// tools/content-certs.sh makes; the JVM settings in pom.xml's surefire argLine point the hosts at 127.0.0.1 and trust
// that certificate. It runs as a process of its own (the JDK's TLS does not work inside Robolectric's JVM, whose first
// security provider is Conscrypt): `java -cp target/classes contentserver.ContentServer [host/path to leave out ...]`
// from the project folder, as root for port 443; it prints one line once it listens, then one line for each path it
// answers with 404. The tests start it so.
package contentserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ContentServer {

    public static final String KEY_STORE = "target/contentserver/server.p12";
    public static final String PASSWORD = "changeit";

    /** Each URL family the app builds: host and path before the number, the end after it, last number (from 11). */
    private static final String[] FAMILIES = {
            "media.example/logoart/new_collection/new_collection .png 89",      // HomeFragment, front strip
            "media.example/logoart/texcher/texcher .png 128",                   // Texture
            "media.example/logoart/background/background .png 405",             // Template
            "media.example/library/texcher/texcher .png 128",                   // Background, patterns
            "media.example/library/gradient/gradient .png 94",                  // Background, gradients
            "media.example/library/background/background .png 405",             // Background, backgrounds
            "cdn.example/media/overlay/overlay .png 146",                       // LogoOverLays
            "cdn.example/media/crop/shape_ .png 60",                            // Croping
            "assets.example/gradient/gradient .png 98",                         // LogoEditorMenu, gradient fills
            // All_Logos_Work, one per category
            "media.example/library/shapes/shapes .png 103", "media.example/library/abstracts/abstracts .png 107",
            "media.example/library/architecture/architecture .png 84", "media.example/library/art/art .png 58",
            "media.example/library/alfabet/alfabet .png 118", "media.example/library/badges/badges .png 109",
            "media.example/library/business/business .png 99", "media.example/library/car/car .png 101",
            "media.example/library/draw/draw .png 70", "media.example/library/education/education .png 64",
            "media.example/library/fashion/fashion .png 59", "media.example/library/flower/flower .png 119",
            "media.example/library/food/food .png 61", "media.example/library/health/health .png 119",
            "media.example/library/hearts/hearts .png 99", "media.example/library/photogartphy/photogartphy .png 64",
            "media.example/library/ribbon/ribbon .png 120", "media.example/library/sale/sale .png 99",
            "media.example/library/shop/shop .png 58", "media.example/library/sports/sports .png 79",
            "media.example/library/technology/tecnologe .png 95", "media.example/library/travel/travel .png 93",
            "media.example/library/birthday/birthday .png 130", "media.example/library/emoji/emoji .png 75",
            "media.example/library/Islamic/islamic .png 80", "media.example/library/kids/kids .png 106",
            "media.example/library/network/network .png 98", "media.example/library/video/video .png 79",
            "media.example/library/new_collection/new_collection .png 98", "media.example/library/flags/flags .png 197",
    };

    private final Set<String> served = new HashSet<>();
    private final byte[] png;

    public ContentServer() throws IOException {
        for (String family : FAMILIES) {
            String[] parts = family.split(" ");
            for (int i = 11; i <= Integer.parseInt(parts[2]); i++) {
                served.add(parts[0] + i + parts[1]);
            }
        }
        png = placeholder();
    }

    /** A 256x256 PNG: a solid blue disc on a transparent square. */
    private static byte[] placeholder() throws IOException {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x2060C0));
        g.fillOval(16, 16, 224, 224);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public void start() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":443$", "");
            boolean found = served.contains(host + exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().set("Content-Type", found ? "image/png" : "text/plain");
            byte[] body = found ? png : "Not found".getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            if (!found) {
                System.out.println("404 " + host + exchange.getRequestURI().getPath());
            }
        });
        server.start();
    }

    public static void main(String[] args) throws Exception {
        ContentServer contentServer = new ContentServer();
        // Each argument (host and path) is left out, as if that item were gone from the server: it answers 404.
        for (String missing : args) {
            contentServer.served.remove(missing);
        }
        contentServer.start();
        System.out.println("Content server on https://127.0.0.1:443 (media.example, cdn.example, assets.example)");
    }
}
