package com.app.msergiofc.jogoforca;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class Configuracao extends AppCompatActivity {

    private CheckBox cheTocarE, cheTocarA;
    private CheckBox cheVibrarE, cheVibrarA;
    private RadioGroup rgDif;
    private RadioButton rbDif1, rbDif2, rbDif3;
    private CheckBox cheTodos;
    private Parametros parametros;
    int op;
    private RadioButton rbSel;
    String sel;

    private CheckBox[] cheTipo = new CheckBox[20];

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracao);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        cheTodos = findViewById(R.id.cheTodos);
        cheTocarE = findViewById(R.id.cheTocarE);
        cheTocarA = findViewById(R.id.cheTocarA);
        cheVibrarE = findViewById(R.id.cheVibrarE);
        cheVibrarA = findViewById(R.id.cheVibrarA);
        rgDif = findViewById(R.id.rgDif);
        rbDif1 = findViewById(R.id.rbDif1);
        rbDif2 = findViewById(R.id.rbDif2);
        rbDif3 = findViewById(R.id.rbDif3);
        cheTipo[0] = findViewById(R.id.che1);
        cheTipo[1] = findViewById(R.id.che2);
        cheTipo[2] = findViewById(R.id.che3);
        cheTipo[3] = findViewById(R.id.che4);
        cheTipo[4] = findViewById(R.id.che5);
        cheTipo[5] = findViewById(R.id.che6);
        cheTipo[6] = findViewById(R.id.che7);
        cheTipo[7] = findViewById(R.id.che8);
        cheTipo[8] = findViewById(R.id.che9);
        cheTipo[9] = findViewById(R.id.che10);
        cheTipo[10] = findViewById(R.id.che11);
        cheTipo[11] = findViewById(R.id.che12);
        cheTipo[12] = findViewById(R.id.che13);
        cheTipo[13] = findViewById(R.id.che14);
        cheTipo[14] = findViewById(R.id.che15);
        cheTipo[15] = findViewById(R.id.che16);
        cheTipo[16] = findViewById(R.id.che17);
        cheTipo[17] = findViewById(R.id.che18);
        cheTipo[18] = findViewById(R.id.che19);
        cheTipo[19] = findViewById(R.id.che20);

        AdView mAdView;
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        parametros = new Parametros(this);
        cheTocarE.setChecked(parametros.getTocarE());
        cheTocarA.setChecked(parametros.getTocarA());
        cheVibrarE.setChecked(parametros.getVibrarE());
        cheVibrarA.setChecked(parametros.getVibrarA());

        // Difficulty is stored as text; "1" and "2" select the first two buttons, and any other
        // value selects the third.
        sel = parametros.getDificuldade();
        if (sel.equals("1"))
            rbDif1.setChecked(true);
        else
        if (sel.equals("2"))
            rbDif2.setChecked(true);
        else
            rbDif3.setChecked(true);

        List<Tipo> lista;
        TipoDAO db = TipoDAO.getInstance(this);
        lista = db.recuperarTodos();

        Tipo obj = null;
        int intPos = 0;
        cheTodos.setChecked(true);
        // O tipo 99 ocupa sempre a primeira caixa, em destaque
        for (int intC = 0; intC <= lista.size()-1; intC++) {
            obj = lista.get(intC);
            if (obj.getId() == 99) {
                intPos = 0;
                cheTipo[intPos].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                cheTipo[intPos].setTextSize(16);
            } else
                intPos = intC + 1;
            cheTipo[intPos].setText(obj.getDescr());
            // The type id is kept as the box's hint text and read back by Salvar to know which row
            // to update.
            cheTipo[intPos].setHint(Integer.toString(obj.getId()));
            cheTipo[intPos].setChecked(obj.getAtivo().equals("S"));
            // cheTodos starts checked and is cleared as soon as any inactive type is found.
            if (cheTipo[intPos].isChecked() == false)
                cheTodos.setChecked(false);
        }
    }

    public void  Salvar(View view) {
        parametros.setTocarA(cheTocarA.isChecked());
        parametros.setTocarE(cheTocarE.isChecked());
        parametros.setVibrarA(cheVibrarA.isChecked());
        parametros.setVibrarE(cheVibrarE.isChecked());
        // The hint of the checked radio button holds the difficulty code that is saved, and
        // onCreate compares that code with "1" and "2".
        op = rgDif.getCheckedRadioButtonId();
        rbSel= findViewById(op);
        parametros.setDificuldade(rbSel.getHint().toString());
        // The preferences are stored before the type flags are written.
        parametros.salvaParametros(this);

        TipoDAO db = TipoDAO.getInstance(this);
        int intC;
        String descr;
        String ativo;
        // cheTodos is worked out again while saving: it stays checked only if no box is unchecked.
        cheTodos.setChecked(true);
        for (intC = 0; intC <= 19; intC++) {
            int intCod = Integer.parseInt(cheTipo[intC].getHint().toString());
            descr = cheTipo[intC].getText().toString();
            if (cheTipo[intC].isChecked() == false) {
                ativo = "N";
                cheTodos.setChecked(false);
            } else
                ativo = "S";
            // Each type is rewritten with its box label as the description and "S" or "N" as its
            // active flag.
            db.editar(new Tipo(intCod, descr, ativo));
        }
    }

    /**
     * Copies the state of cheTodos to every type box and then saves right away, so the change is
     * kept without pressing the save button.
     */
    public void Todos(View view) {
        int intC;
        for (intC = 0; intC <= 19; intC++) {
            cheTipo[intC].setChecked(cheTodos.isChecked());
        }
        Salvar(view);
    }

}
