package getHttp;

import basico.Basico;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;

//**************************************************************************
// Leitura de Arquivo de URL via HTTP
//**************************************************************************

public class GetHttp {
  
  // **************************************************************************
  // URL
  // Copia o arquivo identificado pela Url.
  // A URL deve ser o formato completo como:
  // http://host/pasta/arquivo
  //
  public static long GetFile(String sUrl, String sNomeArq)
    throws Exception  
  {
    byte[] buffer = new byte[1024];
    int l, tam = 0;
    URL url = new URL(sUrl);

    // Abre o arquivo de origem
    URLConnection oUrl = url.openConnection();
    BufferedInputStream oIn = new BufferedInputStream(oUrl.getInputStream());
    try {
      // Abre o arquivo de destino
      FileOutputStream oOut = new FileOutputStream(sNomeArq);
      try {
        // A cópia propriamente dita
        while((l=oIn.read(buffer,0,buffer.length))>0) {
          oOut.write(buffer,0,l);
          tam += l;
        }
        oOut.flush();    
      }
      finally {
        // Fecha o arquivo de destino, mesmo com erro
        oOut.close();    
      }
    }
    finally {
      // Fecha o arquivo de origem, liberando a conexão
      oIn.close();
    }
    return tam;
  }

  
  // **************************************************************************
  // GetLista
  // Obtem os arquivos da lista na web
  //    rdLista = Reader com a lista das URLs
  //    pwResult = Resultado da execução.
  //
  public static void GetListaReader(Reader rdLista, PrintWriter pwResult)
    throws Exception, Error
  {
    String sLin, sDirBase = "", sUrlBase = "", sNomeArq;
    long tam = 0;
    
    // Abre a lista de URLs
    BufferedReader oArq = new BufferedReader(rdLista);
    
    // Lê a lista, URL a URL
    while ((sLin = oArq.readLine()) != null) {
      sLin = sLin.trim();
      if (!sLin.equals("")) {
        if (sLin.substring(0,1).equals("#")) {
          // Linha de comentário: não faz nada, mas copia para o resultado
          pwResult.println(sLin);
        }
        else
        // Verifica se é uma definição da pasta base para os nomes locais
        if (sLin.length()>8 && sLin.substring(0,8).equalsIgnoreCase("dirbase=")) {
          sDirBase = Basico.NormPath(sLin.substring(8).trim(), Basico.getSepSis());
        }
        else
        // Verifica se é uma definição da URL base para os nomes completos
        if (sLin.length()>8 && sLin.substring(0,8).equalsIgnoreCase("urlbase=")) {
          sUrlBase = Basico.NormPath(sLin.substring(8).trim(), "/");
        }
        else {
          sNomeArq = sLin.substring(sLin.lastIndexOf('/') + 1);
          pwResult.print(sNomeArq + ": ");        
          String sUrl;
          
          // Verifica se a URL é local ou completa
          if ((sLin.length()>7 && sLin.substring(0,7).equalsIgnoreCase("http://"))
              || (sLin.length()>8 && sLin.substring(0,8).equalsIgnoreCase("https://"))) {
            sUrl = sLin;
            sNomeArq = sDirBase + sNomeArq;
          }
          else {
            // Se começa com '/' retira ele - Isso ocorre com as URLs locais como 
            // /locs/mun10-01.zip
            if (sLin.substring(0,1).equals("/")) sLin = sLin.substring(1);
            
            // Coloca a UrlBase
            sUrl = sUrlBase + sLin;
            // Coloca a parte local
            sNomeArq = sDirBase + sLin.replace("/", Basico.getSepSis());

            // Cria as pastas do caminho local que ainda não existirem
            CriaArvore(sNomeArq);
          }

          try {
            tam = GetFile(sUrl, sNomeArq);
            pwResult.println(Long.toString(tam) + " bytes recebidos.");
          } catch (Exception e) {
            pwResult.println("ERRO:\n" + e.toString());
          }
        } 
      }
    }
    oArq.close();
    return;
  }
  

  // **************************************************************************
  // CriaArvore
  // Dado um caminho local, cria toda a árvore de pastas
  //
  private static void CriaArvore(String path) {
    int i;
    i = path.indexOf(Basico.getSepSis()); // Posiciona na primeira barra
    while (i >= 0) {
      File dir = new File(path.substring(0, i));
      if (!dir.exists()) dir.mkdir();
      i = path.indexOf(Basico.getSepSis(), i+1); // Posiciona na próxima barra
    }
  }  


  
  // **************************************************************************
  // main
  //
  public static void main(String[] args) {
    String sUrl, sNomeArq;
    long tam = 0;
    
    // Verifica os argumentos
    if (args.length == 0) {
      System.out.println("\nGetHttp V3.05 - Mai/2007~Dez/2014 - Exemplo Software\n");
      System.out.println("java -jar GetHttp.jar Url_Completa [nome_do_arquivo_destino]\n");
      System.out.println("java -jar GetHttp.jar -l arquivo_lista\n");
    }
    else
    if (args[0].equalsIgnoreCase("-g")) {
      new FormGetHttp();
    }
    else
    if (args[0].equalsIgnoreCase("-l")) {
      if (args.length == 1) {
        System.out.println("É necessário indicar o nome do arquivo_lista.");
      }
      else {
        try {
          sNomeArq = args[1];
          GetHttp.GetListaReader(new FileReader(sNomeArq), new PrintWriter(System.out, true));
        } catch (Exception e) {
          System.out.println(e.toString());
        }
      }
    }
    else {
      sUrl = args[0];
      if ((sUrl.length() >= 7) && (sUrl.substring(0,7).equalsIgnoreCase("http://") 
           || (sUrl.length() >= 8 && sUrl.substring(0,8).equalsIgnoreCase("https://")))) {
        if (args.length == 1 || (args.length > 1 && args[1].equals("."))) 
          sNomeArq = sUrl.substring(sUrl.lastIndexOf('/')+1);
        else
          sNomeArq = args[1];
        try {
          tam = GetHttp.GetFile(sUrl, sNomeArq);
          System.out.println(Long.toString(tam) + " bytes recebidos.");
        } catch (Exception e) {
          System.out.println(e.toString());
        }
      }
      else {
        System.out.println("URL invalida. Deve ser http://... ou https://...");
      }
    } 
  }  
}
