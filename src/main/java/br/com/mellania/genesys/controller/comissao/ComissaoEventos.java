/*
 * Attaches the listeners of the commission rule window and routes each action to ComissaoMetodos.
 * Save runs ComissaoValidador first and stops on the first error; after a successful save or
 * delete the form, the button states and the result table are refreshed in that order. setMetodos
 * and the combo setters must be called before addEventos, because the listeners read those fields
 * when they fire.
 */
package br.com.mellania.genesys.controller.comissao;

import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.comissao.ComissaoRegraModelo;
import br.com.mellania.genesys.model.servico.ComboBoxServico;
import br.com.mellania.genesys.view.JFcomissao;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class ComissaoEventos {
    private final JFcomissao view;
    private ComissaoMetodos metodos;
    private ComboBoxColaboradores colaboradores;
    private ComboBoxServico servicos;

    public ComissaoEventos(JFcomissao view) {
        this.view = view;
    }

    public void setMetodos(ComissaoMetodos valor) {
        this.metodos = valor;
    }

    public void setColaboradores(ComboBoxColaboradores valor) {
        this.colaboradores = valor;
    }

    public void setColaboradoresPesquisa(ComboBoxColaboradores valor) {
    }

    public void setServicos(ComboBoxServico valor) {
        this.servicos = valor;
    }

    public void setServicosPesquisa(ComboBoxServico valor) {
    }
    
    public void addEventos(){
        // The validator gets the selected ids from the combo wrappers because its duplicate check
        // queries by id.
        view.jBcadastroSalvar.addActionListener((ActionEvent e) -> {
            ComissaoValidador validador = new ComissaoValidador(view);
            validador.setIdColaborador(colaboradores.getIdSelecionado());
            validador.setIdServico(servicos.getIdSelecionado());
            
            if (!validador.isValido()) {
                JOptionPane.showMessageDialog(view, validador.getMensagensErro());
                return;
            }
            
            // The form is refilled from the saved model, so the view shows what salvar returned,
            // and habilitarCampos then re-evaluates delete against that id.
            ComissaoRegraModelo modelo = metodos.salvar();
            metodos.popularFormulario(modelo);
            metodos.habilitarCampos();
            metodos.pesquisar();
            JOptionPane.showMessageDialog(view, "Regra salva com sucesso!");
        });
        
        view.jBcadastroExcluir.addActionListener((ActionEvent e) -> {
            // Because of the short-circuit, delete only runs when the user answers Yes, and the
            // form is reset only if the repository reports success.
            if (JOptionPane.showConfirmDialog(view, "Excluir regra?") == JOptionPane.YES_OPTION && metodos.excluir()) {
                metodos.resetarView();
                metodos.habilitarCampos();
                metodos.pesquisar();
            }
        });

        // Starts a blank rule on the form tab.
        view.jBatalhoCadastro.addActionListener((ActionEvent e) -> {
            metodos.resetarView();
            metodos.habilitarCampos();
            view.jTabaPrincipal.setSelectedIndex(0);
        });
        
        view.jBatalhoPesquisa.addActionListener((ActionEvent e) -> view.jTabaPrincipal.setSelectedIndex(1));
        view.jBpesquisa.addActionListener((ActionEvent e) -> metodos.pesquisar());
        view.jBpesquisaReseta.addActionListener((ActionEvent e) -> metodos.resetarViewPesquisa());
        view.jBpaginador.addActionListener((ActionEvent e) -> metodos.pesquisar());
        // Reloads the form combos so entries added elsewhere appear without reopening the window.
        view.jBrefreshColaborador.addActionListener((ActionEvent e) -> colaboradores.preencher());
        view.jBrefreshServico.addActionListener((ActionEvent e) -> servicos.preencher());
        
        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    // Column 0 of the result table is read as the rule id and cast to Long.
                    metodos.abrirCadastro((Long) view.jTresultados.getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });
    }
}
