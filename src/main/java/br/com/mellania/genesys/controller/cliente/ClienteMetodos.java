/*
 * Keeps the client form and the stored ClienteModelo in step, with the view's id as the state that
 * every method shares. An id of 0 means a new, unsaved form; any other value means an open record.
 * popularFormulario copies a model into the fields and then rebuilds the attachment tree. salvar
 * copies the fields back into a new model that carries the view id, and saves it. excluir deletes
 * by that id, and habilitarCampos enables controls according to it. The attachment folder path
 * comes from AnamneseGerarPdf.getPastaAnexos(id). The tree is built recursively from that folder,
 * and selecting a file in it updates the image preview.
 */
package br.com.mellania.genesys.controller.cliente;

import br.com.mellania.genesys.model.anamnese.resposta.AnamneseGerarPdf;
import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.cliente.ClientePesquisa;
import br.com.mellania.genesys.view.JFcliente;
import br.com.mellania.sistema.algoritmos.CriaPastaLocal;
import br.com.mellania.sistema.algoritmos.ExecutaProgramaExterno;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Swing controller for the client form: copies fields between the view and a ClienteModelo, runs
 * the repository save, delete and search, and shows the open client's attachment folder.
 */
public class ClienteMetodos {

    /**
     * ClienteController passes this same view instance to ClienteEventos, so both objects read and
     * change one window.
     */
    private final JFcliente view;

    public ClienteMetodos(JFcliente view) {
        this.view = view;
    }

    /**
     * Every field is overwritten, so passing a fresh model also clears the form; the view id is
     * set first because habilitarCampos and the attachment tree read it.
     */
    public void popularFormulario(ClienteModelo clienteModelo) {
        view.setId(clienteModelo.getId());
        view.jTbasicoNome.setText(clienteModelo.getNome());
        view.jFbasicoCpf.setText(clienteModelo.getCpf());
        view.jDbasicoDataNascimento.setCalendar(clienteModelo.getNascimento());
        view.jCbasicoSexo.setSelectedItem(clienteModelo.getSexo());
        view.jCbasicoNacionalidade.setSelectedItem(clienteModelo.getNacionalidade());

        view.jFenderecoCep.setText(clienteModelo.getCep());
        view.jTenderecoRua.setText(clienteModelo.getRua());
        view.jTenderecoQuadra.setText(clienteModelo.getQuadra());
        view.jTenderecoLote.setText(clienteModelo.getLote());
        view.jTenderecoNumero.setText(clienteModelo.getNumero());
        view.jCenderecoUf.setSelectedItem(clienteModelo.getUf());
        view.jTenderecoBairro.setText(clienteModelo.getBairro());
        view.jTenderecoCidade.setText(clienteModelo.getCidade());
        view.jTenderecoComplemento.setText(clienteModelo.getComplemento());

        view.jTcontatoTelefone.setText(clienteModelo.getTelefone());
        view.jTcontatoEmail.setText(clienteModelo.getEmail());

        atualizarArquivos();
    }

    public void resetarView() {
        // Loading a fresh model blanks the fields. The lines after it put the formatted CPF field
        // and the combos into their starting state, which setText and setSelectedItem with empty
        // values may not do.
        popularFormulario(new ClienteModelo());
        // Clears the formatted field's value as well as its text; with the old value left set, a
        // revert on focus loss could bring the previous CPF back.
        view.jFbasicoCpf.setValue(null);
        // Sexo and nacionalidade go back to their first item, while UF is left with no selection
        // (index -1), so salvar then reads null for it.
        view.jCbasicoSexo.setSelectedIndex(0);
        view.jCenderecoUf.setSelectedIndex(-1);
        view.jCbasicoNacionalidade.setSelectedIndex(0);
    }

    public void resetarViewPesquisa() {
        // setText(null) on a Swing text field leaves it empty.
        view.jTpesquisaNome.setText(null);
        view.jTpesquisaTelefone.setText(null);
        view.jCpaginador.setSelectedIndex(-1);
        pesquisar();
    }

