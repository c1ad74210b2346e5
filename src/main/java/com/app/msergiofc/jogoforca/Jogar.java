/*
 * Runs one hangman round at a time. onCreate binds the views and the 26 letter buttons, loads the
 * ads, and calls NovoExercicio, which picks a random word for the Parametros difficulty and shows
 * it masked. Each key press goes to BotaoResposta, which reveals matching letters while ignoring
 * accents, or else raises ContErro and redraws the gallows through ExibirImagem. The round ends on
 * more than nine errors or a full reveal, which disables the keyboard. ContErro is shared state:
 * it both counts errors and, set to 999, marks a win.
 */
package com.app.msergiofc.jogoforca;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Jogar extends AppCompatActivity {
    private ImageView imaForca;
    private ImageView imaExibe;
    private TextView txtDica;
    private TextView txtPerdeu;
    private TextView txtPal;
    private Button butNovo;
    private Button butDICA;

    /**
     * Word of the current round, replaced by each NovoExercicio.
     */
    private Nome palavra_esc;
    /**
     * Starts at 1–3 by difficulty, increases on each miss, means a loss above 9, and is set to 999
     * on a win.
     */
    private int ContErro;
    private MediaPlayer mp;

    /**
     * Index 0–25 maps A–Z. The reset and end-of-round loops rely on all 26 being bound.
     */
    Button[] but = new Button[26];
    private Parametros parametros;
    private Funcoes fu;
    private boolean booErrou;

    InterstitialAd mInterstitialAd;
    /**
     * Set once the round is won or lost. It keeps a later full reveal from overwriting the loss
     * message.
     */
    boolean booFim;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jogar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imaExibe = findViewById(R.id.imaExibe);
        imaForca = findViewById(R.id.imaForca);
        txtDica = findViewById(R.id.txtDica);
        txtPerdeu = findViewById(R.id.txtPerdeu);
        txtPal = findViewById(R.id.txtPal);
        but[0] = findViewById(R.id.butA);
        but[1] = findViewById(R.id.butB);
        but[2] = findViewById(R.id.butC);
        but[3] = findViewById(R.id.butD);
        but[4] = findViewById(R.id.butE);
        but[5] = findViewById(R.id.butF);
        but[6] = findViewById(R.id.butG);
        but[7] = findViewById(R.id.butH);
        but[8] = findViewById(R.id.butI);
        but[9] = findViewById(R.id.butJ);
        but[10] = findViewById(R.id.butK);
        but[11] = findViewById(R.id.butL);
        but[12] = findViewById(R.id.butM);
        but[13] = findViewById(R.id.butN);
        but[14] = findViewById(R.id.butO);
        but[15] = findViewById(R.id.butP);
        but[16] = findViewById(R.id.butQ);
        but[17] = findViewById(R.id.butR);
        but[18] = findViewById(R.id.butS);
        but[19] = findViewById(R.id.butT);
        but[20] = findViewById(R.id.butU);
        but[21] = findViewById(R.id.butV);
        but[22] = findViewById(R.id.butW);
        but[23] = findViewById(R.id.butX);
        but[24] = findViewById(R.id.butY);
        but[25] = findViewById(R.id.butZ);

        butNovo = findViewById(R.id.butNovo);
        butDICA = findViewById(R.id.butDICA);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must exist before NovoExercicio, which reads the difficulty.
        parametros = new Parametros(this);

        mInterstitialAd  = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_JO2));
        // Reloads after each close, so the next BotaoNovo can show an ad that is already loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        NovoExercicio();
    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID") //para celular
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    private void NovoExercicio(){
        txtPal.setText("");
        txtDica.setText("");
        imaExibe.setVisibility(View.GONE);
        booFim = false;

        // "1" starts at 1, "2" at 2, anything else at 3. Because a loss needs ContErro above 9,
        // that allows 9, 8 or 7 misses.
        if (parametros.getDificuldade().equals( "1"))
            ContErro=1;
        else  if (parametros.getDificuldade().equals( "2"))
            ContErro=2;
        else   ContErro=3;

        // A null result means no word exists for this difficulty: a toast is shown, the screen
        // finishes, and no buttons are reset.
        palavra_esc = NomeDAO.getInstance(this).recuperarAleatorio(parametros.getDificuldade());
        if ( palavra_esc==null){
            Toast.makeText(this, R.string.msg_sem_palavras, Toast.LENGTH_LONG).show();
            finish();
        } else {
            String strPal = palavra_esc.getDescr().toUpperCase();

            char[] chars = strPal.toCharArray();

            // Oculta todas as letras, mantendo os espaços
            for (int a = 0; a < strPal.length(); a++) {
                String c = strPal.substring(a, a + 1);
                if (!c.equals(" ")) chars[a] = '_';
            }

            String newString = String.valueOf(chars);
            txtPal.setText(newString);

            // Restores the neutral backgrounds and enabled state left over from the previous
            // round's ok/nok colouring.
            Drawable drawable = getResources().getDrawable(R.drawable.botaoteclado);
            butDICA.setBackgroundDrawable(drawable);

            butDICA.setEnabled(true);

            for (int j = 0; j < 26; j++) {
                Drawable drawable2 = getResources().getDrawable(R.drawable.botaoteclado);
                but[j].setBackgroundDrawable(drawable2);

                but[j].setEnabled(true);
            }
            // Draws the starting stage for the difficulty's initial ContErro.
            ExibirImagem();
            txtPerdeu.setVisibility(View.GONE);

        }
    }

    public void ExibirResposta(View view) {
        // imaExibe becomes visible only after a loss, so the answer is shown only then.
        if (imaExibe.getVisibility()== View.VISIBLE){

            txtPal.setText(palavra_esc.getDescr().toUpperCase());
        }
    }


    public void BotaoResposta(View view){
        MyButton bt = findViewById(view.getId());

        fu = new Funcoes();

        // Matching runs per character with accents ignored, but the original char is copied in, so
        // pressing "A" reveals "Á" as written.
        String strPal = palavra_esc.getDescr().toUpperCase();

        String letra="";

        // Starts from the current display, so letters revealed earlier stay visible.
        char[] chars = txtPal.getText().toString().toCharArray();

        booErrou=true;//assume incialmente que ERROU

        // Revela as posições da letra escolhida, ignorando acentos
        for (int a = 0; a < strPal.length(); a++) {
            letra = strPal.substring(a, a + 1);
            if (fu.equalsIgnoreAccents(letra,bt.getText().toString())) {
                chars[a] = strPal.toCharArray()[a];
                booErrou=false;
            }
        }
         String newString=String.valueOf(chars);

        txtPal.setText(newString);
        bt.setEnabled(false);

        // A label longer than one char is treated as the hint request: it shows the word's hint
        // and never counts as a miss.
        if (bt.getText().toString().length()>1) {
            txtDica.setText(bt.getText () + ": " + palavra_esc.getDica());
            booErrou=false;
        }

        Drawable drawable;
        if (booErrou) {
            drawable = getResources().getDrawable(R.drawable.botaoteclado_nok);

            SomNOK();

            // One miss moves the drawing one stage further.
            ContErro = ContErro + 1;//errou quer dizer que a letra não estava na palavra então desenha

            ExibirImagem();

            // Reaching 10 shows the last stage and ends the round, and showing imaExibe lets
            // ExibirResposta reveal the word.
            if (ContErro > 9) { //Perdeu, acabou
                txtPerdeu.setText( getResources().getString(R.string.perdeu));
                txtPerdeu.setTextColor( getResources().getColor(R.color.colorTecladoLatNOK));
                booFim = true;
                imaExibe.setVisibility(View.VISIBLE);

            }

        } else {
            drawable = getResources().getDrawable(R.drawable.botaoteclado_ok);

            if (bt.getText().toString().length()==1) SomOK(); //Só aciona o som se for abertura de outra letra exceto dica

        }
        bt.setBackgroundDrawable(drawable);




        // Once no "_" remains, the display equals the word. booFim skips this after a loss, which
        // keeps the loss message.
        if (fu.equalsIgnoreAccents(strPal, txtPal.getText().toString())) {
            if (!booFim) {
                txtPerdeu.setText(getResources().getString(R.string.parabens));
                txtPerdeu.setTextColor(getResources().getColor(R.color.colorTecladoLatOK));
                // 999 selects the winning image in ExibirImagem.
                ContErro = 999; //Acertou a palavra
                ExibirImagem();
                booFim = true;
            }
        }

        // Only the 26 letter buttons are disabled here. butDICA keeps whatever state it has.
        if (booFim) {
            txtPerdeu.setVisibility(View.VISIBLE);
            for (int j = 0; j < 26; j++) {
                but[j].setEnabled(false);
            }
        }

    }

    public void ExibirImagem(){
        // ContErro 0–9 maps to forca1–forca10, 999 maps to forca_ok, and any other value maps to
        // forca11.
        if (ContErro==999) imaForca.setImageDrawable(getResources().getDrawable(R.drawable.forca_ok));
        else if (ContErro==0) imaForca.setImageDrawable(getResources().getDrawable(R.drawable.forca1));
        else if (ContErro==1) imaForca.setImageDrawable(getResources().getDrawable(R.drawable.forca2));
        else if (ContErro==2) imaForca.setImageDrawable(getResources().getDrawable(R.drawable.forca3));
        else if (ContErro==3) imaForca.setImageDrawable(getResources().getDrawable(R.drawable.forca4));
        else if (ContErro==4) imaForca.setImageDrawable(getResources().getDrawable(R.drawable.forca5));
        else if (ContErro==5) imaForca.setImageDrawable(getResources().getDrawable(R.drawable.forca6));
        else if (ContErro==6) imaForca.setImageDrawable(getResources().getDrawable(R.drawable.forca7));
        else if (ContErro==7) imaForca.setImageDrawable(getResources().getDrawable(R.drawable.forca8));
        else if (ContErro==8) imaForca.setImageDrawable(getResources().getDrawable(R.drawable.forca9));
        else if (ContErro==9) imaForca.setImageDrawable(getResources().getDrawable(R.drawable.forca10));
        else imaForca.setImageDrawable(getResources().getDrawable(R.drawable.forca11));
    }

    public void BotaoNovo(View view){
        NovoExercicio();

        // The new round is already set up, and the interstitial appears only if one has finished
        // loading.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void SomNOK() {
        if (parametros.getTocarE()) {
            // Each miss creates a new player, which releases itself on completion. mp only holds
            // the latest one.
            mp = MediaPlayer.create(this, R.raw.erro);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != null)
                        mp.release();
                }
            });
            mp.start();
        }

        Vibrar(parametros.getVibrarE());
    }

    private void Vibrar(boolean ativo) {
        if (ativo) {
            Vibrator  vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // A 90 ms pulse on each miss, when the setting is enabled.
            vibrator.vibrate(90L);
        }
    }


    /**
     * Same flow as SomNOK, but uses the hit sound and the getTocarA/getVibrarA settings, and
     * BotaoResposta calls it only for single-letter hits.
     */
    private void SomOK() {
        if (parametros.getTocarA()) {
            mp = MediaPlayer.create(this, R.raw.ok);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != null)
                        mp.release();
                }
            });
            mp.start();
        }
        Vibrar(parametros.getVibrarA());
    }

}
