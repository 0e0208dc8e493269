/*
 * Opens the main window on the Swing thread before each test and drives it only through its menu
 * bar. Each test then checks the list text area, the windows the menus open and the files written
 * to a temporary folder. Downloads go to a local HTTP server, and their results are polled because
 * they arrive asynchronously. All frames are disposed after each test, so a window looked up by
 * title always belongs to the current test.
 */
package getHttp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// A janela (-g): os menus Executar e Ajuda, clicados pela barra de menus
class FormGetHttpTest {

  @TempDir Path pasta;
  private FormGetHttp form;
  private JTextArea txtLista;

  @BeforeEach
  void Abre() throws Exception {
    SwingUtilities.invokeAndWait(() -> form = new FormGetHttp());
    // The first text area found in the form is taken as the list that the menus read and fill.
    txtLista = Busca(form, JTextArea.class).get(0);
  }

  @AfterEach
  void Fecha() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // Disposed frames are no longer displayable, and Janela checks that, so a window left by an
      // earlier test is never matched.
      for (Frame f : Frame.getFrames()) f.dispose();
    });
  }

  // Componentes de um tipo, na ordem da janela
  private static <T> List<T> Busca(Container c, Class<T> tipo) {
    List<T> lista = new ArrayList<>();
    // The search goes depth-first into child containers, so the list follows the order in which
    // components were added.
    for (Component comp : c.getComponents()) {
      if (tipo.isInstance(comp)) lista.add(tipo.cast(comp));
      if (comp instanceof Container) lista.addAll(Busca((Container) comp, tipo));
    }
    return lista;
  }

  private static JFrame Janela(String titulo) {
    for (Frame f : Frame.getFrames()) {
      if (f.isDisplayable() && f.getTitle().equals(titulo)) return (JFrame) f;
    }
    throw new AssertionError("Janela não aberta: " + titulo);
  }

  // Clica no item; se ele abrir um diálogo modal, volta com o diálogo aberto
  private void Clica(String menu, String item) throws Exception {
    // This uses invokeLater rather than invokeAndWait, because a modal dialog opened by doClick
    // blocks this task until the dialog closes.
    SwingUtilities.invokeLater(() -> {
      for (int i = 0; i < form.getJMenuBar().getMenuCount(); i++) {
        JMenu m = form.getJMenuBar().getMenu(i);
        for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++) {
          JMenuItem it = m.getItem(j);
          // getItem returns null for separators, hence the check.
          if (it != null && it.getText().equals(item)) it.doClick();
        }
      }
    });
    // The empty task still runs while a modal dialog is up, because the dialog keeps pumping
    // events. So this returns either once the click is done or with the dialog still open.
    SwingUtilities.invokeAndWait(() -> {});
  }

  private static void Espera(BooleanSupplier cond) throws Exception {
    // Polls up to 100 times, every 100 ms, for about 10 seconds in total. It then asserts, so a
    // timeout fails the test.
    for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) Thread.sleep(100);
    assertTrue(cond.getAsBoolean());
  }

  @Test
  void NovoFechadoSemConfirmarMantemALista() throws Exception {
    SwingUtilities.invokeAndWait(() -> txtLista.setText("lista atual\n"));
    Clica("Arquivo", "Novo");
    Dialog dlg = (Dialog) Arrays.stream(Window.getWindows())
      .filter(w -> w.isShowing() && w instanceof Dialog && ((Dialog) w).getTitle().equals("Novo Arquivo"))
      .findFirst().get();
    // Fecha o diálogo pela janela, sem escolher OK nem Cancel
    SwingUtilities.invokeAndWait(() -> dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING)));
    // Lets the events queued by the closing dialog run before the list is read.
    SwingUtilities.invokeAndWait(() -> {});
    assertEquals("lista atual\n", txtLista.getText());
  }

  @Test
  void DownloadMostraResultadoEGrava() throws Exception {
    Path web = Files.createDirectories(pasta.resolve("web")), local = pasta.resolve("local");
    Files.write(web.resolve("a.txt"), "primeiro".getBytes());
    Files.write(web.resolve("b.txt"), "segundo arquivo".getBytes());
    HttpServer srv = ServidorTeste.Inicia(web);
    try {
      // The list names the server root and a destination folder, then gives one relative file per
      // line.
      txtLista.setText("UrlBase=" + ServidorTeste.Url(srv) + "\nDirBase=" + local + "\na.txt\nb.txt\n");
      Clica("Executar", "Download");
      JTextArea txtResult = Busca(Janela("Download"), JTextArea.class).get(0);
      // Waits for the last file's line. 8 and 15 are the byte lengths of "primeiro" and "segundo
      // arquivo".
      Espera(() -> txtResult.getText().contains("b.txt: 15 bytes recebidos."));
      assertTrue(txtResult.getText().contains("a.txt: 8 bytes recebidos."), txtResult.getText());
      assertEquals("primeiro", new String(Files.readAllBytes(local.resolve("a.txt"))));
      assertEquals("segundo arquivo", new String(Files.readAllBytes(local.resolve("b.txt"))));
    }
    finally {
      srv.stop(0);
    }
  }

  @Test
  void UrlSequencialInsereNaLista() throws Exception {
    Clica("Executar", "Inserir URL Sequencial");
    JFrame frmSeq = Janela("Monte a URL Sequencial");
    SwingUtilities.invokeAndWait(() -> {
      List<JTextField> campos = Busca(frmSeq, JTextField.class);
      List<JComboBox> formatos = Busca(frmSeq, JComboBox.class);
      campos.get(0).setText("http://h/f$A_$B.txt");
      campos.get(1).setText("1");
      campos.get(2).setText("2");
      formatos.get(0).setSelectedItem("00");
      campos.get(3).setText(" 8");
      campos.get(4).setText("9");
      formatos.get(1).setSelectedItem("Livre");
      for (JButton b : Busca(frmSeq, JButton.class)) {
        if ("Inserir".equals(b.getText())) b.doClick();
      }
    });
    // $A runs from 1 to 2 with format 00, and $B runs from 8 to 9 with no format; the space before
    // 8 does not reach the URL. $B varies fastest, so four URLs are appended in this order.
    assertEquals("http://h/f01_8.txt\nhttp://h/f01_9.txt\nhttp://h/f02_8.txt\nhttp://h/f02_9.txt\n", txtLista.getText());
  }

  @Test
  void ConteudoMostraAPaginaDeAjuda() throws Exception {
    Clica("Ajuda", "Conteúdo");
    List<JEditorPane> pags = Busca(Janela("Ajuda GetHttp - ExemploSoft"), JEditorPane.class);
    assertEquals(1, pags.size());
    // Polled because the help page text may not be there yet when the window first shows.
    Espera(() -> pags.get(0).getText().contains("DirBase=pasta"));
  }
}
