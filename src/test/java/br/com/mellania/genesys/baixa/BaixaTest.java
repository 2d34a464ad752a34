/*
 * Each test creates its own products and collaborator whose names and histories carry a random
 * suffix, so searches in the shared database match only that test's rows. Screens are opened
 * through their controllers, found with janela among the live windows, and driven by setting
 * fields and handing synthetic key and mouse events straight to the screen's listeners. Stock is
 * read back from the repository after each step to check what was taken out and what was returned.
 * Clicks that open a confirmation dialog run on the event thread through naTela, after
 * Dialogos.responder has queued the answer.
 */
package br.com.mellania.genesys.baixa;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.baixa.baixa_cautela.CautelaController;
import br.com.mellania.genesys.controller.baixa.baixa_conclui.BaixaConcluiValidador;
import br.com.mellania.genesys.controller.baixa.baixa_inicia.BaixaIniciaController;
import br.com.mellania.genesys.controller.baixa.baixa_pesquisa.BaixaPesquisaController;
import br.com.mellania.genesys.controller.baixa.baixa_pesquisa.BaixaPesquisaMetodos;
import br.com.mellania.genesys.controller.principal.PrincipalEventos;
import br.com.mellania.genesys.model.baixa.BaixaModelo;
import br.com.mellania.genesys.model.baixa.BaixaModeloItem;
import br.com.mellania.genesys.model.baixa.BaixaMovimenta;
import br.com.mellania.genesys.model.baixa.baixa_cautela.CautelaModelo;
import br.com.mellania.genesys.model.baixa.baixa_cautela.CautelaStatus;
import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.configuracoes.PastasSistema;
import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.genesys.view.JFbaixaCalcula;
import br.com.mellania.genesys.view.JFbaixaConclui;
import br.com.mellania.genesys.view.JFbaixaInicia;
import br.com.mellania.genesys.view.JFbaixaPesquisa;
import br.com.mellania.genesys.view.JFcautela;
import br.com.mellania.genesys.view.JFprincipal;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Stock write-off, its search and report, and cautela, driven through their screens as the
 * controllers wire them.
 */
class BaixaTest {

    /**
     * Full random UUID, added to product names, the collaborator's name and histories.
     */
    private final String sufixo = UUID.randomUUID().toString();
    /**
     * Captured when JUnit creates the instance, which by default is once per test, so it lists the
     * windows open before that test.
     */
    private final List<Window> janelasAntes = List.of(Window.getWindows());

    @BeforeEach
    void limpar() {
        Dialogos.limpar();
    }

    /** Closes, on the event thread, the windows this test opened. */
    @AfterEach
    void fechar() {
        naTela(() -> {
            for (Window janela : Window.getWindows()) {
                if (!janelasAntes.contains(janela)) {
                    janela.dispose();
                }
            }
        });
    }

    private ProdutoModelo produto(String nome, String valor, String quantidade) {
        ProdutoModelo produto = new ProdutoModelo();
        produto.setNome(nome + " " + sufixo);
        produto.setValor(new BigDecimal(valor));
        produto.setQuantidade(new BigDecimal(quantidade));
        // save returns the new id; 0 is treated as a failed save.
        assertNotEquals(0, new Repository(produto).save());
        return produto;
    }

    private ColaboradorModelo colaborador() {
        ColaboradorModelo colaborador = new ColaboradorModelo();
        colaborador.setNome("Colaborador " + sufixo);
        assertNotEquals(0, new Repository(colaborador).save());
        return colaborador;
    }

    private static BigDecimal estoque(ProdutoModelo produto) {
        // Reloads the product so stock changed by the screens is seen, not the stale quantity of
        // the in-memory object.
        return ((ProdutoModelo) new Repository(new ProdutoModelo()).findById(produto.getId())).getQuantidade();
    }

    private static void assertEstoque(String esperado, ProdutoModelo produto) {
        // compareTo ignores scale, so "8" matches 8.00; the message shows the actual stock.
        assertEquals(0, new BigDecimal(esperado).compareTo(estoque(produto)), "estoque " + estoque(produto));
    }

    /** The newest visible window of the type. */
    private static <T extends Window> T janela(Class<T> tipo) {
        // The loop keeps the last visible, displayable match in getWindows order, and fails when
        // there is none.
        T achada = null;
        for (Window janela : Window.getWindows()) {
            if (tipo.isInstance(janela) && janela.isDisplayable() && janela.isVisible()) {
                achada = tipo.cast(janela);
            }
        }
        assertNotNull(achada, tipo.getSimpleName());
        return achada;
    }

