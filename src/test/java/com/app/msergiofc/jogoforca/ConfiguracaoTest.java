/*
 * Checks the settings screen both ways. Stored preferences and type rows are shown when it opens,
 * Salvar writes the edited choices back, and the new choices reach the next round. Types 1 to 19
 * and 99 are seeded so that all twenty type boxes have a row.
 */
package com.app.msergiofc.jogoforca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;

public class ConfiguracaoTest extends Apoio {

    private Configuracao config;

    /**
     * Boxes are found by the name che plus n. The assertions below put type 99 in che1 and type
     * n-1 in che2 onward, so che6 is type 5.
     */
    private CheckBox caixa(int n) {
        return config.findViewById(config.getResources().getIdentifier("che" + n, "id", config.getPackageName()));
    }

    private String ativo(int tipo) {
        return salvo(tipo).getAtivo();
    }

    private Tipo salvo(int tipo) {
        return TipoDAO.getInstance(app).recuperarChave(new Tipo(tipo, "", ""));
    }

    @Test
    public void carregaESalvaPreferenciasETipos() {
        // Type 5 starts inactive, so its box must come up unchecked.
        for (int t = 1; t <= 19; t++) {
            tipo(t, "Tipo " + t, t == 5 ? "N" : "S");
        }
        tipo(99, "Suas palavras", "S");
        palavra(1, "GATO", 1);
        palavra(2, "LOBO", 2);
        palavra(3, "ELEFANTE", 3);
        SharedPreferences pref = app.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // commit is used rather than apply, so the values are written before the screens read
        // them.
        pref.edit().putBoolean("PARM_TOCAR_E", true).putBoolean("PARM_VIBRAR_A", false).putString("PARM_DIFICULDADE", "2").commit();

        MainActivity main = casa();
        main.BotaoConficuracao(null);
        config = abrir(main, Configuracao.class);
        assertTrue(((CheckBox) config.findViewById(R.id.cheTocarE)).isChecked());
        assertFalse(((CheckBox) config.findViewById(R.id.cheVibrarA)).isChecked());
        assertTrue(((RadioButton) config.findViewById(R.id.rbDif2)).isChecked());
        assertEquals("Suas palavras", caixa(1).getText().toString());
        assertEquals("Tipo 1", caixa(2).getText().toString());
        assertFalse(caixa(6).isChecked());
        assertFalse(((CheckBox) config.findViewById(R.id.cheTodos)).isChecked());

        ((RadioButton) config.findViewById(R.id.rbDif1)).setChecked(true);
        ((CheckBox) config.findViewById(R.id.cheTocarE)).setChecked(false);
        // Unchecking che2 deactivates type 1 and checking che6 activates type 5. Only the ativo
        // flag changes; the description stays.
        caixa(2).setChecked(false);
        caixa(6).setChecked(true);
        config.Salvar(null);
        assertEquals("1", pref.getString("PARM_DIFICULDADE", ""));
        assertFalse(pref.getBoolean("PARM_TOCAR_E", true));
        assertEquals("N", ativo(1));
        assertEquals("S", ativo(5));
        assertEquals("Tipo 1", salvo(1).getDescr());

        // Only LOBO is of an active type and under 6 letters now.
        main.BotaoJogar(null);
        Jogar jogar = abrir(main, Jogar.class);
        jogar.findViewById(R.id.butL).performClick();
        assertEquals("L___", ((TextView) jogar.findViewById(R.id.txtPal)).getText().toString());

        // Clicking the all-types box checks every box and stores the types as active straight
        // away, with no further Salvar call.
        config.findViewById(R.id.cheTodos).performClick();
        for (int n = 1; n <= 20; n++) {
            assertTrue(caixa(n).isChecked());
        }
        assertEquals("S", ativo(1));
        assertEquals("S", ativo(99));
    }
}
