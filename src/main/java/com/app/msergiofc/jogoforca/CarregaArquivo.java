/*
 * Imports the bundled data into the database and shows a progress dialog while it runs. onCreate
 * shows the expected word count from NomeDAO.QTD_MAX_NOME and then calls Carregar. Carregar starts
 * a worker thread that saves each tipos.csv line as a Tipo and each line of palavra_crip.txt as a
 * Nome. The worker writes the shared counters and message fields and sends all dialog updates
 * through progressBarbHandler. Whether the import succeeds or fails, the dialog shows the final
 * message for three seconds before the activity closes.
 */
package com.app.msergiofc.jogoforca;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CarregaArquivo extends AppCompatActivity {

    /**
     * Number of word lines read so far; this sets the dialog's progress.
     */
    private int intQTDreg;
    /**
     * Number of words whose NomeDAO.salvar returned a positive value; this is the count put into
     * the success message.
     */
    private int intQTDinc;
    /**
     * Maximum of the progress bar, taken from NomeDAO.QTD_MAX_NOME rather than counted from the
     * file.
     */
    private int intQTDmax;
    /**
     * Holds the final dialog text. It starts as the success string with an XXXXX placeholder, and
     * the catch blocks swap it for the error string.
     */
    private String strMensagemCarga= "";
    private ProgressDialog progressBar;
    private int progressBarStatus = 0;
    private int progressBarStatusOLD = 0;
    /**
     * Created when the activity is constructed on the main thread, so Runnables posted to it run
     * on the UI thread; the worker updates the dialog only through these posts.
     */
    private Handler progressBarbHandler = new Handler();
    private Funcoes fu;

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_carrega_arquivo);

        TextView txtMSG = findViewById(R.id.txtMSG);

        NomeDAO db = NomeDAO.getInstance(this);
        // The expected word count sets the progress maximum and replaces YYYYY in the on-screen
        // message.
        intQTDmax = NomeDAO.QTD_MAX_NOME;
        txtMSG.setText(Html.fromHtml( getResources().getString(R.string.msg_carga).replace("YYYYY","<b>" + intQTDmax + "</b>")));
        Carregar();
    }

    public void Carregar() {
        fu = new Funcoes();
        NomeDAO db = NomeDAO.getInstance(this);
        db.recuperarQTDNomes();
        intQTDreg = 0;
        intQTDinc = 0;

        progressBar = new ProgressDialog(CarregaArquivo.this);
        progressBar.setCancelable(true);
        strMensagemCarga = getResources().getString(R.string.carregando);
        progressBar.setMessage(strMensagemCarga);
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setProgress(0);
        progressBar.setMax(intQTDmax);
        progressBar.show();
        // The success text is prepared before the thread starts, so the finally block only has to
        // fill in the count.
        strMensagemCarga = getResources().getString(R.string.importacao_efetuada);
        progressBarStatus = 0;

        new Thread(new Runnable() {

            public void run() {
            AssetManager am = getResources().getAssets();

            try {
                InputStream is2 = am.open("tipos.csv");
                InputStreamReader isr2 = new InputStreamReader(is2);
                BufferedReader brt = new BufferedReader(isr2);

                String linha;
                TipoDAO db = TipoDAO.getInstance(CarregaArquivo.this);
                while ((linha = brt.readLine()) != null) {
                    String[] vetor = linha.split(";");
                    Tipo obj;
                    int intCod = Integer.valueOf(vetor[0]);
                    String strDescr = vetor[1];
                    obj = new Tipo(intCod, strDescr, "S");
                    db.salvar(obj);
                }
                is2.close();


                // Cada linha do arquivo de palavras vem criptografada
                InputStream is = am.open("palavra_crip.txt");
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                Nome n;
                String linhaCripto;
                NomeDAO dbNome = NomeDAO.getInstance(CarregaArquivo.this);
                while ((linhaCripto = br.readLine()) != null) {
                        intQTDreg = intQTDreg + 1;
                        progressBarStatus = intQTDreg;
                        // After DECriptografa each line must have five fields split by semicolons
                        // (id, word, hint, type id, count); a short or non-numeric line throws and
                        // ends the whole import in the second catch.
                        linha = fu.DECriptografa(linhaCripto);

                        String[] vetorC = linha.split(";");
                        int id = Integer.valueOf(vetorC[0]);
                        String palavra = vetorC[1];
                        String dica = vetorC[2];
                        int tipo = Integer.valueOf(vetorC[3]);
                        int acerto = Integer.valueOf(vetorC[4]);
                                n = new Nome(id, palavra, dica, tipo, acerto);
                        // Only a positive result counts as inserted, so rows that salvar does not
                        // add are read but left out of the final count.
                        long inserido = dbNome.salvar(n);
                        if (inserido > 0)
                            intQTDinc ++;

                    // One post per word line moves the dialog's progress to the current line
                    // count.
                    progressBarbHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress(progressBarStatus);
                                }
                            });
               }
                is.close();
        }
        catch (IOException e) {
                // The error text's placeholder receives the exception text, so the inserted count
                // is not shown after a failure.
                strMensagemCarga = getResources().getString(R.string.erro_importando);
                strMensagemCarga  = strMensagemCarga .replace("XXXXX", "Erro carregando marcas. " + e);
                System.err.printf( "Erro na abertura do arquivo: %s.\n", e.getMessage());
        }
            catch (Exception e) {
                strMensagemCarga  = getResources().getString(R.string.erro_importando);
                strMensagemCarga  = strMensagemCarga .replace("XXXXX", "Erro carregando marcas. " + e);
                System.err.printf( "Erro na abertura do arquivo: %s.\n", e.getMessage());
            }
            finally {

                // On success this puts the insert count into the message; for example, 850
                // inserted words turn XXXXX into 850.
                strMensagemCarga = strMensagemCarga.replace("XXXXX",  intQTDinc + "");

                progressBarbHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setMessage(strMensagemCarga);
                    }
                });
            }
            try {
                // The pause runs on the worker thread and keeps the final message on screen before
                // the dialog closes.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            progressBar.dismiss();
            // Closing the activity returns to the screen that opened it.
            finish();
        }}).start();

    }

}
