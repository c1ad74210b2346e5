/*
 * Data access for the Tipo table (integer primary key id, text columns descr and ativo) over the
 * database shared through PersistenceHelper. A single instance holds a writable connection opened
 * at construction; getInstance hands it out until fecharConexao closes the connection and clears
 * the reference, after which the next getInstance opens a new one. Reads build Tipo objects from
 * cursors and close each cursor when done, and both insert and update take their columns from one
 * ContentValues builder.
 */
package com.app.msergiofc.jogoforca;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TipoDAO {

    private static final String NOME_TABELA = "Tipo";
    /**
     * PersistenceHelper runs this drop before the create script, both on creation and on upgrade.
     */
    public static final String SCRIPT_DELECAO_TABELA = "drop table if exists " + NOME_TABELA;
    public static final String SCRIPT_CRIACAO_TABELA =
            "CREATE TABLE " + NOME_TABELA + "(  " +
                    "id INTEGER, " +
                    "descr TEXT, " +
                    "ativo TEXT, " +
                    "PRIMARY KEY (id) " +
                    ")";

    private SQLiteDatabase dataBase = null;
    private static TipoDAO instance;
    private Funcoes fu;

    private TipoDAO(Context context) {
        PersistenceHelper persistenceHelper = PersistenceHelper.getInstance(context);
        dataBase = persistenceHelper.getWritableDatabase();
    }

    public static TipoDAO getInstance(Context context) {
        if (instance == null) {
            instance = new TipoDAO(context);
        }
        return instance;
    }


    public void deletarTUDO() {
        // Matches every row with a non-negative id; rows with a negative id stay.
        String where = "id" + " >=  0";

        dataBase.delete(TipoDAO.NOME_TABELA, where, null);

    }

    /**
     * Looks up by obj's id only; returns a new Tipo built from the matching row, or null when none
     * exists.
     */
    public Tipo recuperarChave(Tipo obj) {

        String sql = "SELECT * FROM " + NOME_TABELA +
                " WHERE " + "id" + " = ?";

        Tipo obj1 = null;

        String[] valores = {
                String.valueOf(obj.getId())
        };
        Cursor cursor = dataBase.rawQuery(sql, valores);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int indexCol = cursor.getColumnIndex("id");
                    int id = cursor.getInt(indexCol);
                    indexCol = cursor.getColumnIndex("descr");
                    String descr = cursor.getString(indexCol);
                    indexCol = cursor.getColumnIndex("ativo");
                    String ativo = cursor.getString(indexCol);
                    obj1 = new Tipo(id, descr, ativo);
                }
            } finally {
                // The finally block closes the cursor even if reading a column throws.
                cursor.close();
            }
        }

        return obj1;
    }



    public long salvar(Tipo obj) {
        ContentValues cv = gerarContentValuesTipo(obj);
        // insert returns the new row id, or -1 on failure, for instance when a row with the same
        // id already exists, since the primary key comes from obj.
        long resultado = dataBase.insert(NOME_TABELA, null, cv);
        return resultado;
    }

    public void editar(Tipo obj) {
        ContentValues cv = gerarContentValuesTipo(obj);
        String[] valores = new String[]{
                String.valueOf(obj.getId())
        };
        // Updates the row whose id equals obj's id, writing id back with the same value; if no
        // such row exists nothing changes and no error is raised.
        dataBase.update(NOME_TABELA, cv, "id = ?", valores);
    }


    private ContentValues gerarContentValuesTipo(Tipo obj) {
        ContentValues cv = new ContentValues();
        cv.put("id", obj.getId());
        cv.put("descr", obj.getDescr());
        cv.put("ativo", obj.getAtivo());
        return cv;
    }


  public void fecharConexao() {
      if(dataBase != null && dataBase.isOpen()) {
          dataBase.close();
      }
      // Clearing instance makes the next getInstance build a new DAO and reopen the database.
      instance = null;
  }

    public List<Tipo> recuperarTodos() {
        // Rows come back sorted by id ascending.
        String sql = "SELECT * FROM " + TipoDAO.NOME_TABELA + " ORDER BY id ASC" ;

        Cursor cursor = dataBase.rawQuery(sql, null);
        return construirTipoPorCursor(cursor);
    }

    private List<Tipo> construirTipoPorCursor(Cursor cursor) {
        List<Tipo> alvos = new ArrayList<>();
        // A null cursor yields an empty list rather than null.
        if (cursor == null) {
            return alvos;
        }
        try {

            // moveToFirst returns false on an empty result, leaving the list empty.
            if (cursor.moveToFirst()) {

                do {

                    int indexCol     = cursor.getColumnIndex("id");
                    int indexCol2    = cursor.getColumnIndex("descr");
                    int indexCol3    = cursor.getColumnIndex("ativo");

                    int id          = cursor.getInt(indexCol);
                    String descr    = cursor.getString(indexCol2);
                    String ativo    = cursor.getString(indexCol3);

                    Tipo alvo = new Tipo(id, descr, ativo);
                    alvos.add(alvo);


                } while (cursor.moveToNext());
            }

        } finally {
            cursor.close();
        }
        return alvos;
    }


}
