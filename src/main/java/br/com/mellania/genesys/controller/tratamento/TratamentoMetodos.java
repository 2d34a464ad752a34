/*
 * Keeps the state of the treatment form for one client and moves it between the view, the database
 * and related modules. The item list is the working copy of the treatment's services: adding and
 * removing change it, the items table and total are rebuilt from it, and salvar stores it with the
 * other form fields. The finalizado flag comes from an opened record or from aprovar, decides
 * which buttons habilitarCampos enables and is written by salvar. The combo setters must be called
 * before the methods that use those combos, and the odontogram helper is updated as items are
 * added, removed and records loaded.
 */
package br.com.mellania.genesys.controller.tratamento;

import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.comissao.ComissaoMovimenta;
import br.com.mellania.genesys.model.evolucao.EvolucaoMovimenta;
import br.com.mellania.genesys.model.financeiro.FinanceiroMovimenta;
import br.com.mellania.genesys.model.login.Login;
import br.com.mellania.genesys.model.servico.ComboBoxServico;
import br.com.mellania.genesys.model.servico.ServicoModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoGeraPdf;
import br.com.mellania.genesys.model.tratamento.TratamentoModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoModeloItem;
import br.com.mellania.genesys.model.tratamento.TratamentoPesquisa;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.view.JFtratamento;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

public class TratamentoMetodos {

    private final JFtratamento view;
    private final long idCliente;
    /**
     * False for a new record, copied from an opened one, set to true by aprovar.
     */
    private boolean finalizado = false;
    private ComboBoxServico comboBoxServico;
    private ComboBoxColaboradores comboBoxColaboradores;
    /**
     * Rebuilt into the items table in list order, so table row i shows element i;
     * removerItemServicoNaLista depends on that.
     */
    private final List<TratamentoModeloItem> tratamentoModeloItemList = new ArrayList<>();
    /**
     * Built with the same view and client id; carregarOdontograma receives the record id, or 0
     * after a reset.
     */
    private final TratamentoOdontograma tratamentoOdontograma;
    private ComboBoxColaboradores comboBoxColaboradoresPesquisa;

    public TratamentoMetodos(JFtratamento view, long idCliente) {
        this.view = view;
        this.idCliente = idCliente;
        this.tratamentoOdontograma = new TratamentoOdontograma(view, idCliente);
    }

    public void setComboBoxServico(ComboBoxServico comboBoxServico) {
        this.comboBoxServico = comboBoxServico;
    }

    public void setComboBoxColaboradores(ComboBoxColaboradores comboBoxColaboradores) {
        this.comboBoxColaboradores = comboBoxColaboradores;
    }

    public void setComboBoxColaboradoresPesquisa(ComboBoxColaboradores comboBoxColaboradoresPesquisa) {
        this.comboBoxColaboradoresPesquisa = comboBoxColaboradoresPesquisa;
    }

