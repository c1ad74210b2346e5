package com.app.msergiofc.jogoforca;

/**
 * One word type (category). ativo is "S" when its words take part in a round, "N" when not. Type
 * 99 holds the words the user added.
 */
public class Tipo {

    private int id;
    private String descr;
    private String ativo;

    public Tipo(int id, String descr, String ativo) {
        this.id = id;
        this.descr = descr;
        this.ativo = ativo;
    }

    public int getId() {
        return id;
    }

    public String getDescr() {
        return descr;
    }

    public String getAtivo() {
        return ativo;
    }
}
