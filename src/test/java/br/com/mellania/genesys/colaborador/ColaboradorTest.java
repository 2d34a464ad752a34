/*
 * Exercises the collaborator screen opened through ColaboradorController: registering with a
 * professional registry, searching by name and phone, the collaborator combo that maps a label
 * back to its id, editing after a double click, deletion with confirmation, and the required name
 * and phone. The new JFcolaborador is found by comparing frames before and after construir and is
 * disposed after each test. Names and phones carry an 8-character random suffix so searches match
 * only this test's rows.
 */
package br.com.mellania.genesys.colaborador;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.colaborador.ColaboradorController;
import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.view.JFcolaborador;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static br.com.mellania.genesys.Dialogos.clicar;

class ColaboradorTest {

    private final String sufixo = UUID.randomUUID().toString().substring(0, 8);
    private JFcolaborador view;

    @BeforeEach
    void abrir() {
        Dialogos.limpar();
        List<Frame> antes = Arrays.asList(Frame.getFrames());
        new ColaboradorController().construir();
        // orElseThrow fails setup if construir opened no new JFcolaborador.
        view = (JFcolaborador) Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof JFcolaborador && !antes.contains(f)).findFirst().orElseThrow();
    }

    @AfterEach
    void fechar() {
        view.dispose();
    }

    /**
     * Buttons are pressed on the event thread, where the dialogs they open are shown and answered:
     * a modal dialog shown from another thread and closed at once can leave that thread waiting.
     */

    private long cadastrar(String nome, String telefone) throws Exception {
        clicar(view.jBatalhoCadastro);
        view.jTbasicoNome.setText(nome);
        view.jTcontatoTelefone.setText(telefone);
        // Registry type, UF and number make up the label the combo shows, as in "Carlos <suffix> -
        // CRO-GO 1234".
        view.jCbasicoRegistroTipo.setSelectedItem("CRO");
        view.jCbasicoRegistroUf.setSelectedItem("GO");
        view.jTbasicoRegistro.setText("1234");
        clicar(view.jBcadastroSalvar);
        // Id after saving, or 0 when the save was refused.
        return view.getId();
    }

    private void pesquisar(String nome, String telefone) throws Exception {
        view.jTpesquisaNome.setText(nome);
        view.jTpesquisaTelefone.setText(telefone);
        clicar(view.jBpesquisa);
    }

    @Test
    void cadastraPesquisaEditaExcluiColaboradoresEOsCombosOsMostram() throws Exception {
        long idCarlos = cadastrar("Carlos " + sufixo, "62 7" + sufixo);
        assertTrue(Dialogos.mostrou("Registro salvo com sucesso!"));
        assertNotEquals(0, idCarlos);
        cadastrar("Dora " + sufixo, "61 6" + sufixo);

        pesquisar(sufixo, "");
        assertEquals(2, view.jTresultados.getRowCount());
        // Only Carlos's phone contains "7" plus the suffix, and column 5 shows his registry type.
        pesquisar("", "7" + sufixo);
        assertEquals(1, view.jTresultados.getRowCount());
        assertEquals("CRO", view.jTresultados.getValueAt(0, 5));

        JComboBox<String> combo = new JComboBox<>();
        // The combo is filled from the database on its own, without the screen.
        ComboBoxColaboradores comboBoxColaboradores = new ComboBoxColaboradores(combo);
        comboBoxColaboradores.preencher();
        // Selecting by the full label must map back to Carlos's id.
        combo.setSelectedItem("Carlos " + sufixo + " - CRO-GO 1234");
        assertEquals(idCarlos, comboBoxColaboradores.getIdSelecionado());

        clicar(view.jBatalhoCadastro);
        // The results still hold the phone search's single row after starting a new record, so row
        // 0 is Carlos.
        view.jTresultados.setRowSelectionInterval(0, 0);
        // dispatchEvent runs the two-click event synchronously, which loads Carlos into the form.
        view.jTresultados.dispatchEvent(new MouseEvent(view.jTresultados, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 2, false));
        assertEquals(idCarlos, view.getId());
        // Only the registry UF changes, and the saved record must show DF.
        view.jCbasicoRegistroUf.setSelectedItem("DF");
        clicar(view.jBcadastroSalvar);
        assertEquals("DF", ((ColaboradorModelo) new Repository(new ColaboradorModelo()).findById(idCarlos)).getRegistroUf());

        // The yes answer is queued before the delete click so the confirmation is accepted.
        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(view.jBcadastroExcluir);
        assertTrue(Dialogos.mostrou("Registro excluido!"));
        assertNull(new Repository(new ColaboradorModelo()).findById(idCarlos));
    }

    @Test
    void nomeETelefoneSaoObrigatorios() throws Exception {
        // A name of only a space is refused like an empty one.
        cadastrar(" ", "62 1" + sufixo);
        assertTrue(Dialogos.mostrou("Informe o nome."));
        assertEquals(0, view.getId());

        // An empty phone is refused; the search then shows that neither record was saved.
        cadastrar("Sem fone " + sufixo, "");
        assertTrue(Dialogos.mostrou("Informe o telefone."));
        pesquisar(sufixo, "");
        assertEquals(0, view.jTresultados.getRowCount());
    }
}
