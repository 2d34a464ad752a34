/*
 * Builds a Swing window for client records: a toolbar of four action buttons sits above a tab pane
 * whose tabs run down the left edge. The Formulário tab nests Básico, Endereço and Contato field
 * panels, and the Pesquisa tab holds filter fields, search buttons, a read-only results table and
 * a page selector. All construction happens in the constructor through initComponents, which
 * creates every component, styles it, lays out each panel with GroupLayout from the inner panels
 * outward and finally packs the frame. No listeners are attached here; the input and button fields
 * are public so code outside the class can reach them, and a long id can be stored and read back
 * through its setter and getter. main picks the Nimbus look and feel when it is installed and
 * opens the frame on the event dispatch thread.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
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
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Top-level window whose whole state is the Swing components below plus the id value; building it
 * is a single pass in the constructor.
 */
public class JFcliente extends JFrame {

    /**
     * Holds whatever value is passed to setId; it starts at 0, and nothing in this class reads it
     * except getId, so its meaning comes from the callers.
     */
    private long id;

    /**
     * Public so the buttons, inputs and table can be reached from outside the class; no action
     * listener is registered on any of them in this class, so clicking does nothing until one is
     * added.
     */
    public JButton jBatalhoCadastro;
    public JButton jBatalhoPesquisa;
    public JButton jBcadastroExcluir;
    public JButton jBcadastroSalvar;
    public JButton jBenderecoBuscarCep;
    public JButton jBpaginador;
    public JButton jBpesquisa;
    public JButton jBpesquisaReseta;
    /**
     * Both combo boxes get fixed two-item models in initComponents, and the default combo model
     * preselects the first item.
     */
    public JComboBox<String> jCbasicoNacionalidade;
    public JComboBox<String> jCbasicoSexo;
    public JComboBox<String> jCenderecoUf;
    /**
     * Gets no model entries in initComponents, so the page selector starts empty until something
     * fills it.
     */
    public JComboBox<String> jCpaginador;
    /**
     * Date picker from the com.toedter calendar library rather than core Swing; only its font is
     * set here.
     */
    public JDateChooser jDbasicoDataNascimento;
    /**
     * Formatted fields whose masks are installed in initComponents: the CPF mask takes 11 digits
     * and the CEP mask 8, each with fixed separator characters.
     */
    public JFormattedTextField jFbasicoCpf;
    public JFormattedTextField jFenderecoCep;
    /**
     * Labels, panels, scroll panes and the toolbar are private because they only carry captions
     * and structure, and nothing outside initComponents refers to them.
     */
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel9;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Both tab panes are public, so the selected tab, Formulário or Pesquisa outside and Básico,
     * Endereço or Contato inside the form, can be switched from outside the class.
     */
    public JTabbedPane jTabaCadastro;
    public JTabbedPane jTabaPrincipal;
    public JTextField jTbasicoNome;
    public JTextField jTcontatoEmail;
    public JTextField jTcontatoTelefone;
    public JTextField jTenderecoBairro;
    public JTextField jTenderecoCidade;
    public JTextArea jTenderecoComplemento;
    public JTextField jTenderecoLote;
    public JTextField jTenderecoNumero;
    public JTextField jTenderecoQuadra;
    public JTextField jTenderecoRua;
    private JToolBar jToolBar1;
    public JTextField jTpesquisaNome;
    public JTextField jTpesquisaTelefone;
    /**
     * Results grid with the four columns Código, Nome, Telefone and E-mail; its model starts with
     * no rows and refuses every cell edit.
     */
    public JTable jTresultados;

    /**
     * Every component exists and is laid out once the constructor returns, because initComponents
     * ends with pack(); the frame is not shown here, so callers still have to call setVisible.
     */
    public JFcliente() {
        initComponents();
    }

    /**
     * Stores the value without any check; 0 and negative numbers are kept as given.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the last value passed to setId, or 0 if setId was never called.
     */
    public long getId() {
        return this.id;
    }

