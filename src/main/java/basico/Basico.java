package basico;

public class Basico {

  //Retorna true se 'conj' estiver contido em 'dominio'
  public static boolean ContidoNoDominio(String conj, String dominio){
    // An empty conj returns false here rather than being trivially contained; this also covers the
    // case of an empty dominio.
    if (conj.equals("")){
      return false;
    }
    for (int i = 0; i < conj.length(); i++){
      int j;
      for (j = 0; j < dominio.length(); j++){
        if (conj.charAt(i) == dominio.charAt(j)){
          break;
        }
      }
      // The inner loop finishes without a break only when this character occurs nowhere in
      // dominio. A single such character fails the whole set.
      if (j >= dominio.length()){
        return false;
      }
    }
    return true;
  }

  //Retorna true se algum caractere de 'conj' estiver em 'dominio'
  public static boolean ContemDominio(String conj, String dominio){
    // The empty check returns the same false the loops would give.
    if (conj.equals("")){
      return false;
    }
    for (int i = 0; i < conj.length(); i++){
      for (int j = 0; j < dominio.length(); j++){
        if (conj.charAt(i) == dominio.charAt(j)){
          return true;
        }
      }
    }
    return false;
  }

  //Retorna true se o conjunto for numérico inteiro (casas==0) ou real (casas>0)
  public static boolean IsStrNum(String conj, int casas){
    int posFim;
    // Null and surrounding blanks are tolerated because the text is normalised here first.
    conj = StrNull(conj).trim();
    int l = conj.length();
    if (casas > 0){
      // casas digits plus the comma plus at least one leading character, e.g. casas=2 needs 4
      // characters.
      if (l < casas + 2){
        return false;
      }
      // Example with casas=2: "-12,50" has l=6, so posFim=3, where the ',' must sit. The separator
      // is a comma, never a dot.
      posFim = l - casas - 1; //Posição da ','
      if (conj.charAt(posFim) != ','){
        return false;
      }
      if (!ContidoNoDominio(conj.substring(posFim+1), "0123456789")){
        return false;
      }
    }
    else{
      if (l == 0){
        return false;
      }
      posFim = l;
    }
    // Only the first character may carry a sign; the rest of the integer part must be digits.
    if (!ContidoNoDominio(conj.substring(0, 1), "+-0123456789")){
      return false;
    }
    if (posFim > 1){
      if (!ContidoNoDominio(conj.substring(1, posFim), "0123456789")){
        return false;
      }
    }
    return true;
  }

  //Retorna true se o conjunto for uma data no formato DD/MM/AAAA
  public static boolean IsStrData(String conj){
    int DiaF, MesF, AnoF; //Número constituídos da String
    // February allows 29 here; non-leap years are cut back to 28 below.
    int[] diasMes = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    // A part that fails IsStrNum keeps its 0, and the range check below rejects it.
    DiaF = 0;
    MesF = 0;
    AnoF = 0;
    boolean result = false;
    if (!conj.equals("")){
      if ((conj.length() == 10) && (conj.charAt(2) == '/') && (conj.charAt(5) == '/')){
        if (IsStrNum(conj.substring(0, 2), 0)){
          DiaF = Integer.parseInt(conj.substring(0, 2));
        }
        if (IsStrNum(conj.substring(3, 5), 0)){
          MesF = Integer.parseInt(conj.substring(3, 5));
        }
        if (IsStrNum(conj.substring(6), 0)){
          AnoF = Integer.parseInt(conj.substring(6));
        }
        if ((AnoF > 0) && (MesF >= 1) && (MesF <= 12) && (DiaF >= 1) && (DiaF <= diasMes[MesF - 1])){
          // Gregorian rule: 29/02 passes for years divisible by 4, except centuries not divisible
          // by 400, so year 1900 is rejected and 2000 accepted.
          if ((MesF == 2) && ((AnoF % 4 != 0) || ((AnoF % 100 == 0) && (AnoF % 400 != 0)))){
            if (DiaF <= 28){
              result = true;
            }
          }
          else{
            result = true;
          }
        }
      }
    }
    return result;
  }

  //Retorna true se o conjunto for uma hora no formato HH:MM ou HH:MM:SS
  public static boolean IsStrHora(String conj){
    int HorF, MinF, SegF; //Número constituídos da String

    // -1 lets a non-numeric part fail the range checks, because 0 is a valid hour, minute or
    // second.
    HorF = -1;
    MinF = -1;
    SegF = -1;
    boolean result = false;
    if (!conj.equals("")){
      // Only two lengths are accepted: 5 for HH:MM and 8 for HH:MM:SS.
      if (((conj.length() == 5) || (conj.length() == 8)) && (conj.charAt(2) == ':')){
        if (IsStrNum(conj.substring(0, 2), 0)){
          HorF = Integer.parseInt(conj.substring(0, 2));
        }
        if (IsStrNum(conj.substring(3, 5), 0)){
          MinF = Integer.parseInt(conj.substring(3, 5));
        }
        if ((HorF >= 0) && (HorF <= 23) && (MinF >= 0) && (MinF <= 59)){
          if (conj.length() == 8){
            if (conj.charAt(5) == ':'){
              if (IsStrNum(conj.substring(6, 8), 0)){
                SegF = Integer.parseInt(conj.substring(6, 8));
              }
              if ((SegF >= 0) && (SegF <= 59)){
                result = true;
              }
            }
          }
          else{
            result = true;
          }
        }
      }
    }
    return result;
  }

