/*
 * Tests the main window's product search, paging, low-stock count, PDF report and licence block.
 * Before each test two products are saved in a group named with a fresh UUID, and the group combo
 * is filled. The window, PrincipalMetodos and PrincipalEventos are then wired by hand, and fechar
 * disposes the window afterwards. Searches filtered by that group see only this test's products,
 * while the low-stock count and unfiltered lists may include data saved earlier.
 */
package br.com.mellania.genesys.principal;

import br.com.mellania.genesys.App;
import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.principal.PrincipalController;
import br.com.mellania.genesys.controller.principal.PrincipalEventos;
import br.com.mellania.genesys.controller.principal.PrincipalMetodos;
import br.com.mellania.genesys.model.ativador.AtivadorAssincrono;
import br.com.mellania.genesys.model.produto.ComboBoxProdutoGrupo;
import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.genesys.view.JFprincipal;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.UUID;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The main window wired as PrincipalController wires it, without the licence check (its own test).
 */
class PrincipalTest {

    private final String grupo = "G" + UUID.randomUUID();
    private JFprincipal view;
    private PrincipalMetodos principalMetodos;

    /**
     * Every product is priced 2.50, and a save that returns 0 fails the test.
     */
    private static void salvar(String nome, String categoria, String grupo, String quantidade, String minimo) {
        ProdutoModelo produto = new ProdutoModelo();
        produto.setNome(nome);
        produto.setCategoria(categoria);
        produto.setGrupo(grupo);
        produto.setQuantidade(new BigDecimal(quantidade));
        produto.setEstoqueMinimo(new BigDecimal(minimo));
        produto.setValor(new BigDecimal("2.50"));
        assertNotEquals(0, new Repository(produto).save());
    }

    @BeforeEach
    void abrir() {
        Dialogos.limpar();
        // Luva has 10 against a minimum of 2 and Anestésico has 1 against 5, so only Anestésico
        // counts as low stock; its apostrophe goes into the name search of the first test.
        salvar("Luva " + grupo, "Material de consumo", grupo, "10", "2");
        salvar("Anestésico O'Brien " + grupo, "Medicamento", grupo, "1", "5");
        view = new JFprincipal();
        ComboBoxProdutoGrupo comboBoxProdutoGrupo = new ComboBoxProdutoGrupo(view.jCpesquisaGrupo);
        // Filled after the saves so the new group is among the combo items.
        comboBoxProdutoGrupo.preencher();
        principalMetodos = new PrincipalMetodos(view);
        PrincipalEventos principalEventos = new PrincipalEventos(view);
        principalEventos.setComboBoxProdutoGrupoPesquisa(comboBoxProdutoGrupo);
        principalEventos.setPrincipalMetodos(principalMetodos);
        principalEventos.addEventos();
    }

    @AfterEach
    void fechar() {
        view.dispose();
    }

    private int linhas() {
        return view.jTresultados.getRowCount();
    }

    @Test
    void pesquisaPorNomeComBotaoEEnter() {
        // The lower-case "o'brien" finds "O'Brien": the name search ignores case and takes the
        // apostrophe as plain text.
        view.jTpesquisaNome.setText("o'brien " + grupo);
        view.jBpesquisa.doClick();
        assertEquals(1, linhas());
        assertEquals("Anestésico O'Brien " + grupo, view.jTresultados.getValueAt(0, 1));

        view.jTpesquisaNome.setText(grupo);
        // postActionEvent fires the field's action listeners as Enter does; the group text is part
        // of both names, so 2 rows come back.
        view.jTpesquisaNome.postActionEvent();
        assertEquals(2, linhas());
    }

    @Test
    void pesquisaPorGrupoCategoriaEEstoqueBaixoEResetar() {
        view.jCpesquisaGrupo.setSelectedItem(grupo);
        view.jCpesquisaCategoria.setSelectedItem("Medicamento");
        view.jBpesquisa.doClick();
        assertEquals(1, linhas());
        assertEquals("Medicamento", view.jTresultados.getValueAt(0, 3));

        // Index 0 clears the category filter; with low stock ticked only Anestésico is left.
        view.jCpesquisaCategoria.setSelectedIndex(0);
        view.jCestoqueBaixo.setSelected(true);
        view.jBpesquisa.doClick();
        assertEquals(1, linhas());
        assertEquals("Anestésico O'Brien " + grupo, view.jTresultados.getValueAt(0, 1));

        view.jBpesquisaReseta.doClick();
        assertEquals(-1, view.jCpesquisaGrupo.getSelectedIndex());
        assertFalse(view.jCestoqueBaixo.isSelected());
        // At least 2, because reset drops the group filter and other products may appear.
        assertTrue(linhas() >= 2);
    }

