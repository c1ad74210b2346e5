/*
 * Lets the user add a new word with its hint, or change the hint of a word that already exists.
 * The intent extra EXTRA_OPERACAO picks the mode: it defaults to "I" (insert), and "A" (alter)
 * loads the word named in EXTRA_DESCRICAO through NomeDAO, returning result code 2 if that word is
 * not found. Salvar checks both fields and then inserts a new row or updates the row whose id was
 * kept in onCreate. The hint button opens a spinner of type descriptions, and picking one copies
 * it into the hint field, with booValidaClick making the spinner ignore its first automatic
 * selection.
 */
package com.app.msergiofc.jogoforca;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class CadastroNome extends AppCompatActivity {

    /**
     * Database id of the word being altered, set only in "A" mode and passed to NomeDAO.editar by
     * Salvar.
     */
    private int intChaveNome;
    /**
     * Salvar inserts only when this is "I" and treats every other value as an update.
     */
    private String strOperacao;
    private EditText editDica;
    private EditText editDescr;
    private Spinner spinDica;
    /**
     * Set false each time the spinner is reloaded, so the selection callback Spinner fires for its
     * initial item is ignored; the callback then sets it true so the user's next pick counts.
     */
    boolean booValidaClick;


    /**
     * The Up arrow closes the screen without saving.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_nome);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        spinDica = findViewById(R.id.spinDica);
        editDescr = findViewById(R.id.editDescr);
        editDica = findViewById(R.id.editDica);
        TextView txtOP = findViewById(R.id.txtOperacao);

        AdView mAdView;
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Insert mode is the starting state: empty fields, editable word, and a hidden spinner
        // until the hint button is pressed.
        txtOP.setText(getString(R.string.inclusao));
        editDescr.setText("");
        editDica.setText("");
        editDescr.setEnabled(true);
        editDescr.requestFocus();
        editDescr.append("");
        spinDica.setVisibility(View.GONE);


        strOperacao = "I";
        if (getIntent().hasExtra("EXTRA_OPERACAO"))
            strOperacao = getIntent().getSerializableExtra("EXTRA_OPERACAO").toString();

        if (strOperacao.equals("A")) {    // CASO DE ALTERAÇÃO

            if (getIntent().hasExtra("EXTRA_DESCRICAO")) {
                editDescr.setText(getIntent().getSerializableExtra("EXTRA_DESCRICAO").toString());
                editDescr.append("");
            }

            // The lookup is by word text only, so the other Nome fields are just placeholders.
            Nome n = NomeDAO.getInstance(CadastroNome.this).recuperarPorPalavra(new Nome(0, editDescr.getText().toString(), "", 0, 0));
            if (n == null) {
                Toast.makeText(CadastroNome.this, R.string.erro_nao_cadastrado, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // Result code 2 tells the caller that the word was not found, and the return skips
                // attaching the spinner listener to a closing screen.
                setResult(2, intent);
                finish();
                return;
            } else {
                // The word is locked in alter mode, so only the hint can change and the update
                // keeps the same word under the same id.
                editDescr.setEnabled(false);
                intChaveNome = n.getId();
                txtOP.setText(getString(R.string.alteracao));
                editDica.setText(n.getDica());
                editDica.requestFocus();
                editDica.append("");
            }
        }


        spinDica.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {
                Object obj = spinDica.getItemAtPosition(pos);
                // An item whose text equals the exemplo_dica string is never copied, and neither
                // is any item while the flag is still false.
                if (obj.toString().equals(getString(R.string.exemplo_dica)) == false & booValidaClick) {
                    spinDica.setVisibility(View.GONE);
                    editDica.requestFocus();
                    editDica.append("");
                    editDica.setText(obj.toString());
                }
                booValidaClick = true;
            }

            public void onNothingSelected(AdapterView<?> parent) {
                spinDica.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Toggle for the hint button: a hidden spinner is reloaded, shown and opened at once, and a
     * visible one is hidden.
     */
    public void ExibeSpinDicas(View view) {
        if (spinDica.getVisibility() == View.GONE) {
            spinDica.setVisibility(View.VISIBLE);
            CarregaDicas();
            booValidaClick = false;
            spinDica.performClick();
        } else
            spinDica.setVisibility(View.GONE);
    }

    public void Salvar(View view) {

        // The word is saved in upper case, and writing it back shows the user the exact form that
        // is stored.
        editDescr.setText(editDescr.getText().toString().toUpperCase());
        if (editDescr.length() == 0) {
            editDescr.requestFocus();
            editDescr.append("");
            Toast.makeText(this, getString(R.string.erro_informe_palavra), Toast.LENGTH_SHORT).show();
            return;
        }

        if (editDica.length() == 0) {
            editDica.requestFocus();
            editDica.append("");
            Toast.makeText(CadastroNome.this, getString(R.string.erro_informe_dica), Toast.LENGTH_SHORT).show();
            return;
        }


        NomeDAO controle = NomeDAO.getInstance(this);

        if (strOperacao.equals("I")) {
            // New words get type 99 and a count of 0; a negative result is reported as an already
            // registered word, and the screen stays open.
            long intC = controle.salvar(new Nome(0, editDescr.getText().toString(), editDica.getText().toString(), 99, 0));
            if (intC < 0) {
                editDescr.requestFocus();
                editDescr.append("");
                Toast.makeText(CadastroNome.this, getString(R.string.erro_ja_cadastrado), Toast.LENGTH_SHORT).show();
                return;
            }
        } else
            controle.editar(new Nome(intChaveNome, editDescr.getText().toString(), editDica.getText().toString(), 99, 0));

        // The screen closes without setting a result, after either a successful insert or an
        // update.
        finish();

    }

    /**
     * Fills the spinner with the descriptions of every type whose id is below 99, in the order
     * recuperarTodos returns them; for example, type 5 is listed but type 99 is not.
     */
    public void CarregaDicas() {
        List<String> categories = new ArrayList<String>();
        Tipo obj = null;
        List<Tipo> lista;
        TipoDAO controle = TipoDAO.getInstance(CadastroNome.this);
        lista = controle.recuperarTodos();
        categories.clear();
        for (int intC = 0; intC <= lista.size() - 1; intC++) {
            obj = lista.get(intC);
            if (obj.getId() < 99)
                categories.add(obj.getDescr());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, categories);
        spinDica.setAdapter(dataAdapter);
    }

}
