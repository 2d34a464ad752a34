/*
 * Base for the finance screen tests. Its helpers save wallets and cost centres through Repository
 * and open the finance window through FinanceiroController, finding it among the open windows.
 * They fill and save entries in its form with Dialogos.clicar, and read entries back with JPQL. A
 * static AWT listener answers file choosers from a queue that escolherArquivo fills, so a file
 * must be queued before the action that opens the chooser. limpar resets Dialogos and that queue
 * before each test, and fechar disposes every window after it.
 */
package br.com.mellania.genesys.financeiro;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.financeiro.FinanceiroController;
import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.model.centro_custo.CentroCustoModelo;
import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.view.JFfinanceiro;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import static br.com.mellania.genesys.Dialogos.clicar;

/** Shared steps of the finance tests: data saved through Repository, the screen as a user drives it. */
abstract class FinanceiroTeste {

    /** Files the next file choosers get, in order. */
    private static final ConcurrentLinkedQueue<File> ARQUIVOS = new ConcurrentLinkedQueue<>();

    static {
        // Registered once, when the class loads, and kept for the whole JVM. On each window-opened
        // event of a JDialog it scans the direct children of the content pane. A JFileChooser
        // found while files are queued gets the next file selected and approved, which closes it
        // with no user; with the queue empty the chooser stays open.
        Toolkit.getDefaultToolkit().addAWTEventListener(evento -> {
            if (evento.getID() == WindowEvent.WINDOW_OPENED && evento.getSource() instanceof JDialog) {
                for (Component c : ((JDialog) evento.getSource()).getContentPane().getComponents()) {
                    if (c instanceof JFileChooser && !ARQUIVOS.isEmpty()) {
                        ((JFileChooser) c).setSelectedFile(ARQUIVOS.poll());
                        ((JFileChooser) c).approveSelection();
                    }
                }
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     * The first eight characters of a random UUID, all hex digits; under JUnit's default
     * per-method lifecycle each test gets a new one.
     */
    final String s = UUID.randomUUID().toString().substring(0, 8);

    @BeforeEach
    void limpar() {
        Dialogos.limpar();
        // Drops files queued by an earlier test whose chooser never opened, so they cannot answer
        // this test's chooser.
        ARQUIVOS.clear();
    }

    @AfterEach
    void fechar() {
        // Disposes every window in the JVM, not only those this test opened.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    /**
     * Clicks on the event thread: a dialog shown from the test thread and closed at once by
     * Dialogos can leave that thread waiting for good.
     */

    static void escolherArquivo(File arquivo) {
        // Stored as an absolute path and used in queue order, one file for each chooser that
        // opens.
        ARQUIVOS.add(arquivo.getAbsoluteFile());
    }

    /**
     * Keeps the last displayable match in Window.getWindows order, so a disposed window is
     * skipped; returns null when none matches.
     */
    static <T extends Window> T janela(Class<T> classe) {
        T achada = null;
        for (Window w : Window.getWindows()) {
            if (classe.isInstance(w) && w.isDisplayable()) {
                achada = classe.cast(w);
            }
        }
        return achada;
    }

    static JFfinanceiro abrir() {
        new FinanceiroController().construir();
        return janela(JFfinanceiro.class);
    }

    /**
     * The account number is the name with a c in front: carteira("A1") gets "cA1".
     */
    static CarteiraModelo carteira(String nome) {
        CarteiraModelo carteira = new CarteiraModelo();
        carteira.setNome(nome);
        carteira.setNumeroConta("c" + nome);
        new Repository(carteira).save();
        return carteira;
    }

    static CentroCustoModelo centroCusto(String descricao, String categoria, String recorrencia) {
        CentroCustoModelo centroCusto = new CentroCustoModelo();
        // The code is "9." plus the description, so "Aluguel" gives "9.Aluguel".
        centroCusto.setCodigo("9." + descricao);
        centroCusto.setDescricao(descricao);
        centroCusto.setCategoria(categoria);
        centroCusto.setRecorrencia(recorrencia);
        new Repository(centroCusto).save();
        return centroCusto;
    }

    static Calendar dia(int ano, int mes, int dia) {
        Calendar data = Calendar.getInstance();
        // Calendar months start at zero, hence mes - 1: dia(2024, 3, 15) is 15 March, and the time
        // of day stays the current one.
        data.set(ano, mes - 1, dia);
        return data;
    }

    /** A new entry typed in the form and saved with the save button. */
    static void lancar(JFfinanceiro v, Calendar data, String valor, String descricao, CentroCustoModelo centroCusto,
            CarteiraModelo carteira, int parcelas, boolean pago) {
        // Opens a new form through its shortcut button before filling it. The combo boxes are
        // chosen by getNomeCompleto, and for a non-editable JComboBox a name not in its list
        // leaves the selection unchanged.
        clicar(v.jBatalhoCadastro);
        v.jDcadastroData.setCalendar(data);
        v.jTcadastroValor.setText(valor);
        v.jTcadastroDescricao.setText(descricao);
        v.jCcadastroCentroCusto.setSelectedItem(centroCusto.getNomeCompleto());
        v.jCcadastroCarteira.setSelectedItem(carteira.getNomeCompleto());
        v.jScadastroParcelas.setValue(parcelas);
        v.jCcadastroPago.setSelected(pago);
        clicar(v.jBcadastroSalvar);
    }

    static void pesquisarCarteira(JFfinanceiro v, CarteiraModelo carteira) {
        v.jCpesquisaCarteira.setSelectedItem(carteira.getNomeCompleto());
        clicar(v.jBpesquisa);
    }

    /** A double click on a row of the results, as the user opens an entry. */
    static void abrirLinha(JFfinanceiro v, int linha) {
        // Selects the row, then dispatches straight to the table a MOUSE_CLICKED with click count
        // 2 at point (5, 5).
        v.jTresultados.setRowSelectionInterval(linha, linha);
        v.jTresultados.dispatchEvent(new MouseEvent(v.jTresultados, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 2, false));
    }

    @SuppressWarnings("unchecked")
    static List<FinanceiroModelo> buscar(String descricao) {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        // Exact match on the description, earliest due date first.
        jpql.addParametroIgual("descricao", descricao);
        jpql.addOrderBy("dataVencimento", "ASC");
        return new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
    }

    static FinanceiroModelo recarregar(FinanceiroModelo financeiroModelo) {
        // Reads the entry again by id, to see what the screen stored rather than the object in
        // memory.
        return (FinanceiroModelo) new Repository(new FinanceiroModelo()).findById(financeiroModelo.getId());
    }
}
