/*
 * Drives the anamnesis and signature controllers through their Swing frames, as a user would, and
 * checks both the dialogs shown and the records stored through Repository. Dialogos answers every
 * option dialog and records its message. The frames open before each test are saved, so janela
 * finds only frames the test opened and fechar disposes only those. A random suffix in every name
 * keeps records from earlier runs from matching the name checks and search filters. The tests
 * cover four areas: question order in the editor, the validation messages, answers saved and
 * printed into the client's attachments, and signing and then validating a PDF.
 */
package br.com.mellania.genesys.anamnese;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.anamnese.editor.AnamneseEditorController;
import br.com.mellania.genesys.controller.anamnese.resposta.AnamneseRespostaController;
import br.com.mellania.genesys.controller.assinatura.AssinaturaController;
import br.com.mellania.genesys.model.anamnese.TipoPerguntaAnamnese;
import br.com.mellania.genesys.model.anamnese.editor.AnamneseEditorItem;
import br.com.mellania.genesys.model.anamnese.editor.AnamneseEditorModelo;
import br.com.mellania.genesys.model.anamnese.resposta.AnamneseGerarPdf;
import br.com.mellania.genesys.model.anamnese.resposta.AnamneseRespostaModelo;
import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.view.JFassinaturaDigital;
import br.com.mellania.genesys.view.ViewAnamneseEditor;
import br.com.mellania.genesys.view.ViewAnamneseResposta;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static br.com.mellania.genesys.Dialogos.clicar;

class AnamneseTest {

    /**
     * The first 8 characters of a random UUID, appended to names such as "Ficha ", so each run's
     * names are new.
     */
    private final String sufixo = UUID.randomUUID().toString().substring(0, 8);
    private final List<Frame> antes = new ArrayList<>();

    /**
     * JUnit creates this directory before each test and deletes it afterwards.
     */
    @TempDir
    Path pasta;

    @BeforeEach
    void limpar() {
        // Clears the stored messages and queued answers, so mostrou only sees dialogs from the
        // current test.
        Dialogos.limpar();
        antes.addAll(Arrays.asList(Frame.getFrames()));
    }

    @AfterEach
    void fechar() {
        // Disposes only the windows that appeared during the test, so they cannot be found by a
        // later test's janela.
        Arrays.stream(Frame.getFrames()).filter(f -> !antes.contains(f)).forEach(Frame::dispose);
    }

