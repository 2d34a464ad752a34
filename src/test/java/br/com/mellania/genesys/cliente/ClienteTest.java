/*
 * Exercises the client screen opened through ClienteController: registering, searching by name and
 * phone, editing after a double click, deleting with confirmation, required fields, and the
 * attachment tree with its image preview. Setup finds the new JFcliente by comparing the frames
 * before and after construir, and teardown disposes it. Names and phones carry an 8-character
 * random suffix so searches match only this test's clients. Dialogos is cleared before each test
 * so mostrou checks only its messages.
 */
package br.com.mellania.genesys.cliente;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.cliente.ClienteController;
import br.com.mellania.genesys.model.anamnese.resposta.AnamneseGerarPdf;
import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.view.JFcliente;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static br.com.mellania.genesys.Dialogos.clicar;

class ClienteTest {

    private final String sufixo = UUID.randomUUID().toString().substring(0, 8);
    private JFcliente view;

    @BeforeEach
    void abrir() {
        Dialogos.limpar();
        List<Frame> antes = Arrays.asList(Frame.getFrames());
        new ClienteController().construir();
        // The screen is the JFcliente frame missing from the earlier snapshot; orElseThrow fails
        // setup if construir opened none.
        view = (JFcliente) Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof JFcliente && !antes.contains(f)).findFirst().orElseThrow();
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
        // Starts a new record before filling the fields; the test below shows this also disables
        // the attachment buttons.
        clicar(view.jBatalhoCadastro);
        view.jTbasicoNome.setText(nome);
        view.jTcontatoTelefone.setText(telefone);
        view.jFbasicoCpf.setText("123.456.789-01");
        view.jDbasicoDataNascimento.setCalendar(new GregorianCalendar(1985, 4, 20));
        view.jTenderecoRua.setText("Rua 1");
        view.jCenderecoUf.setSelectedItem("GO");
        clicar(view.jBcadastroSalvar);
        // The screen's id after saving, or 0 when the save was refused.
        return view.getId();
    }

    private void pesquisar(String nome, String telefone) throws Exception {
        view.jTpesquisaNome.setText(nome);
        view.jTpesquisaTelefone.setText(telefone);
        clicar(view.jBpesquisa);
    }

    static void duploClique(JTable tabela, int linha) {
        tabela.setRowSelectionInterval(linha, linha);
        // dispatchEvent delivers the two-click event synchronously through the component's own
        // processing, so Swing's listeners get it as well as the application's.
        tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
    }

    @Test
    void cadastraPesquisaEditaExcluiClientes() throws Exception {
        // The phone uses the suffix's hashCode, which may be negative, so it does not contain the
        // suffix itself.
        long idAna = cadastrar("Ana " + sufixo, "62 9" + sufixo.hashCode());
        assertTrue(Dialogos.mostrou("Registro salvo com sucesso!"));
        assertNotEquals(0, idAna);
        assertTrue(view.jBatalhoAtestado.isEnabled() && view.jBatalhoAnamnese.isEnabled() && view.jBcadastroExcluir.isEnabled());
        // Payments stays disabled even after the save that enables the other buttons.
        assertFalse(view.jBatalhoPagamentos.isEnabled());
        long idBia = cadastrar("Bia " + sufixo, "61 8" + sufixo);

        pesquisar(sufixo, "");
        assertEquals(2, view.jTresultados.getRowCount());
        // Matches only Bia, whose phone contains "8" plus the suffix; Ana's phone does not contain
        // the suffix.
        pesquisar("", "8" + sufixo);
        assertEquals(1, view.jTresultados.getRowCount());
        assertEquals(idBia, view.jTresultados.getValueAt(0, 0));

        clicar(view.jBatalhoCadastro);
        assertFalse(view.jBatalhoAtestado.isEnabled());
        // Searched with a lower-case name, and Ana must still be found as the first row.
        pesquisar("ana " + sufixo, "");
        duploClique(view.jTresultados, 0);
        assertEquals(idAna, view.getId());
        // The CPF comes back in its formatted form.
        assertEquals("123.456.789-01", view.jFbasicoCpf.getText());
        view.jTenderecoRua.setText("Rua 2");
        clicar(view.jBcadastroSalvar);
        ClienteModelo ana = (ClienteModelo) new Repository(new ClienteModelo()).findById(idAna);
        assertEquals("Rua 2", ana.getRua());
        // Fields not edited keep their saved values after the second save.
        assertEquals("GO", ana.getUf());
        assertEquals(1985, ana.getNascimento().get(GregorianCalendar.YEAR));

        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(view.jBcadastroExcluir);
        assertTrue(Dialogos.mostrou("Registro excluido!"));
        assertNull(new Repository(new ClienteModelo()).findById(idAna));
        // After deletion the screen's id goes back to 0.
        assertEquals(0, view.getId());
    }

    @Test
    void nomeETelefoneSaoObrigatorios() throws Exception {
        // An empty name is refused and nothing is saved.
        cadastrar("", "62 1" + sufixo);
        assertTrue(Dialogos.mostrou("Informe o nome."));
        assertEquals(0, view.getId());

        cadastrar("Sem fone " + sufixo, " ");
        assertTrue(Dialogos.mostrou("Informe o telefone."));
        // A missing phone also switches the tabbed pane to index 2.
        assertEquals(2, view.jTabaCadastro.getSelectedIndex());
        pesquisar(sufixo, "");
        // Neither refused client was saved.
        assertEquals(0, view.jTresultados.getRowCount());
    }

    @Test
    void anexoDaPastaDoClienteApareceAposAtualizarEPreviewDaImagem() throws Exception {
        long id = cadastrar("Anexo " + sufixo, "62 3" + sufixo);
        // The refresh button is enabled once the client has an id.
        assertTrue(view.jBatalhoRefreshArquivos.isEnabled());
        // The client's attachment folder is created, since it may not exist yet.
        File pasta = new File(AnamneseGerarPdf.getPastaAnexos(id));
        pasta.mkdirs();
        // A blank 40 x 30 PNG is enough for the tree and the preview.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pasta, "foto.png"));

        clicar(view.jBatalhoRefreshArquivos);
        TreeNode raiz = (TreeNode) view.jTreeArquivos.getModel().getRoot();
        assertEquals(1, raiz.getChildCount());
        assertEquals("foto.png", raiz.getChildAt(0).toString());

        // Row 0 is the root, so row 1 is foto.png; selecting it puts one preview component in the
        // image panel.
        view.jTreeArquivos.setSelectionRow(1);
        assertEquals(1, view.jPimagemArquivo.getComponentCount());
    }
}
