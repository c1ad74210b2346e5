/*
 * Mutable value object for one word row: id, word text, hint, category id and level. Instances
 * sort by word text.
 */
package com.app.msergiofc.jogoforca;

public class Nome implements Comparable<Nome> {

    private int id;
    private String descr;
    private String dica;
    private int idtipo;
    private int nivel;

    public Nome(int id, String descr, String dica, int idtipo, int nivel) {
        this.id = id;
        this.descr = descr;
        this.dica = dica;
        this.idtipo = idtipo;
        this.nivel = nivel;
    }

    /**
     * Uses case-sensitive String ordering on the plain word, so uppercase letters sort before
     * lowercase ones. A null descr on either side throws.
     */
    @Override
    public int compareTo(Nome o) {
        // usado para ordenação
        return this.getDescr().compareTo(o.getDescr());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDica() {
        return dica;
    }

    public void setDica(String dica) {
        this.dica = dica;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public int getIdtipo() {
        return idtipo;
    }

    public void setIdtipo(int idtipo) {
        this.idtipo = idtipo;
    }

    public int getNivel() {
        return nivel;
    }

    public void setNivel(int nivel) {
        this.nivel = nivel;
    }
}
