/*
 * Drives the treatment screens end to end against real persisted records: the setup saves a user,
 * a patient, a collaborator and two services, and logs in as that user. Each test then opens a
 * screen, fills it by setting its public components and clicking its buttons, and checks the table
 * contents, the tooth colours and what was stored through Repository. Dialog text and confirmation
 * answers go through Dialogos, which is cleared before each test and given an answer before any
 * click that asks for confirmation. Private controller fields are read by reflection through
 * campo.
 */
package br.com.mellania.genesys.tratamento;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.cliente.ClienteController;
import br.com.mellania.genesys.controller.cliente.ClienteMetodos;
import br.com.mellania.genesys.controller.principal.PrincipalEventos;
import br.com.mellania.genesys.controller.tratamento.TratamentoController;
import br.com.mellania.genesys.controller.tratamento.TratamentoOdontograma;
import br.com.mellania.genesys.controller.tratamento.pesquisa_avancada.TratamentoPesquisaAvancadaController;
import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.evolucao.EvolucaoModelo;
import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.login.Login;
import br.com.mellania.genesys.model.servico.ServicoModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoModeloItem;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.view.JFcliente;
import br.com.mellania.genesys.view.JFfechamentoComissao;
import br.com.mellania.genesys.view.JFprincipal;
import br.com.mellania.genesys.view.JFtratamento;
import br.com.mellania.genesys.view.JFtratamentoPesquisa;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static br.com.mellania.genesys.Dialogos.clicar;

public class TratamentoTest {

    /**
     * The three background colours the tooth buttons are compared against.
     */
    static final Color VERMELHO = Color.decode("#D9534F"), VERDE = Color.decode("#5CB85C"), BRANCO = Color.decode("#eeeeee");
    /**
     * JUnit builds a new instance for each test, so each test gets its own eight-character suffix,
     * and prefix lookups find only the records that test created.
     */
    final String sufixo = UUID.randomUUID().toString().substring(0, 8);
    long idCliente;
    long idColaborador;
    ServicoModelo servicoA;
    ServicoModelo servicoB;

    @BeforeEach
    void preparar() {
        Dialogos.limpar();
        UsuarioModelo usuario = new UsuarioModelo();
        usuario.setLogin("op" + sufixo);
        usuario.setSenha("s");
        usuario.setOperacional(true);
        new Repository(usuario).save();
        // Logging in as the user just saved makes it the logged-in user before any screen is
        // built.
        assertTrue(new Login().loginExiste("op" + sufixo, "s"));

        ClienteModelo cliente = new ClienteModelo();
        cliente.setNome("Paciente " + sufixo);
        cliente.setTelefone("6199");
        idCliente = new Repository(cliente).save();
        ColaboradorModelo colaborador = new ColaboradorModelo();
        colaborador.setNome("Dentista " + sufixo);
        idColaborador = new Repository(colaborador).save();
        // The values 100 and 50 feed the totals checked below, for example 100 + 50 = 150.
        servicoA = servico("Restauração " + sufixo, "100");
        servicoB = servico("Limpeza " + sufixo, "50");
    }

    public static ServicoModelo servico(String nome, String valor) {
        ServicoModelo servico = new ServicoModelo();
        servico.setNome(nome);
        servico.setValor(new BigDecimal(valor));
        new Repository(servico).save();
        return servico;
    }


    @SuppressWarnings("unchecked")
    public static <T> T campo(Object objeto, String nome) throws Exception {
        Field field = objeto.getClass().getDeclaredField(nome);
        field.setAccessible(true);
        return (T) field.get(objeto);
    }

