// Stand-in for the SKMaps SDK's map-package server (not served here): a plain HTTP server on this machine's loopback
// interface that serves the files of a folder. Its maps.xml lists each package whose .skm file lies in the folder.
package com.skobbler.ngx.packages;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

class SKPackageServer {

    private final File folder;
    private final ServerSocket serverSocket;

    SKPackageServer(File folder) throws IOException {
        this.folder = folder;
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
                File file = new File(folder, path);
                byte[] body = "maps.xml".equals(path) ? mapsXml() : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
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

    private byte[] mapsXml() {
        StringBuilder xml = new StringBuilder("<maps><packages>");
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".skm"));
        for (File file : files != null ? files : new File[0]) {
            String code = file.getName().substring(0, file.getName().length() - 4);
            xml.append('<').append(code).append("><packageCode>").append(code).append("</packageCode><type>country</type><size>")
                    .append(file.length()).append("</size></").append(code).append('>');
        }
        return xml.append("</packages><world/></maps>").toString().getBytes(StandardCharsets.UTF_8);
    }
}
