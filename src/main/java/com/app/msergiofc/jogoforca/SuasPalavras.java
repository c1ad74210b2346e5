/*
 * Activity that lists the stored words from NomeDAO, sorted, and lets the user add, change or
 * delete them. Tapping a row copies its text into txtDescricao and opens CadastroNome to change
 * it; a long press or the delete button asks for confirmation and removes the matching record. Add
 * and change go through CadastroNome started for a result, and on return the list is rebuilt from
 * the database. The text in txtDescricao is the shared state: every operation reads the word to
 * act on from it.
 */
package com.app.msergiofc.jogoforca;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuasPalavras extends AppCompatActivity {
    private TextView txtDescricao;
    private ListView lvSuasPalavras;
    private String alertTIT;
    private AlertDialog alerta;
    /**
     * Row maps behind the current adapter, replaced on each listarNomes call; the click handlers
     * index it by list position, so it must match what the ListView shows.
     */
    private List<Map<String, Object>> mapveic;

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Rebuilds the list on any return, whatever the request or result code, so edits made in
        // CadastroNome appear.
        MontarListaNomes();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The Up arrow in the action bar closes this screen.
        if ( item.getItemId() == android.R.id.home ){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Para usar a Setas no ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_suas_palavras);

        txtDescricao   = findViewById(R.id.txtDescricao);
        lvSuasPalavras = findViewById(R.id.lvSuasPalavras);

        // Carregar o ADS
        AdView adview = this.findViewById(R.id.adView);
        AdRequest adrequest = new AdRequest.Builder().build();
        adview.loadAd(adrequest);

        // The list is built before the listeners are set, since they read mapveic by position.
        MontarListaNomes();

        lvSuasPalavras.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            private Map<String, Object> map;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A variável position traz a posição do item selecionado
                map = mapveic.get(position);
                String descricao = (String) map.get("descricao");
                txtDescricao.setText(descricao);

                Manutencao("A");

            }
        });

        lvSuasPalavras.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            private Map<String, Object> map;

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                map = mapveic.get(position);
                String descricao = (String) map.get("descricao");
                txtDescricao.setText(descricao);

                Manutencao("E");

                // Returning true consumes the long press so a normal click is not also delivered.
                return true;
            }
        });


    }

    /**
     * Builds a fresh SimpleAdapter each time, mapping the "descricao" and "idpal" keys of each row
     * map to txtDescricao and txtID in the row layout.
     */
    private void MontarListaNomes(){
        String[] De   = { "descricao", "idpal" };
        int[] Para = { R.id.txtDescricao, R.id.txtID };

        lvSuasPalavras.invalidateViews();

        SimpleAdapter adapter =
                new SimpleAdapter(this, listarNomes(),R.layout.activity_lista_suaspalavras, De, Para);

        lvSuasPalavras.setAdapter(adapter);
        lvSuasPalavras.requestFocus();


    }

    public void BotaoIncluir(View view) {

        Manutencao("I");
    }

    public void BotaoExcluir(View view) {
        Manutencao("E");
    }

    public void BotaoAlterar(View view) {
        Manutencao("A");
    }

    /**
     * "E" shows a yes/no dialog and deletes on yes; any other code, such as "I" or "A", is
     * forwarded unchanged to CadastroNome along with the current text.
     */
    private void Manutencao(String operacao){

        String descricao    = txtDescricao.getText().toString();

        // Verificar se a chama foi para excluir
        if (operacao.equals("E")) {

            alertTIT     = getResources().getString(R.string.alerta_excluir);
            // The string resource carries the placeholder XXXXX, replaced by the word so the
            // dialog names it.
            alertTIT = alertTIT.replace("XXXXX", descricao);

            // Objeto criar um alter na forma STANDARD
            AlertDialog.Builder constroiDialogo = new AlertDialog.Builder(this);

            // Incluir o Título
            constroiDialogo.setTitle(R.string.app_name);

            // Incluir a Mensagem
            constroiDialogo.setMessage(alertTIT);

            // Criando o Botão SIM
            constroiDialogo.setPositiveButton(R.string.sim,  new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogo, int id) {

                    NomeDAO nomeDAO = NomeDAO.getInstance(SuasPalavras.this);
                    // Only the description matters here: the lookup goes by word, and the text is
                    // read again when Yes is pressed, not when the dialog opened.
                    Nome nome = new Nome(0,txtDescricao.getText().toString(),"",0,0);
                    Nome nomeSalvo = nomeDAO.recuperarPorPalavra(nome);

                    // If no stored word matches, nothing is deleted and no message is shown.
                    if(nomeSalvo != null){
                        nomeDAO.deletarID(nomeSalvo);
                        Toast.makeText(SuasPalavras.this, R.string.operacao_efetuada, Toast.LENGTH_SHORT).show();
                        // Clearing the field drops the deleted word so a later action does not
                        // target it.
                        txtDescricao.setText("");
                        MontarListaNomes();
                    }

                }
            });

            // Criando o Botão NÃO
            constroiDialogo.setNegativeButton(R.string.nao,  new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogo, int id) {

                    Toast.makeText(SuasPalavras.this, R.string.operacao_cancelada, Toast.LENGTH_SHORT).show();

                }
            });

            // Exibindo o alerta
            this.alerta = constroiDialogo.create();
            this.alerta.show();

        }
        else {

            //Mandar a chamada para o CadastroNome
            Intent cadpal = new Intent( SuasPalavras.this, CadastroNome.class);

            //Repassar o conteúdo do parâmetro I - Inclusão ou A - Alteração
            cadpal.putExtra("EXTRA_OPERACAO", operacao);
            cadpal.putExtra("EXTRA_DESCRICAO",txtDescricao.getText().toString());
            // The request code 1 is not checked on return; onActivityResult refreshes the list for
            // any result.
            startActivityForResult(cadpal, 1);
        }

    }

    /**
     * Reads all words, sorts them by Nome's natural ordering, and turns each into a map of its
     * description and its id as text.
     */
    private List<Map<String, Object>> listarNomes() {

        List<Nome> listaNomes = NomeDAO.getInstance(this).recuperarTodos();

        Collections.sort(listaNomes);

        mapveic = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();

        for (int i = 0; i <= listaNomes.size() - 1; i++) {
            Nome nome = listaNomes.get(i);

            map = new HashMap<String, Object>();
            map.put("descricao", nome.getDescr() );
            map.put("idpal", Integer.toString(nome.getId()));
            mapveic.add(map);

            if(txtDescricao.getText().equals("")){
                txtDescricao.setText(nome.getDescr());
            }
        }

        return mapveic ;
    }

}