    /**
     * Selects the first entry whose text starts with the given prefix, so callers must pass a
     * prefix that only the intended entry has. If no entry matches, it throws an AssertionError
     * instead of leaving the old selection in place.
     */
    public static void escolher(JComboBox<?> combo, String inicio) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (String.valueOf(combo.getItemAt(i)).startsWith(inicio)) {
                combo.setSelectedIndex(i);
                return;
            }
        }
        throw new AssertionError("sem item " + inicio);
    }

    /**
     * Returns today at the given hour, keeping the current minutes and seconds, so each date a
     * test uses falls on the same day.
     */
    public static Calendar dia(int hora) {
        Calendar data = Calendar.getInstance();
        data.set(Calendar.HOUR_OF_DAY, hora);
        return data;
    }

    /**
     * Builds the screen for the setup patient and starts a new record. The date and dentist are
     * set only after the new-record click.
     */
    JFtratamento abrir() throws Exception {
        TratamentoController controller = new TratamentoController(idCliente);
        controller.construir();
        JFtratamento view = campo(controller, "view");
        clicar(view.jBatalhoCadastro);
        view.jDprocedimentoData.setCalendar(dia(10));
        escolher(view.jCtratamentoColaborador, "Dentista " + sufixo);
        return view;
    }

    /**
     * A null face is passed for arcade entries. The service is matched by its name followed by " -
     * ", so a service whose name merely begins the same way is not picked.
     */
    static void adicionar(JFtratamento view, String dente, String face, ServicoModelo servico) throws Exception {
        view.jCtratamentoDentes.setSelectedItem(dente);
        view.jCtratamentoFaces.setSelectedItem(face);
        escolher(view.jCtratamentoProcedimento, servico.getNome() + " - ");
        clicar(view.jBtratamentoAdicionaItem);
    }

    @Test
    void planoComItensTotaisOdontogramaPesquisaEExclusao() throws Exception {
        JFtratamento view = abrir();
        adicionar(view, "11", "Mesial", servicoA);
        // An upper-permanent-arcade entry colours tooth 28 but not tooth 38, as the next
        // assertions check.
        adicionar(view, "Arcada superior permanentes", null, servicoB);
        assertEquals(2, view.jTtratamentoItens.getRowCount());
        assertEquals("150,00", view.jTtratamentoValorTotal.getText());
        assertEquals(VERMELHO, view.jCdente11.getBackground());
        assertEquals(VERMELHO, view.jCdente28.getBackground());
        assertEquals(BRANCO, view.jCdente38.getBackground());

        // Row 1 is the arcade item worth 50, so removing it leaves the total at 100 and clears
        // tooth 28, while tooth 11 stays marked.
        view.jTtratamentoItens.setRowSelectionInterval(1, 1);
        clicar(view.jBtratamentoRemoveItem);
        assertEquals(1, view.jTtratamentoItens.getRowCount());
        assertEquals(BRANCO, view.jCdente28.getBackground());
        assertEquals(VERMELHO, view.jCdente11.getBackground());

        // A discount of 10 on the remaining 100 gives the stored and displayed total of 90.
        view.jTpagamentoDesconto.setText("10");
        clicar(view.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("Registro salvo com sucesso!"));
        assertEquals("90,00", view.jTtratamentoValorTotal.getText());
        TratamentoModelo salvo = (TratamentoModelo) new Repository(new TratamentoModelo()).findById(view.getId());
        // No payment form was chosen before saving, so none is stored.
        assertNull(salvo.getFormaPagamento());
        assertEquals(0, new BigDecimal("90").compareTo(salvo.getValorTotal()));

        // The search date is set to 16h on the same day as the 10h record. The record is found
        // while it is not finished and disappears when the filter asks for finished ones.
        view.jDpesquisaData.setCalendar(dia(16));
        escolher(view.jCPesquisatratamentoColaborador, "Dentista " + sufixo);
        view.jCpesquisaFinalizado.setSelectedItem("Nao");
        clicar(view.jBpesquisa);
        assertEquals(1, view.jTresultados.getRowCount());
        assertEquals(view.getId(), view.jTresultados.getValueAt(0, 0));
        assertEquals("90,00", view.jTresultados.getValueAt(0, 4));
        view.jCpesquisaFinalizado.setSelectedItem("Sim");
        clicar(view.jBpesquisa);
        assertEquals(0, view.jTresultados.getRowCount());

        long id = view.getId();
        // The YES answer is queued before the delete click so that the confirmation is accepted.
        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(view.jBcadastroExcluir);
        assertTrue(Dialogos.mostrou("Registro excluido!"));
        assertNull(new Repository(new TratamentoModelo()).findById(id));
        view.dispose();
    }

    @Test
    void aprovarGravaContaAReceberEvolucoesEExcluirRemove() throws Exception {
        JFtratamento view = abrir();
        adicionar(view, "11", "Mesial", servicoA);
        adicionar(view, "21", null, servicoB);
        // Approving with a discount of 30 on 100 + 50 should produce a single receivable of 120,
        // paid by Pix, linked to the patient and the dentist.
        view.jCpagamentoForma.setSelectedItem("Pix");
        view.jTpagamentoDesconto.setText("30");
        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(view.jBatalhoAprovar);
        assertTrue(Dialogos.mostrou("Orçamento finalizado com sucesso!"));
        long id = view.getId();
        assertTrue(((TratamentoModelo) new Repository(new TratamentoModelo()).findById(id)).isFinalizado());
        assertEquals(VERDE, view.jCdente11.getBackground());
        // After approval, both save and approve are disabled.
        assertFalse(view.jBcadastroSalvar.isEnabled());
        assertFalse(view.jBatalhoAprovar.isEnabled());

        List<FinanceiroModelo> receber = porTratamento(new FinanceiroModelo(), id);
        assertEquals(1, receber.size());
        FinanceiroModelo conta = receber.get(0);
        assertEquals(0, new BigDecimal("120").compareTo(conta.getValor()));
        assertFalse(conta.isIsDespesa());
        assertFalse(conta.isIsPago());
        assertEquals("Pix", conta.getFormaPagamento());
        assertEquals(idCliente, conta.getIdCliente());
        assertEquals(idColaborador, conta.getIdColaborador());

        // One evolution per item is expected, described as "Dente <tooth> / <service name>".
        List<EvolucaoModelo> evolucoes = porTratamento(new EvolucaoModelo(), id);
        assertEquals(2, evolucoes.size());
        assertTrue(evolucoes.stream().anyMatch(e -> e.getDescricao().equals("Dente 11 / " + servicoA.getNome())));

        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(view.jBcadastroExcluir);
        // Deleting the approved treatment must also remove its receivable and its evolutions.
        assertTrue(porTratamento(new FinanceiroModelo(), id).isEmpty());
        assertTrue(porTratamento(new EvolucaoModelo(), id).isEmpty());
        view.dispose();
    }

    @SuppressWarnings("unchecked")
    static <T extends br.com.mellania.sistema.patterns.Modelo> List<T> porTratamento(T modelo, long id) {
        JPQL jpql = new JPQL(modelo);
        jpql.addParametroIgual("idTratamento", id);
        return new Repository(modelo).getResults(jpql.construirSelect());
    }

    @Test
    void orcamentoPdfNoCaminhoEscolhido(@TempDir Path pasta) throws Exception {
        JFtratamento view = abrir();
        adicionar(view, "11", "Mesial", servicoA);
        clicar(view.jBcadastroSalvar);
        File escolhido = pasta.resolve("plano-do-paciente").toFile();
        // The file chooser blocks inside the click, so it is answered from a window listener that
        // must be registered before the click. The listener fills in a name without an extension
        // and approves it.
        AWTEventListener aprovar = evento -> {
            if (evento.getID() == WindowEvent.WINDOW_OPENED && evento.getSource() instanceof JDialog) {
                JDialog dialogo = (JDialog) evento.getSource();
                if (dialogo.getContentPane().getComponent(0) instanceof JFileChooser chooser) {
                    chooser.setSelectedFile(escolhido);
                    chooser.approveSelection();
                }
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(aprovar, AWTEvent.WINDOW_EVENT_MASK);
        clicar(view.jBatalhoImprimir);
        // The listener is removed so that later dialogs in the same JVM are not auto-approved.
        Toolkit.getDefaultToolkit().removeAWTEventListener(aprovar);
        File pdf = pasta.resolve("plano-do-paciente.pdf").toFile();
        assertTrue(pdf.isFile());
        try (var arquivos = Files.list(pasta)) {
            // Exactly one file in the folder shows that the ".pdf" name is the only output.
            assertEquals(1, arquivos.count());
        }
        String texto = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        assertTrue(texto.contains("ORÇAMENTO"));
        assertTrue(texto.contains("Paciente " + sufixo));
        view.dispose();
    }

    @Test
    void pesquisaAvancadaAchaPorClienteEAbreComDuploClique() throws Exception {
        // The record is saved straight through Repository at 9h, without the screen, so the search
        // is tested on its own.
        TratamentoModelo tratamento = new TratamentoModelo();
        tratamento.setData(dia(9));
        tratamento.setIdCliente(idCliente);
        tratamento.setIdColaborador(idColaborador);
        TratamentoModeloItem item = new TratamentoModeloItem();
        item.setIdServico(servicoA.getId());
        item.setValor(servicoA.getValor());
        item.setDente("11");
        tratamento.getTratamentoModeloItemList().add(item);
        long id = new Repository(tratamento).save();

        TratamentoPesquisaAvancadaController controller = new TratamentoPesquisaAvancadaController();
        controller.construir();
        JFtratamentoPesquisa view = campo(controller, "view");
        escolher(view.jCPesquisaTratamentoCliente, "Paciente " + sufixo);
        // A start at 14h and an end at 8h of the same day bracket the 9h record only if the search
        // ignores the time of day. The single hit asserted below relies on that.
        view.jDpesquisaDataInicio.setCalendar(dia(14));
        view.jDPesquisaDataFim.setCalendar(dia(8));
        clicar(view.jBpesquisa);
        JTable tabela = view.jTresultados;
        assertEquals(1, tabela.getRowCount());
        assertEquals(id, tabela.getValueAt(0, 0));
        assertEquals("Paciente " + sufixo, tabela.getValueAt(0, 3));

        tabela.setRowSelectionInterval(0, 0);
        // A synthetic click with a click count of 2 acts as the double-click that opens the
        // selected row.
        tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
        JFtratamento aberto = null;
        // Opening a row yields a new frame rather than a return value, so the visible treatment
        // frame carrying the saved id is located among all frames.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof JFtratamento tela && frame.isVisible() && tela.getId() == id) {
                aberto = tela;
            }
        }
        assertEquals(1, aberto.jTtratamentoItens.getRowCount());
        assertEquals(VERMELHO, aberto.jCdente11.getBackground());
        aberto.dispose();
        view.dispose();
    }

    /**
     * Returns the first visible frame of the given type and fails the test if no such frame is
     * open.
     */
    static <T extends Frame> T aberta(Class<T> tipo) {
        for (Frame frame : Frame.getFrames()) {
            if (tipo.isInstance(frame) && frame.isVisible()) {
                return tipo.cast(frame);
            }
        }
        throw new AssertionError(tipo.getSimpleName() + " não abriu");
    }

    @Test
    void menusEBotaoDoPacienteAbremAsTelas() throws Exception {
        JFprincipal principal = new JFprincipal();
        new PrincipalEventos(principal).addEventos();
        // Each menu item must open its screen. Each screen is disposed right away so that later
        // lookups by type do not find it.
        clicar(principal.jMItratamentos);
        aberta(JFtratamentoPesquisa.class).dispose();
        clicar(principal.jMIfechamentoComissoes);
        aberta(JFfechamentoComissao.class).dispose();
        principal.dispose();

        ClienteController cliente = new ClienteController();
        cliente.construir();
        ((ClienteMetodos) campo(cliente, "clienteMetodos")).abrirCadastro(idCliente);
        JFcliente telaCliente = campo(cliente, "view");
        clicar(telaCliente.jBatalhoTratamentos);
        JFtratamento tratamento = aberta(JFtratamento.class);
        assertEquals("Paciente " + sufixo, tratamento.jTnomeClienteApresentaNome.getText());
        tratamento.dispose();
        telaCliente.dispose();
    }

    @Test
    void odontogramaMarcaDentesEArcadas() {
        JFtratamento view = new JFtratamento();
        // Works on a bare view, with no controller or stored data. Marking with true gives one
        // colour and false the other, as the assertions below show.
        TratamentoOdontograma odontograma = new TratamentoOdontograma(view, 0);
        odontograma.marcarDente("Arcada superior e inferior deciduos", false);
        assertEquals(VERMELHO, view.jCdente55.getBackground());
        assertEquals(VERMELHO, view.jCdente75.getBackground());
        assertEquals(BRANCO, view.jCdente18.getBackground());
        odontograma.marcarDente("Arcada inferior permanentes", true);
        assertEquals(VERDE, view.jCdente48.getBackground());
        assertEquals(VERDE, view.jCdente31.getBackground());
        assertEquals(BRANCO, view.jCdente21.getBackground());
        odontograma.marcarDente("Arcada superior permanentes", false);
        assertEquals(VERMELHO, view.jCdente28.getBackground());
        odontograma.desmarcarDente("64");
        assertEquals(BRANCO, view.jCdente64.getBackground());
        odontograma.marcarDente("83", true);
        assertEquals(VERDE, view.jCdente83.getBackground());
        // A null entry is expected to pass without an exception.
        odontograma.marcarDente(null, true);
        // Every entry in the tooth combo is unmarked, arcade entries included, and afterwards
        // every tooth on the four toolbars must be back at the neutral colour.
        for (int i = 0; i < view.jCtratamentoDentes.getItemCount(); i++) {
            odontograma.desmarcarDente(view.jCtratamentoDentes.getItemAt(i));
        }
        for (var barra : List.of(view.jToolBar2, view.jToolBar3, view.jToolBar4, view.jToolBar5)) {
            for (var dente : barra.getComponents()) {
                assertEquals(BRANCO, dente.getBackground());
            }
        }
        // The combo is expected to hold exactly 52 + 6 entries.
        assertEquals(52 + 6, view.jCtratamentoDentes.getItemCount());
        view.dispose();
    }

    @Test
    void validadorRecusaSemDataSemItemEDescontoInvalido() throws Exception {
        JFtratamento view = abrir();
        // Each save below fixes the previous fault and triggers the next check: a missing date,
        // then no items, then a non-numeric discount.
        view.jDprocedimentoData.setCalendar(null);
        clicar(view.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("Data inválida."));

        view.jDprocedimentoData.setCalendar(dia(10));
        clicar(view.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("Não há nenhum procedimento adicionado."));

        adicionar(view, "11", "Mesial", servicoA);
        view.jTpagamentoDesconto.setText("dez");
        clicar(view.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("O valor informado no desconto é inválido!"));
        // An id of 0 confirms that none of the refused saves stored a record.
        assertEquals(0, view.getId());
        view.dispose();
    }
}
