/*
 * Builds a window for turning one URL template into many URLs. The user types a URL containing $A,
 * $B and/or $C, and for each placeholder used gives a start, an end and a format. Pressing Inserir
 * runs Inserir, which checks every field first and then walks all combinations of the three
 * ranges. Each resulting URL is handed to the parent FormGetHttp through InsLista. If any check
 * fails, a warning is shown and nothing is inserted.
 */
package getHttp;

import basico.Basico;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

//**************************************************************************************
// Montagem de URL com sequenciais
// Formulário para informação e edição dos dados
//**************************************************************************************

public class FormUrlSeq extends JFrame {

  // Campos
  private JTextField    txtUrl;    // URL

  /**
   * Start and end of placeholder $A, plus its format choice; the B and C fields below mirror
   * these.
   */
  private JTextField    txtDeA;    // Sequencial A
  private JTextField    txtAteA;
  private JComboBox<String> cboFormatoA;

  private JTextField    txtDeB;    // Sequencial B
  private JTextField    txtAteB;
  private JComboBox<String> cboFormatoB;

  private JTextField    txtDeC;    // Sequencial C
  private JTextField    txtAteC;
  private JComboBox<String> cboFormatoC;

  private JButton cmdInserir;  // Botão Insere

  /**
   * Receives every generated URL through InsLista; it is also the window this form is centred on.
   */
  private FormGetHttp formPai;


  /**
   * Builds and shows the whole window, so a caller only needs to construct it.
   */
  public FormUrlSeq(FormGetHttp pai) {  // Construtor
    super("Monte a URL Sequencial");
    
    URL imgURL = getClass().getResource("/images/gethttp.gif");
    setIconImage(new ImageIcon(imgURL).getImage());
    
    formPai = pai; // Guarda o pai

    // Layout com as bordas indicativas
    Border loweredetched = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);

    // Painel1 - Contem a URL
    txtUrl = new JTextField("",30);

    // Painel1 - URL
    JPanel panel1 = new JPanel();
    TitledBorder title1 = BorderFactory.createTitledBorder(loweredetched, "URL (com Sequenciais)");
    title1.setTitleJustification(TitledBorder.LEFT);
    panel1.setBorder(title1);
    panel1.add(txtUrl);

    // Painel2A - Contem o Sequencial A
    txtDeA = new JTextField("", 5);
    txtAteA = new JTextField("", 5);    
    cboFormatoA = new JComboBox<>();
    // Index 0 is a blank entry that Inserir rejects as "no format chosen". Index 1 is "Livre", and
    // indices 2 to 9 come from the loop with i = 1 to 8.
    cboFormatoA.addItem("");
    cboFormatoA.addItem("Livre");
    for(int i=1; i<=8; i++) {
      cboFormatoA.addItem(Basico.Repeat('0',i));
    }

    // Painel2A - Sequencial
    JPanel panel2A = new JPanel();
    TitledBorder title2A = BorderFactory.createTitledBorder(loweredetched, "Sequencial $A");
    title2A.setTitleJustification(TitledBorder.LEFT);
    panel2A.setBorder(title2A);
    panel2A.add(new JLabel("De:"));
    panel2A.add(txtDeA);
    panel2A.add(new JLabel(" At\u00e9:"));
    panel2A.add(txtAteA);
    panel2A.add(new JLabel(" Formato:"));
    panel2A.add(cboFormatoA);

    // Painel2B - Contem o Sequencial B
    txtDeB = new JTextField("", 5);
    txtAteB = new JTextField("", 5);    
    cboFormatoB = new JComboBox<>();
    cboFormatoB.addItem("");
    cboFormatoB.addItem("Livre");
    for(int i=1; i<=8; i++) {
      cboFormatoB.addItem(Basico.Repeat('0',i));
    }

    // Painel2B - Sequencial
    JPanel panel2B = new JPanel();
    TitledBorder title2B = BorderFactory.createTitledBorder(loweredetched, "Sequencial $B");
    title2B.setTitleJustification(TitledBorder.LEFT);
    panel2B.setBorder(title2B);
    panel2B.add(new JLabel("De:"));
    panel2B.add(txtDeB);
    panel2B.add(new JLabel(" At\u00e9:"));
    panel2B.add(txtAteB);
    panel2B.add(new JLabel(" Formato:"));
    panel2B.add(cboFormatoB);

    // Painel2C - Contem o Sequencial C
    txtDeC = new JTextField("", 5);
    txtAteC = new JTextField("", 5);    
    cboFormatoC = new JComboBox<>();
    cboFormatoC.addItem("");
    cboFormatoC.addItem("Livre");
    for(int i=1; i<=8; i++) {
      cboFormatoC.addItem(Basico.Repeat('0',i));
    }

