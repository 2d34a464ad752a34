/*
 * Each test saves a fresh client and builds a record screen through its controller with that
 * client's id, reading the private view field by reflection. It then drives the form: save, search
 * by date or text, open a record by double click, and print a PDF into the PastasSistema print
 * folder, reading its first page. Records are deleted with the confirmation answered. salvar and
 * excluir clear Dialogos, click, and assert the success message, listing all messages on failure.
 * The last test calls the four validators directly on bare views, and since no AfterEach is
 * declared, only the exam test disposes its windows.
 */
package br.com.mellania.genesys.registro;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.atestado.AtestadoController;
import br.com.mellania.genesys.controller.atestado.AtestadoValidador;
import br.com.mellania.genesys.controller.evolucao.EvolucaoController;
import br.com.mellania.genesys.controller.evolucao.EvolucaoValidador;
import br.com.mellania.genesys.controller.exame.ExameController;
import br.com.mellania.genesys.controller.exame.ExameValidador;
import br.com.mellania.genesys.controller.receita.ReceitaController;
import br.com.mellania.genesys.controller.receita.ReceitaValidador;
import br.com.mellania.genesys.model.atestado.AtestadoModelo;
import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.configuracoes.PastasSistema;
import br.com.mellania.genesys.model.evolucao.EvolucaoModelo;
import br.com.mellania.genesys.model.exame.ExameModelo;
import br.com.mellania.genesys.model.login.Login;
import br.com.mellania.genesys.model.receita.ReceitaModelo;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.view.JFatestado;
import br.com.mellania.genesys.view.JFevolucao;
import br.com.mellania.genesys.view.JFexame;
import br.com.mellania.genesys.view.JFreceita;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.GregorianCalendar;
import java.util.UUID;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static br.com.mellania.genesys.Dialogos.clicar;

/**
 * The per-client records (certificate, evolution, prescription, exam request) through their
 * screens, for a client saved as the client screen saves it.
 */
class RegistroClienteTest {

    /**
     * Also feeds the phone number through its first four characters, so "a1b2..." gives "(62)
     * 3333-a1b2".
     */
    private final String sufixo = UUID.randomUUID().toString().substring(0, 8);
    private ClienteModelo cliente;

    @BeforeEach
    void preparar() {
        Dialogos.limpar();
        cliente = new ClienteModelo();
        cliente.setNome("Paciente " + sufixo);
        cliente.setCpf("123.456.789-09");
        cliente.setTelefone("(62) 3333-" + sufixo.substring(0, 4));
        new Repository(cliente).save();
    }

    @SuppressWarnings("unchecked")
    private static <T> T view(Object controller) throws Exception {
        Field campo = controller.getClass().getDeclaredField("view");
        campo.setAccessible(true);
        return (T) campo.get(controller);
    }

    /** The day at 10:15; the search picks the same day at another hour, as the date chooser does. */
    private static GregorianCalendar dia(int dia) {
        // GregorianCalendar months start at zero, so month 2 is March: dia(11) is 11/03/2024 at
        // 10:15, the date the PDF checks expect.
        return new GregorianCalendar(2024, 2, dia, 10, 15);
    }

    private static String textoPdf(String caminho) throws Exception {
        // Reads page 1 only, and the reader is closed in finally even when extraction throws.
        PdfReader leitor = new PdfReader(caminho);
        try {
            return PdfTextExtractor.getTextFromPage(leitor, 1);
        } finally {
            leitor.close();
        }
    }

    private static void duploClique(JTable tabela, int linha) {
        tabela.setRowSelectionInterval(linha, linha);
        // Selects the row, then dispatches a MOUSE_CLICKED with click count 2 at (5, 5) and
        // timestamp 0.
        tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
    }


    private static void salvar(javax.swing.JButton salvar) throws Exception {
        // Cleared first so the assertion sees only this click's messages; on failure it prints
        // every message shown.
        Dialogos.limpar();
        clicar(salvar);
        assertTrue(Dialogos.mostrou("Registro salvo com sucesso!"), Dialogos.mensagens().toString());
    }

    private static void excluir(javax.swing.JButton excluir) throws Exception {
        Dialogos.limpar();
        // Yes is queued before the click so the delete confirmation gets it.
        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(excluir);
        assertTrue(Dialogos.mostrou("Registro excluido!"), Dialogos.mensagens().toString());
    }

