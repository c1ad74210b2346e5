/*
 * Plays rounds on the game screen through its keyboard buttons and checks the masked word, the
 * gallows image, the key backgrounds and the feedback. Each test seeds types and words, then sets
 * the difficulty and the error-feedback flags in the shared preferences. It then reaches the game
 * through the home screen, while the base class counts the sounds.
 */
package com.app.msergiofc.jogoforca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class JogarTest extends Apoio {

    private Jogar jogar;

    /**
     * One flag drives both sound and vibration on errors, so a test has both or neither.
     */
    private void abrirJogo(String dificuldade, boolean tocarVibrarErro) {
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("PARM_DIFICULDADE", dificuldade)
                .putBoolean("PARM_TOCAR_E", tocarVibrarErro).putBoolean("PARM_VIBRAR_E", tocarVibrarErro).commit();
        MainActivity main = casa();
        main.BotaoJogar(null);
        jogar = abrir(main, Jogar.class);
    }

    private View tecla(String letra) {
        View tecla = jogar.findViewById(jogar.getResources().getIdentifier("but" + letra, "id", jogar.getPackageName()));
        tecla.performClick();
        return tecla;
    }

    private String texto(int id) {
        return ((TextView) jogar.findViewById(id)).getText().toString();
    }

    /**
     * Images are compared by the resource id that each drawable was created from.
     */
    private static int origem(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private int forca() {
        return origem(((ImageView) jogar.findViewById(R.id.imaForca)).getDrawable());
    }

    @Test
    public void rodadaAteAVitoria() {
        tipo(2, "Frutas", "S");
        palavra(1, "MAÇÃ", 2);
        abrirJogo("3", true);
        assertEquals("____", texto(R.id.txtPal));
        // Difficulty 3 opens on stage forca4, and its seven allowed misses in the next test end on
        // forca11.
        assertEquals(R.drawable.forca4, forca());

        View a = tecla("A");
        // Accented letters match the plain key: A reveals both A and Ã in MAÇÃ.
        assertEquals("_A_Ã", texto(R.id.txtPal));
        assertEquals(R.drawable.botaoteclado_ok, origem(a.getBackground()));
        assertFalse(a.isEnabled());
        assertEquals(1, sons);

        View z = tecla("Z");
        assertEquals(R.drawable.botaoteclado_nok, origem(z.getBackground()));
        assertEquals(R.drawable.forca5, forca());
        assertEquals(2, sons);
        Vibrator vibrador = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // A miss with the error flags on gives a 90 ms vibration.
        assertEquals(90L, shadowOf(vibrador).getMilliseconds());

        tecla("DICA");
        assertEquals("DICA: Frutas", texto(R.id.txtDica));
        // Showing the hint costs no stage: the gallows stays at forca5.
        assertEquals(R.drawable.forca5, forca());

        tecla("C");
        tecla("M");
        assertEquals("MAÇÃ", texto(R.id.txtPal));
        assertEquals(app.getString(R.string.parabens), texto(R.id.txtPerdeu));
        assertEquals(R.drawable.forca_ok, forca());
        // After the win, untried keys such as B are disabled.
        assertFalse(jogar.findViewById(R.id.butB).isEnabled());
    }

    @Test
    public void perdeNaNonaOitavaOuSetimaFalhaConformeADificuldade() {
        tipo(1, "Animais", "S");
        palavra(1, "GATO", 1);
        String[] erros = {"B", "C", "D", "E", "F", "H", "I", "J", "K"};
        for (int nivel = 1; nivel <= 3; nivel++) {
            abrirJogo(String.valueOf(nivel), false);
            // Allowed misses are 10 minus the level: 9 at level 1, 8 at level 2 and 7 at level 3.
            // The loss text must stay hidden until the last one.
            int permitidos = 10 - nivel;
            for (int e = 0; e < permitidos; e++) {
                assertEquals(View.GONE, jogar.findViewById(R.id.txtPerdeu).getVisibility());
                tecla(erros[e]);
            }
            assertEquals(app.getString(R.string.perdeu), texto(R.id.txtPerdeu));
            assertEquals(View.VISIBLE, jogar.findViewById(R.id.txtPerdeu).getVisibility());
            assertEquals(R.drawable.forca11, forca());
            assertFalse(jogar.findViewById(R.id.butG).isEnabled());
            jogar.findViewById(R.id.imaExibe).performClick();
            assertEquals("GATO", texto(R.id.txtPal));
        }
        // No sound plays in any of the three rounds, since both error flags were false and every
        // press was a miss.
        assertEquals(0, sons);

        // A new word resets the mask, hides the loss text and the reveal button, re-enables the
        // keys and returns to the level's first stage.
        jogar.findViewById(R.id.butNovo).performClick();
        assertEquals("____", texto(R.id.txtPal));
        assertEquals(View.GONE, jogar.findViewById(R.id.txtPerdeu).getVisibility());
        assertEquals(View.GONE, jogar.findViewById(R.id.imaExibe).getVisibility());
        assertTrue(jogar.findViewById(R.id.butG).isEnabled());
        assertEquals(R.drawable.forca4, forca());
    }

    @Test
    public void semPalavraParaODificuldadeAvisaEFecha() {
        tipo(1, "Animais", "S");
        palavra(1, "CAVALO", 1);
        abrirJogo("1", false);
        assertEquals(app.getString(R.string.msg_sem_palavras), ShadowToast.getTextOfLatestToast());
        assertTrue(jogar.isFinishing());
    }
}
