/*
 * Runs a first launch from end to end. The home screen starts the import screen, and the test
 * waits for the import worker to finish. It then checks the reported count, the stored words and
 * types, and that a second launch asks for no import.
 */
package com.app.msergiofc.jogoforca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CarregaArquivoTest extends Apoio {

    @Test
    public void primeiraExecucaoImportaTiposEPalavras() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CarregaArquivo carga = abrir(main, CarregaArquivo.class);
        esperarFim(carga);
        assertTrue(carga.isFinishing());
        assertEquals("Importação efetuada: 1397 palavras.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());

        NomeDAO nomes = NomeDAO.getInstance(app);
        assertEquals(1397, nomes.recuperarQTDNomes());
        assertEquals(20, TipoDAO.getInstance(app).recuperarTodos().size());
        // These are exclusive length caps per difficulty: level 1 takes words of up to 5
        // characters, level 2 up to 10, and level 3 effectively any length.
        int[] limite = {6, 11, 9999};
        for (int nivel = 1; nivel <= 3; nivel++) {
            Nome nome = nomes.recuperarAleatorio(String.valueOf(nivel));
            assertTrue(nome.getDescr(), nome.getDescr().matches("[A-ZÁÂÃÉÊÍÓÔÕÚÇ ]+"));
            assertTrue(nome.getDescr().length() < limite[nivel - 1]);
            assertEquals(nomes.recuperarDica(nome.getIdtipo()), nome.getDica());
            assertTrue(nome.getIdtipo() >= 1 && nome.getIdtipo() <= 19);
        }

        // With the data now stored, a second home screen must start no import screen.
        MainActivity segunda = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(segunda).getNextStartedActivity());
    }
}