    /**
     * Clears all rows and appends one per item, with one repository lookup per item to show the
     * service name instead of its id and the value formatted as Brazilian currency; the total is
     * then recomputed with the discount. Two items give rows 0 and 1 in list order.
     */
    public void exibirTratamentosSelecionados() {
        DefaultTableModel defaultTableModel = (DefaultTableModel) view.jTtratamentoItens.getModel();
        defaultTableModel.setNumRows(0);
        int contador = 0;
        for (TratamentoModeloItem tratamentoModeloItem : tratamentoModeloItemList) {
            ServicoModelo servicoModelo = (ServicoModelo) new Repository(new ServicoModelo()).findById(tratamentoModeloItem.getIdServico());
            Object linhaDefaultTableModel[] = {
                tratamentoModeloItem.getDente(),
                tratamentoModeloItem.getFace(),
                servicoModelo.getNome(),
                ConverteNumeroParaMoedaBr.converter(tratamentoModeloItem.getValor().toString())
            };
            // contador counts rows inserted so far, so each insert appends at the end.
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
        view.jTtratamentoValorTotal.setText(ConverteNumeroParaMoedaBr.converter(this.calcularValorTotal().toString()));
    }

    /**
     * The total is computed by TratamentoModelo on a throwaway model holding this list and the
     * form's discount, so the form shows the same total the saved record reports.
     */
    private BigDecimal calcularValorTotal() {
        TratamentoModelo tratamentoModelo = new TratamentoModelo();
        tratamentoModelo.setTratamentoModeloItemList(tratamentoModeloItemList);
        tratamentoModelo.setDesconto(BigDecimais.formatarParaBigDecimal(view.jTpagamentoDesconto.getText()));
        return tratamentoModelo.getValorTotal();
    }

    /**
     * Sets the procedure combo to id 0 and clears tooth and face.
     */
    public void resetarViewCamposServico() {
        comboBoxServico.selecionarItemPorId(0);
        view.jCtratamentoDentes.setSelectedIndex(-1);
        view.jCtratamentoFaces.setSelectedIndex(-1);
    }

    public void habilitarCamposDeExcluirServicoAdicionado() {
        // Remove is usable only while a row is selected; getSelectedRow gives -1 when none is.
        view.jBtratamentoRemoveItem.setEnabled(view.jTtratamentoItens.getSelectedRow() != -1);
    }

    public void habilitarCamposDeAdicionarServicoAdicionado() {
        // Add needs a tooth (index -1 means none) and a procedure past index 0; face is optional.
        // A chosen tooth with the procedure at index 0 leaves the button off. The & on two
        // booleans gives the same result as &&.
        boolean isDenteSelecionado = view.jCtratamentoDentes.getSelectedIndex() != -1;
        boolean isProcedimentoSelecionado = view.jCtratamentoProcedimento.getSelectedIndex() != 0;
        view.jBtratamentoAdicionaItem.setEnabled(isDenteSelecionado & isProcedimentoSelecionado);
    }

    /**
     * Copies the record's fields into the view; the discount is converted with toString, so the
     * model must have a non-null discount. The items table is redrawn from this class's list, not
     * the model's, so callers that replace the list redraw again afterwards.
     */
    public void popularFormulario(TratamentoModelo tratamentoModelo) {
        view.setId(tratamentoModelo.getId());
        view.jDprocedimentoData.setCalendar(tratamentoModelo.getData());
        view.jTpagamentoObservacao.setText(tratamentoModelo.getObservacao());
        view.jCpagamentoForma.setSelectedItem(tratamentoModelo.getFormaPagamento());
        comboBoxColaboradores.selecionarItemPorId(tratamentoModelo.getIdColaborador());
        view.jTpagamentoDesconto.setText(tratamentoModelo.getDesconto().toString());
        this.exibirTratamentosSelecionados();
    }

    public void resetarView() {
        // popularFormulario with an empty model resets the fields but still draws the old items,
        // so the list is cleared and drawn again after it.
        this.popularFormulario(new TratamentoModelo());
        this.finalizado = false;
        tratamentoModeloItemList.clear();
        this.exibirTratamentosSelecionados();
        this.resetarViewCamposServico();
        // Collaborator and odontogram are reset explicitly, with 0 as the record id.
        comboBoxColaboradores.selecionarItemPorId(0);
        tratamentoOdontograma.carregarOdontograma(0);
    }

    /**
     * Clears date, finalized filter, page and collaborator, then reruns the search with these
     * cleared filters.
     */
    public void resetarViewPesquisa() {
        view.jDpesquisaData.setDate(null);
        view.jCpesquisaFinalizado.setSelectedIndex(0);
        view.jCpaginador.setSelectedIndex(-1);
        comboBoxColaboradoresPesquisa.selecionarItemPorId(0);
        this.pesquisar();
    }

    /**
     * Reads the logged user on each call. Admins and operational users can create; save and
     * approve also need a record that is not finalized; delete and print need a non-zero view id.
     * Example: operational user on finalized record 42 gives create on, save off, approve off,
     * delete on, print on. Any other user gets all five off.
     */
    public void habilitarCampos() {
        UsuarioModelo usuarioModelo = Login.getLoginModeloLogado();

        boolean isAdminOuOperacional = usuarioModelo.isAdmin() || usuarioModelo.isOperacional();

        view.jBatalhoCadastro.setEnabled(isAdminOuOperacional);

        view.jBcadastroSalvar.setEnabled(isAdminOuOperacional && !finalizado);
        view.jBatalhoAprovar.setEnabled(isAdminOuOperacional && !finalizado);
        view.jBcadastroExcluir.setEnabled(isAdminOuOperacional && view.getId() != 0);
        view.jBatalhoImprimir.setEnabled(isAdminOuOperacional && view.getId() != 0);
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTpagamentoObservacao);
        popUp.adicionarMenu(view.jTpagamentoDesconto);
    }

