package br.com.welvanix.vistoriapro.bahia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts for the screens and for the web service.
 */
public class DataHelper {

    /**
     * "31/12/2020 23:59:58" becomes "2020-12-31T23:59:58".
     */
    public static String PtBRToUsUS(String dataPtBR) throws ParseException {
        Date data = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(dataPtBR);
        return formatDate("yyyy-MM-dd'T'HH:mm:ss", data);
    }

    public static String formatDate(String formato, Date data) {
        return new SimpleDateFormat(formato).format(data);
    }
}
