/*
 * Covers the user's own words from the list to the game. The list screen opens the edit screen for
 * a new or an existing word, and the edit screen validates and saves through NomeDAO. Deletions
 * pass through a confirmation dialog. Words saved with id 0 come back numbered from 9000 under
 * type 99, and in both lists shown here they appear in alphabetical order, not in the order they
 * were saved.
 */
package com.app.msergiofc.jogoforca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class SuasPalavrasTest extends Apoio {

    private NomeDAO nomes() {
        return NomeDAO.getInstance(app);
    }

    /**
     * Fills both fields and presses save, as a user would; the toast or the stored row shows the
     * outcome.
     */
    private static void preencher(CadastroNome cadastro, String palavra, String dica) {
        ((EditText) cadastro.findViewById(R.id.editDescr)).setText(palavra);
        ((EditText) cadastro.findViewById(R.id.editDica)).setText(dica);
        cadastro.Salvar(null);
    }

    /**
     * Joins the descricao entry of each adapter row, in list order, with single spaces.
     */
    private static String lista(SuasPalavras tela) {
        ListView lista = tela.findViewById(R.id.lvSuasPalavras);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            sb.append(((Map<?, ?>) lista.getAdapter().getItem(i)).get("descricao")).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void incluiValidaEUsaAPalavraNoJogo() {
        tipo(99, "Suas palavras", "S");
        MainActivity main = casa();
        main.BotaoSuasPalavras(null);
        SuasPalavras tela = abrir(main, SuasPalavras.class);
        tela.BotaoIncluir(null);
        CadastroNome cadastro = abrir(tela, CadastroNome.class);

        // Each missing field is rejected with its own toast, the word checked first, and nothing
        // reaches the database.
        preencher(cadastro, "", "Mia");
        assertEquals(app.getString(R.string.erro_informe_palavra), ShadowToast.getTextOfLatestToast());
        preencher(cadastro, "gato", "");
        assertEquals(app.getString(R.string.erro_informe_dica), ShadowToast.getTextOfLatestToast());
        assertTrue(nomes().recuperarTodos().isEmpty());

        // The lower-case entry is stored in upper case, under type 99 and with the first user id,
        // 9000.
        preencher(cadastro, "gato", "Mia");
        assertTrue(cadastro.isFinishing());
        Nome salvo = nomes().recuperarPorPalavra(new Nome(0, "GATO", "", 0, 0));
        assertEquals(9000, salvo.getId());
        assertEquals(99, salvo.getIdtipo());
        assertEquals("Mia", salvo.getDica());

        // Built without extras, this screen acts as a new entry. A word already stored is refused,
        // and the screen stays open.
        CadastroNome outro = Robolectric.buildActivity(CadastroNome.class).setup().get();
        preencher(outro, "GATO", "Outra");
        assertEquals(app.getString(R.string.erro_ja_cadastrado), ShadowToast.getTextOfLatestToast());
        assertFalse(outro.isFinishing());
        preencher(outro, "BOI", "Muge");
        // The next saved word takes the following id, 9001.
        assertEquals(9001, nomes().recuperarPorPalavra(new Nome(0, "BOI", "", 0, 0)).getId());

        // Handing back a result makes the list screen show both words, with BOI now sorted before
        // GATO.
        shadowOf(tela).receiveResult(new Intent(tela, CadastroNome.class), Activity.RESULT_CANCELED, null);
        assertEquals("BOI GATO", lista(tela));

        // Removing BOI leaves GATO as the only word, so the round must use it, and its hint shows
        // the text typed here.
        nomes().deletarID(new Nome(9001, "", "", 0, 0));
        main.BotaoJogar(null);
        Jogar jogar = abrir(main, Jogar.class);
        jogar.findViewById(R.id.butDICA).performClick();
        assertEquals("DICA: Mia", ((TextView) jogar.findViewById(R.id.txtDica)).getText().toString());
    }

    @Test
    public void alteraAPartirDaListaComSugestaoDeDica() {
        tipo(1, "Animais", "S");
        tipo(2, "Frutas", "S");
        tipo(99, "Suas palavras", "S");
        nomes().salvar(new Nome(0, "UVA", "Roxa", 99, 0));
        SuasPalavras tela = Robolectric.buildActivity(SuasPalavras.class).setup().get();
        ListView lista = tela.findViewById(R.id.lvSuasPalavras);
        // A tap on the row opens the edit screen in alteration mode: the word is locked and the
        // stored hint is filled in.
        lista.performItemClick(null, 0, 0);
        CadastroNome cadastro = abrir(tela, CadastroNome.class);
        assertEquals(app.getString(R.string.alteracao), ((TextView) cadastro.findViewById(R.id.txtOperacao)).getText().toString());
        assertFalse(cadastro.findViewById(R.id.editDescr).isEnabled());
        assertEquals("Roxa", ((EditText) cadastro.findViewById(R.id.editDica)).getText().toString());

        Spinner dicas = cadastro.findViewById(R.id.spinDica);
        cadastro.ExibeSpinDicas(null);
        ocioso();
        assertEquals(View.VISIBLE, dicas.getVisibility());
        // Three types exist but the spinner offers two. Choosing position 1 copies Frutas into the
        // hint field and hides the spinner.
        assertEquals(2, dicas.getAdapter().getCount());
        dicas.setSelection(1);
        ocioso();
        assertEquals("Frutas", ((EditText) cadastro.findViewById(R.id.editDica)).getText().toString());
        assertEquals(View.GONE, dicas.getVisibility());

        cadastro.Salvar(null);
        Nome alterado = nomes().recuperarPorPalavra(new Nome(0, "UVA", "", 0, 0));
        assertEquals("Frutas", alterado.getDica());
        // Saving an alteration updates the same row: the id stays 9000.
        assertEquals(9000, alterado.getId());
    }

    @Test
    public void alterarPalavraInexistenteDevolveDois() {
        // Alteration of a word that is not stored: the screen warns, sets result code 2 and closes
        // during setup.
        Intent intent = new Intent(app, CadastroNome.class).putExtra("EXTRA_OPERACAO", "A").putExtra("EXTRA_DESCRICAO", "NADA");
        CadastroNome cadastro = Robolectric.buildActivity(CadastroNome.class, intent).setup().get();
        assertEquals(app.getString(R.string.erro_nao_cadastrado), ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(cadastro).getResultCode());
        assertTrue(cadastro.isFinishing());
    }

    @Test
    public void excluiSoDepoisDeConfirmar() {
        tipo(99, "Suas palavras", "S");
        nomes().salvar(new Nome(0, "PERA", "Verde", 99, 0));
        nomes().salvar(new Nome(0, "FIGO", "Doce", 99, 0));
        SuasPalavras tela = Robolectric.buildActivity(SuasPalavras.class).setup().get();
        assertEquals("FIGO PERA", lista(tela));
        // FIGO was saved second but is listed first, and the header shows the first row's word.
        assertEquals("FIGO", ((TextView) tela.findViewById(R.id.txtDescricao)).getText().toString());

        // The delete button asks about the word in the header; Negative keeps both rows and
        // reports the cancellation.
        tela.BotaoExcluir(null);
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Excluir a palavra FIGO?", shadowOf(dialogo).getMessage().toString());
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ocioso();
        assertEquals(app.getString(R.string.operacao_cancelada), ShadowToast.getTextOfLatestToast());
        assertEquals("FIGO PERA", lista(tela));

        ListView lista = tela.findViewById(R.id.lvSuasPalavras);
        // A long press on row 1 asks the same question for PERA; Positive deletes it from the
        // database and from the list.
        lista.getOnItemLongClickListener().onItemLongClick(lista, null, 1, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ocioso();
        assertEquals(app.getString(R.string.operacao_efetuada), ShadowToast.getTextOfLatestToast());
        assertNull(nomes().recuperarPorPalavra(new Nome(0, "PERA", "", 0, 0)));
        assertEquals("FIGO", lista(tela));
    }
}
