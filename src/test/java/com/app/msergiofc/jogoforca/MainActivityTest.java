package com.app.msergiofc.jogoforca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void primeiraExecucaoGuardaDataEPedeCarga() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotEquals("XXX", main.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("DataInstalacao", "XXX"));
        Intent carga = shadowOf(main).getNextStartedActivity();
        assertEquals(CarregaArquivo.class.getName(), carga.getComponent().getClassName());
    }
}
