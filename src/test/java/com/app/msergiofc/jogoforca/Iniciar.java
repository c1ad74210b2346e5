/*
 * Drives the launch the way a device would and reports everything with println instead of
 * asserting. The home screen is built from a launcher intent, and the activity it asks to start is
 * run if there is one. After the import, the home screen is handed a cancelled result for it. Then
 * its visible texts, its side-menu titles and the stored counts are printed.
 */
package com.app.msergiofc.jogoforca;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as Android's launcher would on a fresh install (README:
 * mvn -q test -Dtest=Iniciar), lets the word import run to its end and prints what the home
 * screen shows. Not one of the tests: surefire's default run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class Iniciar {

    @Test
    public void iniciar() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        Intent carga = shadowOf(home.get()).getNextStartedActivity();
        if (carga != null) {
            CarregaArquivo tela = Robolectric.buildActivity(CarregaArquivo.class, carga).setup().get();
            // This is printed before waiting, so it is the message the import screen shows when it
            // starts.
            System.out.println("[CarregaArquivo] " + ((TextView) tela.findViewById(R.id.txtMSG)).getText());
            Apoio.esperarFim(tela);
            System.out.println("[CarregaArquivo] " + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
            // Returns the import screen's result to the home screen, as the import screen's
            // closing would on a device, so the home screen's onActivityResult runs before
            // anything is printed.
            shadowOf(home.get()).receiveResult(carga, Activity.RESULT_CANCELED, null);
        }
        System.out.println("[MainActivity]");
        imprimir(home.get().getWindow().getDecorView());
        Menu menu = ((NavigationView) home.get().findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  menu: " + menu.getItem(i).getTitle());
        }
        System.out.println("Palavras no banco: " + NomeDAO.getInstance(home.get()).recuperarQTDNomes()
                + ", tipos: " + TipoDAO.getInstance(home.get()).recuperarTodos().size());
    }

    /**
     * Walks the view tree depth-first. A hidden view hides its whole subtree, and the drawer is
     * skipped here because its menu is printed from the menu itself.
     */
    private static void imprimir(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup && !(v instanceof NavigationView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) imprimir(((ViewGroup) v).getChildAt(i));
        }
    }
}
