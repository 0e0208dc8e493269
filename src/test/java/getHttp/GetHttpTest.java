/*
 * Runs the command-line entry point with System.out captured, against a local server that serves a
 * temporary web folder holding sub/a.txt and b.bin. The tests cover the usage messages, one URL
 * saved to one file, a failed write, and a list file that mixes relative, absolute and missing
 * entries.
 */
package getHttp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Linha de comando: uso, uma URL e a lista (-l), contra um servidor local
class GetHttpTest {

  @TempDir Path pasta;
  private HttpServer srv;
  private byte[] dadosA = "conteudo do a\n".getBytes(), dadosB = new byte[3000];

  @BeforeEach
  void Inicia() throws Exception {
    // The byte cast wraps, so the 3000 bytes cycle through all 256 values.
    for (int i = 0; i < dadosB.length; i++) dadosB[i] = (byte) i;
    Path web = Files.createDirectories(pasta.resolve("web/sub"));
    Files.write(web.resolve("a.txt"), dadosA);
    // resolveSibling puts b.bin in web, next to sub. The server root is web, so the URLs are
    // sub/a.txt and b.bin.
    Files.write(web.resolveSibling("b.bin"), dadosB);
    srv = ServidorTeste.Inicia(web.getParent());
  }

  @AfterEach
  void Para() {
    srv.stop(0);
  }

  // Executa o main e devolve o que ele escreveu
  private static String Executa(String... args) {
    PrintStream antigo = System.out;
    ByteArrayOutputStream saida = new ByteArrayOutputStream();
    // Autoflush makes every write reach the buffer. The old stream is restored in finally even if
    // main throws.
    System.setOut(new PrintStream(saida, true));
    try {
      GetHttp.main(args);
    }
    finally {
      System.setOut(antigo);
    }
    return saida.toString();
  }

  @Test
  void MensagensDeUso() {
    assertTrue(Executa().contains("java -jar GetHttp.jar -l arquivo_lista"));
    assertTrue(Executa("ftp://x").contains("URL invalida"));
    assertTrue(Executa("-l").contains("arquivo_lista."));
  }

  @Test
  void BaixaUmaUrl() throws Exception {
    Path dest = pasta.resolve("copia.bin");
    assertTrue(Executa(ServidorTeste.Url(srv) + "b.bin", dest.toString()).contains("3000 bytes recebidos."));
    assertArrayEquals(dadosB, Files.readAllBytes(dest));
  }

  @Test
  void FalhaNaGravacaoFechaAConexao() throws Exception {
    // Maior que os buffers do socket: se a conexão ficar aberta, o servidor fica preso nela
    Files.write(pasta.resolve("web/grande.bin"), new byte[16 << 20]);
    // 16 << 20 is 16 MiB, and writing it to /dev/full fails with an IOException. The next download
    // must then finish within 10 seconds, which it cannot while the server's only handler thread
    // is stuck on the old connection.
    assertTrue(Executa(ServidorTeste.Url(srv) + "grande.bin", "/dev/full").contains("IOException"));
    assertTimeoutPreemptively(Duration.ofSeconds(10), this::BaixaUmaUrl);
  }

  @Test
  void BaixaALista() throws Exception {
    Path local = pasta.resolve("local"), lista = pasta.resolve("lista.txt");
    // The comment line should be echoed. /sub/a.txt is joined to UrlBase and saved under DirBase,
    // keeping its subfolder. The full URL for b.bin lands directly in DirBase, and the missing
    // file gives an ERRO line without stopping the rest.
    Files.write(lista, ("# lista de teste\nDirBase=" + local + "\nUrlBase=" + ServidorTeste.Url(srv)
      + "\n/sub/a.txt\n" + ServidorTeste.Url(srv) + "b.bin\nfalta.txt\n").getBytes());
    String s = Executa("-l", lista.toString());
    assertTrue(s.contains("# lista de teste"), s);
    assertTrue(s.contains("a.txt: " + dadosA.length + " bytes recebidos."), s);
    assertTrue(s.contains("b.bin: 3000 bytes recebidos."), s);
    assertTrue(s.contains("falta.txt: ERRO:"), s);
    assertArrayEquals(dadosA, Files.readAllBytes(local.resolve("sub/a.txt")));
    assertArrayEquals(dadosB, Files.readAllBytes(local.resolve("b.bin")));
  }
}
