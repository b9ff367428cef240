/*
 * Builds a bill form: customer details, a customer type, and a growing list of item rows, each
 * with an id combo, a name, a quantity, a rate, an optional discount field and an amount. addCompo
 * adds each row and loads the item ids from the "Music" ODBC database. The row fields (comboId,
 * txtItemName, txtQuantity, txtItemRate, txtDiscount, lblAmount, btnPlus) are reassigned every
 * time, so actionPerformed and the calculation methods always work on the newest row. Choosing an
 * id looks up the item's name and retail rate. The plus button checks the inputs, adds the row's
 * amount to totAmount and appends a row 40 pixels lower. Save writes one header row to the BILL
 * table under the next bill number, and Print renders the frame on one page.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * actionPerformed is the single listener for the buttons, the customer type combo and every row's
 * id combo. Because it compares sources with the current fields, the combos and plus buttons of
 * earlier rows still send events but no longer match anything.
 */
public class Bill extends JInternalFrame implements ActionListener, FocusListener {

    private JPanel panBill, pan, bottomPane;
    private JLabel lblCustomer, lblBill, lblDate, dispDate;
    private JLabel lblCName, lblCAdd, lblCustType, lblDiscount;
    private JTextField txtCName, txtQuantity, txtDiscount;
    private JTextField txtItemName, txtItemRate, txtRetail, txtCust, txtTotAmount;
    private JComboBox comboId, custType;
    private JTextArea txtCAdd;
    /**
     * Scratch buffer for the ids read by addCompo; it is refilled from index 0 for each row and
     * kept between rows, so it only ever grows.
     */
    private String[] cn1 = new String[100];
    private JLabel lblItemNo, lblItemName, lblQuantity, lblRate, lblAmount, lblTotAmount;
    private int day, month, year;
    private JButton btnPlus, btnSave, btnClear, btnPrint, btnCancel;
    private ResultSet rs = null;
    private Statement st = null;
    private Connection con = null;
    private static float floatRRate;
    /**
     * Each open Bill keeps its own row position and total.
     */
    private int y;
    /**
     * Running sum of every row's amount. The calculation methods add to it; none of the shown code
     * resets it, Clear included.
     */
    private double totAmount;
    private int BillNo = 0;
    private int intDiscount = 0;

