/*
 * Tests the product screen, wired in montar as its controller would be, then reset and enabled for
 * input. salvarNovo fills the form as a user does and returns the view's id, which stays 0 when
 * the validator refuses the form. The tests cover saving, editing, searching, deleting, stock
 * entry and the validator. sufixo keeps product names and groups unique, and fechar disposes every
 * frame.
 */
package br.com.mellania.genesys.produto;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.produto.ProdutoEventos;
import br.com.mellania.genesys.controller.produto.ProdutoMetodos;
import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.genesys.model.produto.ProdutoQueryPesquisa;
import br.com.mellania.genesys.view.JFproduto;
import br.com.mellania.genesys.view.JFprodutoEntrada;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.Frame;
import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static br.com.mellania.genesys.Dialogos.clicar;

class ProdutoTest {

    private final String sufixo = UUID.randomUUID().toString().substring(0, 8);
    private JFproduto view;

    @BeforeEach
    void montar() {
        Dialogos.limpar();
        view = new JFproduto();
        ProdutoMetodos produtoMetodos = new ProdutoMetodos(view);
        ProdutoEventos produtoEventos = new ProdutoEventos(view);
        produtoEventos.setProdutoMetodos(produtoMetodos);
        produtoEventos.addEventos();
        produtoMetodos.resetarView();
        produtoMetodos.habilitarCampos();
    }

