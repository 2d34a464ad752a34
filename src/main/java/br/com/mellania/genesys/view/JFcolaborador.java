/*
 * Builds the collaborator register: a toolbar of four icon buttons above a tab pane whose tabs sit
 * on the left edge. The first tab nests the three form tabs, and the second holds the search
 * filter, read-only results and paging. Each form tab is built by formulario from label and field
 * pairs, toolbar icons are loaded from the classpath by botao, and CPF and CEP get fixed input
 * masks from mascara. The id field holds the code of the record in the form; listeners and data
 * loading come from outside through the public fields.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.MaskFormatter;

/**
 * Cadastro de colaboradores: the client form's fields (JFcliente) plus the professional register
 * (type, UF, number). Tabs: Formulário 0 (Básico 0, Endereço 1, Contato 2), Pesquisa 1.
 */
public class JFcolaborador extends JFrame {

    /**
     * The 27 two-letter federative unit codes, shared by the register UF and address UF combos. A
     * combo built from an array selects its first item, so both start on AC.
     */
    private static final String[] UFS = {"AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS", "MG", "PA",
        "PB", "PR", "PE", "PI", "RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO"};

    /**
     * Defaults to 0 until setId is called.
     */
    private long id;

    /**
     * Field initializers run before the constructor body, so each icon loads when the frame is
     * created. For example, this call loads /icones/adicionar32x.png.
     */
    public JButton jBatalhoCadastro = botao("Novo cadastro", "adicionar32x");
    public JButton jBcadastroSalvar = botao("Salvar", "salvar32x");
    public JButton jBcadastroExcluir = botao("Excluir", "remove-item32x");
    public JButton jBatalhoPesquisa = botao("Pesquisar", "pesquisa32x");

    public JTabbedPane jTabaPrincipal = new JTabbedPane(SwingConstants.LEFT);
    public JTabbedPane jTabaCadastro = new JTabbedPane();

    public JTextField jTbasicoNome = new JTextField(32);
    /**
     * Each # accepts one digit, and the dots and dash are fixed literals of the mask.
     */
    public JFormattedTextField jFbasicoCpf = mascara("###.###.###-##");
    public JDateChooser jDbasicoDataNascimento = new JDateChooser();
    public JComboBox<String> jCbasicoSexo = new JComboBox<>(new String[]{"Masculino", "Feminino"});
    public JComboBox<String> jCbasicoNacionalidade = new JComboBox<>(new String[]{"Brasileiro", "Extrangeiro"});
    public JComboBox<String> jCbasicoRegistroTipo = new JComboBox<>(new String[]{"CRO", "CRM", "CRF", "CRN", "CRP", "CREFITO", "COREN"});
    public JComboBox<String> jCbasicoRegistroUf = new JComboBox<>(UFS);
    public JTextField jTbasicoRegistro = new JTextField(12);

    public JFormattedTextField jFenderecoCep = mascara("#####-###");
    public JTextField jTenderecoRua = new JTextField(28);
    public JTextField jTenderecoQuadra = new JTextField(10);
    public JTextField jTenderecoLote = new JTextField(10);
    public JTextField jTenderecoNumero = new JTextField(10);
    public JComboBox<String> jCenderecoUf = new JComboBox<>(UFS);
    public JTextField jTenderecoBairro = new JTextField(28);
    public JTextField jTenderecoCidade = new JTextField(28);
    public JTextArea jTenderecoComplemento = new JTextArea(5, 28);

    public JTextField jTcontatoTelefone = new JTextField(14);
    public JTextField jTcontatoEmail = new JTextField(32);

    public JTextField jTpesquisaNome = new JTextField(24);
    public JTextField jTpesquisaTelefone = new JTextField(14);
    public JTable jTresultados = new JTable();
    public JComboBox<String> jCpaginador = new JComboBox<>();
    public JButton jBpaginador = new JButton("Abrir");
    public JButton jBpesquisa = new JButton("Pesquisar");
    public JButton jBpesquisaReseta = new JButton("Resetar filtros");

    public JFcolaborador() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Colaborador - Genesys Clinic");
        setMinimumSize(new Dimension(1024, 694));

        JToolBar jToolBar1 = new JToolBar();
        jToolBar1.setFloatable(false);
        jToolBar1.add(jBatalhoCadastro);
        jToolBar1.add(jBcadastroSalvar);
        jToolBar1.add(jBcadastroExcluir);
        jToolBar1.add(jBatalhoPesquisa);
        // Excluir is enabled by ColaboradorMetodos.habilitarCampos once a record is open.
        jBcadastroExcluir.setEnabled(false);

        jDbasicoDataNascimento.setDateFormatString("dd/MM/yyyy");
        jDbasicoDataNascimento.setPreferredSize(new Dimension(130, 24));
        jTenderecoComplemento.setLineWrap(true);

