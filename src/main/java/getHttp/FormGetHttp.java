/*
 * Main window of a tool that edits a text list of download lines, such as "DirBase=..." and
 * "UrlBase=..." entries, and hands that list to a background download thread. The menu items feed
 * one shared listener, which compares the event source with each item field and calls the matching
 * private routine. Those routines all read or write the single text area, which is the only shared
 * state. InsLista is public, so code that is given this frame, as FormUrlSeq is, can append lines.
 * Download trims the text, wraps it in a StringReader and starts a TgetLista with an auto-flushing
 * PrintWriter over a WriterResult.
 */
package getHttp;

import basico.Basico;
import basico.WriterResult;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FormGetHttp extends JFrame {

  //Componentes gráficos
  private JTextArea txtLista; //Lista de URL
  /**
   * Kept as fields because the listener identifies the clicked item by reference comparison with
   * them.
   */
  private JMenuItem mnuNovo, mnuAbrir, mnuSalvar, mnuImprimir, mnuSair, //Menu Arquivo
                    mnuCopiar, mnuRecortar, mnuColar, mnuSelecionar, //Menu Editar
                    mnuInsDirBase, mnuInsUrlBase, mnuInsUrlSeq, mnuDownload, //Menu Executar
                    mnuConteudo, mnuSobre; //Menu Ajuda

  //Constantes
  static final String nomSis = "GetHttp";
  /**
   * Used as the frame title and as the title of the error and warning dialogs below.
   */
  static final String nomComplSis = nomSis + " - ExemploSoft";

  //Construtor
  public FormGetHttp() {
    super(FormGetHttp.nomComplSis);
    //Icone do Form
    URL imgURL = this.getClass().getResource("/images/gethttp.gif");
    ImageIcon icone = new ImageIcon(imgURL);
    setIconImage(icone.getImage());

    //Menu Arquivo
    this.mnuNovo     = new JMenuItem("Novo");
    mnuAbrir         = new JMenuItem("Abrir");
    mnuSalvar        = new JMenuItem("Salvar");
    mnuImprimir      = new JMenuItem("Imprimir");
    mnuSair          = new JMenuItem("Sair");
    JMenu menuArq = new JMenu("Arquivo");
    menuArq.setMnemonic('A');
    menuArq.add(mnuNovo); menuArq.add(mnuAbrir); menuArq.add(mnuSalvar); menuArq.addSeparator(); menuArq.add(mnuImprimir); menuArq.addSeparator(); menuArq.add(mnuSair);

    //Menu Editar
    mnuCopiar        = new JMenuItem("Copiar (Ctrl-C)");
    mnuRecortar      = new JMenuItem("Recortar (Ctrl-X)");
    mnuColar         = new JMenuItem("Colar (Ctrl-V)");
    mnuSelecionar    = new JMenuItem("Selecionar Tudo (Ctrl-A)");
    JMenu menuEditar = new JMenu("Editar");
    menuEditar.setMnemonic('E');
    menuEditar.add(mnuCopiar); menuEditar.add(mnuRecortar); menuEditar.add(mnuColar); menuEditar.addSeparator(); menuEditar.add(mnuSelecionar);

    //Menu Executar
    mnuInsDirBase    = new JMenuItem("Inserir Diretório Base");
    mnuInsUrlBase    = new JMenuItem("Inserir URL Base");
    mnuInsUrlSeq     = new JMenuItem("Inserir URL Sequencial");
    mnuDownload      = new JMenuItem("Download");
    JMenu menuExec = new JMenu("Executar");
    menuExec.setMnemonic('x');
    menuExec.add(mnuInsDirBase); menuExec.add(mnuInsUrlBase); menuExec.add(mnuInsUrlSeq); menuExec.addSeparator(); menuExec.add(mnuDownload);

    //Menu Ajuda
    mnuConteudo      = new JMenuItem("Conteúdo");
    mnuSobre         = new JMenuItem("Sobre");
    JMenu menuAjuda = new JMenu("Ajuda");
    menuAjuda.setMnemonic('j');
    menuAjuda.add(mnuConteudo); menuAjuda.add(mnuSobre);

    //Menu
    JMenuBar menuBar = new JMenuBar();
    menuBar.add(menuArq);
    menuBar.add(menuEditar);
    menuBar.add(menuExec);
    menuBar.add(menuAjuda);
    setJMenuBar(menuBar);
    // A single listener instance serves all fifteen items.
    EventoMenu em = new EventoMenu();
    mnuNovo.addActionListener(em);
    mnuAbrir.addActionListener(em);
    mnuSalvar.addActionListener(em);
    mnuImprimir.addActionListener(em);
    mnuSair.addActionListener(em);
    mnuCopiar.addActionListener(em);
    mnuRecortar.addActionListener(em);
    mnuColar.addActionListener(em);
    mnuSelecionar.addActionListener(em);
    mnuInsDirBase.addActionListener(em);
    mnuInsUrlBase.addActionListener(em);
    mnuInsUrlSeq.addActionListener(em);
    mnuDownload.addActionListener(em);
    mnuConteudo.addActionListener(em);
    mnuSobre.addActionListener(em);

    //JtextArea
    txtLista = new JTextArea(30, 60);
    txtLista.setText("");
    JScrollPane panel = new JScrollPane(txtLista);
    getContentPane().add(panel);

    //Configura o Form
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    // pack() must run before centring, so that setLocationRelativeTo works with the final frame
    // size.
    pack();
    setLocationRelativeTo(null); //Centraliza
    setVisible(true);
  } //FormGetHttp

  //Tratamento dos eventos de menu
  private class EventoMenu implements ActionListener {
    /**
     * Each test runs independently, but a source equals at most one item, so only one routine runs
     * per click.
     */
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == mnuNovo){
        NovoArq();
      }
      if (e.getSource() == mnuAbrir){
        AbrirArq();
      }
      if (e.getSource() == mnuSalvar){
        SalvarArq();
      }
      if (e.getSource() == mnuImprimir){
        Imprimir();
      }
      if (e.getSource() == mnuSair){
        Sair();
      }
      if (e.getSource() == mnuCopiar){
        txtLista.copy();
      }
      if (e.getSource() == mnuRecortar){
        txtLista.cut();
      }
      if (e.getSource() == mnuColar){
        txtLista.paste();
      }
      if (e.getSource() == mnuSelecionar){
        txtLista.selectAll();
      }
      if (e.getSource() == mnuInsDirBase){
        InsDirBase();
      }
      if (e.getSource() == mnuInsUrlBase){
        InsUrlBase();
      }
      if (e.getSource() == mnuInsUrlSeq){
        InsUrlSeq();
      }
      if (e.getSource() == mnuDownload){
        Download();
      }
      if (e.getSource() == mnuConteudo){
        Conteudo();
      }
      if (e.getSource() == mnuSobre){
        Sobre();
      }
    } //actionPerformed
  } //EventoMenu

  //Finaliza
  private void Sair(){
    // Only disposes the frame instead of calling System.exit, so a download thread already started
    // keeps running.
    dispose();
  }

  //Cria um novo arquivo
  private void NovoArq(){
    int r;

    // An empty area is cleared without asking; Cancel or closing the dialog returns a non-OK value
    // and keeps the list.
    if (txtLista.getText().length() != 0){
      r = JOptionPane.showConfirmDialog(this, "Isso destruirá a lista atual. Confirma?", "Novo Arquivo", JOptionPane.OK_CANCEL_OPTION);
      if (r != JOptionPane.OK_OPTION){
        return;
      }
    }
    txtLista.setText("");
  }

  //Abre um arquivo para leitura
  private void AbrirArq(){
    JFileChooser fc;
    BufferedReader oArq;
    String sLin;
    int r;

    if (txtLista.getText().length() != 0){
      r = JOptionPane.showConfirmDialog(this, "Isso destruirá a lista atual. Confirma?", "Abrir Arquivo", JOptionPane.OK_CANCEL_OPTION);
      if (r != JOptionPane.OK_OPTION){
        return;
      }
    }

    fc = new JFileChooser();
    fc.setDialogTitle("Indique o arquivo para abrir:");
    fc.setDialogType(JFileChooser.OPEN_DIALOG);
    if (fc.showDialog(this, "Ok") == JFileChooser.APPROVE_OPTION){
      try {
        // The area is cleared before reading, so a read that fails midway leaves only the lines
        // appended so far.
        txtLista.setText("");
        oArq = new BufferedReader(new FileReader(fc.getSelectedFile()));
        try {
          while ((sLin = oArq.readLine()) != null){
            // readLine strips line terminators, so each line is rejoined with "\n"; a CRLF file
            // therefore loads with LF separators.
            txtLista.append(sLin + "\n");
          }
        }
        finally {
          // Closes the reader even when reading throws; the exception still reaches the catch and
          // shows the error dialog.
          oArq.close();
        }
      }
      catch (Exception e){
        JOptionPane.showMessageDialog(this, "Erro na abertura do arquivo.", FormGetHttp.nomComplSis, JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  //Salva um arquivo para escrita
  private void SalvarArq(){
    String s;
    BufferedWriter oArq;

    JFileChooser fc = new JFileChooser();
    fc.setDialogTitle("Indique o arquivo para escrita:");
    fc.setDialogType(JFileChooser.SAVE_DIALOG);
    if (fc.showDialog(this, "Ok") == JFileChooser.APPROVE_OPTION){
      try {
        // false truncates an existing file instead of appending, and no overwrite confirmation is
        // asked.
        oArq = new BufferedWriter(new FileWriter(fc.getSelectedFile(), false));
        try {
          s = txtLista.getText();
          // Writes the text exactly as held in the area, with "\n" separators.
          oArq.write(s, 0, s.length());
        }
        finally {
          oArq.close();
        }
      }
      catch (Exception e){
        JOptionPane.showMessageDialog(this, "Erro na escrita do arquivo.", FormGetHttp.nomComplSis, JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  //Imprime a lista
  private void Imprimir(){
    Frame frame = new Frame();
    Toolkit toolKit = frame.getToolkit();
    // Shows the platform print dialog; it returns null when the user cancels, and then nothing is
    // printed.
    PrintJob printJob = toolKit.getPrintJob(frame, "", null);
    if (printJob != null) {
      Graphics graphics = printJob.getGraphics();
      // The margin set here stays on the visible text area.
      txtLista.setMargin(new Insets(20, 20, 20, 20));
      txtLista.print(graphics);
      // A página só é enviada quando o Graphics é liberado
      graphics.dispose();
      printJob.end();
    }
    // The hidden Frame only serves as owner of the print dialog, so it is released whether or not
    // a job ran.
    frame.dispose();
  }

  //Insere o Diretório Base
  private void InsDirBase(){
    JFileChooser fc;

    fc = new JFileChooser();
    fc.setDialogTitle("Selecione o Diretório Base");
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    // A custom dialog type lets the approve button carry the "Ok" label passed to showDialog.
    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
    if (fc.showDialog(this, "Ok") == JFileChooser.APPROVE_OPTION){
       // Appends the path of the chosen directory as it is held by the File, prefixed with
       // "DirBase=".
       InsLista("DirBase="+fc.getSelectedFile().getPath());
    }
  }

  //Insere a URL Base
  private void InsUrlBase() {
    String urlBase, url;

    // Prefills the dialog, and each retry reopens it with the text the user last typed.
    urlBase = "http://"; //Valor inicial
    url = "x"; //Qualquer diferente de null
    // Loops until a valid URL is inserted or the dialog is cancelled (null); "x" only lets the
    // first pass enter.
    while (url != null){
      url = JOptionPane.showInputDialog(this, "Entre com a URL Base:", urlBase);
      if (url != null){
        urlBase = url;
        if ((url.length() > 7) && (url.substring(0, 7).equalsIgnoreCase("http://"))){
          InsLista("UrlBase="+urlBase);
          url = null;
        }
        else{
          JOptionPane.showMessageDialog(this, "URL Base inválida. Deve ser \"http://...\"", FormGetHttp.nomComplSis, JOptionPane.WARNING_MESSAGE);
        }
      }
    }
  }

  //Form de inserção da URL Sequencial
  private void InsUrlSeq(){
    // The form receives this frame, so it can call InsLista to add its lines.
    new FormUrlSeq(this);
  }

  //Download
  private void Download(){
    TgetLista tDnl;
    String lista;

    // Trimming makes a whitespace-only list count as empty and raise the warning.
    lista = txtLista.getText().trim();
    if (lista.equals("")){
      JOptionPane.showMessageDialog(this, "Indique a lista para Download.", FormGetHttp.nomComplSis, JOptionPane.WARNING_MESSAGE);
    }
    else{
      try{
        // Autoflush makes every println reach the WriterResult at once, and the list is processed
        // on the new thread, so the Swing event thread returns immediately.
        tDnl = new TgetLista(new StringReader(lista), new PrintWriter(new WriterResult(this, "Download"), true));
        tDnl.start();
      }
      catch (Exception e){
        // Failures while building or starting the thread only go to the console, and no dialog is
        // shown.
        System.out.println(e.toString());
      }
    }
  }

  //Frame do Help
  private void Conteudo(){
    new Ajuda(this);
  }

  //Exibe Sobre
  private void Sobre(){
    JOptionPane.showMessageDialog(this, "\nGetHttp V3.05 - Mai/2007~Dez/2014 - ExemploSoft\n\nhttp://www.exemplosoft.example\n\n");
  }

  //Insere uma linha na lista
  public void InsLista(String reg){
    // Starts the new entry on its own line. For example, text "a" becomes "a\nDirBase=/x\n". An
    // empty or whitespace-only area gets no leading newline.
    if (!txtLista.getText().trim().equals("") && !Basico.Right(txtLista.getText(), 1).equals("\n")){
      txtLista.append("\n");
    }
    txtLista.append(reg + "\n");
  }

}
