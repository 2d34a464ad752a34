/*
 * Tests the birthday list frame. With a null model it searches clients; with a ColaboradorModelo
 * it searches collaborators. Matches compare only day and month, ignoring year and time of day.
 * With no date the list shows today's birthdays, and a double click on a row writes a greeting
 * message link to standard error. Buttons are pressed with doClick on the test thread, and each
 * test disposes the frames it opened.
 */
package br.com.mellania.genesys.aniversario;

import br.com.mellania.genesys.controller.aniversario.AniversarioController;
import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.view.JFaniversariantes;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AniversarioTest {

    private final String sufixo = UUID.randomUUID().toString().substring(0, 8);

    private static JFaniversariantes abrir(Object modelo) {
        // Snapshots the open frames first, so the lookup below returns only the frame this call
        // opened, or throws if none appeared.
        List<Frame> antes = Arrays.asList(Frame.getFrames());
        new AniversarioController(modelo).construir();
        return (JFaniversariantes) Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof JFaniversariantes && !antes.contains(f)).findFirst().orElseThrow();
    }

    private static List<Object> nomes(JFaniversariantes view) {
        List<Object> nomes = new ArrayList<>();
        for (int i = 0; i < view.jTresultados.getRowCount(); i++) {
            // Column 1 holds the name shown for each row.
            nomes.add(view.jTresultados.getValueAt(i, 1));
        }
        return nomes;
    }

    private static void cliente(String nome, Calendar nascimento) {
        ClienteModelo clienteModelo = new ClienteModelo();
        clienteModelo.setNome(nome);
        clienteModelo.setTelefone("(62) 99999-0000");
        clienteModelo.setNascimento(nascimento);
        new Repository(clienteModelo).save();
    }

    @Test
    void listaClientesEColaboradoresNascidosNoDiaEMesEscolhidos() {
        // Eva was born at 10:30 and Fabio in another year, yet both must match 15 March. Gil, born
        // on the 16th, must not. Hugo is a collaborator and must stay out of the client list.
        cliente("Eva " + sufixo, new GregorianCalendar(1980, Calendar.MARCH, 15, 10, 30));
        cliente("Fabio " + sufixo, new GregorianCalendar(2001, Calendar.MARCH, 15));
        cliente("Gil " + sufixo, new GregorianCalendar(1980, Calendar.MARCH, 16));
        ColaboradorModelo colaboradorModelo = new ColaboradorModelo();
        colaboradorModelo.setNome("Hugo " + sufixo);
        colaboradorModelo.setNascimento(new GregorianCalendar(1970, Calendar.MARCH, 15));
        new Repository(colaboradorModelo).save();

        JFaniversariantes clientes = abrir(null);
        // The search date's year, 2024, matches no birth year, so a match can only come from day
        // and month.
        clientes.jDdataNascimento.setCalendar(new GregorianCalendar(2024, Calendar.MARCH, 15));
        clientes.jBpesquisa.doClick();
        List<Object> nomes = nomes(clientes);
        assertTrue(nomes.contains("Eva " + sufixo) && nomes.contains("Fabio " + sufixo));
        assertFalse(nomes.contains("Gil " + sufixo) || nomes.contains("Hugo " + sufixo));

        JFaniversariantes colaboradores = abrir(new ColaboradorModelo());
        colaboradores.jDdataNascimento.setCalendar(new GregorianCalendar(1999, Calendar.MARCH, 15));
        colaboradores.jBpesquisa.doClick();
        assertTrue(nomes(colaboradores).contains("Hugo " + sufixo));
        assertFalse(nomes(colaboradores).contains("Eva " + sufixo));
        clientes.dispose();
        colaboradores.dispose();
    }

    @Test
    void semDataListaOsDeHojeEDuploCliqueAbreOWhatsappComAFelicitacao() {
        Calendar hoje = Calendar.getInstance();
        // Born on today's month and day, in an earlier year.
        cliente("Iris " + sufixo, new GregorianCalendar(1990, hoje.get(Calendar.MONTH), hoje.get(Calendar.DAY_OF_MONTH)));
        JFaniversariantes view = abrir(null);
        // Reset clears the date filter, and the resulting list must still contain today's
        // birthday.
        view.jBpesquisaReseta.doClick();
        int linha = nomes(view).indexOf("Iris " + sufixo);
        assertTrue(linha >= 0);

        PrintStream err = System.err;
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        // The double-click output goes to standard error, so it is redirected into a buffer. The
        // finally block restores the original stream even if dispatching throws.
        System.setErr(new PrintStream(saida, true));
        try {
            view.jTresultados.setRowSelectionInterval(linha, linha);
            // Posts a MOUSE_CLICKED event with clickCount 2 at (5, 5) straight to the table, with
            // no modifiers and not a popup trigger.
            view.jTresultados.dispatchEvent(new MouseEvent(view.jTresultados, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 5, 5, 2, false));
        } finally {
            System.setErr(err);
        }
        // The phone (62) 99999-0000 reduced to digits, with 55 in front, gives 5562999990000. The
        // text is URL-encoded in UTF-8, so the comma becomes %2C, spaces become %20 and á becomes
        // %C3%A1.
        assertTrue(saida.toString().contains("https://wa.me/5562999990000?text=Ol%C3%A1%2C%20Iris%20" + sufixo), saida.toString());
        assertTrue(saida.toString().contains("feliz%20anivers%C3%A1rio"));
        view.dispose();
    }
}