    public void abrirCadastro(long id) {
        // Order matters: popularFormulario still draws the previous items, then the flag and
        // buttons are set, and the list is refilled with the record's items before the second
        // redraw.
        TratamentoModelo tratamentoModelo = (TratamentoModelo) new Repository(new TratamentoModelo()).findById(id);

        this.popularFormulario(tratamentoModelo);

        // Kept so that salvar writes the flag back unchanged; habilitarCampos reads it.
        finalizado = tratamentoModelo.isFinalizado();
        this.habilitarCampos();

        tratamentoModeloItemList.clear();

        // Items are copied one by one into the existing list, so the field keeps its own list
        // object instead of the model's.
        for (TratamentoModeloItem tratamentoModeloItem : tratamentoModelo.getTratamentoModeloItemList()) {
            tratamentoModeloItemList.add(tratamentoModeloItem);
        }

        exibirTratamentosSelecionados();
        tratamentoOdontograma.carregarOdontograma(id);
    }

    /**
     * Builds a fresh model from the view: id from the view, items from the working list, flag from
     * finalizado, discount parsed from the text field. The same object is returned, and the caller
     * reads getId on it after saving to judge success.
     */
    public TratamentoModelo salvar() {
        TratamentoModelo tratamentoModelo = new TratamentoModelo();
        tratamentoModelo.setId(view.getId());
        tratamentoModelo.setData(view.jDprocedimentoData.getCalendar());
        tratamentoModelo.setTratamentoModeloItemList(tratamentoModeloItemList);
        tratamentoModelo.setFinalizado(finalizado);
        tratamentoModelo.setObservacao(view.jTpagamentoObservacao.getText());
        tratamentoModelo.setFormaPagamento((String) view.jCpagamentoForma.getSelectedItem());
        tratamentoModelo.setIdCliente(idCliente);
        tratamentoModelo.setIdColaborador(comboBoxColaboradores.getIdSelecionado());
        tratamentoModelo.setDesconto(BigDecimais.formatarParaBigDecimal(view.jTpagamentoDesconto.getText()));
        new Repository(tratamentoModelo).save();
        return tratamentoModelo;
    }

    public boolean excluir() {
        // Reloads the record by the view's id, removes its financial, commission and evolution
        // entries, and only then deletes the record; the result is what delete reports.
        TratamentoModelo tratamentoModelo = (TratamentoModelo) new Repository(new TratamentoModelo()).findById(view.getId());

        new FinanceiroMovimenta(tratamentoModelo).remover();
        new ComissaoMovimenta(tratamentoModelo).remover();
        new EvolucaoMovimenta().remover(tratamentoModelo);

        return new Repository(new TratamentoModelo()).delete(tratamentoModelo.getId());
    }

    public void pesquisar() {
        // A new TratamentoPesquisa per call, bound to the results table, the client and the
        // paginator. The date may be null after a reset; the finalized filter is set only when
        // that combo's item is not empty.
        TratamentoPesquisa tratamentoPesquisa = new TratamentoPesquisa(view.jTresultados, idCliente, view.jCpaginador);
        tratamentoPesquisa.setData(view.jDpesquisaData.getDate());
        tratamentoPesquisa.setIdColaborador(comboBoxColaboradoresPesquisa.getIdSelecionado());
        if (!ValidaStringIsEmpty.isEmpty(view.jCpesquisaFinalizado.getSelectedItem())) {
            tratamentoPesquisa.setFinalizado(String.valueOf(view.jCpesquisaFinalizado.getSelectedItem()));
        }

        tratamentoPesquisa.pesquisar();
    }

    public void adicionarItemServicoNaLista() {
        // The item takes the service's current price as its value.
        ServicoModelo servicoModelo = (ServicoModelo) new Repository(new ServicoModelo()).findById(comboBoxServico.getIdSelecionado());
        TratamentoModeloItem tratamentoModeloItem = new TratamentoModeloItem();
        tratamentoModeloItem.setIdServico(servicoModelo.getId());
        tratamentoModeloItem.setValor(servicoModelo.getValor());
        // A combo with no selection returns null, whose toString throws; the catch leaves that
        // field unset. Face is optional, and tooth is normally set since the add button requires
        // one.
        try {
            tratamentoModeloItem.setDente(view.jCtratamentoDentes.getSelectedItem().toString());
        } catch (Exception e) {
        }
        try {
            tratamentoModeloItem.setFace(view.jCtratamentoFaces.getSelectedItem().toString());
        } catch (Exception e) {
        }

        tratamentoModeloItemList.add(tratamentoModeloItem);
        // The new item's tooth is marked with false as the flag, then the table is redrawn and the
        // entry fields cleared.
        tratamentoOdontograma.marcarDente(tratamentoModeloItem.getDente(), false);
        this.exibirTratamentosSelecionados();
        this.resetarViewCamposServico();
    }