    @Test
    void atestadoPorDiasEPorHorarioAchadoImpressoEExcluido() throws Exception {
        AtestadoController controller = new AtestadoController(cliente.getId());
        controller.construir();
        JFatestado view = view(controller);
        // The screen shows the name of the client whose id the controller received.
        assertEquals(cliente.getNome(), view.jTnomeClienteApresentaNome.getText());

        clicar(view.jBatalhoCadastro);
        // A certificate by days: 3 days with CID K08 on 11 March.
        view.jDcadastroData.setCalendar(dia(11));
        view.jTcadastroDias.setText("3");
        view.jTcid.setText("K08");
        salvar(view.jBcadastroSalvar);
        long porDias = view.getId();

        clicar(view.jBatalhoCadastro);
        view.jDcadastroData.setCalendar(dia(12));
        // A certificate by hours, 08:30 to 10:00 on 12 March, using the hour fields instead of
        // days.
        view.jCcadastroHoraInicio.setSelectedItem("08");
        view.jCcadastroMinutoInicio.setSelectedItem("30");
        view.jCcadastroHoraFim.setSelectedItem("10");
        view.jCcadastroMinutoFim.setSelectedItem("00");
        view.jTcid.setText("K02");
        salvar(view.jBcadastroSalvar);
        long porHorario = view.getId();
        assertTrue(porDias != 0 && porHorario != porDias);

        // The search date is 11 March at 16:40 while the record is at 10:15, so the search
        // compares days, not times. Only the by-days certificate matches, and column 2 shows its 3
        // days.
        view.jDpesquisaData.setDate(new GregorianCalendar(2024, 2, 11, 16, 40).getTime());
        clicar(view.jBpesquisa);
        assertEquals(1, view.jTresultados.getRowCount());
        assertEquals(porDias, view.jTresultados.getValueAt(0, 0));
        assertEquals(3, view.jTresultados.getValueAt(0, 2));

        // Loads row 0 into the form, so the print button works on that record.
        duploClique(view.jTresultados, 0);
        assertEquals(porDias, view.getId());
        clicar(view.jBatalhoImprimir);
        // The file name is atestado_ plus the id, inside the print folder.
        String pdf = new PastasSistema().getSubPastaImpressao() + "atestado_" + porDias + ".pdf";
        String texto = textoPdf(pdf);
        assertTrue(texto.contains(cliente.getNome()), texto);
        assertTrue(texto.contains("123.456.789-09"), texto);
        assertTrue(texto.contains("repouso por 3 dia(s)"), texto);
        assertTrue(texto.contains("11/03/2024"), texto);

        excluir(view.jBcadastroExcluir);
        // Deleting the record also removes its printed PDF.
        assertFalse(new File(pdf).exists());
        assertNull(new Repository(new AtestadoModelo()).findById(porDias));
        assertEquals(0, view.getId());
    }