  //Retorna true se o conjunto for uma Data/Hora no formato DD/MM/AAAA HH:MM ou DD/MM/AAAA HH:MM:SS
  public static boolean IsStrDataHora(String conj){
    boolean result = false;
    if (!conj.equals("")){
      if (conj.length() >= 10){
        if (IsStrData(conj.substring(0, 10))){
          if (conj.length() > 10){
            // A length of exactly 11 leaves an empty time, which IsStrHora rejects.
            if ((conj.charAt(10) == ' ') && IsStrHora(conj.substring(11))){
              result = true;
            }
          }
          else{
            result = true;
          }
        }
      }
    }
    return result;
  }

  //Retorna true se o e-mail estiver correto
  public static boolean ValidaEMail(String eMail){
    // Only the presence of '@' and '.' is checked, not their order or position. Any listed
    // punctuation or a space rejects the address.
    if (eMail.indexOf("@") < 0){
      return false;
    }
    if (eMail.indexOf(".") < 0){
      return false;
    }
    if (ContemDominio(eMail, " ;,:/$!#%^&*()+[]{}|\\~`\'\"")){
      return false;
    }
    return true;
  }

  //Retorna a data no formato AAAAMMDD
  public static String FmtDataCmp(String data){
    String result = "";
    if (data.length() == 10){
      // The input is not validated. Any 10-character text is rearranged as DD/MM/AAAA into
      // AAAAMMDD so that string order matches date order.
      result = data.substring(6) + data.substring(3, 5) + data.substring(0, 2);
    }
    return result;
  }

  //Retorna a hora no formato HHMM ou HHMMSS
  public static String FmtHoraCmp(String hora){
    String result = "";
    if (hora.length() == 5){
      result = hora.substring(0, 2) + hora.substring(3, 5);
    }
    if (hora.length() == 8){
      result = hora.substring(0, 2) + hora.substring(3, 5) + hora.substring(6);
    }
    return result;
  }

  //Retorna a data/hora no formato AAAAMMDDHHMM ou AAAAMMDDHHMMSS
  public static String FmtDataHoraCmp(String dtHora){
    String result = "";
    if (dtHora.length() >= 10){
      result = FmtDataCmp(dtHora.substring(0, 10));
      // Character 10 is taken as the separator and skipped. A time that is not 5 or 8 characters
      // long adds nothing.
      if (dtHora.length() > 11){
        result += FmtHoraCmp(dtHora.substring(11));
      }
    }
    return result;
  }

  //Retorna a string com caractere repetido N vezes
  public static String Repeat(char carac, int N){
    String result = "";
    // N of zero or less gives "".
    for (int i = 0; i < N; i++){
      result += carac;
    }
    return result;
  }

  //Retorna os N bytes da direita de 'dado'
  public static String Right(String dado, int N){
    String result = "";
    // Null, an empty string or N <= 0 all give "".
    if ((dado != null) && !dado.equals("") && (N > 0)){
      if (N >= dado.length()){
        result = dado;
      }
      else{
        result = dado.substring(dado.length() - N);
      }
    }
    return result;
  }

  //Retorna uma string vazia se dado for Null
  public static String StrNull(String s){
    if (s == null){
      return "";
    }
    return s;
  }

  //Retorna 's' com N bytes, centralizando-o
  public static String StrC(String s, int N){
    String result = StrNull(s);
    int comp = result.length();
    if (comp >= N){
      // Text that is too long keeps its rightmost N characters, not the leftmost.
      result = Right(result, N);
    }
    else{
      // The odd leftover space goes on the right: "ab" with N=5 gets (5-2)/2=1 space before and 2
      // after.
      result = Repeat(' ', (N - comp) / 2) + result;
      result += Repeat(' ', N - result.length());
    }
    return result;
  }

  //Retorna 's' com N bytes, justificando-o à direita
  public static String StrD(String s, int N){
    String result = StrNull(s);
    int comp = result.length();
    if (comp >= N){
      result = Right(result, N);
    }
    else{
      result = Repeat(' ', N - comp) + result;
    }
    return result;
  }

  //Retorna 's' com N bytes, justificando-o à esquerda
  public static String StrE(String s, int N){
    String result = StrNull(s);
    int comp = result.length();
    if (comp >= N){
      // Unlike StrC and StrD, truncation here keeps the leftmost N characters. N must not be
      // negative.
      result = result.substring(0, N);
    }
    else{
      result = result + Repeat(' ', N - comp);
    }
    return result;
  }

  //Retorna 's' com N bytes, justificando-o à direita com '0'
  public static String StrNum(String s, int N){
    String result = StrNull(s).trim();
    int comp = result.length();
    if (comp >= N){
      // Example: "12345" with N=3 gives "345", and "42" with N=5 gives "00042".
      result = Right(result, N);
    }
    else{
      result= Repeat('0', N - comp) + result;
    }
    return result;
  }

  //Normaliza um path, ou seja, coloca no final separador se necessário
  public static String NormPath(String path, String sep){
    // An empty path stays empty instead of becoming a bare separator.
    if (path.equals("")){
      return "";
    }
    if (path.substring(path.length() - 1).equals(sep)){
      return path;
    }
    else{
      return path + sep;
    }
  }

  //Retorna o separador do sistema operacional
  public static String getSepSis(){
    return System.getProperty("file.separator");
  }

}
