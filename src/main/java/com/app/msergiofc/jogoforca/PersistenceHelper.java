/*
 * Shared SQLiteOpenHelper for the "JogoForcaDAO" database at schema version 5, holding the tables
 * defined by NomeDAO and TipoDAO. onUpgrade reuses onCreate, which drops and recreates both
 * tables, so creation and upgrade end with the same empty schema.
 */
package com.app.msergiofc.jogoforca;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PersistenceHelper extends SQLiteOpenHelper {
    private static final String NOME_BANCO = "JogoForcaDAO";
    private static final int VERSAO = 5;
    private static PersistenceHelper instance;

    private PersistenceHelper(Context context) {
        super(context, NOME_BANCO, null, VERSAO);

    }

    /**
     * Lazily creates the helper on the first call, with that call's context; later calls return
     * the same object and ignore their argument.
     */
    public static PersistenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PersistenceHelper(context);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase dataBase) {
        // Each table is dropped before it is created, so onCreate can run over existing tables
        // when onUpgrade calls it.
        dataBase.execSQL(NomeDAO.SCRIPT_DELECAO_TABELA);
        dataBase.execSQL(NomeDAO.SCRIPT_CRIACAO_TABELA);

        dataBase.execSQL(TipoDAO.SCRIPT_DELECAO_TABELA);
        dataBase.execSQL(TipoDAO.SCRIPT_CRIACAO_TABELA);

    }

    @Override
    public void onUpgrade(SQLiteDatabase dataBase, int oldVersion, int newversion) {
        // Any database older than VERSAO is rebuilt, which discards all rows in Nome and Tipo.
        if (oldVersion < VERSAO) {
            onCreate(dataBase);
        }
    }
}