    @Test
    void paginadorAbreASegundaPagina() {
        // These 50 plus the 2 from abrir make 52 matches: page 1 shows 50 rows, the paginator
        // offers 2 pages, and page 2 holds the last 2.
        for (int i = 0; i < 50; i++) {
            salvar("Item " + i + " " + grupo, "Outros", grupo, "3", "1");
        }
        view.jTpesquisaNome.setText(grupo);
        view.jBpesquisa.doClick();
        assertEquals(50, linhas());
        assertEquals(2, view.jCpaginador.getItemCount());

        view.jCpaginador.setSelectedItem("2");
        view.jBpaginador.doClick();
        assertEquals(2, linhas());
    }

    @Test
    void menuEstoqueBaixoMostraAContagem() {
        principalMetodos.carregaNotificacoes();
        // Relies on the menu text being exactly "Estoque baixo - " followed by the count; a
        // product at 0 against a minimum of 1 must raise it by one.
        long antes = Long.parseLong(view.jMestoque.getText().replace("Estoque baixo - ", ""));
        salvar("Gaze " + grupo, "Material de consumo", grupo, "0", "1");

        principalMetodos.carregaNotificacoes();

        assertEquals("Estoque baixo - " + (antes + 1), view.jMestoque.getText());
        assertTrue(view.jMnotificacoes.getText().startsWith("Notificações - "));
    }

    @Test
    void relatorioPdfDaListaFiltradaEhGravado() throws Exception {
        // No extension here, because the saved report gets ".pdf" added, as the check below
        // expects.
        File arquivo = new File("target/relatorio-" + grupo);
        // invokeAndWait returns only after the click handler ends, and the handler waits on the
        // file chooser it opens. This thread polls up to 100 times, 100 ms apart, for a showing
        // dialog whose first content component is a JFileChooser. It then selects the file,
        // approves it on the event thread and stops.
        Thread aprovador = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                for (Window janela : Window.getWindows()) {
                    if (janela.isShowing() && janela instanceof JDialog
                            && ((JDialog) janela).getContentPane().getComponent(0) instanceof JFileChooser) {
                        JFileChooser jFileChooser = (JFileChooser) ((JDialog) janela).getContentPane().getComponent(0);
                        SwingUtilities.invokeLater(() -> {
                            jFileChooser.setSelectedFile(arquivo);
                            jFileChooser.approveSelection();
                        });
                        return;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        aprovador.start();
        // The filters are set without running a search, so the report is expected to follow the
        // controls rather than the table.
        view.jCpesquisaGrupo.setSelectedItem(grupo);
        view.jCpesquisaCategoria.setSelectedItem("Medicamento");

        SwingUtilities.invokeAndWait(view.jBrelatorioPdf::doClick);

        File pdf = new File(arquivo.getAbsolutePath() + ".pdf");
        assertTrue(pdf.isFile());
        PdfReader pdfReader = new PdfReader(pdf.getAbsolutePath());
        String texto = PdfTextExtractor.getTextFromPage(pdfReader, 1);
        pdfReader.close();
        assertTrue(texto.contains("Anestésico O'Brien"));
        assertFalse(texto.contains("Luva " + grupo));
        // Uses a decimal comma; the only product listed has quantity 1 and value 2.50.
        assertTrue(texto.contains("Estoque R$: 2,50"));
    }

    @Test
    void licencaRecusadaDeixaAJanelaPrincipalBloqueada() throws Exception {
        // Waits for the asynchronous activation check so its result is in place before the
        // controller is built.
        AtivadorAssincrono.verificarAtivacaoInicialAsync(App.getNOME_SISTEMA()).join();

        PrincipalController[] principalController = new PrincipalController[1];
        // Built on the event thread; the one-element array carries the controller out of the
        // lambda.
        SwingUtilities.invokeAndWait(() -> principalController[0] = new PrincipalController());
        Field campo = PrincipalController.class.getDeclaredField("view");
        campo.setAccessible(true);
        JFprincipal bloqueada = (JFprincipal) campo.get(principalController[0]);

        assertTrue(Dialogos.mostrou("não tem licença ativada"));
        assertTrue(bloqueada.getTitle().contains("BLOQUEADO"));
        assertFalse(bloqueada.jBpesquisa.isEnabled());
        assertFalse(bloqueada.jTresultados.isEnabled());
        assertFalse(bloqueada.getJMenuBar().getMenu(0).isEnabled());
        bloqueada.dispose();
    }
}
