/*
 * Builds one Swing window for registering and searching patient records. The window has a toolbar,
 * a left-side tab pane with form, search and attachment pages, and a nested tab pane for the form
 * sections. The constructor calls initComponents, which creates every widget, sets fonts, icons,
 * input masks and combo values, nests the panels and arranges them with GroupLayout before packing
 * the frame. The class registers no listeners and runs no data access. Its inputs, buttons and tab
 * panes are public fields that callers read, fill and wire up, and it keeps the current record key
 * in id through setId/getId.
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
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import static javax.swing.GroupLayout.Alignment.BASELINE;
import static javax.swing.GroupLayout.Alignment.LEADING;
import static javax.swing.GroupLayout.Alignment.TRAILING;
import static javax.swing.LayoutStyle.ComponentPlacement.RELATED;

/**
 * Interface visual gráfica para cadastro de clientes.
 */
public class JFcliente extends JFrame {

    /**
     * Key of the record shown in the form. It holds 0 until setId is called, and no widget or
     * layout code in this class reads it, so changing it alters nothing on screen.
     */
    private long id;

    /**
     * Creates new form JFcliente
     */
    public JFcliente() {
        // Every widget field stays null until this call returns, so callers must not touch the
        // public fields of an instance before its constructor has finished.
        initComponents();
    }

    /**
     * Define o identificador do cadastro atual.
     * @param id Identificador do cadastro do paciente.
     */
    public void setId(long id){
        // Stores the value as given, with no range check, so zero, negative or repeated values are
        // all accepted. The buttons created disabled stay disabled; enabling them is left to the
        // caller.
        this.id = id;
    }

    /**
     * Obtém-se o identificador único do cadastro atual.
     * @return Chave primária do cadastro.
     */
    public long getId(){
        // Returns the last value passed to setId, or 0 for a form whose setId was never called.
        return this.id;
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created up front, before any is configured. This lets the layout code
        // further down refer to any component regardless of the order in which each one is set up.
        jToolBar1 = new JToolBar();
        jBatalhoCadastro = new JButton();
        jBcadastroSalvar = new JButton();
        jBcadastroExcluir = new JButton();
        jBatalhoPesquisa = new JButton();
        jBatalhoAnamnese = new JButton();
        jBatalhoTratamentos = new JButton();
        jBatalhoPagamentos = new JButton();
        jBatalhoEvolucoes = new JButton();
        jBatalhoReceita = new JButton();
        jBatalhoAtestado = new JButton();
        jTabaPrincipal = new JTabbedPane();
        jPanel2 = new JPanel();
        jTabaCadastro = new JTabbedPane();
        jPanel4 = new JPanel();
        jLabel3 = new JLabel();
        jTbasicoNome = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jCbasicoSexo = new JComboBox<>();
        jLabel9 = new JLabel();
        jCbasicoNacionalidade = new JComboBox<>();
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
        jCenderecoUf = new JComboBox<>();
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
        jCpaginador = new JComboBox<>();
        jBpaginador = new JButton();
        jBpesquisa = new JButton();
        jBpesquisaReseta = new JButton();
        jPanel1 = new JPanel();
        jPimagemArquivo = new JPanel();
        jToolBar2 = new JToolBar();
        jBatalhoAbrirPastaArquivo = new JButton();
        jBatalhoRefreshArquivos = new JButton();
        jScrollPane3 = new JScrollPane();
        jTreeArquivos = new JTree();

        // DISPOSE_ON_CLOSE releases this frame without calling System.exit. Closing it does not
        // directly end the program, which is why the form can be opened from other windows.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Paciente - Genesys Clinic");
        // The user cannot shrink the frame below 1024 by 694. The later pack() also enlarges the
        // window to this minimum if the layout's preferred size is smaller.
        setMinimumSize(new Dimension(1024, 694));

        // A non-floatable toolbar cannot be dragged out of the frame. Rollover mode draws button
        // borders only while the pointer is over a button.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        jBatalhoCadastro.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        // getResource returns null when the image is not on the classpath, and ImageIcon's URL
        // constructor then throws a NullPointerException. A missing or renamed icon file therefore
        // stops the constructor and the window never appears. The same holds for every icon path
        // below.
        jBatalhoCadastro.setIcon(new ImageIcon(getClass().getResource("/icones/adicionar32x.png"))); // NOI18N
        jBatalhoCadastro.setText("Novo cadastro");
        // Keeping toolbar buttons unfocusable means a click does not pull keyboard focus away from
        // the field being edited. The two text-position calls place the caption centred under the
        // icon.
        jBatalhoCadastro.setFocusable(false);
        jBatalhoCadastro.setHorizontalTextPosition(SwingConstants.CENTER);
        jBatalhoCadastro.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBatalhoCadastro);