    Bill() {
        super("Create BIll", false, true, false, true);
        setSize(550, 576);

        // Centers the frame by screen size: on a 1366-pixel-wide screen the x position is (1366 -
        // 550) / 2 = 408.
        setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - getWidth()) / 2,
                (Toolkit.getDefaultToolkit().getScreenSize().height - getHeight()) / 2);
        /**
         * Customer type Declarition *
         */
        y = 265;
        totAmount = 0;
        lblCustType = new JLabel("Customer Type ");
        lblCustType.setBounds(15, 50, 125, 25);
        lblCustType.setForeground(Color.BLACK);
        custType = new JComboBox();
        custType.addItem("Retailer");
        custType.addItem("Wholesaler");
        custType.setSelectedIndex(0);
        custType.setBounds(150, 50, 100, 25);
        custType.addActionListener(this);

        /* -------For Date Display----------------------------------------------------------------------------------------
         */
        lblDate = new JLabel(" Date ");
        lblDate.setBounds(400, 15, 85, 25);
        lblDate.setForeground(Color.BLACK);
        // Calendar.MONTH counts from 0, hence the + 1 on the next lines: January is read as 0 and
        // shown as 1.
        GregorianCalendar gc = new GregorianCalendar();
        day = gc.get(Calendar.DATE);
        month = gc.get(Calendar.MONTH) + 1;
        year = gc.get(Calendar.YEAR);
        dispDate = new JLabel();
        dispDate.setBounds(450, 15, 100, 25);
        // Shown without zero padding, for example "5 / 3 / 2024".
        String FullDate = day + " / " + month + " / " + year;
        dispDate.setText(FullDate);
        dispDate.setForeground(Color.blue);

        /* -------For Customer Detail------------------------------------------------------------------------
         */
        lblCustomer = new JLabel("Customer Detail  ");
        lblCustomer.setBounds(15, 15, 100, 35);
        lblCustomer.setForeground(Color.BLUE);
        lblCName = new JLabel("Name");
        lblCName.setForeground(Color.black);
        lblCName.setBounds(15, 85, 120, 25);
        txtCName = new JTextField();
        txtCName.setBounds(150, 85, 200, 25);
        txtCName.requestFocus();
        txtCName.setFont(new Font("Arial", 5, 14));
        // The name field accepts only letters, spaces and backspace; anything else is consumed
        // with a beep.
        txtCName.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent ke) {
                char c = ke.getKeyChar();
                if (!(Character.isLetter(c)
                        || (c == KeyEvent.VK_BACK_SPACE)
                        || c == KeyEvent.VK_SPACE)) {
                    getToolkit().beep();
                    ke.consume();
                }
            }
        });
        lblCAdd = new JLabel("Address");
        lblCAdd.setBounds(15, 125, 120, 25);
        lblCAdd.setForeground(Color.black);
        txtCAdd = new JTextArea();
        txtCAdd.setBounds(150, 125, 200, 75);
        txtCAdd.setFont(new Font("Arial", 5, 14));
        // The address also takes digits and punctuation, such as a house number; only control
        // characters other than backspace are rejected.
        txtCAdd.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent ke) {
                char c = ke.getKeyChar();
                if (Character.isISOControl(c) && c != KeyEvent.VK_BACK_SPACE) {
                    getToolkit().beep();
                    ke.consume();
                }
            }
        });

        lblBill = new JLabel("Bill Detail ");
        lblBill.setBounds(15, 200, 75, 25);
        lblBill.setForeground(Color.BLUE);
        panBill = new JPanel();
        panBill.setLayout(null);
        panBill.add(lblDate);
        panBill.add(dispDate);
        panBill.add(lblCustomer);
        panBill.add(lblCName);
        panBill.add(lblCAdd);
        panBill.add(txtCName);
        panBill.add(txtCAdd);
        panBill.add(lblBill);
        panBill.setForeground(Color.lightGray);
        lblItemNo = new JLabel(" Item No ");
        lblItemNo.setBounds(15, 220, 75, 25);
        lblItemNo.setForeground(Color.black);
        lblItemName = new JLabel(" Name ");
        lblItemName.setBounds(100, 220, 75, 25);
        lblItemName.setForeground(Color.black);
        lblQuantity = new JLabel(" Quantity ");
        lblQuantity.setBounds(200, 220, 75, 25);
        lblQuantity.setForeground(Color.black);
        lblRate = new JLabel(" Rate ");
        lblRate.setBounds(300, 220, 75, 25);
        lblRate.setForeground(Color.black);
        lblDiscount = new JLabel(" Discount ");
        lblDiscount.setBounds(370, 220, 75, 25);
        lblDiscount.setForeground(Color.black);
        lblAmount = new JLabel(" Amount ");
        lblAmount.setBounds(410, 220, 75, 25);
        lblAmount.setForeground(Color.black);
        panBill.add(lblItemNo);
        panBill.add(lblCustType);
        panBill.add(custType);
        panBill.add(lblItemName);
        panBill.add(lblQuantity);
        panBill.add(lblRate);
        panBill.add(lblAmount);
        panBill.setBackground(Color.lightGray);
        // Offset 0 puts the first row at y = 265; this call also opens the first connection and
        // fills the first id combo.
        addCompo(0);
        bottomPane = new JPanel();
        bottomPane.setLayout(new FlowLayout());
        btnSave = new JButton(" Save ");
        btnPrint = new JButton(" Print ");
        btnClear = new JButton(" Clear ");
        btnCancel = new JButton(" Cancel ");
        btnSave.addActionListener(this);
        btnPrint.addActionListener(this);
        btnClear.addActionListener(this);
        btnCancel.addActionListener(this);
        bottomPane.add(btnSave);
        bottomPane.add(btnPrint);
        bottomPane.add(btnClear);
        bottomPane.add(btnCancel);
        setVisible(true);
        getContentPane().add(panBill, BorderLayout.CENTER);
        getContentPane().add(bottomPane, BorderLayout.PAGE_END);

    } // Bill Constructer

    /**
     * Adds a new item row, moved down by the given offset.
     */
    void addCompo(int k) {
        // The offset accumulates: the first row uses 0, and each accepted plus click passes 40,
        // giving rows at 265, 305, 345 and so on.
        y = y + k;
        //Establish the Connection
        try {
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            // Any connection still held from an earlier event is closed before a new one replaces
            // it.
            if (con != null) {
                con.close();
            }
            con = DriverManager.getConnection("jdbc:odbc:Music", "", "");
            con.createStatement();
        } catch (ClassNotFoundException e) {
            JOptionPane.showMessageDialog(null, " Databse driver not found.");
            System.exit(0);
        } //catch

        catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Unable to Connect to Database.");
            System.exit(0);
        } // catch

        // ComboBox-------------------------------------------------------------------
        comboId = new JComboBox();
        comboId.setBounds(15, y, 50, 25);
        int m = 0;
        try {
            Statement stat1;
            stat1 = null;
            stat1 = con.createStatement();
            rs = null;
            // Both ids and names are selected, but only the id column is read into cn1.
            rs = stat1.executeQuery("Select IId,IName from Item");

            while (rs.next()) {
                // cn1 grows when Item holds more ids than it has room for.
                if (m == cn1.length) {
                    // 100 slots become 200 when the 101st id arrives, then 400 and so on.
                    cn1 = Arrays.copyOf(cn1, m * 2);
                }
                cn1[m] = rs.getString(1);
                m++;
            } // while
            for (int l = 0; l < m; l++) {
                comboId.addItem(cn1[l]);
            } // for

            // The listener is attached after the items are added, so filling the combo triggers no
            // name or rate lookup.
            comboId.addActionListener(this);
            comboId.setSelectedItem(1);
            // The connection is closed once the ids are loaded; the next event opens a fresh one.
            con.close();
            stat1.close();
        } // try
        catch (SQLException sqle) {
            JOptionPane.showMessageDialog(null, "A Problem Occurs While Loading Form.");
            dispose();
        } // Exception

        txtItemName = new JTextField();
        txtItemName.setBounds(75, y, 100, 25);
        // The name is read-only; it is filled in by the lookup that runs when an id is chosen.
        txtItemName.setEditable(false);
        txtQuantity = new JTextField();
        txtQuantity.setBounds(200, y, 50, 25);
        txtQuantity.setFont(new Font("Arial", Font.BOLD, 12));
        // Quantity accepts only digits and backspace, so calAmount and calWholesalerAmount can
        // parse typed input as an int.
        txtQuantity.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent ke) {
                char c = ke.getKeyChar();
                if (!(Character.isDigit(c)
                        || (c == KeyEvent.VK_BACK_SPACE))) {
                    getToolkit().beep();
                    ke.consume();
                }
            }
        });

        txtItemRate = new JTextField();
        txtItemRate.setBounds(275, y, 75, 25);
        // While the customer is a Retailer, the discount field is on the panel holding "0", as
        // picking Retailer puts it.
        txtDiscount = new JTextField();
        txtDiscount.setBounds(365, y, 35, 25);
        if (custType.getSelectedItem().equals("Retailer")) {
            panBill.add(txtDiscount);
            txtDiscount.setText("0");
        }
        // lblAmount now refers to this row's amount label, which shows "Rs:" until a calculation
        // writes the amount into it.
        lblAmount = new JLabel("Rs:");
        lblAmount.setBounds(410, y, 75, 25);
        lblAmount.setFont(new Font("ARIAL", 5, 15));
        // The total is made with the first row only, so one field shows the running total.
        if (txtTotAmount == null) {
            lblTotAmount = new JLabel("Total Amount");
            lblTotAmount.setBounds(400, 100, 120, 50);
            lblTotAmount.setFont(new Font("ARIAL", 5, 20));
            txtTotAmount = new JTextField();
            txtTotAmount.setBounds(400, 150, 100, 50);
            txtTotAmount.setFont(new Font("ARIAL", 5, 17));
            txtTotAmount.setEditable(false);
        }
        // The icon path is relative, so it is resolved against the working directory. ImageIcon
        // does not throw when the file is missing; the button is simply shown without an image.
        btnPlus = new JButton(new ImageIcon("Images/add.gif"));
        btnPlus.setBounds(470, y, 25, 25);
        btnPlus.addActionListener(this);

        // The total label and field are added again for every row; Container.add first removes a
        // component from its current parent, so they are moved, not duplicated.
        panBill.add(lblAmount);
        panBill.add(lblTotAmount);
        panBill.add(txtTotAmount);
        panBill.add(btnPlus);
        panBill.add(comboId);
        panBill.add(txtItemName);
        panBill.add(txtQuantity);
        panBill.add(txtItemRate);
        // With a null layout the new components already have their bounds, so a repaint is enough
        // to show the row.
        panBill.repaint();

    }//addCompo Function

    public void actionPerformed(ActionEvent ae) {
        Object ob = ae.getSource();

        //Establish the Connection
        try {
            // Every event, including Cancel and combo selection, first opens a new connection,
            // closing the one opened before. Failure exits the program.
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            if (con != null) {
                con.close();
            }
            con = DriverManager.getConnection("jdbc:odbc:Music", "", "");
            st = con.createStatement();
        } catch (ClassNotFoundException e) {
            JOptionPane.showMessageDialog(null, " Databse driver not found.");
            System.exit(0);
        } //catch

        catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Unable to Connect to Database.");
            System.exit(0);
        } // catch

        // After dispose, the remaining checks still run, but none of them match the Cancel button.
        if (ob == btnCancel) {
            dispose();
        }

        // Clear empties only the customer fields and the newest row's quantity; earlier rows, the
        // total and totAmount are left as they are.
        if (ob == btnClear) {
            txtCName.setText("");
            txtCAdd.setText("");
            txtQuantity.setText("");
        }

        if (ob == btnPlus) {
            String customer = custType.getSelectedItem().toString();
            // The total is blanked before validation and written again only by a successful
            // calculation, so a rejected click leaves it empty.
            txtTotAmount.setText("");
            System.out.println("" + customer);

            if (txtCName.getText().equals("")) {
                JOptionPane.showMessageDialog(null, " Please Enter Customer Name.");
                txtCName.requestFocus();
            } else if (txtCAdd.getText().equals("")) {
                JOptionPane.showMessageDialog(null, " Please Enter Customer Address.");
                txtCAdd.requestFocus();
            }

            // Customer is Retailer; with no name or address no line is added.
            else if (customer.equals("Retailer")) {
                if (txtQuantity.getText().equals("")) {
                    JOptionPane.showMessageDialog(null, "Quantity is not provided.");
                    txtQuantity.requestFocus();
                } else if (txtItemRate.getText().equals("")) {
                    JOptionPane.showMessageDialog(null, "Item rate is not provided.");
                    txtItemRate.requestFocus();
                }

                // For retailers, a new row is added only when quantity, rate and discount text are
                // non-empty. calAmount does not read the discount text.
                else if (txtDiscount.getText().equals("")) {
                    JOptionPane.showMessageDialog(null, "Quantity is not provided.");
                    txtQuantity.requestFocus();
                } else {
                    calAmount();
                    addCompo(40);
                }
            } // Retailer Ends...

            //Customer is Wholesaler
            else if (customer.equals("Wholesaler")) {
                // A wholesaler's rate comes from the id lookup and cannot be edited here.
                txtItemRate.setEditable(false);
                //fix Discount by 10%
                if (txtQuantity.getText().equals("")) {
                    JOptionPane.showMessageDialog(null, "Quantity is not provided.");
                    txtQuantity.requestFocus();
                } //else if
                else {
                    // Computes the line at 10% off, then appends the next row 40 pixels below.
                    calWholesalerAmount();
                    addCompo(40);
                }// Else
            } //Wholesaler Ends...
        }

        if (ob == comboId) {
            // The id shown in the combo is parsed as an int and pasted into both queries.
            int data = Integer.parseInt(comboId.getSelectedItem().toString());
            String nameQuery = "select IId,IName from Shop where IId=" + data + "";
            try {
                st = null;
                rs = null;
                st = con.createStatement();
                rs = st.executeQuery(nameQuery);
                // The return value of next() is not checked; when no row matches, getString
                // throws, and the catch shows the error dialog.
                rs.next();
                txtItemName.setText(rs.getString(2));
                st.close();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, "Name ERROR" + e);
            }
            //--------Rate Information-----------------------------------------------------------------------------------------------------
            String rateQuery = "SELECT IId,PRate,RRate FROM ItemRate WHERE IId=" + data + "";
            try {
                ResultSet rateSet = con.createStatement().executeQuery(rateQuery);
                rateSet.next();
                // Column 3 is RRate. It fills the rate field for both customer types; the
                // wholesaler discount is applied later, in calWholesalerAmount.
                txtItemRate.setText(rateSet.getString(3));
            } //try
            catch (SQLException e) {
                JOptionPane.showMessageDialog(null, "RATE ERROE :" + e);
            } //catch
        }

        if (ob == custType) {
            String customer = custType.getSelectedItem().toString();
            System.out.println("" + customer);
            // Choosing Retailer empties the newest row's rate, makes it editable and puts that
            // row's discount field on the panel holding "0".
            if (customer.equals("Retailer")) {
                System.out.println("I am in Retailer");
                txtItemRate.setText("");
                txtItemRate.setEditable(true);
                txtItemRate.setEditable(true);
                panBill.add(txtDiscount);
                txtDiscount.setText("0");
            } else if (customer.equals("Wholesaler")) {
                System.out.println("I am in Wholesaler");
                txtItemRate.setEditable(false);
            } else if (customer.equals("Customer")) {
                System.out.println("I am in Customer");
                txtItemRate.setEditable(false);
            }
        } //customer Type

        if (ob == btnPrint) {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintable(new Printable() {
                public int print(Graphics g, PageFormat pf, int page) {
                    // Only page index 0 exists, so the bill always prints on a single page.
                    if (page > 0) {
                        return NO_SUCH_PAGE;
                    }
                    // The whole form on one page, scaled to fit.
                    Graphics2D g2 = (Graphics2D) g;
                    g2.translate(pf.getImageableX(), pf.getImageableY());
                    // Uses the smaller of the two ratios so both width and height fit: a 468 x 648
                    // point printable area and a 550 x 576 frame give min(0.851, 1.125) = 0.851.
                    double scale = Math.min(pf.getImageableWidth() / getWidth(), pf.getImageableHeight() / getHeight());
                    g2.scale(scale, scale);
                    printAll(g2);
                    return PAGE_EXISTS;
                }
            });
            try {
                // Printing happens only if the user confirms the print dialog.
                if (job.printDialog()) {
                    job.print();
                }
            } catch (PrinterException e) {
                JOptionPane.showMessageDialog(null, "Problem in printing the bill: " + e);
            }
        }

        if (ob == btnSave) {
            String customer = custType.getSelectedItem().toString();
            String CName = txtCName.getText();
            String CAdd = txtCAdd.getText();
            // This local hides the field of the same name. It stays 1 when BILL is empty or the
            // query fails.
            int BillNo = 1;
            // The bill number follows the last one in the BILL table
            try {
                // A scroll-insensitive result set is needed so last() can jump to the final row.
                // last() returns false on an empty table, and a last bill number of 41 gives 42.
                ResultSet billSet = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)
                        .executeQuery("SELECT * FROM BILL");
                if (billSet.last()) {
                    BillNo = billSet.getInt(1) + 1;
                }
                System.out.println("" + BillNo);
            } catch (SQLException e) {
                System.out.println("Robin " + e);
            }
            // The placeholders are filled with the bill number, customer type, name and address,
            // in that order.
            String InsertInfo = "INSERT INTO Bill VALUES(?, ?, ?, ?)";
            try {
                PreparedStatement insert = con.prepareStatement(InsertInfo);
                insert.setInt(1, BillNo);
                insert.setString(2, customer);
                insert.setString(3, CName);
                insert.setString(4, CAdd);
                // As with any INSERT, false means an update count was returned, which is reported
                // as saved.
                boolean status = insert.execute();
                if (!status) {
                    JOptionPane.showMessageDialog(null, "Record has been saved.");
                } else {
                    JOptionPane.showMessageDialog(null, "Problem insaving the record");
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, "Error in Saving data.");
            }

        }
    }

    //------- Amount Calculation for Retailer
    public void calAmount() {
        // The retailer amount is rate times quantity: a rate of 12.5 and a quantity of 4 give
        // 50.0. The amount goes into the newest row's label and is added to the running total.
        double rate = (Double.parseDouble(txtItemRate.getText())
                * Integer.parseInt(txtQuantity.getText()));
        lblAmount.setText(String.valueOf(rate));
        totAmount = totAmount + rate;
        txtTotAmount.setText(String.valueOf(totAmount));
    }

    //-------Amount Calculation for Wholesaler
    //Discount = 10 %
    public void calWholesalerAmount() {
        double wrate = Double.parseDouble(txtItemRate.getText());
        int qtity = Integer.parseInt(txtQuantity.getText());
        // Takes 10% of the rate off each unit: a rate of 20 and a quantity of 3 give 60 - 6 =
        // 54.0.
        double dis = (wrate * qtity) - (((wrate * 10) / 100) * qtity);
        lblAmount.setText(String.valueOf(dis));
        totAmount = totAmount + dis;
        txtTotAmount.setText(String.valueOf(totAmount));
    }

    // FocusListener methods
    public void focusGained(FocusEvent e) {

    } // focusGained

    public void focusLost(FocusEvent e) {

    } //FocusLost
}// Class Bill
