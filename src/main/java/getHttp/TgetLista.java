package getHttp;

import java.io.PrintWriter;
import java.io.Reader;

//**************************************************************************
// Processo de Leitura de Lista via HTTP
//**************************************************************************

public class TgetLista extends Thread {
  // Instância dos objetos
  private Reader rdLista;   // Reader da Lista a ser lida e obtida
  private PrintWriter pwResult;   // Writer de resultado da obtenção da Lista
  
  
  // **************************************************************************
  // Construtor
  //
  public TgetLista(Reader rdIn
                 , PrintWriter pwOut)
  {
    rdLista = rdIn;
    pwResult = pwOut;
  }

  
  // **************************************************************************
  // Run
  // Roda a thread
  //
  @Override
  public void run() {
    try {
      GetHttp.GetListaReader(this.rdLista, this.pwResult);
    }
    catch (Exception e) {
      pwResult.println(e.toString());
    }
    catch (Error e) {
      pwResult.println(e.toString());
    }
    finally {
      pwResult.close();
    }
    return;
  }
}