    public void removerItemServicoNaLista() {
        try {
            // The selected row index is also the list index. With no row selected it is -1, remove
            // throws and the catch leaves the list unchanged. After unmarking the removed item's
            // tooth, each remaining item's tooth is marked again, so a tooth shared by two items
            // stays marked: with two items on tooth 11, removing one unmarks 11 and the loop marks
            // it again.
            tratamentoOdontograma.desmarcarDente(tratamentoModeloItemList.remove(view.jTtratamentoItens.getSelectedRow()).getDente());
            for (TratamentoModeloItem tratamentoModeloItem : tratamentoModeloItemList) {
                tratamentoOdontograma.marcarDente(tratamentoModeloItem.getDente(), finalizado);
            }
        } catch (Exception e) {
            //Não fazer nada
        }
        this.exibirTratamentosSelecionados();
        // The remove button is re-checked because the selection may have changed.
        this.habilitarCamposDeExcluirServicoAdicionado();
    }

    public TratamentoModelo aprovar() {
        // Set before salvar so the stored record carries the finalized flag.
        this.finalizado = true;
        TratamentoModelo tratamentoModelo = this.salvar();
        FinanceiroMovimenta financeiroMovimenta = new FinanceiroMovimenta(tratamentoModelo);
        // Financial entries are removed and then added for this record; commission and evolution
        // entries are only added.
        financeiroMovimenta.remover();
        financeiroMovimenta.adicionar();
        
        new ComissaoMovimenta(tratamentoModelo).adicionar();
        new EvolucaoMovimenta().adicionar(tratamentoModelo);
        tratamentoOdontograma.carregarOdontograma(tratamentoModelo.getId());
        return tratamentoModelo;
    }

    public void apresentaDadosCliente() {
        // Fills the header with the client's name and phone.
        ClienteModelo clienteModelo = (ClienteModelo) new Repository(new ClienteModelo()).findById(idCliente);
        view.jTnomeClienteApresentaNome.setText(clienteModelo.getNome());
        view.jTnomeClienteApresentaTelefone.setText(clienteModelo.getTelefone());
    }

    public void gerarPdf() {
        try {
            javax.swing.JFileChooser fileChooser = new javax.swing.JFileChooser();
            fileChooser.setDialogTitle("Salvar orçamento em PDF");
            javax.swing.filechooser.FileNameExtensionFilter filter = new javax.swing.filechooser.FileNameExtensionFilter("Arquivos PDF", "pdf");
            fileChooser.setFileFilter(filter);
            // The suggested name carries the record id, for record 42 orcamento-tratamento-42.pdf.
            fileChooser.setSelectedFile(new java.io.File("orcamento-tratamento-" + view.getId() + ".pdf"));

            int resultado = fileChooser.showSaveDialog(view);
            if (resultado == javax.swing.JFileChooser.APPROVE_OPTION) {
                java.io.File arquivoEscolhido = fileChooser.getSelectedFile();
                // The check ignores case, so after this step the path always ends in a
                // four-character extension; a typed name orc becomes orc.pdf.
                if (!arquivoEscolhido.getName().toLowerCase().endsWith(".pdf")) {
                    arquivoEscolhido = new java.io.File(arquivoEscolhido.getAbsolutePath() + ".pdf");
                }

                // GerarPdf4 adds ".pdf" itself, so it gets the chosen path without the extension.
                String caminho = arquivoEscolhido.getAbsolutePath();
                // Cutting 4 characters removes exactly that extension, so .../orc.pdf becomes
                // .../orc.
                TratamentoGeraPdf tratamentoGeraPdf = new TratamentoGeraPdf(caminho.substring(0, caminho.length() - 4), view.getId());
                tratamentoGeraPdf.gerar();
            }
        } catch (Exception e) {
            // Any failure while choosing or generating is shown in a dialog over the view;
            // cancelling the save dialog does nothing.
            javax.swing.JOptionPane.showMessageDialog(view, "Erro ao gerar PDF: " + e.getMessage());
        }
    }

}