    /**
     * Delete, the launchers of the client's screens and the attachments only work for a client
     * that is open (view id other than 0). Pagamentos has no screen and stays disabled.
     */
    public void habilitarCampos() {
        // 0 is the new-form marker that popularFormulario writes for a fresh model and salvar
        // reads back.
        boolean isIdAberto = view.getId() != 0;

        view.jBcadastroExcluir.setEnabled(isIdAberto);

        view.jBatalhoAnamnese.setEnabled(isIdAberto);
        view.jBatalhoTratamentos.setEnabled(isIdAberto);
        view.jBatalhoEvolucoes.setEnabled(isIdAberto);
        view.jBatalhoReceita.setEnabled(isIdAberto);
        view.jBatalhoAtestado.setEnabled(isIdAberto);

        view.jBatalhoAbrirPastaArquivo.setEnabled(isIdAberto);
        view.jBatalhoRefreshArquivos.setEnabled(isIdAberto);
        view.jTreeArquivos.setEnabled(isIdAberto);
    }

    public void addPopUpMenu() {
        // One PopUp helper adds the menu to every form field and to both search fields.
        PopUp popUp = new PopUp();

        popUp.adicionarMenu(view.jTbasicoNome);
        popUp.adicionarMenu(view.jFbasicoCpf);

        popUp.adicionarMenu(view.jFenderecoCep);
        popUp.adicionarMenu(view.jTenderecoRua);
        popUp.adicionarMenu(view.jTenderecoQuadra);
        popUp.adicionarMenu(view.jTenderecoLote);
        popUp.adicionarMenu(view.jTenderecoNumero);
        popUp.adicionarMenu(view.jTenderecoBairro);
        popUp.adicionarMenu(view.jTenderecoCidade);
        popUp.adicionarMenu(view.jTenderecoComplemento);

        popUp.adicionarMenu(view.jTcontatoTelefone);
        popUp.adicionarMenu(view.jTcontatoEmail);

        popUp.adicionarMenu(view.jTpesquisaNome);
        popUp.adicionarMenu(view.jTpesquisaTelefone);
    }

    public void abrirCadastro(long id) {
        // The repository is built on an empty ClienteModelo only to name the entity; the loaded
        // record is cast back from findById's result.
        Repository repository = new Repository(new ClienteModelo());
        ClienteModelo clienteModelo = (ClienteModelo) repository.findById(id);
        popularFormulario(clienteModelo);

        view.jTabaPrincipal.setSelectedIndex(0);
        view.jTabaCadastro.setSelectedIndex(0);

        // Runs after popularFormulario so the enabled state follows the id that was just loaded.
        habilitarCampos();
    }

    public ClienteModelo salvar() {
        ClienteModelo clienteModelo = new ClienteModelo();

        // The view id is 0 for a new form and the open record's id otherwise; ClienteEventos
        // treats an id still 0 after the save as a failure.
        clienteModelo.setId(view.getId());
        clienteModelo.setNome(view.jTbasicoNome.getText());
        clienteModelo.setCpf(view.jFbasicoCpf.getText());
        clienteModelo.setNascimento(view.jDbasicoDataNascimento.getCalendar());
        // The combo items are read as Strings; a combo with no selection gives null.
        clienteModelo.setSexo((String) view.jCbasicoSexo.getSelectedItem());
        clienteModelo.setNacionalidade((String) view.jCbasicoNacionalidade.getSelectedItem());

        clienteModelo.setCep(view.jFenderecoCep.getText());
        clienteModelo.setRua(view.jTenderecoRua.getText());
        clienteModelo.setQuadra(view.jTenderecoQuadra.getText());
        clienteModelo.setLote(view.jTenderecoLote.getText());
        clienteModelo.setNumero(view.jTenderecoNumero.getText());
        clienteModelo.setUf((String) view.jCenderecoUf.getSelectedItem());
        clienteModelo.setBairro(view.jTenderecoBairro.getText());
        clienteModelo.setCidade(view.jTenderecoCidade.getText());
        clienteModelo.setComplemento(view.jTenderecoComplemento.getText());

        clienteModelo.setTelefone(view.jTcontatoTelefone.getText());
        clienteModelo.setEmail(view.jTcontatoEmail.getText());

        Repository repository = new Repository(clienteModelo);
        // The caller reads the id from this same returned model, so the save has to leave the
        // stored id on it.
        repository.save();

        return clienteModelo;
    }

    public boolean excluir() {
        Repository repository = new Repository(new ClienteModelo());
        // Deletes whatever record the view id points at; the boolean decides which message
        // ClienteEventos shows.
        return repository.delete(view.getId());
    }

