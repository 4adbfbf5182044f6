// Stand-in for the SKMaps SDK's map-package server (not served here): a plain HTTP server on this machine's loopback
// interface with a small catalogue, a continent holding two countries. Its maps.xml lists each package (code, type,
// size, names in English and German) and the world tree; each package has a small map file (.skm) and name browser
// files (.ngi, .ngi.dat) of its own.
package com.skobbler.ngx.packages;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

class SKPackageServer {

    /** Code, type, parent code (null for a root), English and German name. */
    private static final String[][] CATALOGUE = {
            {"EUR", "continent", null, "Europe", "Europa"},
            {"DE", "country", "EUR", "Germany", "Deutschland"},
            {"AT", "country", "EUR", "Austria", "Österreich"},
    };

    private final ServerSocket serverSocket;

    SKPackageServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "SKPackageServer");
        thread.setDaemon(true);
        thread.start();
    }

    String url() {
        return "http://localhost:" + serverSocket.getLocalPort() + "/";
    }

    private void serve() {
        while (true) {
            try (Socket socket = serverSocket.accept()) {
                InputStream in = socket.getInputStream();
                StringBuilder request = new StringBuilder();
                int c;
                while (!request.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1) {
                    request.append((char) c);
                }
                String path = request.toString().split(" ", 3)[1].substring(1);
                byte[] body = "maps.xml".equals(path) ? mapsXml() : packageFile(path);
                OutputStream out = socket.getOutputStream();
                String status = body != null ? "200 OK" : "404 Not Found";
                out.write(("HTTP/1.0 " + status + "\r\nContent-Length: " + (body != null ? body.length : 0) + "\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                if (body != null) {
                    out.write(body);
                }
                out.flush();
            } catch (IOException | RuntimeException e) {
                if (serverSocket.isClosed()) {
                    return;
                }
            }
        }
    }

    /** A catalogued package's file ("DE.skm", "DE.ngi", "DE.ngi.dat"), null for any other name. */
    private static byte[] packageFile(String name) {
        int dot = name.indexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot);
        for (String[] entry : CATALOGUE) {
            if (name.startsWith(entry[0] + ".") && extension.matches("\\.(skm|ngi|ngi\\.dat)")) {
                return ("SKMaps " + extension.substring(1) + " of " + entry[3] + " (" + entry[0] + ")\n")
                        .getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static byte[] mapsXml() {
        StringBuilder xml = new StringBuilder("<maps><packages>");
        for (String[] entry : CATALOGUE) {
            xml.append('<').append(entry[0]).append("><packageCode>").append(entry[0]).append("</packageCode><type>")
                    .append(entry[1]).append("</type><size>").append(packageFile(entry[0] + ".skm").length)
                    .append("</size><languages><en>").append(entry[3]).append("</en><de>").append(entry[4])
                    .append("</de></languages></").append(entry[0]).append('>');
        }
        return xml.append("</packages><world>").append(children(null)).append("</world></maps>").toString()
                .getBytes(StandardCharsets.UTF_8);
    }

    /** The world tree below the parent code: each child's element holding its own children. */
    private static String children(String parent) {
        StringBuilder tree = new StringBuilder();
        for (String[] entry : CATALOGUE) {
            if (parent == null ? entry[2] == null : parent.equals(entry[2])) {
                tree.append('<').append(entry[0]).append('>').append(children(entry[0])).append("</").append(entry[0]).append('>');
            }
        }
        return tree.toString();
    }
}