    @AfterEach
    void fechar() {
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    /**
     * The price is always typed with a decimal comma, "12,50", and the unit is always UN.
     */
    private long salvarNovo(String nome, String categoria, String grupo, String quantidade, String minimo) {
        clicar(view.jBatalhoCadastro);
        view.jTcadastroNome.setText(nome);
        view.jCcadastroCategoria.setSelectedItem(categoria);
        view.jTcadastroGrupo.setText(grupo);
        view.jTcadastroMedida.setText("UN");
        view.jTcadastroValor.setText("12,50");
        view.jTcadastroQuantidade.setText(quantidade);
        view.jTcadastroEstoqueMinimo.setText(minimo);
        clicar(view.jBcadastroSalvar);
        return view.getId();
    }

    private ProdutoModelo buscar(long id) {
        return (ProdutoModelo) new Repository(new ProdutoModelo()).findById(id);
    }

    @Test
    void cadastraEditaExcluiEPesquisa() {
        long idA = salvarNovo("Luva A " + sufixo, "Material de consumo", "Descartáveis " + sufixo, "2", "5");
        long idB = salvarNovo("Broca B " + sufixo, "Instrumental", "Brocas " + sufixo, "10", "1");
        // Checked once for both saves, with no Dialogos.limpar between them.
        assertTrue(Dialogos.mostrou("Registro salvo com sucesso!"));
        assertNotEquals(0, idA);
        assertNotEquals(0, idB);
        ProdutoModelo a = buscar(idA);
        assertEquals("Material de consumo", a.getCategoria());
        // The typed "12,50" is stored as 12.50, so the comma is read as the decimal separator;
        // compareTo ignores scale.
        assertEquals(0, new BigDecimal("12.50").compareTo(a.getValor()));

        // the search tab lists it, and a reopened product fills the form
        view.jTpesquisaNome.setText("Luva A " + sufixo);
        clicar(view.jBpesquisa);
        // Column 0 of the model holds the id.
        assertEquals(idA, view.jTresultados.getModel().getValueAt(0, 0));
        clicar(view.jBatalhoCadastro);
        // Opens the record by id through a second ProdutoMetodos bound to the same view.
        new ProdutoMetodos(view).abrirCadastro(idA);
        assertEquals("Descartáveis " + sufixo, view.jTcadastroGrupo.getText());
        view.jTcadastroNome.setText("Luva A2 " + sufixo);
        // With the id loaded, saving updates record A instead of adding a new one.
        clicar(view.jBcadastroSalvar);
        assertEquals("Luva A2 " + sufixo, buscar(idA).getNome());

        // the main window's query finds them by name, category, group and low stock
        ProdutoQueryPesquisa query = new ProdutoQueryPesquisa();
        // Luva A2 has quantity 2 under its minimum of 5, matches the category and group, and
        // contains sufixo, so exactly one row comes back; Broca B has 10 over 1 and another
        // category.
        query.setNome(sufixo);
        query.setCategoria("Material de consumo");
        query.setGrupo("Descartáveis " + sufixo);
        query.setEstoqueBaixo(true);
        List<ProdutoModelo> achados = new Repository(new ProdutoModelo()).getResults(query.getJpql().construirSelect());
        assertEquals(1, achados.size());
        assertEquals(idA, achados.get(0).getId());
        query.setCategoria("Todos");
        query.setGrupo(null);
        query.setEstoqueBaixo(false);
        assertEquals(2, new Repository(new ProdutoModelo()).getResults(query.getJpql().construirSelect()).size());

        new ProdutoMetodos(view).abrirCadastro(idB);
        // Queued before the click so the delete confirmation is answered yes.
        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(view.jBcadastroExcluir);
        assertTrue(Dialogos.mostrou("Registro excluido!"));
        assertNull(buscar(idB));
        // After deletion the form is back to id 0.
        assertEquals(0, view.getId());
    }

    private JFprodutoEntrada abrirEntrada() {
        clicar(view.jBentrada);
        // Returns the first visible JFprodutoEntrada among all frames; finding none means the
        // button opened nothing.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof JFprodutoEntrada && frame.isVisible()) {
                return (JFprodutoEntrada) frame;
            }
        }
        throw new AssertionError("entry window not open");
    }

    @Test
    void entradaSomaAoEstoque() {
        // Stock of 2 plus an entry of 5 must give 7, both in the database and in the form's
        // quantity field.
        long id = salvarNovo("Resina " + sufixo, "Medicamento", "Resinas", "2", "0");
        JFprodutoEntrada entrada = abrirEntrada();
        // The entry window shows the product's unit, UN as salvarNovo types it.
        assertEquals("UN", entrada.jLentrada.getText());
        entrada.jTquantidadeEntrada.setText("5");
        clicar(entrada.jBconcluir);
        assertTrue(Dialogos.mostrou("estoque foi atualizado"));
        assertEquals(0, new BigDecimal("7").compareTo(buscar(id).getQuantidade()));
        assertEquals(0, new BigDecimal("7").compareTo(new BigDecimal(view.jTcadastroQuantidade.getText())));
    }

    @Test
    void entradaInvalidaRecusada() {
        long id = salvarNovo("Gaze " + sufixo, "Outros", "Gazes", "3", "0");
        JFprodutoEntrada entrada = abrirEntrada();
        // Zero and a negative amount are refused with different messages, the window stays open,
        // and the stock stays at 3.
        entrada.jTquantidadeEntrada.setText("0");
        clicar(entrada.jBconcluir);
        entrada.jTquantidadeEntrada.setText("-4");
        clicar(entrada.jBconcluir);
        assertTrue(Dialogos.mostrou("A quantidade informada não pode ser zero."));
        assertTrue(Dialogos.mostrou("Informe uma quantidade válida."));
        assertTrue(entrada.isDisplayable());
        assertEquals(0, new BigDecimal("3").compareTo(buscar(id).getQuantidade()));
    }

    @Test
    void validadorRecusaCamposInvalidos() {
        // Each row names the field to break, the bad value and the expected message.
        String[][] casos = {
            {"nome", "", "Informe um nome para o produto."},
            {"valor", "abc", "Informe um preço válido."},
            {"quantidade", "1x", "Informe uma quantidade válida."}};
        for (String[] caso : casos) {
            // Every case starts a fresh form with a valid name and the first category, then breaks
            // one field.
            clicar(view.jBatalhoCadastro);
            view.jTcadastroNome.setText("Invalido " + sufixo);
            view.jCcadastroCategoria.setSelectedIndex(0);
            switch (caso[0]) {
                case "nome": view.jTcadastroNome.setText(caso[1]); break;
                case "valor": view.jTcadastroValor.setText(caso[1]); break;
                default: view.jTcadastroQuantidade.setText(caso[1]);
            }
            // Cleared just before saving so mostrou sees only this case's messages.
            Dialogos.limpar();
            clicar(view.jBcadastroSalvar);
            assertTrue(Dialogos.mostrou(caso[2]), caso[0]);
            assertEquals(0, view.getId(), caso[0]);
        }
        ProdutoQueryPesquisa query = new ProdutoQueryPesquisa();
        query.setNome("Invalido " + sufixo);
        // None of the refused forms reached the database.
        assertTrue(new Repository(new ProdutoModelo()).getResults(query.getJpql().construirSelect()).isEmpty());
    }

}
