package com.app.msergiofc.jogoforca;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/**
 * What Android would give each run and Robolectric does not: a new process (the DAOs' and
 * PersistenceHelper's singletons cleared), the VIBRATE permission of the manifest, and media for
 * the sounds. Also the steps a user takes between screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Apoio {
    Application app;
    /** Sounds the app has created since the test began. */
    int sons;

    @Before
    public void iniciarHost() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sons++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    @After
    public void encerrarProcesso() throws Exception {
        NomeDAO.getInstance(app).fecharConexao();
        TipoDAO.getInstance(app).fecharConexao();
        Field helper = PersistenceHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    void tipo(int id, String descr, String ativo) {
        TipoDAO.getInstance(app).salvar(new Tipo(id, descr, ativo));
    }

    void palavra(int id, String descr, int tipo) {
        NomeDAO.getInstance(app).salvar(new Nome(id, descr, "", tipo, 0));
    }

    /** Starts the home screen as the launcher does; its request for the word import is dropped. */
    MainActivity casa() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** Opens the screen that origem has just started, checking that it is of the given class. */
    <T extends Activity> T abrir(Activity origem, Class<T> tela) {
        Intent intent = shadowOf(origem).getNextStartedActivity();
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tela, intent).setup().get();
    }

    /** Runs the main looper until the import's worker has finished the screen. */
    static void esperarFim(Activity tela) throws InterruptedException {
        for (int i = 0; i < 600 && !tela.isFinishing(); i++) {
            Thread.sleep(50);
            ocioso();
        }
        ocioso();
    }

    static void ocioso() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
