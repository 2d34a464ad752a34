/*
 * Checks that the main window's menu items open the product, user and backup screens. It also
 * checks that a double click on a search result opens that product, and that a stock entry made
 * from that product shows in the main list. abrir snapshots the open frames, runs an action on the
 * event thread and returns the first new visible frame of the wanted class; fechar disposes every
 * frame.
 */
package br.com.mellania.genesys.produto;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.principal.PrincipalEventos;
import br.com.mellania.genesys.controller.principal.PrincipalMetodos;
import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.genesys.view.JFbackup;
import br.com.mellania.genesys.view.JFprincipal;
import br.com.mellania.genesys.view.JFproduto;
import br.com.mellania.genesys.view.JFprodutoEntrada;
import br.com.mellania.genesys.view.JFusuario;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static br.com.mellania.genesys.Dialogos.clicar;

class PrincipalMenusTest {

    @AfterEach
    void fechar() {
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    private static void naTelaDeEventos(Runnable acao) throws Exception {
        // invokeAndWait blocks until the action has run on the event thread, so the new frame
        // exists when abrir looks for it.
        SwingUtilities.invokeAndWait(acao);
    }

    /** Fails when the action opens no new window of that screen. */
    private static <T> T abrir(Runnable acao, Class<T> tela) throws Exception {
        // Frames open before the action are excluded, and orElseThrow fails the test when no new
        // one appears.
        List<Frame> antes = Arrays.asList(Frame.getFrames());
        naTelaDeEventos(acao);
        return tela.cast(Arrays.stream(Frame.getFrames()).filter(f -> tela.isInstance(f) && f.isVisible() && !antes.contains(f))
                .findFirst().orElseThrow());
    }


    @Test
    void menusEDuploCliqueAbremAsTelasEAListaMostraAEntrada() throws Exception {
        Dialogos.limpar();
        JFprincipal view = new JFprincipal();
        PrincipalMetodos principalMetodos = new PrincipalMetodos(view);
        PrincipalEventos principalEventos = new PrincipalEventos(view);
        principalEventos.setPrincipalMetodos(principalMetodos);
        principalEventos.addEventos();

        // Opened from the menu, the product screen starts empty, with id 0.
        assertEquals(0, abrir(view.jMIprodutos::doClick, JFproduto.class).getId());
        abrir(view.jMIusuarios::doClick, JFusuario.class);
        abrir(view.jMIbackup::doClick, JFbackup.class);

        ProdutoModelo produtoModelo = new ProdutoModelo();
        produtoModelo.setNome("Menu " + UUID.randomUUID());
        produtoModelo.setCategoria("Outros");
        produtoModelo.setQuantidade(BigDecimal.ONE);
        long id = new Repository(produtoModelo).save();
        view.jTpesquisaNome.setText(produtoModelo.getNome());
        clicar(view.jBpesquisa);
        view.jTresultados.setRowSelectionInterval(0, 0);
        // Row 0 is the product just saved, found by its unique name.
        JFproduto produto = abrir(() -> view.jTresultados.dispatchEvent(new MouseEvent(view.jTresultados,
                MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false)), JFproduto.class);
        assertEquals(id, produto.getId());

        JFprodutoEntrada entrada = abrir(produto.jBentrada::doClick, JFprodutoEntrada.class);
        entrada.jTquantidadeEntrada.setText("5");
        clicar(entrada.jBconcluir);
        clicar(view.jBpesquisa);
        // Saved with 1, plus the entry of 5, gives 6 in column 5; compareTo ignores scale, so 6.00
        // also passes.
        assertEquals(0, new BigDecimal(6).compareTo((BigDecimal) view.jTresultados.getValueAt(0, 5)));
    }
}