    // Painel2C - Sequencial
    JPanel panel2C = new JPanel();
    TitledBorder title2C = BorderFactory.createTitledBorder(loweredetched, "Sequencial $C");
    title2C.setTitleJustification(TitledBorder.LEFT);
    panel2C.setBorder(title2C);
    panel2C.add(new JLabel("De:"));
    panel2C.add(txtDeC);
    panel2C.add(new JLabel(" At\u00e9:"));
    panel2C.add(txtAteC);
    panel2C.add(new JLabel(" Formato:"));
    panel2C.add(cboFormatoC);

    // Painel2 - Sequenciais
    JPanel panel2 = new JPanel(new BorderLayout());
    panel2.add(panel2A, BorderLayout.NORTH);
    panel2.add(panel2B, BorderLayout.CENTER);
    panel2.add(panel2C, BorderLayout.SOUTH);

    // Painel3 - Botões
    JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    cmdInserir = new JButton("Inserir");
    panel3.add(cmdInserir);
    
    // Definição dos eventos
    EventoBotao eb = new EventoBotao();
    cmdInserir.addActionListener(eb);
    
    // Colocação dos painéis no form
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(panel1, BorderLayout.NORTH);
    getContentPane().add(panel2, BorderLayout.CENTER);
    getContentPane().add(panel3, BorderLayout.SOUTH);

