/*
 * Exercises the home screen: first-run bookkeeping, each side-menu entry, the rating prompt that
 * back may raise, the count kept across returns from the word list, and the permission helper.
 * Dates are stored as dd/MM/yyyy strings in the pref preferences. The tests therefore build
 * expected values with the same pattern and with whole-day offsets.
 */
package com.app.msergiofc.jogoforca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivityTest extends Apoio {

    /**
     * One day in milliseconds, for shifting dates by whole days.
     */
    private static final long DIA = 24L * 60 * 60 * 1000;
    private final SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

    private SharedPreferences pref() {
        return app.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    private void menu(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(id));
    }

    /**
     * Share and mail go through a chooser; this checks that and returns the intent wrapped inside
     * it.
     */
    private static Intent escolhido(MainActivity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void primeiraExecucaoGuardaDataEPedeCarga() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The install date is written on the first run; XXX is only a default that would show it
        // missing.
        assertEquals(formato.format(new Date()), pref().getString("DataInstalacao", "XXX"));
        Intent carga = shadowOf(main).getNextStartedActivity();
        assertEquals(CarregaArquivo.class.getName(), carga.getComponent().getClassName());
    }

    @Test
    public void itensDoMenuLateral() {
        MainActivity main = casa();
        String link = app.getString(R.string.link_app);

        menu(main, R.id.action_indique);
        assertTrue(escolhido(main).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        menu(main, R.id.action_contato);
        assertEquals(app.getString(R.string.email), escolhido(main).getData().getSchemeSpecificPart());
        // Once Robolectric checks that some activity can handle each started intent, the mail
        // intent has none. The screen then shows its send-mail error toast instead.
        shadowOf(app).checkActivities(true);
        menu(main, R.id.action_contato);
        assertEquals(app.getString(R.string.erro_send_mail), ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        menu(main, R.id.action_lanterna);
        assertEquals(app.getString(R.string.link_app_lanterna), shadowOf(main).getNextStartedActivity().getDataString());

        // Accepting the rating prompt opens the app's link and leaves DataAvaliacao unwritten, so
        // the default XXX comes back.
        menu(main, R.id.action_avaliar);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ocioso();
        assertEquals(link, shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals("XXX", pref().getString("DataAvaliacao", "XXX"));

        menu(main, R.id.action_sobre);
        Sobre sobre = abrir(main, Sobre.class);
        assertEquals("Versão 1.06", ((TextView) sobre.findViewById(R.id.txtVersao)).getText().toString());
        sobre.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(sobre.isFinishing());
    }

    @Test
    public void primeiroVoltarAdiaAAvaliacaoESai() throws Exception {
        MainActivity main = casa();
        // With no DataAvaliacao stored, the first back press postpones the prompt by 50 days and
        // closes at once, with no dialog.
        main.onBackPressed();
        Date data = formato.parse(pref().getString("DataAvaliacao", "XXX"));
        // Both dates are taken at midnight and the difference is rounded, so a daylight-saving
        // hour in between still gives exactly 50.
        assertEquals(50, Math.round((data.getTime() - formato.parse(formato.format(new Date())).getTime()) / (double) DIA));
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }

    @Test
    public void avaliacaoVencidaPerguntaECadaBotaoGuardaSuaData() throws Exception {
        String hoje = formato.format(new Date());
        String daqui50 = formato.format(new Date(System.currentTimeMillis() + 50 * DIA));
        int[] botoes = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE};
        // Expected date per button: Negative and Positive postpone 50 days, and Neutral stores
        // today.
        String[] datas = {daqui50, hoje, daqui50};
        for (int b = 0; b < 3; b++) {
            // The stored date is eleven days in the past, so back shows the prompt instead of
            // closing. Each button then stores its date and closes the screen.
            pref().edit().putString("DataAvaliacao", formato.format(new Date(System.currentTimeMillis() - 11 * DIA))).commit();
            MainActivity main = casa();
            main.onBackPressed();
            AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(dialogo.isShowing());
            assertFalse(main.isFinishing());
            dialogo.getButton(botoes[b]).performClick();
            ocioso();
            assertEquals(datas[b], pref().getString("DataAvaliacao", "XXX"));
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void retornosContamParaAPropagandaSemExibirNenhuma() throws Exception {
        MainActivity main = casa();
        // The counter is private, so it is read by reflection.
        Field contador = MainActivity.class.getDeclaredField("qtdPulouPropaganda");
        contador.setAccessible(true);
        for (int i = 1; i <= 4; i++) {
            main.BotaoSuasPalavras(null);
            // Each OK result from the word list screen must raise the counter by one. With
            // InterstitialAd.isLoaded always false nothing is shown, and the count reaches 4.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
            assertEquals(i, contador.getInt(main));
        }
    }

    @Test
    public void validarPedeSoAsPermissoesQueFaltam() {
        Activity tela = Robolectric.buildActivity(Activity.class).setup().get();
        // All permissions are granted, so validate returns true and requests nothing.
        assertTrue(PermissionUtils.validate(tela, 1, Manifest.permission.VIBRATE));
        assertNull(shadowOf(tela).getLastRequestedPermission());

        // VIBRATE is granted by the base class and CAMERA is not. The request under code 7
        // therefore holds CAMERA alone, and validate returns false.
        assertFalse(PermissionUtils.validate(tela, 7, Manifest.permission.VIBRATE, Manifest.permission.CAMERA));
        ShadowActivity.PermissionsRequest pedido = shadowOf(tela).getLastRequestedPermission();
        assertEquals(7, pedido.requestCode);
        assertEquals(1, pedido.requestedPermissions.length);
        assertEquals(Manifest.permission.CAMERA, pedido.requestedPermissions[0]);
    }
}
