/*
 * Keeps one shared object that reads and writes the Nome table through a single writable database
 * obtained from PersistenceHelper. Words are stored after Funcoes.Criptografa and decoded with
 * Funcoes.DECriptografa on every read; hints are stored as given. Rows with idtipo 99 are the
 * user's own words, and other rows are built-in words whose category comes from the Tipo table.
 * Random selection joins Tipo to keep only categories marked ativo = 'S' and filters by the stored
 * qtd_car length.
 */
package com.app.msergiofc.jogoforca;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NomeDAO {

    private static NomeDAO instance;
    private SQLiteDatabase dataBase = null;
    private static final String NOME_TABELA = "Nome";
    /**
     * MainActivity compares this with recuperarQTDNomes. Fewer built-in rows than this value
     * starts CarregaArquivo.
     */
    public static final int QTD_MAX_NOME = 1397;

    /**
     * qtd_car holds the length of the plain word, written by gerarContentValuesNome. The length
     * filters in the selection queries compare against it.
     */
    public static final String SCRIPT_CRIACAO_TABELA = "CREATE TABLE Nome("
            + "  id INTEGER, "
            + "descr TEXT, "
            + "dica TEXT, "
            + "idtipo INTEGER, "
            + "nivel INTEGER, "
            + "qtd_car INTEGER, PRIMARY KEY (id) )";

    public static final String SCRIPT_DELECAO_TABELA = "drop table if exists Nome";

    private Funcoes funcoes;

    private NomeDAO(Context context) {

        this.dataBase = PersistenceHelper.getInstance(context).getWritableDatabase();

    }

    /**
     * Returns the same instance until fecharConexao clears it. The Context is only used on first
     * creation to open the database.
     */
    public static NomeDAO getInstance(Context context) {
        if (instance == null) {
            instance = new NomeDAO(context);
        }
        return instance;
    }

    /**
     * vSQL selects a length band: "1" keeps words under 6 characters, "2" under 11, and any other
     * value under 9999. Only words whose Tipo row has ativo = 'S' are counted.
     */
    public int recuperarQTDSelecao(String vSQL) {
        String qtdcar = "9999";
        if (vSQL.equals("1")) {
            qtdcar = "6";
        } else if (vSQL.equals("2")) {
            qtdcar = "11";
        }

        String sql = "SELECT count(*) FROM Nome a, Tipo b WHERE a.idtipo = b.id and b.ativo = ? and a.qtd_car < ?";
        final String[] parametros = new String[]{"S", qtdcar};
        Cursor cursor = dataBase.rawQuery(sql, parametros);
        int qtdTot = 0;

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    qtdTot = cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
        }
        return qtdTot;
    }

    /**
     * Counts the matching rows, picks a random index below that count, then walks a second
     * identical query to that row. Returns null when no rows match.
     */
    public Nome recuperarAleatorio(String vSQL) {
        //pegar aleatorio
        Random rnd = new Random();
        int qtd = recuperarQTDSelecao(vSQL);
        if (qtd == 0) {
            // Random.nextInt needs a positive bound, so a zero count must return before the draw.
            return null;
        }
        int pos = rnd.nextInt(qtd);

        funcoes = new Funcoes();

        String qtdcar = "9999";
        if (vSQL.equals("1")) {
            qtdcar = "6";
        } else if (vSQL.equals("2")) {
            qtdcar = "11";
        }

        // Same filter as the count but with no ORDER BY, so pos indexes rows in whatever order
        // SQLite yields them. If rows change between the two queries, moveToPosition can fail and
        // null is returned.
        String sql = "SELECT a.* FROM Nome a, Tipo b WHERE a.idtipo = b.id and b.ativo = ? and a.qtd_car < ?";
        final String[] parametros = new String[]{"S", qtdcar};
        Cursor cursor = dataBase.rawQuery(sql, parametros);
        Nome nome = null;

        if (cursor != null) {
            try {
                //vai até o aleatorio
                if (cursor.moveToPosition(pos)) {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String descr = cursor.getString(cursor.getColumnIndex("descr"));
                    descr = funcoes.DECriptografa(descr);
                    String dica = cursor.getString(cursor.getColumnIndex("dica"));
                    int idtipo = cursor.getInt(cursor.getColumnIndex("idtipo"));
                    int nivel = cursor.getInt(cursor.getColumnIndex("nivel"));
                    // A blank hint falls back to the description of the word's Tipo category.
                    if (dica.trim().equals("")) {
                        dica = recuperarDica(idtipo);
                    }

                    nome = new Nome(id, descr, dica, idtipo, nivel);

                }
            } finally {
                cursor.close();
            }

        }

        return nome;

    }

    /**
     * Searches only user words (idtipo 99), encoding the given word so that it matches the stored
     * form. Returns null when there is no match.
     */
    public Nome recuperarPorPalavra(Nome nome) {

        funcoes = new Funcoes();


        final String sql = "SELECT * FROM Nome WHERE descr = ? and idtipo = 99 ";
        final String[] parametros = new String[]{String.valueOf(funcoes.Criptografa(nome.getDescr()))};
        Cursor cursor = dataBase.rawQuery(sql, parametros);
        Nome nomeRetorno = null;

        if (cursor == null) {
            return null;
        }

        try {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String descr = cursor.getString(cursor.getColumnIndex("descr"));
                descr = funcoes.DECriptografa(descr);
                String dica = cursor.getString(cursor.getColumnIndex("dica"));
                int idtipo = cursor.getInt(cursor.getColumnIndex("idtipo"));
                int nivel = cursor.getInt(cursor.getColumnIndex("nivel"));

                nomeRetorno = new Nome(id, descr, dica, idtipo, nivel);
            }
        } finally {
            cursor.close();
        }
        return nomeRetorno;
    }

    public List<Nome> recuperarTodos() {
        // Only user words, in id order. The rows are decoded by construirNomePorCursor.
        final String sql = "SELECT * FROM Nome WHERE idtipo = 99 ORDER BY id ASC";
        final String[] parametros = null;
        Cursor cursor = dataBase.rawQuery(sql, parametros);
        return construirNomePorCursor(cursor);
    }

    /**
     * Returns an empty list for a null or empty cursor. The cursor is always closed here, so
     * callers must not reuse it.
     */
    private List<Nome> construirNomePorCursor(Cursor cursor) {
        funcoes = new Funcoes();
        final List<Nome> nomen = new ArrayList<>();

        if (cursor == null) {
            return nomen;
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    final int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String descr = cursor.getString(cursor.getColumnIndex("descr"));
                    descr = funcoes.DECriptografa(descr);
                    final String dica = cursor.getString(cursor.getColumnIndex("dica"));
                    final int idtipo = cursor.getInt(cursor.getColumnIndex("idtipo"));
                    final int nivel = cursor.getInt(cursor.getColumnIndex("nivel"));
                    final Nome nome = new Nome(id, descr, dica, idtipo, nivel);

                    nomen.add(nome);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return nomen;
    }

    public void deletarID(Nome nome) {
        final String[] parametros = new String[]{String.valueOf(nome.getId())};
        // Deletes by primary key only, so whatever else the passed Nome holds is ignored.
        dataBase.delete(NOME_TABELA, "id =  ?", parametros);
    }

    public int recuperarQTDNomes() {
        // Counts built-in words only. User words with idtipo 99 are excluded.
        String sql = "SELECT COUNT(*) FROM Nome WHERE idtipo <> 99";
        final String[] parametros = null;
        Cursor cursor = dataBase.rawQuery(sql, parametros);
        int qt = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    qt = cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
        }

        return qt;
    }

    public String recuperarDica(int idtipo) {

        final String sql = "SELECT descr FROM Tipo WHERE id = ?";
        final String[] parametros = new String[]{String.valueOf(idtipo)};
        Cursor cursor = dataBase.rawQuery(sql, parametros);

        String descr = "";
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    descr = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return descr;
    }

    public void deletarTUDO() {
        // Matches every row with a non-negative id, so built-in and user words alike are removed.
        dataBase.delete(NOME_TABELA, "id >=  0", null);
    }

    public void deletarNOVOS() {
        dataBase.delete(NOME_TABELA, "idtipo = 99", null);
    }


    /**
     * Clearing instance makes the next getInstance open a new database.
     */
    public void fecharConexao() {
        if (dataBase != null && dataBase.isOpen()) {
            this.dataBase.close();
        }
        instance = null;
    }

    /**
     * Returns -1 when the same word already exists among user words. SQLiteDatabase.insert also
     * returns -1 on failure, so callers cannot tell the two cases apart.
     */
    public long salvar(Nome nome) {
        if (recuperarPorPalavra(nome) != null) {
            return -1;
        }

        if (nome.getIdtipo() == 99) {
            // User words get the next id from recuperarMaximo. Other types keep the id already set
            // on the Nome.
            int id = recuperarMaximo();
            nome.setId(id);
        }

        final ContentValues values = gerarContentValuesNome(nome);
        return dataBase.insert(NOME_TABELA, null, values);
    }

    /**
     * Gives the next id for a user word. MAX over no rows is NULL, which reads as 0, so the first
     * user word gets 9000. A current maximum of 9004 gives 9005.
     */
    public int recuperarMaximo() {
        String sql = "SELECT max(id) FROM Nome WHERE idtipo = 99 ";
        final String[] parametros = new String[]{};
        Cursor cursor = dataBase.rawQuery(sql, parametros);

        int id = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    id = cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
            if (id == 0) {
                id = 9000;
            } else {
                id = id + 1;
            }
        }
        return id;
    }


    /**
     * Rewrites every column of the row with this id, including a recomputed qtd_car, and
     * re-encodes the word.
     */
    public void editar(Nome nome) {
        final ContentValues values = gerarContentValuesNome(nome);
        final String[] parametros = new String[]{String.valueOf(nome.getId())};
        dataBase.update(NOME_TABELA, values, "id = ?", parametros);
    }

    private ContentValues gerarContentValuesNome(Nome nome) {
        funcoes = new Funcoes();
        final ContentValues values = new ContentValues();
        values.put("id", nome.getId());
        values.put("descr", funcoes.Criptografa(nome.getDescr()));
        values.put("dica", nome.getDica());
        values.put("idtipo", nome.getIdtipo());
        values.put("nivel", nome.getNivel());
        // Length of the plain word, taken before encoding, because that is what the selection
        // filters compare.
        values.put("qtd_car", nome.getDescr().length());

        return values;
    }

}
