package basico;

import java.awt.Component;
import java.io.Writer;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

//**************************************************************************
// Writer de Resultado
// Exibe numa janela tudo o que for escrito nele
//**************************************************************************

public class WriterResult extends Writer {

  private JTextArea txtResult; // Texto do resultado

  //Construtor
  public WriterResult(Component pai, String titulo) {
    JFrame frmResult = new JFrame(titulo);
    txtResult = new JTextArea(20, 60);
    txtResult.setEditable(false);
    frmResult.getContentPane().add(new JScrollPane(txtResult));
    frmResult.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frmResult.pack();
    frmResult.setLocationRelativeTo(pai);
    frmResult.setVisible(true);
  }

  //Acrescenta o texto na janela, pela thread do Swing
  @Override
  public void write(char[] cbuf, int off, int len) {
    String s = new String(cbuf, off, len);
    SwingUtilities.invokeLater(() -> txtResult.append(s));
  }

  @Override
  public void flush() {
  }

  //A janela continua aberta para a leitura do resultado
  @Override
  public void close() {
  }
}
