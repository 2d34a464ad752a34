/*
 * Checks that four items of the main window's menu each open a new visible window of the expected
 * screen, after wiring PrincipalEventos with PrincipalMetodos. Each opened window is disposed
 * before the next item is clicked, and the main window is disposed at the end.
 */
package br.com.mellania.genesys.cliente;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.principal.PrincipalEventos;
import br.com.mellania.genesys.controller.principal.PrincipalMetodos;
import br.com.mellania.genesys.view.JFaniversariantes;
import br.com.mellania.genesys.view.JFcliente;
import br.com.mellania.genesys.view.JFcolaborador;
import br.com.mellania.genesys.view.JFprincipal;

import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class MenuTest {

    /** Fails (orElseThrow) when the item opens no new window of that screen. */
    private static Frame abrir(JMenuItem item, Class<?> tela) {
        // Snapshot so that an already open window of the same screen does not count.
        List<Frame> antes = Arrays.asList(Frame.getFrames());
        item.doClick();
        return Arrays.stream(Frame.getFrames()).filter(f -> tela.isInstance(f) && f.isVisible() && !antes.contains(f))
                .findFirst().orElseThrow();
    }

    @Test
    void menusDaJanelaPrincipalAbremClientesColaboradoresEAniversariantes() {
        Dialogos.limpar();
        JFprincipal view = new JFprincipal();
        PrincipalEventos principalEventos = new PrincipalEventos(view);
        principalEventos.setPrincipalMetodos(new PrincipalMetodos(view));
        principalEventos.addEventos();

        abrir(view.jMIclientes, JFcliente.class).dispose();
        abrir(view.jMIcolaboradores, JFcolaborador.class).dispose();
        abrir(view.jMIaniversariantesClientes, JFaniversariantes.class).dispose();
        // Both birthday items open JFaniversariantes; the earlier window is disposed and in the
        // snapshot, so only a new one passes.
        abrir(view.jMIaniversariantesColaboradores, JFaniversariantes.class).dispose();
        view.dispose();
    }
}
