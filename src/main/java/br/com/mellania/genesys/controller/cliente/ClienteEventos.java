/*
 * Turns the client screen's user actions into calls on ClienteMetodos, in a fixed order per
 * action. Save runs a fresh validator first, then salvar, and treats an id still 0 on the returned
 * model as a failure. On success it refills the form, re-enables the controls that need an open
 * client and refreshes the results. Delete, new form and search follow the same pattern: change
 * the view's id or fields, call habilitarCampos, then search again. The attachment tree feeds the
 * image preview, and the launcher buttons open other screens for view.getId().
 */
package br.com.mellania.genesys.controller.cliente;

import br.com.mellania.genesys.controller.anamnese.resposta.AnamneseRespostaController;
import br.com.mellania.genesys.controller.atestado.AtestadoController;
import br.com.mellania.genesys.controller.evolucao.EvolucaoController;
import br.com.mellania.genesys.controller.receita.ReceitaController;
import br.com.mellania.genesys.controller.tratamento.TratamentoController;
import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.view.JFcliente;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Wires the client screen's buttons, table and attachment tree to ClienteMetodos;
 * setClienteMetodos must be called before addEventos.
 */
public class ClienteEventos {

    private final JFcliente view;
    private ClienteMetodos clienteMetodos;

    public ClienteEventos(JFcliente view) {
        this.view = view;
    }

    public void setClienteMetodos(ClienteMetodos clienteMetodos) {
        this.clienteMetodos = clienteMetodos;
    }

    public void addEventos() {
        /**
         * SALVAR E EDITAR
         */
        view.jBcadastroSalvar.addActionListener((ActionEvent e) -> {
            // A new validator per click, so its message always starts empty and never carries over
            // from an earlier attempt.
            ClienteValidador clienteValidador = new ClienteValidador(view);
            if (clienteValidador.isValido()) {
                ClienteModelo clienteModelo = clienteMetodos.salvar();
                // 0 is the marker for "no stored client" used throughout ClienteMetodos, so an id
                // still 0 after save means nothing was stored.
                if (clienteModelo.getId() != 0) {
                    // popularFormulario puts the stored id into the view, so the next save of this
                    // form carries that id instead of 0.
                    clienteMetodos.popularFormulario(clienteModelo);
                    clienteMetodos.habilitarCampos();
                    clienteMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }
            } else {
                JOptionPane.showMessageDialog(null, clienteValidador.getMensagensErro());
            }
        });

        /**
         * EXCLUIR
         */
        view.jBcadastroExcluir.addActionListener((ActionEvent e) -> {
            // With the default options the dialog can return yes, no, cancel or closed; only yes
            // goes on.
            if (JOptionPane.showConfirmDialog(null, "Excluir registro?") == JOptionPane.YES_OPTION) {
                if (clienteMetodos.excluir()) {
                    // resetarView loads a fresh model into the form, and habilitarCampos then
                    // disables whatever needs an open client, based on the new view id.
                    clienteMetodos.resetarView();
                    clienteMetodos.habilitarCampos();
                    clienteMetodos.pesquisar();
                    view.jTbasicoNome.requestFocus();
                    JOptionPane.showMessageDialog(null, "Registro excluido!");
                } else {
                    JOptionPane.showMessageDialog(null, "Registro não excluido!");
                }
            }
        });

        /**
         * EDITAR PELA LISTA DE PESQUISA
         */
        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click opens a record; single clicks just move the selection.
                if (e.getClickCount() == 2) {
                    // Column 0 of the results table carries the client id, read as a long.
                    clienteMetodos.abrirCadastro((long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });

        /**
         * NOVO CADASTRO
         */
        view.jBatalhoCadastro.addActionListener((ActionEvent e) -> {
            // Same reset and enable steps as after a delete, followed by a jump to the first form
            // tab.
            clienteMetodos.resetarView();
            clienteMetodos.habilitarCampos();
            // Tab 0 is the form and tab 1 the search, as also used by ClienteController and
            // ClienteMetodos.abrirCadastro.
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jTabaCadastro.setSelectedIndex(0);
            view.jTbasicoNome.requestFocus();
        });

        /**
         * PESQUISA
         */
        view.jBatalhoPesquisa.addActionListener((ActionEvent e) -> {
            view.jTabaPrincipal.setSelectedIndex(1);
        });

        // The pager button reruns the search; ClientePesquisa receives the pager combo and reads
        // it itself.
        view.jBpaginador.addActionListener((ActionEvent e) -> {
            clienteMetodos.pesquisar();
        });

        view.jBpesquisa.addActionListener((ActionEvent e) -> {
            clienteMetodos.pesquisar();
        });

        // Resetting the search clears the filters and then searches again.
        view.jBpesquisaReseta.addActionListener((ActionEvent e) -> {
            clienteMetodos.resetarViewPesquisa();
        });

        /**
         * ANEXOS
         */
        view.jBatalhoAbrirPastaArquivo.addActionListener((ActionEvent e) -> {
            clienteMetodos.abrirPastaArquivos();
        });

        view.jBatalhoRefreshArquivos.addActionListener((ActionEvent e) -> {
            clienteMetodos.atualizarArquivos();
        });

        // A null selection, as after the tree model is replaced, clears the preview; otherwise the
        // node's user object is the File stored by criarNo.
        view.jTreeArquivos.addTreeSelectionListener(e -> {
            DefaultMutableTreeNode no = (DefaultMutableTreeNode) view.jTreeArquivos.getLastSelectedPathComponent();
            clienteMetodos.apresentarImagem(no == null ? null : (File) no.getUserObject());
        });

        /**
         * TELAS DO CLIENTE ABERTO
         */
        view.jBatalhoAnamnese.addActionListener((ActionEvent e) -> new AnamneseRespostaController(view.getId()).construir());

        // Each launcher opens its screen for the open client's id; habilitarCampos keeps these
        // buttons disabled while the id is 0.
        view.jBatalhoTratamentos.addActionListener((ActionEvent e) -> new TratamentoController(view.getId()).construir());

        view.jBatalhoEvolucoes.addActionListener((ActionEvent e) -> new EvolucaoController(view.getId()).construir());

        view.jBatalhoReceita.addActionListener((ActionEvent e) -> new ReceitaController(view.getId()).construir());

        view.jBatalhoAtestado.addActionListener((ActionEvent e) -> new AtestadoController(view.getId()).construir());
    }
}
