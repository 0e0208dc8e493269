/*
 * Starts an HTTP server on a free loopback port. It answers each path with the bytes of the
 * matching file under the given folder, or with 404, and Url gives the base address for that port.
 */
package getHttp;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

//**************************************************************************
// Servidor HTTP local dos testes: serve os arquivos de uma pasta
//**************************************************************************

class ServidorTeste {

  static HttpServer Inicia(Path pasta) throws IOException {
    HttpServer srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // No executor is set, so handlers run one at a time on the thread created by start.
    srv.createContext("/", t -> {
      // substring(1) drops the leading slash so that the path resolves inside the folder.
      Path arq = pasta.resolve(t.getRequestURI().getPath().substring(1));
      if (Files.isRegularFile(arq)) {
        byte[] dados = Files.readAllBytes(arq);
        t.sendResponseHeaders(200, dados.length);
        t.getResponseBody().write(dados);
      }
      else {
        // A length of -1 sends no response body.
        t.sendResponseHeaders(404, -1);
      }
      t.close();
    });
    srv.start();
    return srv;
  }

  static String Url(HttpServer srv) {
    return "http://127.0.0.1:" + srv.getAddress().getPort() + "/";
  }
}
