/*
 * Lays out the write-off search window. It has a toolbar with a new write-off button and an Excel
 * report button, then a filter row of start and end dates, collaborator and code. Below are a
 * single-selection read-only result table built with JFbaixaInicia.modelo and a page combo with a
 * go button. Only public components are placed here; searching, paging and the report run once
 * listeners are attached.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Search of stock write-offs by date range, collaborator and code, with the Excel report of the
 * filter.
 */
public class JFbaixaPesquisa extends JFrame {

    public JButton jBatalhoCadastro = new JButton("Nova baixa");
    public JButton jBrelatorioExcel = new JButton("Relatório Excel");

    public JDateChooser jDpesquisaDataInicio = new JDateChooser();
    public JDateChooser jDPesquisaDataFim = new JDateChooser();
    public JComboBox<String> jCpesquisaColaborador = new JComboBox<>();
    public JTextField jTpesquisaCodigo = new JTextField(6);
    public JButton jBpesquisa = new JButton("Pesquisar");

    /** Columns: 0 id (Long), 1 date, 2 time, 3 collaborator, 4 total R$, 5 note. */
    public JTable jTresultados = new JTable(JFbaixaInicia.modelo("Código", "Data", "Hora", "Colaborador", "Valor R$", "Histórico"));
    /**
     * The page combo starts empty. Paging is meant to go through the separate Ir button, since no
     * listener is attached to the combo here.
     */
    public JComboBox<String> jCpaginador = new JComboBox<>();
    public JButton jBpaginador = new JButton("Ir");

    public JFbaixaPesquisa() {
        setTitle("Pesquisar baixas");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        JToolBar barra = new JToolBar();
        barra.setFloatable(false);
        barra.add(jBatalhoCadastro);
        barra.add(jBrelatorioExcel);

        // Both choosers display dates as dd/MM/yyyy.
        jDpesquisaDataInicio.setDateFormatString("dd/MM/yyyy");
        jDPesquisaDataFim.setDateFormatString("dd/MM/yyyy");
        jDpesquisaDataInicio.setPreferredSize(new Dimension(120, 24));
        jDPesquisaDataFim.setPreferredSize(new Dimension(120, 24));
        jCpesquisaColaborador.setPreferredSize(new Dimension(260, 24));
        JPanel filtros = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filtros.add(new JLabel("De"));
        filtros.add(jDpesquisaDataInicio);
        filtros.add(new JLabel("até"));
        filtros.add(jDPesquisaDataFim);
        filtros.add(new JLabel("Colaborador"));
        filtros.add(jCpesquisaColaborador);
        filtros.add(new JLabel("Código"));
        filtros.add(jTpesquisaCodigo);
        filtros.add(jBpesquisa);

        // The toolbar and the filter row are stacked in one panel because the frame's BorderLayout
        // has a single NORTH slot.
        JPanel topo = new JPanel(new BorderLayout());
        topo.add(barra, BorderLayout.NORTH);
        topo.add(filtros, BorderLayout.CENTER);

        JPanel paginas = new JPanel(new FlowLayout(FlowLayout.LEFT));
        paginas.add(new JLabel("Página"));
        paginas.add(jCpaginador);
        paginas.add(jBpaginador);

        // Single selection, so an action on the selected row applies to one write-off.
        jTresultados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        add(topo, BorderLayout.NORTH);
        add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        add(paginas, BorderLayout.SOUTH);
        setSize(1024, 600);
        setLocationRelativeTo(null);
    }
}