        jBcadastroSalvar.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBcadastroSalvar.setIcon(new ImageIcon(getClass().getResource("/icones/salvar32x.png"))); // NOI18N
        jBcadastroSalvar.setText("Salvar");
        jBcadastroSalvar.setFocusable(false);
        jBcadastroSalvar.setHorizontalTextPosition(SwingConstants.CENTER);
        jBcadastroSalvar.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBcadastroSalvar);

        jBcadastroExcluir.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBcadastroExcluir.setIcon(new ImageIcon(getClass().getResource("/icones/remove-item32x.png"))); // NOI18N
        jBcadastroExcluir.setText("Excluir");
        // Excluir starts disabled, unlike Novo cadastro, Salvar and Pesquisar. Nothing in this
        // class turns it on, so callers must enable it through the public field when a deletion
        // makes sense.
        jBcadastroExcluir.setEnabled(false);
        jBcadastroExcluir.setFocusable(false);
        jBcadastroExcluir.setHorizontalTextPosition(SwingConstants.CENTER);
        jBcadastroExcluir.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBcadastroExcluir);

        jBatalhoPesquisa.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBatalhoPesquisa.setIcon(new ImageIcon(getClass().getResource("/icones/pesquisa32x.png"))); // NOI18N
        jBatalhoPesquisa.setText("Pesquisar");
        jBatalhoPesquisa.setFocusable(false);
        jBatalhoPesquisa.setHorizontalTextPosition(SwingConstants.CENTER);
        jBatalhoPesquisa.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBatalhoPesquisa);

        jBatalhoAnamnese.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBatalhoAnamnese.setIcon(new ImageIcon(getClass().getResource("/icones/anamnese32x.png"))); // NOI18N
        jBatalhoAnamnese.setText("Anamnese");
        // Anamnese and the five buttons after it (Tratamentos, Pagamentos, Evoluções, Receita,
        // Atestado) are all created disabled. As with Excluir, only outside code can enable them.
        jBatalhoAnamnese.setEnabled(false);
        jBatalhoAnamnese.setFocusable(false);
        jBatalhoAnamnese.setHorizontalTextPosition(SwingConstants.CENTER);
        jBatalhoAnamnese.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBatalhoAnamnese);

        jBatalhoTratamentos.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBatalhoTratamentos.setIcon(new ImageIcon(getClass().getResource("/icones/tratamento32x.png"))); // NOI18N
        jBatalhoTratamentos.setText("Tratamentos");
        jBatalhoTratamentos.setEnabled(false);
        jBatalhoTratamentos.setFocusable(false);
        jBatalhoTratamentos.setHorizontalTextPosition(SwingConstants.CENTER);
        jBatalhoTratamentos.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBatalhoTratamentos);

        jBatalhoPagamentos.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBatalhoPagamentos.setIcon(new ImageIcon(getClass().getResource("/icones/calcular32x.png"))); // NOI18N
        jBatalhoPagamentos.setText("Pagamentos");
        jBatalhoPagamentos.setEnabled(false);
        jBatalhoPagamentos.setFocusable(false);
        jBatalhoPagamentos.setHorizontalTextPosition(SwingConstants.CENTER);
        jBatalhoPagamentos.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBatalhoPagamentos);

        jBatalhoEvolucoes.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBatalhoEvolucoes.setIcon(new ImageIcon(getClass().getResource("/icones/evolucao32x.png"))); // NOI18N
        jBatalhoEvolucoes.setText("Evoluções");
        jBatalhoEvolucoes.setEnabled(false);
        jBatalhoEvolucoes.setFocusable(false);
        jBatalhoEvolucoes.setHorizontalTextPosition(SwingConstants.CENTER);
        jBatalhoEvolucoes.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBatalhoEvolucoes);

        jBatalhoReceita.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBatalhoReceita.setIcon(new ImageIcon(getClass().getResource("/icones/receita32x.png"))); // NOI18N
        jBatalhoReceita.setText("Receita");
        jBatalhoReceita.setEnabled(false);
        jBatalhoReceita.setFocusable(false);
        jBatalhoReceita.setHorizontalTextPosition(SwingConstants.CENTER);
        jBatalhoReceita.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBatalhoReceita);

        jBatalhoAtestado.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBatalhoAtestado.setIcon(new ImageIcon(getClass().getResource("/icones/atestado32x.png"))); // NOI18N
        jBatalhoAtestado.setText("Atestado");
        jBatalhoAtestado.setEnabled(false);
        jBatalhoAtestado.setFocusable(false);
        jBatalhoAtestado.setHorizontalTextPosition(SwingConstants.CENTER);
        jBatalhoAtestado.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jBatalhoAtestado);

        // With LEFT placement the main tabs are stacked down the left edge instead of across the
        // top.
        jTabaPrincipal.setTabPlacement(SwingConstants.LEFT);
        jTabaPrincipal.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jTabaCadastro.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jLabel3.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        // Nome and Telefone are the only two labels given this dark red colour (RGB 153, 0, 0).
        // Every other label uses the default foreground.
        jLabel3.setForeground(new Color(153, 0, 0));
        jLabel3.setText("Nome:");

        jTbasicoNome.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jLabel4.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel4.setText("CPF:");

        jLabel5.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel5.setText("Sexo:");

        jLabel6.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel6.setText("Nascimento:");

        jCbasicoSexo.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        // DefaultComboBoxModel selects its first element, so a fresh form shows Masculino.
        // getSelectedItem returns these exact strings, so any code that maps them to stored values
        // must match the literals.
        jCbasicoSexo.setModel(new DefaultComboBoxModel<>(new String[] { "Masculino", "Feminino" }));

        jLabel9.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel9.setText("Nac.:");

        jCbasicoNacionalidade.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        // As with Sexo, the first entry is preselected and the returned item is the literal text
        // shown. Comparisons elsewhere must use the same spelling as this array.
        jCbasicoNacionalidade.setModel(new DefaultComboBoxModel<>(new String[] { "Brasileiro", "Extrangeiro" }));

        jDbasicoDataNascimento.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        // MaskFormatter throws ParseException only for a malformed mask, and this one is fixed. If
        // the mask failed, the stack trace would go to standard error and the field would keep its
        // default formatter. Each '#' accepts one digit and the dots and dash are fixed, so typing
        // 12345678901 displays 123.456.789-01.
        try {
            jFbasicoCpf.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("###.###.###-##")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        jFbasicoCpf.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        // GroupLayout needs every component of the panel to appear in both the horizontal and the
        // vertical group. A widget added to only one of them makes layout fail with an
        // IllegalStateException, so any change here must touch both groups.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        // The CPF, Sexo and Nac. fields share a non-resizable column in the horizontal group. Each
        // is stretched to the widest preferred width among them, which is at least the 110 asked
        // for by CPF, so their right edges line up.
        jPanel4.setLayout(jPanel4Layout);
        // A Short.MAX_VALUE maximum means "may grow without limit". jTbasicoNome is fixed at 377
        // wide. The trailing container gap prefers 448 and absorbs any
        // extra width.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addGroup(jPanel4Layout.createParallelGroup(TRAILING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                    .addComponent(jLabel9))
                .addPreferredGap(RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(LEADING)
                    .addComponent(jTbasicoNome, GroupLayout.PREFERRED_SIZE, 377, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(TRAILING, false)
                            .addComponent(jCbasicoNacionalidade, LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jCbasicoSexo, LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jFbasicoCpf, LEADING, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
                        .addGap(51, 51, 51)
                        .addComponent(jLabel6)
                        .addPreferredGap(RELATED)
                        .addComponent(jDbasicoDataNascimento, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(448, Short.MAX_VALUE))
        );
        // The rows are stacked with fixed gaps: 12 at the top, 14 after the name row, then 18
        // between the others. The 385 gap under Nac. has equal minimum, preferred and maximum, so
        // it sets most of the tab's preferred height and keeps the rows pinned to the top. The CPF
        // row is a non-resizable group, so the date chooser and its label take the height of that
        // row.
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(jPanel4Layout.createParallelGroup(BASELINE)
                    .addComponent(jTbasicoNome, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addGap(14, 14, 14)
                .addGroup(jPanel4Layout.createParallelGroup(TRAILING, false)
                    .addGroup(LEADING, jPanel4Layout.createParallelGroup(BASELINE)
                        .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jFbasicoCpf, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4))
                    .addComponent(jDbasicoDataNascimento, LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel4Layout.createParallelGroup(BASELINE)
                    .addComponent(jCbasicoSexo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addGap(18, 18, 18)
                .addGroup(jPanel4Layout.createParallelGroup(BASELINE)
                    .addComponent(jCbasicoNacionalidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9))
                .addGap(385, 385, 385))
        );

        // Tab indexes follow the order of addTab calls: Básico is 0, Endereço 1 and Contato 2. Any
        // code that selects a section by index depends on this order.
        jTabaCadastro.addTab("Básico", jPanel4);

        jLabel10.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel10.setText("CEP:");

        try {
            // Eight digits with a fixed dash. For example, typing 12345678 displays 12345-678.
            jFenderecoCep.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("#####-###")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        jFenderecoCep.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jLabel11.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel11.setText("Rua:");

        jTenderecoRua.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jLabel12.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel12.setText("Quadra:");

        jTenderecoQuadra.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jLabel13.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel13.setText("Lote:");

        jTenderecoLote.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jLabel14.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel14.setText("Número:");

        jTenderecoNumero.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jLabel15.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel15.setText("UF:");

        jCenderecoUf.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        // The list holds 27 two-letter codes. AC, as the first element, is selected on a new form,
        // so an untouched field still reports a value rather than null.
        jCenderecoUf.setModel(new DefaultComboBoxModel<>(new String[] { "AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS", "MG", "PA", "PB", "PR", "PE", "PI", "RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO" }));

        jTenderecoBairro.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jLabel16.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel16.setText("Bairro:");

        jLabel17.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel17.setText("Cidade:");

        jTenderecoCidade.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        // Columns and rows only suggest a size. The layout below fixes the enclosing scroll pane
        // at 317 wide and 100 high, and longer text scrolls inside it.
        jTenderecoComplemento.setColumns(20);
        jTenderecoComplemento.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jTenderecoComplemento.setRows(5);
        jScrollPane1.setViewportView(jTenderecoComplemento);

        jLabel18.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel18.setText("Complemento:");

        // The button has text but no action here. A search only happens if outside code adds a
        // listener through the public field.
        jBenderecoBuscarCep.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBenderecoBuscarCep.setText("Buscar CEP");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // Labels sit in a right-aligned column. The field column is a non-resizable group whose
        // width comes from its widest member, the 317-pixel fields. On the CEP row a growable gap
        // pushes Buscar CEP to that column's right edge. The Quadra and Número rows pair a
        // 125-wide field with the Lote and UF labels, followed by the Lote field (125) and the UF
        // combo (80). The trailing container gap prefers 460 and takes up any extra width.
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(TRAILING)
                    .addComponent(jLabel11)
                    .addComponent(jLabel14)
                    .addComponent(jLabel16)
                    .addComponent(jLabel17)
                    .addComponent(jLabel18)
                    .addComponent(jLabel12)
                    .addComponent(jLabel10))
                .addPreferredGap(RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(TRAILING, false)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(jFenderecoCep, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jBenderecoBuscarCep))
                    .addComponent(jTenderecoCidade, LEADING, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTenderecoRua, LEADING, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(LEADING)
                            .addGroup(jPanel5Layout.createSequentialGroup()
                                .addComponent(jTenderecoQuadra, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel13))
                            .addGroup(jPanel5Layout.createSequentialGroup()
                                .addComponent(jTenderecoNumero, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel15)))
                        .addPreferredGap(RELATED)
                        .addGroup(jPanel5Layout.createParallelGroup(LEADING)
                            .addComponent(jCenderecoUf, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTenderecoLote, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jTenderecoBairro, LEADING, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane1, LEADING, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(460, Short.MAX_VALUE))
        );
        // Rows start 13 from the top and are 18 apart, with single-line inputs fixed at 24 high.
        // The complement area is 100 high and aligned to the top of its label rather than the
        // baseline. The closing gap prefers 176 but can grow, so extra height collects below the
        // last row.
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addGroup(jPanel5Layout.createParallelGroup(BASELINE)
                    .addComponent(jFenderecoCep, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBenderecoBuscarCep, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(BASELINE)
                    .addComponent(jTenderecoRua, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(BASELINE)
                    .addComponent(jTenderecoQuadra, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12)
                    .addComponent(jTenderecoLote, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel13))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(BASELINE)
                    .addComponent(jTenderecoNumero, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14)
                    .addComponent(jCenderecoUf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(BASELINE)
                    .addComponent(jTenderecoBairro, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(BASELINE)
                    .addComponent(jTenderecoCidade, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel18))
                .addContainerGap(176, Short.MAX_VALUE))
        );

        jTabaCadastro.addTab("Endereço", jPanel5);

        jLabel19.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel19.setForeground(new Color(153, 0, 0));
        jLabel19.setText("Telefone:");

        jTcontatoTelefone.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jTcontatoEmail.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jLabel20.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel20.setText("E-mail:");

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        // The two rows use separate left indents (12 for Telefone, 24 for E-mail) instead of a
        // shared label column. The fields line up only while the label texts keep their current
        // widths. The 246 gap on the right is fixed.
        jPanel7Layout.setHorizontalGroup(jPanel7Layout.createParallelGroup(LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGroup(jPanel7Layout.createParallelGroup(LEADING)
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(jLabel19)
                        .addPreferredGap(RELATED)
                        .addComponent(jTcontatoTelefone, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addGap(24, 24, 24)
                        .addComponent(jLabel20)
                        .addPreferredGap(RELATED)
                        .addComponent(jTcontatoEmail, GroupLayout.PREFERRED_SIZE, 352, GroupLayout.PREFERRED_SIZE)))
                .addGap(246, 246, 246))
        );
        // As in the Básico tab, the fixed 462 gap at the bottom sets the tab's preferred height
        // and keeps both rows at the top.
        jPanel7Layout.setVerticalGroup(jPanel7Layout.createParallelGroup(LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(jPanel7Layout.createParallelGroup(BASELINE)
                    .addComponent(jLabel19)
                    .addComponent(jTcontatoTelefone, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel7Layout.createParallelGroup(BASELINE)
                    .addComponent(jTcontatoEmail, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel20))
                .addGap(462, 462, 462))
        );

        jTabaCadastro.addTab("Contato", jPanel7);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The inner tab pane fills this page with standard container gaps on every side. It has no
        // fixed size, so it grows and shrinks with the main tab area.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabaCadastro)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabaCadastro)
                .addContainerGap())
        );

        // Main tab indexes follow insertion order: Formulário 0, Pesquisa 1, Anexos 2.
        jTabaPrincipal.addTab("Formulário", jPanel2);

        // Passing null as the base border makes TitledBorder draw the look-and-feel's default
        // titled-border line, with only the title font overridden.
        jPanel6.setBorder(BorderFactory.createTitledBorder(null, "Filtrar pesquisa", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.PLAIN, 12))); // NOI18N

        jLabel1.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel1.setText("Nome:");

        jTpesquisaNome.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jLabel2.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel2.setText("Telefone:");

        jTpesquisaTelefone.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // The search filters sit in a single row: name field 280, phone field 150. A closing gap
        // that prefers 312 and can grow takes up the rest of the width.
        jPanel6Layout.setHorizontalGroup(jPanel6Layout.createParallelGroup(LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(RELATED)
                .addComponent(jTpesquisaNome, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(RELATED)
                .addComponent(jTpesquisaTelefone, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(312, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(jPanel6Layout.createParallelGroup(LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jTpesquisaNome, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(jTpesquisaTelefone, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jTresultados.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        // The model starts with zero rows and four columns. Results only appear when callers add
        // rows to this DefaultTableModel through jTresultados.getModel().
        jTresultados.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Código", "Nome", "Telefone", "E-mail"
            }
        ) {
            // One flag per model column, all false. The array length must equal the column count;
            // a fifth column would make isCellEditable throw ArrayIndexOutOfBoundsException.
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            // Returning false for every column stops the user from starting an edit by clicking or
            // typing. Code can still change cells with setValueAt, since DefaultTableModel does
            // not check this flag there.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane2.setViewportView(jTresultados);
        // The check passes because setting the model builds four table columns from it. Equal
        // minimum, preferred and maximum widths fix Código at 85, Telefone at 125 and E-mail at
        // 275 so the user cannot resize them. Nome (index 1) is left free and absorbs the rest of
        // the table's width. The indexes match model order because no column has been moved yet.
        if (jTresultados.getColumnModel().getColumnCount() > 0) {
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

        jLabel21.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jLabel21.setText("Página:");

        // Created with an empty model, so getSelectedItem returns null until outside code fills in
        // page numbers.
        jCpaginador.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N

        jBpaginador.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBpaginador.setText("Abrir");

        jBpesquisa.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBpesquisa.setText("Pesquisar");

        jBpesquisaReseta.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBpesquisaReseta.setText("Resetar filtros");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The filter panel and result table stretch with the page. In the pager row a leading gap
        // with minimum 0 and no maximum pushes Página, the combo and Abrir to the right edge. The
        // search buttons stay at the left with the flexible gap after them.
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(LEADING)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 888, Short.MAX_VALUE)
                    .addGroup(TRAILING, jPanel3Layout.createSequentialGroup()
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
        // The result table is the only element whose height grows (preferred 396). The pager row
        // is aligned by hand rather than by baseline: the label is pushed down 5 and the combo 1
        // so they sit level with the Abrir button.
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(BASELINE)
                    .addComponent(jBpesquisa)
                    .addComponent(jBpesquisaReseta))
                .addGap(18, 18, 18)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 396, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(LEADING)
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

        // The panel has no children or painting code here, so it shows only the etched border. The
        // 200 by 200 preferred size is overridden by the sizes in the layouts below.
        jPimagemArquivo.setBorder(BorderFactory.createEtchedBorder());
        jPimagemArquivo.setPreferredSize(new Dimension(200, 200));

        GroupLayout jPimagemArquivoLayout = new GroupLayout(jPimagemArquivo);
        jPimagemArquivo.setLayout(jPimagemArquivoLayout);
        // The panel's own layout holds just a gap: preferred width 366, preferred height 0, and
        // both can grow. This gives the parent layout a size to work with even though nothing is
        // inside.
        jPimagemArquivoLayout.setHorizontalGroup(jPimagemArquivoLayout.createParallelGroup(LEADING)
            .addGap(0, 366, Short.MAX_VALUE)
        );
        jPimagemArquivoLayout.setVerticalGroup(jPimagemArquivoLayout.createParallelGroup(LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);

        jBatalhoAbrirPastaArquivo.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBatalhoAbrirPastaArquivo.setIcon(new ImageIcon(getClass().getResource("/icones/navegacao/open-folder.png"))); // NOI18N
        jBatalhoAbrirPastaArquivo.setText("Abrir pasta");
        // Both attachment buttons start disabled. As with the main toolbar, enabling them is left
        // to the caller.
        jBatalhoAbrirPastaArquivo.setEnabled(false);
        jBatalhoAbrirPastaArquivo.setFocusable(false);
        jBatalhoAbrirPastaArquivo.setHorizontalTextPosition(SwingConstants.CENTER);
        jBatalhoAbrirPastaArquivo.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar2.add(jBatalhoAbrirPastaArquivo);

        jBatalhoRefreshArquivos.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
        jBatalhoRefreshArquivos.setIcon(new ImageIcon(getClass().getResource("/icones/navegacao/refresh-arrow.png"))); // NOI18N
        jBatalhoRefreshArquivos.setText("Sincronizar");
        jBatalhoRefreshArquivos.setEnabled(false);
        jBatalhoRefreshArquivos.setFocusable(false);
        jBatalhoRefreshArquivos.setHorizontalTextPosition(SwingConstants.CENTER);
        jBatalhoRefreshArquivos.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar2.add(jBatalhoRefreshArquivos);

        // The no-argument JTree shows Swing's built-in sample nodes until a model is set. The tree
        // also starts disabled, so it ignores clicks until enabled.
        jTreeArquivos.setEnabled(false);
        jScrollPane3.setViewportView(jTreeArquivos);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The file tree keeps a fixed width of 500 and the panel beside it takes the remaining
        // width (preferred 370). The second toolbar spans the full width with no side gaps.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(LEADING)
            .addGroup(TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPimagemArquivo, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jToolBar2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The tree and the side panel share one row whose height grows from a preferred 497, so
        // both stretch together with the window.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(LEADING)
                    .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 497, Short.MAX_VALUE)
                    .addComponent(jPimagemArquivo, GroupLayout.DEFAULT_SIZE, 497, Short.MAX_VALUE))
                .addContainerGap())
        );

        jTabaPrincipal.addTab("Anexos", jPanel1);

        // The main toolbar runs edge to edge with no container gaps. The tab pane has standard
        // gaps at the sides and bottom plus a fixed 18 below the toolbar.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(LEADING)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabaPrincipal)
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jTabaPrincipal)
                .addContainerGap())
        );

        // pack() sizes the frame to the preferred size of the whole layout, enlarged to the 1024
        // by 694 minimum if needed. It must come after all layouts are set, or the frame would be
        // sized without them.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Looks up Nimbus by name among the installed look-and-feels. If none matches, the
            // loop ends without a change and the default look-and-feel stays in place.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is logged at SEVERE with no message. Execution continues, so the form
            // still opens with whichever look-and-feel is active.
            Logger.getLogger(JFcliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(JFcliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(JFcliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(JFcliente.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>
        
        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            // The frame is built and shown inside invokeLater so that all widget creation happens
            // on the event dispatch thread, as Swing requires.
            public void run() {
                // A new instance has id 0 and its record buttons are disabled, since main does not
                // call setId or enable anything.
                new JFcliente().setVisible(true);
            }
        });
    }

    // Variables declaration//GEN-BEGIN:variables
    public JButton jBatalhoAbrirPastaArquivo;
    /**
     * Input widgets, buttons and tab panes are public so that outside code can read values, fill
     * lists and attach listeners. Labels, inner panels, scroll panes and toolbars further down
     * stay private because nothing outside needs them.
     */
    public JButton jBatalhoAnamnese;
    public JButton jBatalhoAtestado;
    public JButton jBatalhoCadastro;
    public JButton jBatalhoEvolucoes;
    public JButton jBatalhoPagamentos;
    public JButton jBatalhoPesquisa;
    public JButton jBatalhoReceita;
    public JButton jBatalhoRefreshArquivos;
    public JButton jBatalhoTratamentos;
    public JButton jBcadastroExcluir;
    public JButton jBcadastroSalvar;
    public JButton jBenderecoBuscarCep;
    public JButton jBpaginador;
    public JButton jBpesquisa;
    public JButton jBpesquisaReseta;
    public JComboBox<String> jCbasicoNacionalidade;
    public JComboBox<String> jCbasicoSexo;
    public JComboBox<String> jCenderecoUf;
    /**
     * Starts empty and is not filled by this class. Callers supply the page list before Abrir can
     * act on a choice.
     */
    public JComboBox<String> jCpaginador;
    public JDateChooser jDbasicoDataNascimento;
    public JFormattedTextField jFbasicoCpf;
    public JFormattedTextField jFenderecoCep;
    /**
     * The labels are set once in initComponents and never changed afterwards, so they stay
     * private.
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
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    public JPanel jPimagemArquivo;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * Public so callers can switch between Básico, Endereço and Contato by index, in the order
     * they were added.
     */
    public JTabbedPane jTabaCadastro;
    /**
     * Public so callers can move between Formulário, Pesquisa and Anexos, at indexes 0 to 2.
     */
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
    private JToolBar jToolBar2;
    public JTextField jTpesquisaNome;
    public JTextField jTpesquisaTelefone;
    public JTree jTreeArquivos;
    /**
     * Holds the search results. Its model rejects user edits, and columns 0, 2 and 3 have fixed
     * widths.
     */
    public JTable jTresultados;
    // End of variables declaration//GEN-END:variables
}
