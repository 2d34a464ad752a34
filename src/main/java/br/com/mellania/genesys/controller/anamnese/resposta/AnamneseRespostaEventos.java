/*
 * Attaches the screen's Swing listeners and sends each one to the methods helper, the model combo
 * box or another controller. Both setters must be called before addEventos, because the listeners
 * use those fields when they fire. Save, delete and double-click each end by refreshing the form,
 * the delete and print buttons and the result list, so these stay in step with the stored record.
 */
package br.com.mellania.genesys.controller.anamnese.resposta;

import br.com.mellania.genesys.controller.anamnese.editor.AnamneseEditorController;
import br.com.mellania.genesys.controller.assinatura.AssinaturaController;
import br.com.mellania.genesys.model.anamnese.editor.ComboBoxAnamneseEditor;
import br.com.mellania.genesys.model.anamnese.resposta.AnamneseGerarPdf;
import br.com.mellania.genesys.model.anamnese.resposta.AnamneseRespostaModelo;
import br.com.mellania.genesys.view.ViewAnamneseResposta;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class AnamneseRespostaEventos {

    private final ViewAnamneseResposta view;
    private AnamneseRespostaMetodos anamneseRespostaMetodos;
    private ComboBoxAnamneseEditor comboBoxAnamneseEditor;

    public AnamneseRespostaEventos(ViewAnamneseResposta view) {
        this.view = view;
    }

    public void setComboBoxAnamneseEditor(ComboBoxAnamneseEditor comboBoxAnamneseEditor) {
        this.comboBoxAnamneseEditor = comboBoxAnamneseEditor;
    }

    public void setAnamneseRespostaMetodos(AnamneseRespostaMetodos anamneseRespostaMetodos) {
        this.anamneseRespostaMetodos = anamneseRespostaMetodos;
    }

    public void addEventos() {

        // Saving runs only when the validator passes. An id still 0 after salvar is reported as a
        // failure. On success the saved model is loaded back into the form, so the view holds the
        // new id that habilitarCampos then uses to enable delete and print.
        view.jBcadastroSalvar.addActionListener(e -> {
            AnamneseRespostaValidador anamneseValidador = new AnamneseRespostaValidador(view);
            if (anamneseValidador.isValido()) {
                AnamneseRespostaModelo anamneseRespostaModelo = anamneseRespostaMetodos.salvar();
                if (anamneseRespostaModelo.getId() != 0L) {
                    view.jTabaPrincipal.setSelectedIndex(0);
                    anamneseRespostaMetodos.popularFormulario(anamneseRespostaModelo);
                    anamneseRespostaMetodos.habilitarCampos();
                    anamneseRespostaMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }
            } else {
                JOptionPane.showMessageDialog(null, anamneseValidador.getMensagensErro());
            }
        });

        view.btnAdicionarModelo.addActionListener(e -> {
            // Id 0 means no model is chosen in the combo box; otherwise the chosen model's
            // questions replace the ones on screen.
            if (comboBoxAnamneseEditor.getIdSelecionado() == 0L) {
                JOptionPane.showMessageDialog(null, "Selecione um modelo!");
            } else {
                anamneseRespostaMetodos.criarSnapShotModeloAnamneseEditor();
            }            
        });

        view.jBcadastroExcluir.addActionListener(e -> {
            // showConfirmDialog returns YES_OPTION for "yes", which has the same value as
            // OK_OPTION, so only that answer deletes; "no" and "cancel" do nothing.
            if (JOptionPane.showConfirmDialog(null, "Excluir registro?") == JOptionPane.OK_OPTION) {
                if (anamneseRespostaMetodos.excluir()) {
                    anamneseRespostaMetodos.resetarView();
                    anamneseRespostaMetodos.habilitarCampos();
                    anamneseRespostaMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro excluido!");
                } else {
                    JOptionPane.showMessageDialog(null, "Registro não excluido!");
                }
            }
        });

        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double-click opens the row's record, and column 0 of the table model must hold
                // the id as a Long. The combo box is reset to id 0 first, so it no longer shows an
                // earlier model choice.
                if (e.getClickCount() == 2) {
                    comboBoxAnamneseEditor.selecionarItemPorId(0L);
                    anamneseRespostaMetodos.abrirCadastro((Long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });

        view.jBatalhoCadastro.addActionListener(e -> {
            // Starts a new record: clears the form and snapshot, then sets the delete and print
            // buttons for the reset id.
            anamneseRespostaMetodos.resetarView();
            anamneseRespostaMetodos.habilitarCampos();
        });
        view.jBatalhoPesquisa.addActionListener(e -> view.jTabaPrincipal.setSelectedIndex(1));
        view.jBpesquisa.addActionListener(e -> anamneseRespostaMetodos.pesquisar());

        view.txtPesquisaNomeAnamnese.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Enter in the name filter runs the same search as the search button.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    anamneseRespostaMetodos.pesquisar();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });

        // The pager runs a new search, and each search is built with the pager combo.
        view.jBpaginador.addActionListener(e -> anamneseRespostaMetodos.pesquisar());

        view.jBpesquisaReseta.addActionListener(e -> anamneseRespostaMetodos.resetarViewPesquisa());

        view.jBrefreshAnamneseModelo.addActionListener(e -> {
            comboBoxAnamneseEditor.preencher();
        });

        view.jBatalhoCadastroModelo.addActionListener(e -> {
            new AnamneseEditorController().construir();
        });

        view.jBcadastroImprimir.addActionListener(e -> {
            // The PDF is built from the id of the record on screen; habilitarCampos enables this
            // button only while that id is non-zero.
            if (JOptionPane.showConfirmDialog(null, "Essa ação pode sobrescrever a anamnese registrada hoje. Deseja continuar?") == JOptionPane.OK_OPTION) {
                if (new AnamneseGerarPdf(view.getId()).gerarPdf()) {
                    JOptionPane.showMessageDialog(null, "A anamnese de hoje foi atualizada. Lembre-se de que você pode acessá-la na seção de anexos.");
                }
            }
        });

        view.jBatalhoValidaAssinaturaCertificado.addActionListener(e -> {
            new AssinaturaController().construir();
        });

    }

}