    /**
     * Builds the whole component tree in one pass: create every component, configure each one,
     * give each inner panel its GroupLayout, add the panels to their tab panes, then lay out the
     * content pane and pack. All components are created at the top because the layout groups hold
     * references to those exact objects.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jToolBar1 = new JToolBar();
        jBatalhoCadastro = new JButton();
        jBcadastroSalvar = new JButton();
        jBcadastroExcluir = new JButton();
        jBatalhoPesquisa = new JButton();
        jTabaPrincipal = new JTabbedPane();
        jPanel2 = new JPanel();
        jTabaCadastro = new JTabbedPane();
        jPanel4 = new JPanel();
        jLabel3 = new JLabel();
        jTbasicoNome = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jCbasicoSexo = new JComboBox<String>();
        jLabel9 = new JLabel();
        jCbasicoNacionalidade = new JComboBox<String>();
        jDbasicoDataNascimento = new JDateChooser();
        jFbasicoCpf = new JFormattedTextField();
        jPanel5 = new JPanel();
        jLabel10 = new JLabel();
        jFenderecoCep = new JFormattedTextField();
        jLabel11 = new JLabel();
        jTenderecoRua = new JTextField();
        jLabel12 = new JLabel();
        jTenderecoQuadra = new JTextField();
        jLabel13 = new JLabel();
        jTenderecoLote = new JTextField();
        jLabel14 = new JLabel();
        jTenderecoNumero = new JTextField();
        jLabel15 = new JLabel();
        jCenderecoUf = new JComboBox<String>();
        jTenderecoBairro = new JTextField();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        jTenderecoCidade = new JTextField();
        jScrollPane1 = new JScrollPane();
        jTenderecoComplemento = new JTextArea();
        jLabel18 = new JLabel();
        jBenderecoBuscarCep = new JButton();
        jPanel7 = new JPanel();
        jLabel19 = new JLabel();
        jTcontatoTelefone = new JTextField();
        jTcontatoEmail = new JTextField();
        jLabel20 = new JLabel();
        jPanel3 = new JPanel();
        jPanel6 = new JPanel();
        jLabel1 = new JLabel();
        jTpesquisaNome = new JTextField();
        jLabel2 = new JLabel();
        jTpesquisaTelefone = new JTextField();
        jScrollPane2 = new JScrollPane();
        jTresultados = new JTable();
        jLabel21 = new JLabel();
        jCpaginador = new JComboBox<String>();
        jBpaginador = new JButton();
        jBpesquisa = new JButton();
        jBpesquisaReseta = new JButton();

        // Closing this window disposes only this frame instead of exiting the program, so any
        // other open windows stay up.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Clientes - Genesys PetShop");
        // The frame cannot be shrunk below 1024 by 694 pixels, and the size that pack() computes
        // at the end is raised to at least this minimum.
        setMinimumSize(new Dimension(1024, 694));

        // The toolbar cannot be dragged out of the frame, and with rollover on its buttons draw
        // their border only while the pointer is over them.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // The same plain Arial 12 is applied to every component in the frame.
        jBatalhoCadastro.setFont(new Font("Arial", Font.PLAIN, 12));
        // getResource looks up the icon on the classpath; if the file is absent it returns null
        // and the ImageIcon constructor fails, so the frame cannot be built without all four
        // toolbar icons.
        jBatalhoCadastro.setIcon(new ImageIcon(getClass().getResource("/icones/adicionar32x.png")));
        jBatalhoCadastro.setText("Novo cliente");
        // A non-focusable toolbar button leaves keyboard focus in the form field being edited when
        // it is clicked, and the two text positions center the caption below the icon.
        jBatalhoCadastro.setFocusable(false);
        jBatalhoCadastro.setHorizontalTextPosition(SwingConstants.CENTER);
        jBatalhoCadastro.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBatalhoCadastro);

        jBcadastroSalvar.setFont(new Font("Arial", Font.PLAIN, 12));
        jBcadastroSalvar.setIcon(new ImageIcon(getClass().getResource("/icones/salvar32x.png")));
        jBcadastroSalvar.setText("Salvar");
        jBcadastroSalvar.setFocusable(false);
        jBcadastroSalvar.setHorizontalTextPosition(SwingConstants.CENTER);
        jBcadastroSalvar.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBcadastroSalvar);

        jBcadastroExcluir.setFont(new Font("Arial", Font.PLAIN, 12));
        jBcadastroExcluir.setIcon(new ImageIcon(getClass().getResource("/icones/remove-item32x.png")));
        jBcadastroExcluir.setText("Excluir");
        // The delete button starts disabled, and nothing in this class enables it, so it stays
        // inactive until setEnabled(true) is called on it from outside.
        jBcadastroExcluir.setEnabled(false);
        jBcadastroExcluir.setFocusable(false);
        jBcadastroExcluir.setHorizontalTextPosition(SwingConstants.CENTER);
        jBcadastroExcluir.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBcadastroExcluir);

        jBatalhoPesquisa.setFont(new Font("Arial", Font.PLAIN, 12));
        jBatalhoPesquisa.setIcon(new ImageIcon(getClass().getResource("/icones/pesquisa32x.png")));
        jBatalhoPesquisa.setText("Pesquisar");
        jBatalhoPesquisa.setFocusable(false);
        jBatalhoPesquisa.setHorizontalTextPosition(SwingConstants.CENTER);
        jBatalhoPesquisa.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBatalhoPesquisa);

        // Tabs of the outer pane sit on the left edge, so Formulário and Pesquisa appear as a
        // vertical strip beside the content.
        jTabaPrincipal.setTabPlacement(SwingConstants.LEFT);
        jTabaPrincipal.setFont(new Font("Arial", Font.PLAIN, 12));

        jTabaCadastro.setFont(new Font("Arial", Font.PLAIN, 12));

        jLabel3.setFont(new Font("Arial", Font.PLAIN, 12));
        // Only this Nome label and the Telefone label on the Contato panel get this dark red
        // foreground; every other label keeps the look and feel's default color.
        jLabel3.setForeground(new Color(153, 0, 0));
        jLabel3.setText("Nome:");

        jTbasicoNome.setFont(new Font("Arial", Font.PLAIN, 12));

        jLabel4.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel4.setText("CPF:");

        jLabel5.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel5.setText("Sexo:");

        jLabel6.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel6.setText("Nascimento:");

        jCbasicoSexo.setFont(new Font("Arial", Font.PLAIN, 12));
        // Sexo offers exactly these two entries, and because the default combo model selects the
        // first, a new form starts on Masculino.
        jCbasicoSexo.setModel(new DefaultComboBoxModel<String>(new String[]{"Masculino", "Feminino"}));

        jLabel9.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel9.setText("Nac.:");

        jCbasicoNacionalidade.setFont(new Font("Arial", Font.PLAIN, 12));
        // Same two-entry pattern for nationality; the strings are stored as written and the first
        // one is preselected.
        jCbasicoNacionalidade.setModel(new DefaultComboBoxModel<String>(new String[]{"Brasileiro", "Extrangeiro"}));

        jDbasicoDataNascimento.setFont(new Font("Arial", Font.PLAIN, 12));

        // MaskFormatter throws ParseException only for an invalid mask pattern, so with this
        // constant mask the catch is not expected to run; if it did, the field would keep its
        // default formatter and accept unmasked text.
        try {
            // Each # accepts one digit, so the field holds 11 digits shown as three groups of
            // three, a dash, then two; the dots and dash come from the mask and are skipped over
            // while typing.
            jFbasicoCpf.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("###.###.###-##")));
        } catch (ParseException ex) {
            // The stack trace goes to standard error, and construction continues with the rest of
            // the frame.
            ex.printStackTrace();
        }
        jFbasicoCpf.setFont(new Font("Arial", Font.PLAIN, 12));

        // Básico panel: the labels form a right-aligned column 9 pixels from the left edge, and
        // the fields start one related gap to their right. CPF, Sexo and Nacionalidade share one
        // non-resizable parallel group, so all three are stretched to the widest preferred width,
        // which is at least the CPF field's 110. The date picker sits 51 pixels after that column
        // at a fixed 130.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // A (PREFERRED_SIZE, n, PREFERRED_SIZE) triple pins a component at n pixels, while
        // Short.MAX_VALUE as a maximum lets it grow. The trailing container gap of 448 is the part
        // that grows with the window, so extra width goes to the right of the fields rather than
        // into them.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                    .addComponent(jLabel9))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTbasicoNome, GroupLayout.PREFERRED_SIZE, 377, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jCbasicoNacionalidade, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jCbasicoSexo, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jFbasicoCpf, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
                        .addGap(51, 51, 51)
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jDbasicoDataNascimento, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(448, Short.MAX_VALUE))
        );
        // Rows run top to bottom as Nome, CPF with Nascimento, Sexo, then Nacionalidade, with gaps
        // of 14, 18 and 18 pixels. The last gap of 385 is fixed rather than stretchable, so it
        // adds 385 pixels to the panel's minimum height instead of absorbing extra space.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTbasicoNome, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addGap(14, 14, 14)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jFbasicoCpf, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4))
                    .addComponent(jDbasicoDataNascimento, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCbasicoSexo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addGap(18, 18, 18)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCbasicoNacionalidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9))
                .addGap(385, 385, 385))
        );

        // The tab order Básico, Endereço, Contato follows the order of these addTab calls, which
        // makes Básico index 0 of the nested pane.
        jTabaCadastro.addTab("Básico", jPanel4);

        jLabel10.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel10.setText("CEP:");

        try {
            // Eight digits laid out as five, a dash, then three, with the dash supplied by the
            // mask.
            jFenderecoCep.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("#####-###")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        jFenderecoCep.setFont(new Font("Arial", Font.PLAIN, 12));

        jLabel11.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel11.setText("Rua:");

        jTenderecoRua.setFont(new Font("Arial", Font.PLAIN, 12));

        jLabel12.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel12.setText("Quadra:");

        jTenderecoQuadra.setFont(new Font("Arial", Font.PLAIN, 12));

        jLabel13.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel13.setText("Lote:");

        jTenderecoLote.setFont(new Font("Arial", Font.PLAIN, 12));

        jLabel14.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel14.setText("Número:");

        jTenderecoNumero.setFont(new Font("Arial", Font.PLAIN, 12));

        jLabel15.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel15.setText("UF:");

        jCenderecoUf.setFont(new Font("Arial", Font.PLAIN, 12));
        // The list holds 27 two-letter codes and is not sorted by code (AP comes before AM), so
        // any lookup by index must use this exact order; AC, at index 0, is preselected.
        jCenderecoUf.setModel(new DefaultComboBoxModel<String>(new String[]{"AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS", "MG", "PA", "PB", "PR", "PE", "PI", "RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO"}));

        jTenderecoBairro.setFont(new Font("Arial", Font.PLAIN, 12));

        jLabel16.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel16.setText("Bairro:");

        jLabel17.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel17.setText("Cidade:");

        jTenderecoCidade.setFont(new Font("Arial", Font.PLAIN, 12));

        // The 20 columns and 5 rows give the text area its preferred size, but the layout below
        // fixes its scroll pane at 317 by 100 pixels, so longer text scrolls inside it.
        jTenderecoComplemento.setColumns(20);
        jTenderecoComplemento.setFont(new Font("Arial", Font.PLAIN, 12));
        jTenderecoComplemento.setRows(5);
        // The text area lives in the scroll pane's viewport, and the layout places jScrollPane1,
        // never the text area itself.
        jScrollPane1.setViewportView(jTenderecoComplemento);

        jLabel18.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel18.setText("Complemento:");

        // The vertical group below gives this button the same fixed 24-pixel height as the CEP
        // field it shares a row with.
        jBenderecoBuscarCep.setFont(new Font("Arial", Font.PLAIN, 12));
        jBenderecoBuscarCep.setText("Buscar CEP");

        // Endereço panel: seven labels form a right-aligned column, followed by a non-resizable
        // field column whose width comes from the fixed 317-pixel Rua, Cidade, Bairro and
        // complement widths.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // In the CEP row the 189-pixel field is followed by a stretchable gap and then the button,
        // so the gap takes what remains of the 317-pixel column and the button lands on its right
        // edge. In the Quadra and Número rows the stretchable gaps push the Lote: and UF: labels
        // right, next to a second column holding the 80-pixel UF box and the 125-pixel Lote field.
        // Extra window width goes to the trailing container gap of at least 460.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel11)
                    .addComponent(jLabel14)
                    .addComponent(jLabel16)
                    .addComponent(jLabel17)
                    .addComponent(jLabel18)
                    .addComponent(jLabel12)
                    .addComponent(jLabel10))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(jFenderecoCep, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jBenderecoBuscarCep))
                    .addComponent(jTenderecoCidade, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTenderecoRua, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel5Layout.createSequentialGroup()
                                .addComponent(jTenderecoQuadra, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel13))
                            .addGroup(jPanel5Layout.createSequentialGroup()
                                .addComponent(jTenderecoNumero, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel15)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jCenderecoUf, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTenderecoLote, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jTenderecoBairro, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(460, Short.MAX_VALUE))
        );
        // Seven rows separated by 18 pixels, with text fields 24 pixels tall and the complement
        // box a fixed 100. Quadra with Lote and Número with UF each share one baseline row, and
        // the trailing container gap, starting at 176, is the only part that grows vertically.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jFenderecoCep, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBenderecoBuscarCep, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTenderecoRua, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTenderecoQuadra, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12)
                    .addComponent(jTenderecoLote, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel13))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTenderecoNumero, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14)
                    .addComponent(jCenderecoUf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTenderecoBairro, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTenderecoCidade, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel18))
                .addContainerGap(176, Short.MAX_VALUE))
        );

        jTabaCadastro.addTab("Endereço", jPanel5);

        jLabel19.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel19.setForeground(new Color(153, 0, 0));
        jLabel19.setText("Telefone:");

        jTcontatoTelefone.setFont(new Font("Arial", Font.PLAIN, 12));

        jTcontatoEmail.setFont(new Font("Arial", Font.PLAIN, 12));

        jLabel20.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel20.setText("E-mail:");

        // Contato panel: each of the two rows is its own sequence of lead gap, label, related gap
        // and field, so the labels are not aligned in a shared column; the 12 and 24 pixel lead
        // gaps set where each row starts.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        // The trailing 246-pixel gap is fixed, so the panel's minimum width is the wider row plus
        // 246; that is the E-mail row, whose field is 352 pixels against the telephone field's
        // 146.
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(jLabel19)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTcontatoTelefone, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addGap(24, 24, 24)
                        .addComponent(jLabel20)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTcontatoEmail, GroupLayout.PREFERRED_SIZE, 352, GroupLayout.PREFERRED_SIZE)))
                .addGap(246, 246, 246))
        );
        // The fixed gaps of 12, 18 and 462 plus two fixed 24-pixel rows give this panel a minimum
        // height of at least 12 + 24 + 18 + 24 + 462 = 540 pixels, and no part of it can grow.
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel19)
                    .addComponent(jTcontatoTelefone, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTcontatoEmail, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel20))
                .addGap(462, 462, 462))
        );

        jTabaCadastro.addTab("Contato", jPanel7);

        // Wraps the nested tab pane with standard container gaps on all four sides, so the nested
        // tabs fill the rest of the Formulário tab.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabaCadastro)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabaCadastro)
                .addContainerGap())
        );

        // Formulário is added first, so it is index 0 of the outer tab pane and the tab shown when
        // the frame opens; Pesquisa is added later at index 1.
        jTabaPrincipal.addTab("Formulário", jPanel2);

        // Titled border around the filter fields, with its title in the same Arial 12; passing
        // null as the border makes the look and feel's default border line appear under the title.
        jPanel6.setBorder(BorderFactory.createTitledBorder(null, "Filtrar pesquisa",
                                                            TitledBorder.DEFAULT_JUSTIFICATION,
                                                            TitledBorder.DEFAULT_POSITION,
                                                            new Font("Arial", Font.PLAIN, 12)));

        jLabel1.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel1.setText("Nome:");

        jTpesquisaNome.setFont(new Font("Arial", Font.PLAIN, 12));

        jLabel2.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel2.setText("Telefone:");

        jTpesquisaTelefone.setFont(new Font("Arial", Font.PLAIN, 12));

        // Filter row: the Nome field is fixed at 280 pixels and the Telefone field at 150 on one
        // baseline row, and the trailing gap of at least 312 takes any extra width.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTpesquisaNome, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTpesquisaTelefone, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(312, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jTpesquisaNome, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(jTpesquisaTelefone, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jTresultados.setFont(new Font("Arial", Font.PLAIN, 12));
        // The model is built with zero rows and four column names, and the anonymous subclass
        // overrides only isCellEditable.
        jTresultados.setModel(new DefaultTableModel(
            new Object [][]
            {
                
            },
            new String []
            {
                "Código", "Nome", "Telefone", "E-mail"
            }
        ) {
            // One flag per column in the order Código, Nome, Telefone, E-mail; all four are false.
            boolean[] canEdit = new boolean []
            {
                false, false, false, false
            };

            // JTable asks the model this before starting an editor, passing a model column index,
            // 0 to 3 here; since every flag is false, double-clicking a cell never opens an
            // editor, while row selection still works.
            public boolean isCellEditable(int rowIndex, int columnIndex)
            {
                return canEdit [columnIndex];
            }
        });
        // Putting the table in the scroll pane's viewport also makes the scroll pane show the
        // table's column header row.
        jScrollPane2.setViewportView(jTresultados);
        // Columns are created from the model when it is set, so the count is 4 here and the block
        // runs. Column 1, Nome, is left unfixed and takes whatever width the other three leave.
        if (jTresultados.getColumnModel().getColumnCount() > 0)
        {
            // Equal minimum, preferred and maximum widths pin Código at 85 pixels; with the table
            // 888 pixels wide, Nome gets about 888 - 85 - 125 - 275 = 403.
            jTresultados.getColumnModel().getColumn(0).setMinWidth(85);
            jTresultados.getColumnModel().getColumn(0).setPreferredWidth(85);
            jTresultados.getColumnModel().getColumn(0).setMaxWidth(85);
            jTresultados.getColumnModel().getColumn(2).setMinWidth(125);
            jTresultados.getColumnModel().getColumn(2).setPreferredWidth(125);
            jTresultados.getColumnModel().getColumn(2).setMaxWidth(125);
            jTresultados.getColumnModel().getColumn(3).setMinWidth(275);
            jTresultados.getColumnModel().getColumn(3).setPreferredWidth(275);
            jTresultados.getColumnModel().getColumn(3).setMaxWidth(275);
        }

        jLabel21.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel21.setText("Página:");

        // No items are set, so the page box starts empty; the layout below fixes its width at 85
        // pixels.
        jCpaginador.setFont(new Font("Arial", Font.PLAIN, 12));

        jBpaginador.setFont(new Font("Arial", Font.PLAIN, 12));
        jBpaginador.setText("Abrir");

        jBpesquisa.setFont(new Font("Arial", Font.PLAIN, 12));
        jBpesquisa.setText("Pesquisar");

        jBpesquisaReseta.setFont(new Font("Arial", Font.PLAIN, 12));
        jBpesquisaReseta.setText("Resetar filtros");

        // Pesquisa panel: it stacks, top to bottom, the filter panel, the two search buttons, the
        // results scroll pane and the page row.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The results pane prefers 888 pixels of width and can grow. The page row starts with a
        // zero-minimum gap that grows, pushing the label, box and Abrir button to the right edge.
        // The search-button row ends with such a gap instead, keeping its buttons on the left.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 888, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jLabel21)
                        .addGap(12, 12, 12)
                        .addComponent(jCpaginador, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addGap(12, 12, 12)
                        .addComponent(jBpaginador))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jBpesquisa)
                        .addGap(18, 18, 18)
                        .addComponent(jBpesquisaReseta)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Only the results pane, with a preferred height of 396, can grow vertically, so extra
        // height goes to the table. The page row is grouped by leading edge, not baseline, and the
        // 5 and 1 pixel gaps shift the label and the box down relative to the Abrir button's top.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jBpesquisa)
                    .addComponent(jBpesquisaReseta))
                .addGap(18, 18, 18)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 396, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addComponent(jLabel21))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(jCpaginador, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jBpaginador))
                .addContainerGap())
        );

        jTabaPrincipal.addTab("Pesquisa", jPanel3);

        // Content pane: the toolbar spans the full width without container gaps, and the outer tab
        // pane sits 18 pixels below it with container gaps on the sides and bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The toolbar may stretch to any width while the tab pane sits between the two container
        // gaps, so widening the window widens both.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabaPrincipal)
                .addContainerGap())
        );
        // The toolbar keeps its preferred height, and the tab pane takes all remaining height
        // above the bottom container gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jTabaPrincipal)
                .addContainerGap())
        );

        // pack() sets the frame to the preferred size computed through all the nested layouts, and
        // the minimum set earlier raises that to at least 1024 by 694 pixels.
        pack();
    }

    /**
     * Entry point that opens this frame on its own, not through any other window.
     */
    public static void main(String args[]) {
        try {
            // Scans the installed look and feels and applies Nimbus if one by that name exists;
            // when none matches, the loop simply ends and the default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is logged as SEVERE with no message, and startup continues, so the
            // frame opens with whatever look and feel is active.
            Logger.getLogger(JFcliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(JFcliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(JFcliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(JFcliente.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The frame is created and shown on the event dispatch thread, the thread Swing components
        // are meant to be built and used from; main itself returns right away.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new JFcliente().setVisible(true);
            }
        });
    }

}
