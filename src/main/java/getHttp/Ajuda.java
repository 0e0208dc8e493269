/*
 * Opens a help window that loads an HTML resource from the classpath into a read-only editor pane
 * inside a scroll pane, or shows a plain message label if loading throws IOException. The window
 * is sized, placed over the given parent and shown from the constructor alone, and only disposes
 * itself when closed.
 */
package getHttp;

import java.awt.Component;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class Ajuda extends JFrame {

  //Componentes gráficos
  private JEditorPane txtConteudo;

  public Ajuda(Component pai) { //Construtor
    super("Ajuda GetHttp - ExemploSoft");
    //Icone do Form
    URL imgURL = this.getClass().getResource("/images/ajuda.gif");
    ImageIcon icone = new ImageIcon(imgURL);
    setIconImage(icone.getImage());
    //URL para o arquivo de ajuda
    URL txtURL = this.getClass().getResource("/ajuda.htm");
    try{
      //JEditorPane
      txtConteudo = new JEditorPane(txtURL);
      txtConteudo.setEditable(false);
      // The content type is set after the page has been loaded from the URL, so the pane keeps the
      // document it already read.
      txtConteudo.setContentType("text/html");
      JScrollPane panel = new JScrollPane(txtConteudo);
      getContentPane().add(panel);
    }
    catch (IOException e) {
      getContentPane().add(new JLabel("Não foi possível encontrar o conteúdo do Ajuda."));
    }

    //Configura o Form
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    setSize(600, 400);
    // Centres over the parent component; a null parent centres on the screen.
    setLocationRelativeTo(pai);
    setVisible(true);
  } //Ajuda
}