    // Termina de arrumar os detalhes finais
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    pack();
    setLocationRelativeTo(pai);
    setResizable(false);
    setVisible(true);
  }


  /**
   * One listener is shared by the buttons; it dispatches on the event source, and only Inserir is
   * wired.
   */
  private class EventoBotao implements ActionListener {  // Tratador dos botões
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == cmdInserir) {  // "Inserir"
        Inserir();
      }
    }
  }
  
  
  /**
   * Validates in a fixed order (URL, then A, B, C, each as start, end, format) and stops at the
   * first failure after focusing the bad field. Because generation only starts after all checks
   * pass, the parent list never receives a partial set.
   */
  private void Inserir() {
    boolean temA, temB, temC;
    int deA, ateA, formA, deB, ateB, formB, deC, ateC, formC;
    
    // Recupera e valida a URL
    String url = txtUrl.getText().trim();
    // The trimmed text is checked here. Later steps re-read the field the same way, so leading or
    // trailing spaces never reach the output.
    if (url.equals("")) {
      Atencao("Informe a URL com os Sequenciais.");
      txtUrl.grabFocus();
      return;
    }
    // Placeholders are found by exact, case-sensitive substring, so "$a" is not treated as a
    // placeholder. Only placeholders present in the URL get their fields validated.
    temA = url.indexOf("$A") >= 0;
    temB = url.indexOf("$B") >= 0;
    temC = url.indexOf("$C") >= 0;
    if (!temA && !temB && !temC) {
      Atencao("Informe a URL com pelo menos um Sequencial.");
      txtUrl.grabFocus();
      return;
    }
    
    // Sequencial A
    if (temA) {
      if (txtDeA.getText().trim().equals("")) {
        Atencao("Informe o in\u00edcio do Sequencial $A (De).");
        txtDeA.grabFocus();
        return;
      }
      if (!Basico.IsStrNum(txtDeA.getText(), 0)) {
        Atencao("O in\u00edcio do Sequencial $A (De) deve ser num\u00e9rico.");
        txtDeA.grabFocus();
        return;
      }
      // The trimmed text is parsed. Zero passes the non-negative check below, so "De" may be 0.
      deA = Integer.parseInt(txtDeA.getText().trim());
      if (deA < 0) {
        Atencao("O in\u00edcio do Sequencial $A (De) deve ser positivo.");
        txtDeA.grabFocus();
        return;
      }
      if (txtAteA.getText().trim().equals("")) {
        Atencao("Informe o final do Sequencial $A (At\u00e9).");
        txtAteA.grabFocus();
        return;
      }
      if (!Basico.IsStrNum(txtAteA.getText(), 0)) {
        Atencao("O final do Sequencial $A (At\u00e9) deve ser num\u00e9rico.");
        txtAteA.grabFocus();
        return;
      }
      ateA = Integer.parseInt(txtAteA.getText().trim());
      // An end equal to the start is accepted and yields exactly one value. Only an end below the
      // start is rejected.
      if (ateA < deA) {
        Atencao("O final do Sequencial $A (At\u00e9) deve ser maior que o in\u00edcio (De).");
        txtAteA.grabFocus();
        return;
      }
      if (cboFormatoA.getSelectedIndex() <= 0) {
        Atencao("Indique o Formato do Sequencial $A.");
        cboFormatoA.grabFocus();
        return;
      }
      // Converts the combo index to the count used to build the item. "Livre" (index 1) gives 0,
      // meaning no formatting. The item at index 4 came from Repeat('0',3), so it gives 3.
      formA = cboFormatoA.getSelectedIndex()-1;
    }
    else {
      // An unused placeholder gets the range 1..1. Its loop therefore runs once, and since the
      // token is absent from the URL, replace changes nothing.
      deA = 1;
      ateA = 1;
      formA = 0;
    }

    // Sequencial B
    if (temB) {
      if (txtDeB.getText().trim().equals("")) {
        Atencao("Informe o in\u00edcio do Sequencial $B (De).");
        txtDeB.grabFocus();
        return;
      }
      if (!Basico.IsStrNum(txtDeB.getText(), 0)) {
        Atencao("O in\u00edcio do Sequencial $B (De) deve ser num\u00e9rico.");
        txtDeB.grabFocus();
        return;
      }
      deB = Integer.parseInt(txtDeB.getText().trim());
      if (deB < 0) {
        Atencao("O in\u00edcio do Sequencial $B (De) deve ser positivo.");
        txtDeB.grabFocus();
        return;
      }
      if (txtAteB.getText().trim().equals("")) {
        Atencao("Informe o final do Sequencial $B (At\u00e9).");
        txtAteB.grabFocus();
        return;
      }
      if (!Basico.IsStrNum(txtAteB.getText(), 0)) {
        Atencao("O final do Sequencial $B (At\u00e9) deve ser num\u00e9rico.");
        txtAteB.grabFocus();
        return;
      }
      ateB = Integer.parseInt(txtAteB.getText().trim());
      if (ateB < deB) {
        Atencao("O final do Sequencial $B (At\u00e9) deve ser maior que o in\u00edcio (De).");
        txtAteB.grabFocus();
        return;
      }
      if (cboFormatoB.getSelectedIndex() <= 0) {
        Atencao("Indique o Formato do Sequencial $B.");
        cboFormatoB.grabFocus();
        return;
      }
      // Same index-to-count mapping as for $A.
      formB = cboFormatoB.getSelectedIndex()-1;
    }
    else {
      // Same single-pass default as for $A.
      deB = 1;
      ateB = 1;
      formB = 0;
    }

    // Sequencial C
    if (temC) {
      if (txtDeC.getText().trim().equals("")) {
        Atencao("Informe o in\u00edcio do Sequencial $C (De).");
        txtDeC.grabFocus();
        return;
      }
      if (!Basico.IsStrNum(txtDeC.getText(), 0)) {
        Atencao("O in\u00edcio do Sequencial $C (De) deve ser num\u00e9rico.");
        txtDeC.grabFocus();
        return;
      }
      deC = Integer.parseInt(txtDeC.getText().trim());
      if (deC < 0) {
        Atencao("O in\u00edcio do Sequencial $C (De) deve ser positivo.");
        txtDeC.grabFocus();
        return;
      }
      if (txtAteC.getText().trim().equals("")) {
        Atencao("Informe o final do Sequencial $C (At\u00e9).");
        txtAteC.grabFocus();
        return;
      }
      if (!Basico.IsStrNum(txtAteC.getText(), 0)) {
        Atencao("O final do Sequencial $C (At\u00e9) deve ser num\u00e9rico.");
        txtAteC.grabFocus();
        return;
      }
      ateC = Integer.parseInt(txtAteC.getText().trim());
      if (ateC < deC) {
        Atencao("O final do Sequencial $C (At\u00e9) deve ser maior que o in\u00edcio (De).");
        txtAteC.grabFocus();
        return;
      }
      if (cboFormatoC.getSelectedIndex() <= 0) {
        Atencao("Indique o Formato do Sequencial $C.");
        cboFormatoC.grabFocus();
        return;
      }
      // Same index-to-count mapping as for $A.
      formC = cboFormatoC.getSelectedIndex()-1;
    }
    else {
      // Same single-pass default as for $A.
      deC = 1;
      ateC = 1;
      formC = 0;
    }

    // Monta as URLs e coloca na lista
    String sA, sB, sC;
    // Nested loops produce the Cartesian product, with A outermost and C innermost. For example, A
    // = 1..2 and B = 5..6 with no C gives four URLs in the order (1,5), (1,6), (2,5), (2,6).
    for (int a=deA; a<=ateA; a++) {
      sA = String.valueOf(a);
      // With a non-zero format, the decimal text is passed to Basico.StrNum along with that count.
      // With "Livre", the plain decimal text is used.
      if (formA > 0) sA = Basico.StrNum(sA, formA);
      
      for (int b=deB; b<=ateB; b++) {
        sB = String.valueOf(b);
        if (formB > 0) sB = Basico.StrNum(sB, formB);

        for (int c=deC; c<=ateC; c++) {
          sC = String.valueOf(c);
          if (formC > 0) sC = Basico.StrNum(sC, formC);

          // Substitui os Sequencias pelos valores
          url = txtUrl.getText().trim();
          // Every occurrence of a token is replaced, so a placeholder repeated in the URL gets the
          // same value in each spot.
          url = url.replace("$A", sA);
          url = url.replace("$B", sB);
          url = url.replace("$C", sC);
          
          // Insere na lista
          formPai.InsLista(url);
        }
      }
    }
  }
  

  /**
   * Shows a modal warning with this form as owner. Callers return right after it, so each failed
   * check shows exactly one message.
   */
  private void Atencao(String mens) {
    JOptionPane.showMessageDialog(this, mens, "Url Sequencial", JOptionPane.WARNING_MESSAGE);
  }
}