        // Arguments alternate label text and component. An odd count, or anything but a String at
        // an even position, fails at run time inside formulario.
        jTabaCadastro.addTab("Básico", formulario(
                "*Nome:", jTbasicoNome, "CPF:", jFbasicoCpf, "Nascimento:", jDbasicoDataNascimento,
                "Sexo:", jCbasicoSexo, "Nac.:", jCbasicoNacionalidade, "Registro tipo:", jCbasicoRegistroTipo,
                "Registro UF:", jCbasicoRegistroUf, "Registro:", jTbasicoRegistro));
        jTabaCadastro.addTab("Endereço", formulario(
                "CEP:", jFenderecoCep, "Rua:", jTenderecoRua, "Quadra:", jTenderecoQuadra, "Lote:", jTenderecoLote,
                "Número:", jTenderecoNumero, "UF:", jCenderecoUf, "Bairro:", jTenderecoBairro, "Cidade:", jTenderecoCidade,
                "Complemento:", new JScrollPane(jTenderecoComplemento)));
        jTabaCadastro.addTab("Contato", formulario("*Telefone:", jTcontatoTelefone, "E-mail:", jTcontatoEmail));

        // Columns are 0 code, 1 name, 2 phone, 3 e-mail, 4 register, 5 type, and no cell is
        // editable.
        jTresultados.setModel(new DefaultTableModel(new Object[][]{},
                new String[]{"Código", "Nome", "Telefone", "E-mail", "Registro", "Tipo"}) {
            @Override
            public boolean isCellEditable(int linha, int coluna) {
                return false;
            }
        });
        // Only the code column is capped at 85 px; the other five share the remaining width.
        jTresultados.getColumnModel().getColumn(0).setMaxWidth(85);
        JPanel filtro = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filtro.setBorder(BorderFactory.createTitledBorder("Filtrar pesquisa"));
        filtro.add(new JLabel("Nome:"));
        filtro.add(jTpesquisaNome);
        filtro.add(new JLabel("Telefone:"));
        filtro.add(jTpesquisaTelefone);
        filtro.add(jBpesquisa);
        filtro.add(jBpesquisaReseta);
        JPanel paginas = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        paginas.add(new JLabel("Página:"));
        jCpaginador.setPreferredSize(new Dimension(85, 24));
        paginas.add(jCpaginador);
        paginas.add(jBpaginador);
        JPanel pesquisa = new JPanel(new BorderLayout());
        pesquisa.add(filtro, BorderLayout.NORTH);
        pesquisa.add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        pesquisa.add(paginas, BorderLayout.SOUTH);

        jTabaPrincipal.addTab("Formulário", jTabaCadastro);
        jTabaPrincipal.addTab("Pesquisa", pesquisa);

        add(jToolBar1, BorderLayout.NORTH);
        add(jTabaPrincipal, BorderLayout.CENTER);
        // pack fits the preferred layout, but the frame is enlarged to the 1024x694 minimum set
        // above.
        pack();
    }

    /** Label/field pairs, one per row; a label starting with "*" is required and shown in red. */
    private static JPanel formulario(Object... rotulosCampos) {
        JPanel campos = new JPanel(new GridBagLayout());
        // Steps by two: element i is the label text and element i + 1 its component, placed on row
        // i / 2. For the Contato call, i = 0 puts a red "Telefone:" on row 0, and i = 2 puts
        // "E-mail:" on row 1.
        for (int i = 0; i < rotulosCampos.length; i += 2) {
            String texto = (String) rotulosCampos[i];
            // replace removes every asterisk in the text, while only a leading asterisk turns the
            // label red.
            JLabel rotulo = new JLabel(texto.replace("*", ""));
            if (texto.startsWith("*")) {
                rotulo.setForeground(new Color(153, 0, 0));
            }
            // A fresh constraints object is used for each row. With gridx still RELATIVE, the
            // label goes to column 0 of its empty row, and the field is then set to column 1
            // explicitly.
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = i / 2;
            c.insets = new Insets(4, 4, 4, 4);
            c.anchor = GridBagConstraints.NORTHEAST;
            campos.add(rotulo, c);
            c.gridx = 1;
            // weightx 1 gives the field column the extra width. Since fill stays NONE, the fields
            // keep their preferred size and sit at the top left of their cells.
            c.weightx = 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            campos.add((Component) rotulosCampos[i + 1], c);
        }
        // The grid is placed in NORTH, so the rows stay at the top instead of being centered in
        // the tab's height.
        JPanel painel = new JPanel(new BorderLayout());
        painel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        painel.add(campos, BorderLayout.NORTH);
        return painel;
    }

    private static JButton botao(String texto, String icone) {
        // The image is read from /icones/<icone>.png on the classpath. If it is absent,
        // getResource returns null and the ImageIcon constructor throws, so the frame cannot be
        // built.
        JButton botao = new JButton(texto, new ImageIcon(JFcolaborador.class.getResource("/icones/" + icone + ".png")));
        // Not focusable, so clicking a toolbar button leaves keyboard focus in the form field
        // being edited.
        botao.setFocusable(false);
        // The text is centered horizontally and placed below the icon.
        botao.setHorizontalTextPosition(SwingConstants.CENTER);
        botao.setVerticalTextPosition(SwingConstants.BOTTOM);
        return botao;
    }

    private static JFormattedTextField mascara(String mascara) {
        try {
            // MaskFormatter throws the checked ParseException for a bad mask. It is rethrown
            // unchecked so this method can be called from field initializers, and both masks
            // passed here are fixed literals.
            JFormattedTextField campo = new JFormattedTextField(new MaskFormatter(mascara));
            // CPF and CEP both get 12 columns, whatever the length of their mask.
            campo.setColumns(12);
            return campo;
        } catch (ParseException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
