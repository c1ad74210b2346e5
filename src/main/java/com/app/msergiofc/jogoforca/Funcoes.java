/*
 * Groups small helpers for the game: lenient number parsing that falls back to a default,
 * reordering of date strings between day/month/year slash form and year-month-day dash form (built
 * on Right), AES text encryption to uppercase hex and back, and accent-insensitive text
 * comparison. Criptografa's hex output is the input DECriptografa expects, through byteToHex and
 * hexToByte sharing the chave field. Parsing failures return the given default, and crypto
 * failures return the input text unchanged.
 */
package com.app.msergiofc.jogoforca;

import java.security.Key;
import java.text.Normalizer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class Funcoes {

    /****************************************
     Classe com algumas funções úteis
     ***************************************/

    /**
     Converte de forma segura uma String para um número,
     @param str String a ser convertida, se não for uma String válida
     * retorna o número definido em padrão.
     @param padrao número a ser utilizado, se a string não for válida
     */
    public static int strToInt( String str, int padrao){
        // Any text Integer.valueOf rejects lands in the catch and yields padrao, including null,
        // blanks and surrounding spaces (" 5").
        try {
            return Integer.valueOf(str);
        }
        catch(NumberFormatException nfe) {

            return padrao;
        }

    }

    /**
     * str must not be null, because contains runs outside the try. Without a comma, dots are
     * decimal points: "3.5" becomes "3,5", then "3.5", giving 3.5. With a comma, dots are
     * thousands separators: "1.234,5" becomes "1234,5", then "1234.5". "1.2.3" ends as "1.2.3" and
     * returns padrao.
     */
    public static double strToDouble( String str, double padrao){
        if (str.contains(",")==false) {
            str=str.replace(".", ",");
        }
        str=str.replace(".", "");
        str=str.replace(",", ".");
        try {
            return Double.parseDouble(str);
        }
        catch(NumberFormatException nfe) {

            return padrao;
        }

    }


    /**
     * Expects at least three "/"-separated parts, else an index exception escapes. "5/3/24"
     * becomes "2024-03-05", and "05/03/2024" also gives "2024" because Right keeps the last four
     * chars of "202024".
     */
    public String DataYYYMMMDD(String dt) {
        String[] datas = dt.split("/");
        String strData = Right("20" + datas[2],4) + "-" + Right("00"+datas[1],2) +"-" + Right("00"+datas[0],2);
        return strData;
    }


    /**
     * Inverse of DataYYYMMMDD: "2024-3-5" becomes "05/03/2024" after padding each field and
     * trimming it to size.
     */
    public String DataDDMMYYY(String dt) {
        String[] datas = dt.split("-");
        String strData =  Right("00" + datas[2],2) + "/" + Right("00"+datas[1],2) + "/" + Right("20"+datas[0],4);
        return strData;
    }



    /**
     * Returns the last size chars: ("abc", 2) gives "bc". A size of zero or less gives "", and a
     * size past the length gives the whole text.
     */
    public String Right(String text, int size) {
        String rt="";
        int  sta;
        int tam;

        tam = text.length();
        if (size <= 0) {
            rt = "";
        } else {
            if (size > tam) {
                rt = text;
            } else {
                sta = tam - size;
                rt = text.substring(sta,tam);
            }
        }
        return rt;
    }

    /**
     * Mirror of Right from the start: ("abc", 2) gives "ab", with the same handling of size
     * limits.
     */
    public  String Left(String text, int size) {
        String rt;
        int tam;

        tam = text.length();
        if (size <= 0) {
            rt = "";
        } else {
            if (size > tam) {
                rt = text;
            } else {
                rt = text.substring(0, size);
            }
        }
        return rt;
    }

    /**
     * Used directly as the AES key bytes, so its byte length must be 16, 24 or 32. Otherwise init
     * throws and both crypto methods return their input unchanged.
     */
    byte[] chave = "PLACEHOLDER_KEY1".getBytes();

    // Em caso de falha retorna o texto recebido sem alteração
    public String Criptografa(String str) {
        String rt = str;
        try {
            // PKCS5 padding rounds the plaintext up to the next 16-byte block, so 5 bytes of text
            // become 16 bytes and then 32 hex chars.
            Cipher  aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] cleartext = str.getBytes();
            Key deskey = new SecretKeySpec(chave, "AES");
            aes.init(Cipher.ENCRYPT_MODE, deskey);
            rt = byteToHex(aes.doFinal(cleartext));
        } catch (Exception ex) {

        }
        return rt;
    }

    // Em caso de falha retorna o texto recebido sem alteração
    public String DECriptografa(String str) {
        String rt;
        rt = str;
        try {
            Cipher  aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // An odd-length or non-hex input throws or yields bad ciphertext, and doFinal then
            // fails, so the catch returns the input text.
            byte[]  toDecrypt = hexToByte(str);
            Key deskey = new SecretKeySpec(chave, "AES");
            aes.init(Cipher.DECRYPT_MODE, deskey);
            byte[] decryptedWithoutPadding = aes.doFinal( toDecrypt );
            // Decodes with the platform default charset, matching str.getBytes() in Criptografa.
            rt = new String(decryptedWithoutPadding);
        } catch(Exception ex) {

        }
        return rt;
    }
    final static String HEXES = "0123456789ABCDEF";
    public static String byteToHex( byte [] raw ) {
        if ( raw == null ) {
            return null;
        }
        final StringBuilder hex = new StringBuilder( 2 * raw.length );
        for ( final byte b : raw ) {
            // Masking before shifting avoids sign extension: byte 0xAF (-81) gives (b & 0xF0) >> 4
            // = 10, "A", and b & 0x0F = 15, "F".
            hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
        }
        return hex.toString();
    }


    public static byte[] hexToByte(String hexString) {
        int len = hexString.length();
        byte[] ba = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Two hex chars make one byte: "AF" gives (10 << 4) + 15 = 175, cast to byte -81.
            ba[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i+1), 16));
        }
        return ba;
    }


    public boolean equalsIgnoreAccents(String a, String b) {
        if (a == null) {
            // Two nulls are equal. A non-null a against a null b compares against null and returns
            // false.
            return b == null;
        }
        return removerAcentos(a).equals(removerAcentos(b));
    }

    public String removerAcentos(String txt) {
        if (txt==null) return null;
        // NFD splits "é" into "e" plus a combining accent, and deleting non-ASCII keeps "e".
        // Characters with no ASCII base, such as "ß", vanish entirely.
        return Normalizer.normalize(txt, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }


}