    public void pesquisar() {
        // A new ClientePesquisa on every call, bound to the results table and the pager combo,
        // gets the current filters each time.
        ClientePesquisa clientePesquisa = new ClientePesquisa(view.jTresultados, view.jCpaginador);

        clientePesquisa.setNome(view.jTpesquisaNome.getText());
        clientePesquisa.setTelefone(view.jTpesquisaTelefone.getText());

        clientePesquisa.pesquisar();
    }

    /**
     * ANEXOS: the tree lists the open client's folder (empty for a new client) and the preview is
     * cleared.
     */
    public void atualizarArquivos() {
        // The folder is not created here. For a missing folder, listFiles returns null, so criarNo
        // gives a single root node with no children.
        DefaultMutableTreeNode raiz = view.getId() == 0 ? null : criarNo(new File(AnamneseGerarPdf.getPastaAnexos(view.getId())));
        view.jTreeArquivos.setModel(new DefaultTreeModel(raiz));
        // Replacing the model drops any selection, so the preview is cleared to match.
        apresentarImagem(null);
    }

    private DefaultMutableTreeNode criarNo(File arquivo) {
        // toString is overridden so the tree shows only the file name; the user object stays the
        // File that the tree selection listener casts.
        DefaultMutableTreeNode no = new DefaultMutableTreeNode(arquivo) {
            @Override
            public String toString() {
                return arquivo.getName();
            }
        };
        // listFiles returns null for a plain file or a folder that cannot be listed, which makes
        // that node a leaf.
        File[] arquivos = arquivo.listFiles();
        if (arquivos != null) {
            // File's natural order compares abstract path names, so children appear sorted by
            // path, with files and folders mixed.
            Arrays.sort(arquivos);
            for (File filho : arquivos) {
                no.add(criarNo(filho));
            }
        }
        return no;
    }

    public void abrirPastaArquivos() {
        // The folder is created first so the desktop has something to open even before any
        // attachment exists.
        CriaPastaLocal.criar(AnamneseGerarPdf.getPastaAnexos(view.getId()));
        ExecutaProgramaExterno.executarModoDesktop(AnamneseGerarPdf.getPastaAnexos(view.getId()));
    }

    /**
     * Shows an image file, scaled down to the preview panel; any other file leaves it empty.
     */
    public void apresentarImagem(File arquivo) {
        // Clearing first removes the previous image label, so each call shows at most one image.
        view.jPimagemArquivo.removeAll();
        view.jPimagemArquivo.setLayout(new BorderLayout());
        BufferedImage imagem = null;
        try {
            if (arquivo != null && arquivo.isFile()) {
                // ImageIO.read returns null for a file no reader understands; that, a read
                // exception or a non-file all leave the panel empty.
                imagem = ImageIO.read(arquivo);
            }
        } catch (Exception e) {
            imagem = null;
        }
        if (imagem != null) {
            // A panel that has not been laid out yet reports 0; falling back to the image size
            // then gives a scale of 1.
            int largura = view.jPimagemArquivo.getWidth() > 0 ? view.jPimagemArquivo.getWidth() : imagem.getWidth();
            int altura = view.jPimagemArquivo.getHeight() > 0 ? view.jPimagemArquivo.getHeight() : imagem.getHeight();
            // Capped at 1, so images are only shrunk, never enlarged. Example: a 2000x1000 image
            // in a 500x400 panel gives min(0.25, 0.4) = 0.25, so it is shown at 500x250.
            double escala = Math.min(1.0, Math.min((double) largura / imagem.getWidth(), (double) altura / imagem.getHeight()));
            // Truncation can give 0 for a very thin image, so each side is kept at least 1.
            Image imagemEscalada = imagem.getScaledInstance(Math.max(1, (int) (imagem.getWidth() * escala)),
                    Math.max(1, (int) (imagem.getHeight() * escala)), Image.SCALE_SMOOTH);
            view.jPimagemArquivo.add(new JLabel(new ImageIcon(imagemEscalada)), BorderLayout.CENTER);
        }
        // Children changed on a visible panel, so layout and painting are refreshed explicitly.
        view.jPimagemArquivo.revalidate();
        view.jPimagemArquivo.repaint();
    }
}