    private static void tecla(JTextField campo, int codigo) {
        // Builds a KEY_PRESSED event with the key code and calls keyPressed and keyReleased
        // directly on every listener, so the handlers run synchronously on the calling thread;
        // keyTyped is not called.
        KeyEvent evento = new KeyEvent(campo, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : campo.getKeyListeners()) {
            listener.keyPressed(evento);
            listener.keyReleased(evento);
        }
    }

    /**
     * Runs on the event thread an action that opens a modal dialog, so the dialog's wait loop is
     * entered before the answer closes it.
     */
    private static void naTela(Runnable acao) {
        try {
            // invokeAndWait blocks until the action ends; its checked exceptions are rethrown as
            // AssertionError so the test fails.
            SwingUtilities.invokeAndWait(acao);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void duploClique(JTable tabela) {
        // Two-click event at (1,1), fed directly to listeners rather than posted to the queue.
        MouseEvent evento = new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false);
        for (MouseListener listener : tabela.getMouseListeners()) {
            // Only the application's own listeners are called, skipping the listeners Swing's
            // table UI installs.
            if (listener.getClass().getName().startsWith("br.com.mellania")) {
                listener.mouseClicked(evento);
            }
        }
    }

    private static void selecionar(JComboBox<?> combo, String trecho) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            // Matches on a substring of each item's text and selects the first match.
            if (String.valueOf(combo.getItemAt(i)).contains(trecho)) {
                combo.setSelectedIndex(i);
                return;
            }
        }
        fail("sem " + trecho);
    }

    /** Searches the product by name, selects it and types the quantity and Enter. */
    private static void adicionar(JFbaixaInicia inicia, ProdutoModelo produto, String quantidade) {
        buscar(inicia, produto);
        inicia.jTitemQuantidade.setText(quantidade);
        tecla(inicia.jTitemQuantidade, KeyEvent.VK_ENTER);
    }

    private static void buscar(JFbaixaInicia inicia, ProdutoModelo produto) {
        inicia.jTpesquisaNomeProduto.setText(produto.getNome());
        // Any key runs the search listener; the suffixed name must give exactly one row, which is
        // then selected.
        tecla(inicia.jTpesquisaNomeProduto, KeyEvent.VK_A);
        assertEquals(1, inicia.jTlistaDeProdutos.getRowCount());
        inicia.jTlistaDeProdutos.setRowSelectionInterval(0, 0);
    }

    private static <T> T porHistorico(T modelo, String historico) {
        // Builds a select on the model's type with historico equal to the given text; exactly one
        // row must match.
        JPQL jpql = new JPQL((br.com.mellania.sistema.patterns.Modelo) modelo);
        jpql.addParametroIgual("historico", historico);
        @SuppressWarnings("unchecked")
        List<T> lista = new Repository((br.com.mellania.sistema.patterns.Modelo) modelo).getResults(jpql.construirSelect());
        assertEquals(1, lista.size());
        return lista.get(0);
    }

    /**
     * Saves a write-off without the screens: one item at the product's price, persisted by
     * BaixaMovimenta.finalizar, which also takes the quantity out of stock (10 becomes 7 in
     * excluirBaixaDevolveAoEstoque).
     */
    private BaixaModelo baixaSalva(ProdutoModelo produto, String quantidade, Calendar data, long idColaborador) {
        BaixaModelo baixa = new BaixaModelo();
        baixa.setData(data);
        baixa.setIdColaborador(idColaborador);
        baixa.setHistorico("nota " + sufixo);
        BaixaModeloItem item = new BaixaModeloItem();
        item.setIdProduto(produto.getId());
        item.setValor(produto.getValor());
        item.setQuantidade(new BigDecimal(quantidade));
        item.setBaixa(baixa);
        // The item list is passed as a mutable ArrayList.
        List<BaixaModeloItem> itens = new ArrayList<>(List.of(item));
        new BaixaMovimenta(baixa, itens).finalizar();
        assertNotEquals(0, baixa.getId());
        return baixa;
    }

    @Test
    void baixaPorQuantidadeECalculadoraBaixaOEstoqueImprimeEReabreSomenteLeitura() {
        ProdutoModelo luva = produto("Luva", "2.50", "10");
        ProdutoModelo resina = produto("Resina", "12.50", "10");
        ColaboradorModelo colaborador = colaborador();

        new BaixaIniciaController().construir();
        JFbaixaInicia inicia = janela(JFbaixaInicia.class);
        adicionar(inicia, luva, "2");
        // Resina is only searched and selected, not added yet, so the calculator works on its
        // price.
        buscar(inicia, resina);
        inicia.jBcalcular.doClick();
        JFbaixaCalcula calcula = janela(JFbaixaCalcula.class);
        calcula.jTvalorDesejado.setText("30");
        // The key press makes the calculator recompute: 30 wanted at 12.50 each gives 30 / 12.50 =
        // 2.40 units, and the total is shown with a comma as "30,00".
        tecla(calcula.jTvalorDesejado, KeyEvent.VK_0);
        assertEquals("2.40", inicia.jTitemQuantidade.getText());
        assertEquals("30,00", inicia.jTitemTotal.getText());
        calcula.dispose();
        // Enter adds resina with the 2.40 filled in by the calculator.
        tecla(inicia.jTitemQuantidade, KeyEvent.VK_ENTER);
        // A third row, 5 luvas, is added only to be removed through the selection below.
        adicionar(inicia, luva, "5");
        assertEquals(3, inicia.jTitensSelecionados.getRowCount());
        inicia.jTitensSelecionados.setRowSelectionInterval(2, 2);
        inicia.jBremoveItemSelecionadoLista.doClick();
        assertEquals(2, inicia.jTitensSelecionados.getRowCount());
        // Total after removal: 2 x 2.50 + 2.40 x 12.50 = 5 + 30 = 35,00.
        assertEquals("35,00", inicia.jTbaixaValorTotal.getText());

        inicia.jBbaixaFinaliza.doClick();
        JFbaixaConclui conclui = janela(JFbaixaConclui.class);
        assertEquals("35,00", conclui.jTvalorTotal.getText());
        selecionar(conclui.jCcadastroColaborador, colaborador.getNome());
        conclui.jThistorico.setText("nota " + sufixo);
        conclui.jBconcluir.doClick();
        // Stock is taken out on concluding: luva 10 - 2 = 8, resina 10 - 2.40 = 7.60; the removed
        // row takes nothing.
        assertEstoque("8", luva);
        assertEstoque("7.60", resina);
        BaixaModelo baixa = porHistorico(new BaixaModelo(), "nota " + sufixo);
        assertEquals(colaborador.getId(), baixa.getIdColaborador());
        assertEquals(0, new BigDecimal("35").compareTo(baixa.getValor()));

        conclui.jBimprimir.doClick();
        // The print goes to baixa_<id>.pdf in the system's print folder.
        assertTrue(new File(new PastasSistema().getSubPastaImpressao() + "baixa_" + baixa.getId() + ".pdf").isFile());

        new BaixaPesquisaController().construir();
        JFbaixaPesquisa pesquisa = janela(JFbaixaPesquisa.class);
        pesquisa.jTpesquisaCodigo.setText(String.valueOf(baixa.getId()));
        pesquisa.jBpesquisa.doClick();
        assertEquals(1, pesquisa.jTresultados.getRowCount());
        // Column 3 of the results shows the collaborator's name.
        assertEquals(colaborador.getNome(), pesquisa.jTresultados.getValueAt(0, 3));
        pesquisa.jTresultados.setRowSelectionInterval(0, 0);
        // Double-clicking a result reopens the saved write-off read only: finalising and quantity
        // entry are disabled, printing stays enabled.
        duploClique(pesquisa.jTresultados);
        JFbaixaInicia aberta = janela(JFbaixaInicia.class);
        assertEquals(baixa.getId(), aberta.getId());
        assertEquals(2, aberta.jTitensSelecionados.getRowCount());
        assertFalse(aberta.jBbaixaFinaliza.isEnabled());
        assertFalse(aberta.jTitemQuantidade.isEnabled());
        assertTrue(aberta.jBimprimir.isEnabled());
    }

    @Test
    void excluirBaixaDevolveAoEstoque() {
        ProdutoModelo luva = produto("Luva", "2.50", "10");
        // Collaborator id 0 means none; stock drops from 10 to 7.
        BaixaModelo baixa = baixaSalva(luva, "3", Calendar.getInstance(), 0);
        assertEstoque("7", luva);

        JFbaixaInicia aberta = new BaixaIniciaController().abrirCadastro(baixa.getId());
        // The answer is queued before the click so the confirmation dialog gets yes.
        Dialogos.responder(JOptionPane.YES_OPTION);
        naTela(aberta.jBbaixaExcluir::doClick);
        assertTrue(Dialogos.mostrou("Registro excluido!"));
        // Deleting puts the 3 units back, 7 + 3 = 10.
        assertEstoque("10", luva);
        assertNull(new Repository(new BaixaModelo()).findById(baixa.getId()));
    }

    @Test
    void cautelaSemColaboradorPesquisadaPorStatusCodigoEDataDevolveAoEstoque() {
        ProdutoModelo luva = produto("Luva", "2.50", "10");
        new BaixaIniciaController().construir();
        adicionar(janela(JFbaixaInicia.class), luva, "4");
        janela(JFbaixaInicia.class).jBbaixaFinaliza.doClick();
        JFbaixaConclui conclui = janela(JFbaixaConclui.class);
        // Choosing cautela clears the normal-exit option.
        conclui.jRbSaidaCautela.doClick();
        assertFalse(conclui.jRbSaidaNormal.isSelected());
        conclui.jThistorico.setText("cautela " + sufixo);
        // Concluded with no collaborator selected; the cautela is still saved.
        conclui.jBconcluir.doClick();
        // Stock goes 10 - 4 = 6 as soon as the cautela is saved, and its status starts as
        // PENDENTE.
        assertEstoque("6", luva);
        CautelaModelo cautela = porHistorico(new CautelaModelo(), "cautela " + sufixo);
        assertEquals(CautelaStatus.PENDENTE, cautela.getStatus());

        new CautelaController().construir();
        JFcautela tela = janela(JFcautela.class);
        // Status, today's exit date and the code are all set, and the search must still give one
        // row.
        tela.jCpesquisaStatus.setSelectedItem("PENDENTE");
        tela.jDpesquisaDataSaida.setDate(new Date());
        tela.jTpesquisaCodigo.setText(String.valueOf(cautela.getId()));
        tela.jBpesquisa.doClick();
        assertEquals(1, tela.jTresultados.getRowCount());
        tela.jTresultados.setRowSelectionInterval(0, 0);
        // Selecting the row loads the cautela's number into the label.
        assertEquals(String.valueOf(cautela.getId()), tela.jLnumeroCautela.getText());
        // Ticking column 2 of the first item marks it as returned.
        tela.jTitensSelecionados.setValueAt(true, 0, 2);
        Dialogos.responder(JOptionPane.YES_OPTION);
        naTela(tela.jBconfirmaDevolucao::doClick);
        // Confirming the return puts the 4 units back and sets the status to DEVOLVIDO.
        assertEstoque("10", luva);
        assertEquals(CautelaStatus.DEVOLVIDO, ((CautelaModelo) new Repository(new CautelaModelo()).findById(cautela.getId())).getStatus());

        tela.jBimprime.doClick();
        assertTrue(new File(new PastasSistema().getSubPastaImpressao() + "cautela_" + cautela.getId() + ".pdf").isFile());
    }

    @Test
    void pesquisaPorPeriodoEColaborador() {
        ProdutoModelo luva = produto("Luva", "2.50", "100");
        ColaboradorModelo colaborador = colaborador();
        // Four write-offs: 9 March, two on 10 March at 18:00 (only one with the collaborator), and
        // 12 March.
        baixaSalva(luva, "1", new GregorianCalendar(2019, Calendar.MARCH, 9, 12, 0), colaborador.getId());
        BaixaModelo dentro = baixaSalva(luva, "1", new GregorianCalendar(2019, Calendar.MARCH, 10, 18, 0), colaborador.getId());
        baixaSalva(luva, "1", new GregorianCalendar(2019, Calendar.MARCH, 10, 18, 0), 0);
        baixaSalva(luva, "1", new GregorianCalendar(2019, Calendar.MARCH, 12, 8, 0), colaborador.getId());

        new BaixaPesquisaController().construir();
        JFbaixaPesquisa pesquisa = janela(JFbaixaPesquisa.class);
        // The range is 10 March 23:30 to 11 March 00:10; the 18:00 record before the start time
        // must still be found, so the search goes by day, not time. The 9 and 12 March rows fall
        // outside, and the second 10 March row has no collaborator.
        pesquisa.jDpesquisaDataInicio.setCalendar(new GregorianCalendar(2019, Calendar.MARCH, 10, 23, 30));
        pesquisa.jDPesquisaDataFim.setCalendar(new GregorianCalendar(2019, Calendar.MARCH, 11, 0, 10));
        selecionar(pesquisa.jCpesquisaColaborador, colaborador.getNome());
        pesquisa.jBpesquisa.doClick();
        assertEquals(1, pesquisa.jTresultados.getRowCount());
        // Column 0 holds the write-off id.
        assertEquals(dentro.getId(), pesquisa.jTresultados.getValueAt(0, 0));
    }

    @Test
    void relatorioExcelDoFiltro() throws Exception {
        ProdutoModelo luva = produto("Luva", "2.50", "10");
        ColaboradorModelo colaborador = colaborador();
        baixaSalva(luva, "2", Calendar.getInstance(), colaborador.getId());

        // The view is built without the controller; only the methods are attached, enough to fill
        // the combo and run the report.
        JFbaixaPesquisa view = new JFbaixaPesquisa();
        BaixaPesquisaMetodos metodos = new BaixaPesquisaMetodos(view);
        selecionar(view.jCpesquisaColaborador, colaborador.getNome());
        // The path has no extension; the workbook is read back from the same path plus .xlsx.
        File arquivo = new File("target/relatorios/baixas-" + sufixo);
        metodos.gerarRelatorioExcel(arquivo.getPath());

        List<String> textos = new ArrayList<>();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(arquivo.getPath() + ".xlsx"))) {
            // Collects the text of every cell on the first sheet to look for the product, the
            // collaborator header and the grand total.
            for (Row linha : workbook.getSheetAt(0)) {
                for (Cell celula : linha) {
                    textos.add(celula.toString());
                }
            }
        }
        assertTrue(textos.contains(luva.getNome()));
        assertTrue(textos.contains("Colaborador: " + colaborador.getNome()));
        assertTrue(textos.contains("Total Geral"));
    }

    @Test
    void menusDaJanelaPrincipalAbremAsTelas() {
        JFprincipal principal = new JFprincipal();
        new PrincipalEventos(principal).addEventos();
        // Each menu item must leave a visible window of its screen, or janela fails.
        principal.jMIbaixaProdutos.doClick();
        janela(JFbaixaInicia.class);
        principal.jMIpesquisarBaixas.doClick();
        janela(JFbaixaPesquisa.class);
        principal.jMIcautelas.doClick();
        janela(JFcautela.class);
    }

    @Test
    void totalDaBaixaESuasRecusas() {
        BaixaModelo baixa = new BaixaModelo();
        // Two items: 2.50 x 4 = 10.00 and 1.10 x 3 = 3.30, total 13.30.
        for (String[] valores : new String[][]{{"2.50", "4"}, {"1.10", "3"}}) {
            BaixaModeloItem item = new BaixaModeloItem();
            item.setValor(new BigDecimal(valores[0]));
            item.setQuantidade(new BigDecimal(valores[1]));
            baixa.getBaixaModeloItemList().add(item);
        }
        assertEquals(0, new BigDecimal("13.30").compareTo(baixa.getValor()));
        assertTrue(new BaixaConcluiValidador(baixa).isValido());

        // A total of 0.00 (scale 2) is refused like 0.
        baixa.getBaixaModeloItemList().forEach(item -> item.setValor(new BigDecimal("0.00")));
        BaixaConcluiValidador validador = new BaixaConcluiValidador(baixa);
        assertFalse(validador.isValido());
        assertEquals("A saída não possui um valor.", validador.getMensagensErro());

        ProdutoModelo luva = produto("Luva", "2.50", "10");
        new BaixaIniciaController().construir();
        JFbaixaInicia inicia = janela(JFbaixaInicia.class);
        // A zero and a non-numeric quantity both get the same warning and add no row.
        for (String quantidade : new String[]{"0", "abc"}) {
            // Cleared on each pass so mostrou checks only that pass's warning.
            Dialogos.limpar();
            naTela(() -> adicionar(inicia, luva, quantidade));
            assertTrue(Dialogos.mostrou("Informe a quantidade."));
        }
        assertEquals(0, inicia.jTitensSelecionados.getRowCount());
        // Finalising an empty list still opens the conclude screen, but concluding is refused with
        // the no-value message and stock stays at 10.
        inicia.jBbaixaFinaliza.doClick();
        naTela(janela(JFbaixaConclui.class).jBconcluir::doClick);
        assertTrue(Dialogos.mostrou("A saída não possui um valor."));
        assertEstoque("10", luva);
    }
}
