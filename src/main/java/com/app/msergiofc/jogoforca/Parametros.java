/*
 * Loads a set of game preferences from the private "pref" SharedPreferences file when constructed,
 * exposes them through getters and setters, and writes them back with salvaParametros. Setters
 * only change this object, so a caller must call salvaParametros for changes to persist. The
 * constructor and salvaParametros use the same file name and keys, so the two must stay in step.
 */
package com.app.msergiofc.jogoforca;

import android.content.Context;
import android.content.SharedPreferences;

public class Parametros {

    private boolean vibrarE;
    private boolean vibrarA;
    private String dificuldade;
    private boolean tocarE;
    private boolean tocarA;
    private int qtdErro;
    public boolean getVibrarE() { return vibrarE; }
    public boolean getVibrarA() { return vibrarA; }
    public String getDificuldade() { return dificuldade; }
    public boolean getTocarE() { return tocarE; }
    public boolean getTocarA() { return tocarA; }
    public int getQtdErro() { return qtdErro; }
    public void setVibrarE(boolean vibrarE) { this.vibrarE = vibrarE; }
    public  void setVibrarA(boolean vibrarA) { this.vibrarA = vibrarA; }
    public  void setDificuldade(String dificuldade) { this.dificuldade = dificuldade; }
    public  void setTocarE(boolean tocarE) { this.tocarE = tocarE; }
    public  void setTocarA(boolean tocarA) { this.tocarA = tocarA; }
    public  void setQtdErro(int qtdErro) { this.qtdErro = qtdErro; }


    /**
     * Reads every stored value at construction, so a new instance reflects whatever was last
     * saved; defaults apply only to keys never written: difficulty "3", the two E flags off, the
     * two A flags on.
     */
    public Parametros(Context context){
        // Recuperar os Parametros
        SharedPreferences settings = context.getSharedPreferences("pref", Context.MODE_PRIVATE);

        // Trabalhar os PARAMETROS (tem que recupera-los somente quando ENTRAR no APP)
        dificuldade  = settings.getString("PARM_DIFICULDADE", "3");
        vibrarE      = settings.getBoolean("PARM_VIBRAR_E", false);
        tocarE       = settings.getBoolean("PARM_TOCAR_E", false);
        vibrarA      = settings.getBoolean("PARM_VIBRAR_A", true);
        tocarA       = settings.getBoolean("PARM_TOCAR_A", true);
        // qtdErro is set to 10 on every construction and is not among the keys salvaParametros
        // writes, so a setQtdErro change lasts only for this object.
        qtdErro      = 10;

    }

    public void salvaParametros(Context context){

        //Gravar os Parametros
        SharedPreferences.Editor editor = context.getSharedPreferences("pref",Context.MODE_PRIVATE).edit();
        editor.putString("PARM_DIFICULDADE", dificuldade);
        editor.putBoolean("PARM_TOCAR_E", tocarE);
        editor.putBoolean("PARM_TOCAR_A", tocarA);
        editor.putBoolean("PARM_VIBRAR_E", vibrarE);
        editor.putBoolean("PARM_VIBRAR_A", vibrarA);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // returning no result.
        editor.apply();
    }

}