    @Test
    void evolucoesAchadasPorPalavraEditadasEExcluidas() throws Exception {
        EvolucaoController controller = new EvolucaoController(cliente.getId());
        controller.construir();
        JFevolucao view = view(controller);

        clicar(view.jBatalhoCadastro);
        view.jDcadastroData.setCalendar(dia(11));
        view.jTcadastroDescricao.setText("Dor no dente 36 " + sufixo);
        salvar(view.jBcadastroSalvar);
        long primeira = view.getId();

        clicar(view.jBatalhoCadastro);
        view.jDcadastroData.setCalendar(dia(12));
        view.jTcadastroDescricao.setText("Limpeza feita");
        salvar(view.jBcadastroSalvar);
        long segunda = view.getId();

        // The upper-case "DENTE 36" finds "Dor no dente 36": the text search ignores case and
        // matches part of the description.
        view.jTpesquisaDescricao.setText("DENTE 36");
        clicar(view.jBpesquisa);
        assertEquals(1, view.jTresultados.getRowCount());
        assertEquals(primeira, view.jTresultados.getValueAt(0, 0));

        view.jTpesquisaDescricao.setText("limpeza");
        // Enter is simulated by calling keyPressed on each key listener directly, outside the
        // event queue.
        for (KeyListener ouvinte : view.jTpesquisaDescricao.getKeyListeners()) {
            ouvinte.keyPressed(new KeyEvent(view.jTpesquisaDescricao, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        }
        assertEquals(1, view.jTresultados.getRowCount());
        assertEquals(segunda, view.jTresultados.getValueAt(0, 0));

        // Opens the second evolution; saving it again keeps its id, so the save is an update.
        duploClique(view.jTresultados, 0);
        view.jTcadastroDescricao.setText("Limpeza e polimento");
        salvar(view.jBcadastroSalvar);
        assertEquals(segunda, view.getId());
        assertEquals("Limpeza e polimento",
                ((EvolucaoModelo) new Repository(new EvolucaoModelo()).findById(segunda)).getDescricao());

        excluir(view.jBcadastroExcluir);
        assertNull(new Repository(new EvolucaoModelo()).findById(segunda));
        // The client is new, so after reset only the first evolution is left to list.
        clicar(view.jBpesquisaReseta);
        assertEquals(1, view.jTresultados.getRowCount());
    }

    @Test
    void receitaAchadaImpressaEExcluida() throws Exception {
        ReceitaController controller = new ReceitaController(cliente.getId());
        controller.construir();
        JFreceita view = view(controller);

        clicar(view.jBatalhoCadastro);
        view.jDcadastroData.setCalendar(dia(13));
        view.jTcadastroPosologia.setText("Amoxicilina 500 mg de 8 em 8 horas");
        salvar(view.jBcadastroSalvar);
        long id = view.getId();

        // A search at 07:00 finds the prescription saved at 10:15 on 13 March.
        view.jDpesquisaData.setDate(new GregorianCalendar(2024, 2, 13, 7, 0).getTime());
        clicar(view.jBpesquisa);
        assertEquals(1, view.jTresultados.getRowCount());
        assertEquals(id, view.jTresultados.getValueAt(0, 0));

        clicar(view.jBatalhoImprimir);
        String pdf = new PastasSistema().getSubPastaImpressao() + "receita_" + id + ".pdf";
        String texto = textoPdf(pdf);
        assertTrue(texto.contains("RECEITUÁRIO"), texto);
        assertTrue(texto.contains(cliente.getNome()), texto);
        assertTrue(texto.contains("Amoxicilina 500 mg de 8 em 8 horas"), texto);
        // The issue date comes from dia(13).
        assertTrue(texto.contains("Emitido em: 13/03/2024"), texto);

        excluir(view.jBcadastroExcluir);
        assertFalse(new File(pdf).exists());
        assertNull(new Repository(new ReceitaModelo()).findById(id));
    }

    private static void entrar(boolean operacional, long idColaborador) {
        // Saves a user with password s and the given operacional flag and collaborator link, then
        // logs in with it. The exam screen built afterwards takes from this login both its
        // requester and whether saving is allowed.
        UsuarioModelo usuario = new UsuarioModelo();
        usuario.setLogin("u" + UUID.randomUUID());
        usuario.setSenha("s");
        usuario.setOperacional(operacional);
        usuario.setIdColaborador(idColaborador);
        new Repository(usuario).save();
        assertTrue(new Login().loginExiste(usuario.getLogin(), "s"));
    }

    @Test
    void exameDoSolicitanteLogadoAchadoEImpresso() throws Exception {
        ColaboradorModelo colaborador = new ColaboradorModelo();
        colaborador.setNome("Dra. " + sufixo);
        // Type CRO, UF GO and number 1234 show in the results as "Registro: CRO-GO 1234".
        colaborador.setRegistroTipo("CRO");
        colaborador.setRegistroUf("GO");
        colaborador.setRegistro("1234");
        new Repository(colaborador).save();
        entrar(true, colaborador.getId());

        ExameController controller = new ExameController(cliente.getId());
        controller.construir();
        JFexame view = view(controller);
        // Enabled because the logged-in user is operacional.
        assertTrue(view.jBcadastroSalvar.isEnabled());

        clicar(view.jBatalhoCadastro);
        view.jDcadastroData.setCalendar(dia(14));
        view.jTcadastroDescricao.setText("Radiografia panorâmica");
        view.jTcadastroConvenio.setText("Particular");
        salvar(view.jBcadastroSalvar);
        long id = view.getId();

        // A request saved by a user linked to no collaborator is listed with a blank requester (S10).
        ExameModelo semSolicitante = new ExameModelo();
        semSolicitante.setData(dia(15));
        semSolicitante.setIdCliente(cliente.getId());
        semSolicitante.setDescricao("Hemograma");
        new Repository(semSolicitante).save();

        // The 14 March search at 18:05 lists only the request saved through the screen.
        view.jDpesquisaData.setDate(new GregorianCalendar(2024, 2, 14, 18, 5).getTime());
        clicar(view.jBpesquisa);
        assertEquals(1, view.jTresultados.getRowCount());
        assertEquals(id, view.jTresultados.getValueAt(0, 0));
        assertEquals(colaborador.getNome(), view.jTresultados.getValueAt(0, 2));
        assertEquals("Registro: CRO-GO 1234", view.jTresultados.getValueAt(0, 3));
        clicar(view.jBpesquisaReseta);
        // Reset lists both requests; the one saved without a requester is expected in row 1 with a
        // blank column 2.
        assertEquals(2, view.jTresultados.getRowCount());
        assertEquals("", view.jTresultados.getValueAt(1, 2));

        clicar(view.jBatalhoImprimir);
        // The PDF name is exame_ plus the id, in the print folder.
        String texto = textoPdf(new PastasSistema().getSubPastaImpressao() + "exame_" + id + ".pdf");
        assertTrue(texto.contains(cliente.getNome()), texto);
        assertTrue(texto.contains("Médico: " + colaborador.getNome()), texto);
        assertTrue(texto.contains("EXAMES SOLICITADOS"), texto);
        assertTrue(texto.contains("Radiografia panorâmica"), texto);

        // A second login, not operacional, for the same collaborator; a screen built now disables
        // save and new.
        entrar(false, colaborador.getId());
        ExameController semPapel = new ExameController(cliente.getId());
        semPapel.construir();
        JFexame outra = view(semPapel);
        assertFalse(outra.jBcadastroSalvar.isEnabled());
        assertFalse(outra.jBatalhoCadastro.isEnabled());
        // Disposed here because the class has no AfterEach.
        outra.dispose();
        view.dispose();
    }

    @Test
    void validadoresRecusamFormulariosIncompletos() {
        // The validators run on new views with no controller and no saved data.
        JFatestado atestado = new JFatestado();
        // With no date and empty days the only message is the date one, and validating writes 0
        // into the days field.
        atestado.jTcadastroDias.setText("");
        AtestadoValidador semData = new AtestadoValidador(atestado);
        assertFalse(semData.isValido());
        assertEquals("Data inválida.", semData.getMensagensErro());
        assertEquals("0", atestado.jTcadastroDias.getText());
        // With a date but days at 0 and no hour chosen, the validator asks for one of the two.
        atestado.jDcadastroData.setCalendar(dia(1));
        AtestadoValidador nenhum = new AtestadoValidador(atestado);
        assertFalse(nenhum.isValido());
        assertEquals("É necessário informar pelo menos os dias ou o horário do atestado.", nenhum.getMensagensErro());
        atestado.jTcadastroDias.setText("2");
        // Index 9 picks a start hour while days is 2, so both kinds are set and the form is
        // refused.
        atestado.jCcadastroHoraInicio.setSelectedIndex(9);
        AtestadoValidador ambos = new AtestadoValidador(atestado);
        assertFalse(ambos.isValido());
        assertEquals("Não utilize dias e horário ao mesmo tempo.", ambos.getMensagensErro());
        // Non-numeric days are refused with their own message.
        atestado.jTcadastroDias.setText("dois");
        AtestadoValidador dias = new AtestadoValidador(atestado);
        assertFalse(dias.isValido());
        assertEquals("Quantidade de dias inválido.", dias.getMensagensErro());
        // Days at 0 with only the start hour chosen is valid.
        atestado.jTcadastroDias.setText("0");
        assertTrue(new AtestadoValidador(atestado).isValido());

        // A new evolution view has no date.
        JFevolucao evolucao = new JFevolucao();
        EvolucaoValidador evolucaoSemData = new EvolucaoValidador(evolucao);
        assertFalse(evolucaoSemData.isValido());
        assertEquals("Data inválida.", evolucaoSemData.getMensagensErro());

        JFreceita receita = new JFreceita();
        receita.jDcadastroData.setCalendar(dia(1));
        // A prescription with a date but no dosage text.
        ReceitaValidador semPosologia = new ReceitaValidador(receita);
        assertFalse(semPosologia.isValido());
        assertEquals("Informe a posologia.", semPosologia.getMensagensErro());

        JFexame exame = new JFexame();
        exame.jDcadastroData.setCalendar(dia(1));
        // An exam request with a date but no exams described.
        ExameValidador semExames = new ExameValidador(exame);
        assertFalse(semExames.isValido());
        assertEquals("Informe os exames solicitados.", semExames.getMensagensErro());
    }
}