    @SuppressWarnings("unchecked")
    private <T extends Frame> T janela(Class<T> tipo) {
        // Returns the first showing frame of the given type that was not open before the test.
        // orElseThrow fails the test when the controller showed no such frame.
        return (T) Arrays.stream(Frame.getFrames())
                .filter(f -> tipo.isInstance(f) && f.isShowing() && !antes.contains(f)).findFirst().orElseThrow();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Component> List<T> achar(Container c, Class<T> tipo, List<T> lista) {
        // Walks the tree depth first and adds each match before searching inside it, so matches
        // come in on-screen nesting order. The same list is passed down and returned, which lets
        // callers take get(0) directly.
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho)) {
                lista.add((T) filho);
            }
            if (filho instanceof Container) {
                achar((Container) filho, tipo, lista);
            }
        }
        return lista;
    }


    private static void clicarTexto(Container c, String texto, int indice) {
        // indice is zero-based among buttons whose text matches exactly, counted in tree order.
        // For example, indice 2 with "↑" clicks the third up arrow. If there are fewer matches,
        // orElseThrow fails the test.
        clicar(achar(c, AbstractButton.class, new ArrayList<>()).stream()
                .filter(b -> texto.equals(b.getText())).skip(indice).findFirst().orElseThrow());
    }

    private static void perguntar(ViewAnamneseEditor view, String pergunta, TipoPerguntaAnamnese tipo) {
        // clicar waits on the event thread, so the new question row is already in the panel when
        // the next line reads it.
        clicar(view.btnAdicionar);
        // Takes the last component as the row just added, then fills its first text field and
        // first combo and presses its first "Adicionar" button.
        Container nova = (Container) view.painelPerguntas.getComponent(view.painelPerguntas.getComponentCount() - 1);
        achar(nova, JTextField.class, new ArrayList<>()).get(0).setText(pergunta);
        achar(nova, JComboBox.class, new ArrayList<>()).get(0).setSelectedItem(tipo);
        clicarTexto(nova, "Adicionar", 0);
    }

    private long cliente() {
        ClienteModelo clienteModelo = new ClienteModelo();
        clienteModelo.setNome("Paciente " + sufixo);
        clienteModelo.setTelefone("62 99999-0000");
        // Saves a client with a suffixed name and returns the id that save gives back.
        return new Repository(clienteModelo).save();
    }

    private AnamneseEditorModelo modelo() {
        AnamneseEditorModelo modelo = new AnamneseEditorModelo();
        modelo.setNome("Ficha " + sufixo);
        String[] perguntas = {"Alergias", "Histórico", "Fumante"};
        for (int i = 0; i < 3; i++) {
            AnamneseEditorItem item = new AnamneseEditorItem();
            item.setPergunta(perguntas[i]);
            // The three items take the first three enum constants in declaration order, with ordem
            // 1, 2 and 3.
            item.setTipo(TipoPerguntaAnamnese.values()[i]);
            item.setOrdem(i + 1);
            modelo.getAnamneseEditorItemList().add(item);
        }
        new Repository(modelo).save();
        return modelo;
    }

    @Test
    void editorSalvaPerguntasNaOrdemDaTela() {
        new AnamneseEditorController().construir();
        ViewAnamneseEditor view = janela(ViewAnamneseEditor.class);
        clicar(view.jBatalhoCadastro);
        view.txtNomeAnamnese.setText("Ficha " + sufixo);
        perguntar(view, "Alergias", TipoPerguntaAnamnese.TEXTO);
        perguntar(view, "Histórico", TipoPerguntaAnamnese.MULTIPLA);
        perguntar(view, "Fumante", TipoPerguntaAnamnese.SIM_NAO);
        // The rows are Alergias, Histórico and Fumante, so the third ↑ belongs to Fumante and
        // moves it above Histórico. Removing the first row, Alergias, then leaves Fumante and
        // Histórico, which matches the order and ordem 1 and 2 asserted below.
        clicarTexto(view.painelPerguntas, "↑", 2);
        clicarTexto(view.painelPerguntas, "Remover", 0);
        clicar(view.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("Registro salvo com sucesso!"));

        AnamneseEditorModelo salvo = (AnamneseEditorModelo) new Repository(new AnamneseEditorModelo()).findById(view.getId());
        List<AnamneseEditorItem> itens = salvo.getAnamneseEditorItemList();
        assertEquals(2, itens.size());
        assertEquals("Fumante", itens.get(0).getPergunta());
        assertEquals(TipoPerguntaAnamnese.SIM_NAO, itens.get(0).getTipo());
        assertEquals(1, itens.get(0).getOrdem());
        assertEquals("Histórico", itens.get(1).getPergunta());
        assertEquals(2, itens.get(1).getOrdem());

        // The filter is lower-case while the saved name starts upper-case, so the search must
        // ignore case. Column 0 must hold the same id as a Long for the equality below to pass.
        view.txtPesquisaNomeAnamnese.setText("ficha " + sufixo);
        clicar(view.jBpesquisa);
        assertEquals(1, view.jTresultados.getRowCount());
        assertEquals(view.getId(), view.jTresultados.getValueAt(0, 0));
    }

    @Test
    void validadoresRecusamNomeVazioRepetidoSemPerguntaESemModelo() {
        // Saves a template named "Ficha " plus the suffix first, so the editor's later save with
        // that same name hits the duplicate-name check.
        modelo();
        new AnamneseEditorController().construir();
        ViewAnamneseEditor editor = janela(ViewAnamneseEditor.class);
        clicar(editor.jBatalhoCadastro);
        clicar(editor.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("Informe o nome da anamnese."));
        editor.txtNomeAnamnese.setText("Ficha " + sufixo);
        perguntar(editor, "Alergias", TipoPerguntaAnamnese.TEXTO);
        clicar(editor.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("O nome da anamnese já está sendo utilizado."));
        // "Novo" resets the form, so the next save has a fresh name but no questions and gets the
        // missing-questions message. An id still at 0 shows that none of these saves stored a
        // record.
        clicar(editor.jBatalhoCadastro);
        editor.txtNomeAnamnese.setText("Outra " + sufixo);
        clicar(editor.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("Adicione perguntas à anamnese"));
        assertEquals(0, editor.getId());

        new AnamneseRespostaController(cliente()).construir();
        clicar(janela(ViewAnamneseResposta.class).jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("Nenhum modelo para a anamnese foi selecionado."));
    }

    @Test
    void respostasSalvasEImpressasNosAnexosDoCliente() throws Exception {
        long idCliente = cliente();
        AnamneseEditorModelo modelo = modelo();
        new AnamneseRespostaController(idCliente).construir();
        ViewAnamneseResposta view = janela(ViewAnamneseResposta.class);
        clicar(view.jBatalhoCadastro);
        // The template is chosen by its name-and-version text, which is how the combo lists it.
        view.jCAnamneseModelo.setSelectedItem(modelo.getNomeVersao());
        clicar(view.btnAdicionarModelo);
        // The first text field, text area and combo inside the question panel receive the three
        // answers. The assertion below expects them stored in that same order.
        achar(view.painelPerguntas, JTextField.class, new ArrayList<>()).get(0).setText("Penicilina");
        achar(view.painelPerguntas, JTextArea.class, new ArrayList<>()).get(0).setText("Cirurgia em 2019");
        achar(view.painelPerguntas, JComboBox.class, new ArrayList<>()).get(0).setSelectedItem("Sim");
        clicar(view.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("Registro salvo com sucesso!"));

        AnamneseRespostaModelo salvo = (AnamneseRespostaModelo) new Repository(new AnamneseRespostaModelo()).findById(view.getId());
        assertEquals(idCliente, salvo.getIdCliente());
        assertEquals(Arrays.asList("Penicilina", "Cirurgia em 2019", "Sim"),
                salvo.getAnamneseRespostaItemList().stream().map(i -> i.getResposta()).toList());

        view.txtPesquisaNomeAnamnese.setText("Ficha " + sufixo);
        clicar(view.jBpesquisa);
        assertEquals(1, view.jTresultados.getRowCount());

        // The queued OK answers the first dialog Dialogos handles after this point. Any later
        // dialog gets no queued answer and is just closed.
        Dialogos.responder(JOptionPane.OK_OPTION);
        clicar(view.jBcadastroImprimir);
        assertTrue(Dialogos.mostrou("A anamnese de hoje foi atualizada"));
        // The file name uses today's date in dd-MM-yyyy form, inside the client's attachments
        // folder.
        File pdf = new File(AnamneseGerarPdf.getPastaAnexos(idCliente), "anamnese_" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ".pdf");
        PdfReader reader = new PdfReader(pdf.getPath());
        String texto = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        for (String trecho : new String[]{"Paciente " + sufixo, modelo.getNomeVersao(), "Fumante", "Penicilina", "Cirurgia em 2019", "Sim"}) {
            assertTrue(texto.contains(trecho), trecho);
        }
        // After printing, a signature window is showing, with signing enabled and validating
        // disabled.
        assertTrue(janela(JFassinaturaDigital.class).jBassinar.isEnabled());
        assertFalse(janela(JFassinaturaDigital.class).jBvalidar.isEnabled());
    }

    @Test
    void pdfAssinadoValidaEAlteradoNao() throws Exception {
        File certificado = pasta.resolve("teste.p12").toFile();
        // Runs the JDK's keytool to write a PKCS12 keystore with a 2048-bit RSA key pair, valid
        // for 2 days, into the temporary directory. An exit code of 0 shows it worked.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", certificado.getPath(), "-storetype", "PKCS12", "-storepass", "senha123",
                "-alias", "teste", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Teste", "-validity", "2")
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        // Upper-case extension: signing must still write to a separate temporary file.
        File pdf = pasta.resolve("Documento.PDF").toFile();
        Document documento = new Document();
        PdfWriter.getInstance(documento, new FileOutputStream(pdf));
        documento.open();
        documento.add(new Paragraph("Documento de teste"));
        documento.close();

        new AssinaturaController(pdf.getPath()).construir();
        JFassinaturaDigital assinar = janela(JFassinaturaDigital.class);
        assinar.jTpathCertificado.setText(certificado.getPath());
        assinar.jPsenha.setText("errada");
        // A wrong password makes signing fail with a message; the correct password then signs
        // successfully.
        clicar(assinar.jBassinar);
        assertTrue(Dialogos.mostrou("Não foi possível assinar o documento."));
        assinar.jPsenha.setText("senha123");
        clicar(assinar.jBassinar);
        assertTrue(Dialogos.mostrou("Documento assinado com sucesso."));
        // After signing, the folder holds only the keystore and the PDF. This shows the signed
        // output replaced the original file and no temporary file was left behind.
        assertEquals(List.of("Documento.PDF"), Arrays.asList(pasta.toFile().list()).stream().filter(n -> !n.endsWith(".p12")).toList());

        // The no-argument controller opens the same frame for validating a chosen PDF.
        new AssinaturaController().construir();
        JFassinaturaDigital validar = janela(JFassinaturaDigital.class);
        validar.jTpathPdf.setText(pdf.getPath());
        clicar(validar.jBvalidar);
        assertTrue(Dialogos.mostrou("O documento está assinado e íntegro."));
        // Messages accumulate over the test, so confirming that no failure text has appeared yet
        // proves this first validation was clean.
        assertFalse(Dialogos.mostrou("NÃO está assinado"));
        // Appending bytes after the signature must make the next validation report the file as
        // unsigned or altered.
        Files.write(pdf.toPath(), "\n%alterado\n".getBytes(), StandardOpenOption.APPEND);
        clicar(validar.jBvalidar);
        assertTrue(Dialogos.mostrou("O documento NÃO está assinado ou foi alterado após a assinatura."));
    }
}
