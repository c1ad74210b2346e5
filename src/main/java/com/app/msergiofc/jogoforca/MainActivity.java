/*
 * Hosts the app's home screen: a toolbar with a navigation drawer, a banner ad, and buttons and
 * drawer items that open the game, settings, word list and about screens, a share sheet, a mail
 * client and store links. Child screens are started with startActivityForResult, so each return
 * passes through onActivityResult, which decides whether to show the preloaded interstitial ad.
 * The install date and the next rating-prompt date are kept in the "pref" SharedPreferences as
 * dd/MM/yyyy strings. The first back press outside the drawer goes through Avaliar, which may show
 * a rating dialog before the activity is allowed to finish.
 */
package com.app.msergiofc.jogoforca;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Day-level format used both to store dates and to compare them. Times are dropped, so a
     * parsed date is midnight of that day.
     */
    private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private String DataInstalacao;
    InterstitialAd mInterstitialAd;
    /**
     * Minimum number of returns that must be skipped before an interstitial is shown. It is set to
     * 2 on the install day and 1 afterwards.
     */
    private int qtdPular;
    /**
     * Counts returns from child screens since the last interstitial. It is compared with qtdPular
     * in onActivityResult.
     */
    private int qtdPulouPropaganda;
    private String alertTIT;
    private AlertDialog alerta;
    /**
     * Stays false until Avaliar has run once. After that, the next back press finishes the
     * activity instead of prompting.
     */
    private boolean booSai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_SAI));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An interstitial can be shown only once, so a fresh one is loaded as soon as the
                // current one closes.
                requestNewInterstitial();

            }

        });

        // Preloads the first interstitial so it can be ready by the time the user returns from a
        // child screen.
        requestNewInterstitial();
        booSai = false;

        Date date = new Date();
        String hoje = dateFormat.format(date);
        SharedPreferences prefDataInstalacao = getSharedPreferences("pref", Context.MODE_PRIVATE);
        // "XXX" marks a first launch. Today's date is then saved as the install date and is never
        // overwritten afterwards.
        DataInstalacao = prefDataInstalacao.getString("DataInstalacao", "XXX");
        if (DataInstalacao.equals("XXX")) {
            DataInstalacao = hoje;
            SharedPreferences.Editor editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
            editor.putString("DataInstalacao", DataInstalacao);
            editor.apply();
        }

        // The string comparison works at day level. On the install day the counter starts at 0
        // with threshold 2, so the fourth return shows the ad. On later days the counter starts at
        // 111 with threshold 1, so the first return shows it (if loaded) and then every third
        // return.
        if (DataInstalacao.equals(hoje)) {
            qtdPulouPropaganda = 0;
            qtdPular = 2;
        } else {
            qtdPulouPropaganda = 111;
            qtdPular = 1;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // Starts CarregaArquivo when the table holds fewer built-in words (idtipo other than 99)
        // than NomeDAO.QTD_MAX_NOME. Its return also counts toward the ad counter in
        // onActivityResult.
        if (NomeDAO.QTD_MAX_NOME > NomeDAO.getInstance(this).recuperarQTDNomes()) {
            Intent i = new Intent(MainActivity.this, CarregaArquivo.class);
            startActivityForResult(i, 1);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer absorbs the back press. The activity only finishes or prompts when the
        // drawer is closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
                // Avaliar sets booSai and then calls onBackPressed itself, either directly or from
                // a dialog button, so that second pass reaches super and finishes the activity.
                if (booSai) {
                    super.onBackPressed();
                } else {
                    Avaliar();
                }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_jogar) {
            Jogar();
        } else if (id == R.id.action_configuracao) {
            ChamaConfiguracao();
        } else if (id == R.id.action_suaspalavras) {
            ChamaSuasPalavras();
        } else if (id == R.id.action_indique) {
            Indique();
        } else if (id == R.id.action_contato) {
            EntreContato();
        } else if (id == R.id.action_sobre) {
            Sobre();
        } else if (id == R.id.action_avaliar) {
            // Manual rating prompt from the drawer. Unlike the one in Avaliar, neither button
            // changes the stored DataAvaliacao.
            alertTIT = getResources().getString(R.string.action_avaliar);
            String mens = getResources().getString(R.string.Texto_Avaliar);
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(alertTIT);
            builder.setMessage(mens);

            builder.setNegativeButton(R.string.depois, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                }
            });
            builder.setPositiveButton(R.string.avaliar, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    ChamaAvaliar();
                }
            });

            alerta = builder.create();
            alerta.show();
        } else if (id == R.id.action_lanterna) {
            ChamaLanterna();
        }

        // The drawer is closed for every item, including the one that opens a dialog.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Request code 1 is shared by all child screens. onActivityResult ignores both it and the
     * result code, so every return counts toward the interstitial.
     */
    private void Jogar() {
        Intent i = new Intent(MainActivity.this, Jogar.class);
        startActivityForResult(i, 1);
    }

    private void ChamaLanterna() {
        Uri uri = Uri.parse(getResources().getString(R.string.link_app_lanterna));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }

    private void ChamaConfiguracao() {
        Intent i = new Intent(MainActivity.this, Configuracao.class);
        startActivityForResult(i, 1);
    }

    private void ChamaSuasPalavras() {
        Intent i = new Intent(MainActivity.this, SuasPalavras.class);
        startActivityForResult(i, 1);
    }

    private void Sobre() {
        Intent i = new Intent(MainActivity.this, Sobre.class);
        startActivityForResult(i, 1);
    }

    private void ChamaAvaliar() {
        Uri uri = Uri.parse(getResources().getString(R.string.link_app));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);

    }

    private void Indique() {
        // Plain-text share whose body is the invitation message followed by the store link on a
        // new line, offered through a system chooser.
        Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
        shareAppIntent.setType("text/plain");
        Uri uri = Uri.parse(getResources().getString(R.string.link_app));
        shareAppIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.mensagem_indique_assunto));
        shareAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.mensagem_indique) + "\n" + getResources().getString(R.string.link_app));
        startActivity(Intent.createChooser(shareAppIntent, getResources().getString(R.string.compartilhar)));

    }

    private void EntreContato() {
        // The mailto URI carries the configured address. The subject joins the contact label and
        // the app name with " - ".
        Intent itSend = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts("mailto", getResources().getString(R.string.email), null));
        itSend.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.action_contato) + " - " + getResources().getString(R.string.app_name));
        itSend.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.men_send_mail));

        try {
            startActivity(Intent.createChooser(itSend, getResources().getString(R.string.tit_send_mail)));
        } catch (ActivityNotFoundException ex) {
            // Shown when no activity can handle the send intent, instead of letting the exception
            // end the activity.
            Toast.makeText(MainActivity.this,
                    R.string.erro_send_mail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The public void (View) signature is what a layout android:onClick attribute requires.
     * Renaming it breaks any such binding.
     */
    public void BotaoJogar(View view) {
        Jogar();
    }

    /**
     * Same onClick-style signature as BotaoJogar. It opens the settings screen.
     */
    public void BotaoConficuracao(View view) {
        ChamaConfiguracao();
    }

    /**
     * Same onClick-style signature. It opens the word list screen.
     */
    public void BotaoSuasPalavras(View view) {
        ChamaSuasPalavras();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Runs on every return from a child screen. Example with qtdPular 1: the counter goes 0 then 1
     * across two returns, and on the third return 2 > 1, so the ad shows and the counter resets to
     * 0. If the ad is not loaded yet, the counter keeps growing, so the ad shows on the first
     * return after it loads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mInterstitialAd.isLoaded() && qtdPulouPropaganda > qtdPular) {
            qtdPulouPropaganda = 0;
            mInterstitialAd.show();
        } else {
            qtdPulouPropaganda++;
        }
    }

    private void Avaliar() {
        Date dataAtual = new Date();
        // Set before any dialog is shown, so every path that calls onBackPressed below ends in
        // super.onBackPressed.
        booSai = true;
        SharedPreferences prefDataAvaliacao = getSharedPreferences("pref", Context.MODE_PRIVATE);
        String DataAvaliacao = prefDataAvaliacao.getString("DataAvaliacao", "XXX");
        if (DataAvaliacao.equals("XXX")) {
            Date date = new Date();
            // 50 dias em milissegundos
            date.setTime(date.getTime() + 4320000000L);
            // On the very first exit, the first prompt is scheduled 50 days out rather than shown
            // now.
            DataAvaliacao = dateFormat.format(date);
            SharedPreferences.Editor editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
            editor.putString("DataAvaliacao", DataAvaliacao);
            editor.apply();
        }

        dataAtual = new Date();
        Date minhaData;
        try {
            minhaData = dateFormat.parse(DataAvaliacao);
        } catch (ParseException e) {
            e.printStackTrace();
            // A stored value that fails to parse is treated as now, which gives a difference of 0
            // days and no prompt.
            minhaData = dataAtual;
        }

        // Whole days since the stored date, truncated, and negative while that date is still
        // ahead. Example: a date stored 50 days ahead gives about -50 now, and the dialog appears
        // only once this exceeds 10, roughly 61 days later.
        int difData = (int) ((dataAtual.getTime() - minhaData.getTime()) / (1000 * 60 * 60 * 24));
        if (difData > 10) {

            alertTIT = getResources().getString(R.string.action_avaliar);
            String mens = getResources().getString(R.string.Texto_Avaliar);
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(alertTIT);
            builder.setMessage(mens);

            // Despite its label, this button pushes the stored date 50 days ahead, so the prompt
            // can return about 61 days later. It then exits.
            builder.setNegativeButton(R.string.nunca, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    Date date = new Date();
                    date.setTime(date.getTime() + 4320000000L);
                    SharedPreferences.Editor editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                    editor.putString("DataAvaliacao", dateFormat.format(date));
                    editor.apply();
                    onBackPressed();
                }
            });
            // Stores today's date, so the prompt returns once more than 10 whole days have passed
            // (from the 11th day). It then exits.
            builder.setNeutralButton(R.string.depois, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    Date date = new Date();
                    SharedPreferences.Editor editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                    editor.putString("DataAvaliacao", dateFormat.format(date));
                    editor.apply();
                    onBackPressed();
                }
            });
            // Pushes the next prompt 50 days ahead, opens the store link, and then exits.
            builder.setPositiveButton(R.string.avaliar, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    Date date = new Date();
                    date.setTime(date.getTime() + 4320000000L);
                    SharedPreferences.Editor editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                    editor.putString("DataAvaliacao", dateFormat.format(date));
                    editor.apply();
                    ChamaAvaliar();
                    onBackPressed();
                }
            });

            alerta = builder.create();
            alerta.show();
        } else {
            // No prompt is due, so the activity exits straight away because booSai is already
            // true.
            onBackPressed();
        }
    }
}
