/*
 * Shows a small internal form for adding an item by its numeric id and name, and saves it as a new
 * row of the Item table. A click on Save runs the steps in a fixed order: it opens a connection to
 * the ODBC data source "Music", checks that neither field is empty, then inserts both values
 * through a prepared statement. The connection is kept only through the Statement field st, so the
 * insert reaches it with st.getConnection(). A successful save clears the form for the next item,
 * and Cancel closes the frame.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The frame handles its own button clicks. The two FocusListener methods are empty, so the focus
 * listener registered on the id field has no effect.
 */
public class AddItem extends JInternalFrame implements ActionListener, FocusListener {

    JPanel panItem = new JPanel();
    JPanel panBtn = new JPanel();
    JTextField txtItemName, txtItemId, txtItemRate;
    JLabel lblItemName, lblItemId, lblItemRate;
    JButton btnOk, btnCancel;
    ResultSet rs;
    Connection con;
    Statement st = null;
    int id;

    AddItem() {
        // Uses JInternalFrame's (title, resizable, closable, maximizable, iconifiable)
        // constructor, so the form can be closed and iconified but not resized or maximized.
        super("Add New Item", false, true, false, true);
        setSize(350, 200);

        lblItemId = new JLabel(" Item Id ");
        lblItemId.setForeground(Color.BLACK);
        lblItemId.setBounds(15, 15, 100, 15);
        lblItemName = new JLabel(" Item Name ");
        lblItemName.setForeground(Color.BLACK);
        lblItemName.setBounds(15, 45, 100, 45);
        lblItemRate = new JLabel(" Item Rate ");
        lblItemRate.setForeground(Color.BLACK);
        lblItemRate.setBounds(15, 75, 100, 45);
        // TextField
        txtItemId = new JTextField();
        // SwingConstants.RIGHT is reached through the instance; it right-aligns the number as it
        // is typed.
        txtItemId.setHorizontalAlignment(txtItemId.RIGHT);
        txtItemId.addFocusListener(this);
        txtItemId.setBounds(150, 15, 100, 25);
        txtItemName = new JTextField();
        txtItemName.setBounds(150, 45, 100, 25);
        txtItemRate = new JTextField();
        txtItemRate.setHorizontalAlignment(txtItemRate.RIGHT);
        txtItemRate.setBounds(150, 75, 100, 25);
        // Rejects keystrokes at the keyTyped stage: any character that is neither a digit nor
        // backspace is consumed with a beep, so typing "1a2" leaves "12".
        txtItemId.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent ke) {
                char c = ke.getKeyChar();
                if (!(Character.isDigit(c)
                        || (c == KeyEvent.VK_BACK_SPACE))) {
                    getToolkit().beep();
                    ke.consume();
                }
            }
        });
        // With no layout manager, the setBounds coordinates above decide where each label and
        // field appears.
        panItem.setLayout(null);
        panItem.add(lblItemId);
        panItem.add(txtItemId);
        panItem.add(lblItemName);
        panItem.add(txtItemName);

        // Button Panel
        btnOk = new JButton(" Save ");
        btnOk.addActionListener(this);
        btnOk.setBounds(25, 60, 35, 30);
        btnCancel = new JButton(" Cancel ");
        btnCancel.addActionListener(this);
        btnCancel.setBounds(25, 60, 90, 30);
        // FlowLayout sizes and places the buttons itself, so this layout, not the setBounds calls
        // above, decides where they appear.
        panBtn.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        panBtn.add(btnOk);
        panBtn.add(btnCancel);

        // The strings are BorderLayout constraints for the content pane: the fields fill the
        // middle and the buttons sit at the bottom.
        getContentPane().add(panItem, "Center");
        getContentPane().add(panBtn, "South");
        show(true);
    }

    /**
     * Tells the buttons apart by comparing the event source with each field.
     */
    public void actionPerformed(ActionEvent ae) {
        Object obj = ae.getSource();
        if (obj == btnOk) {

            //Making Connection
            try {
                // Loads the JDBC-ODBC bridge driver; if the class is missing, the dialog is shown
                // and the whole application exits, not just this frame.
                Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
                // The connection is kept only through st, so the insert reaches it with
                // st.getConnection(); the one the click before opened is closed first.
                if (st != null) {
                    st.getConnection().close();
                }
                // Connects with an empty user name and password. This happens before the fields
                // are validated, so even a rejected click opens a connection.
                st = DriverManager.getConnection("jdbc:odbc:Music", "", "").createStatement();
            } catch (ClassNotFoundException e) {
                JOptionPane.showMessageDialog(null, " Databse driver not found.");
                System.exit(0);
            } //catch

            catch (SQLException e) {
                JOptionPane.showMessageDialog(null, "Unable to Connect to Database.");
                System.exit(0);
            } //catch

            System.out.println(" hi Ok clicked");
            // Checks run in order, id first and then name; the first empty field gets focus and
            // nothing is saved.
            if (txtItemId.getText().equals("")) {
                JOptionPane.showMessageDialog(this, "Item Id not Provided.");
                txtItemId.requestFocus();
            } else if (txtItemName.getText().equals("")) {
                JOptionPane.showMessageDialog(this, "Item Name not Provided.");
                txtItemName.requestFocus();
            } else {
                txtItemRate.getText();
                try {
                    // A pasted id that is no int is shown as its message, as database errors are.
                    int id = Integer.parseInt(txtItemId.getText());
                    System.out.println("bd");
                    // The two placeholders fill the table's columns in order: id, then name.
                    String sql = "INSERT INTO Item VALUES(?, ?)";

                    System.out.println("Before update");
                    PreparedStatement ps = st.getConnection().prepareStatement(sql);
                    ps.setInt(1, id);
                    ps.setString(2, txtItemName.getText());
                    // execute returns false when the statement yields an update count rather than
                    // a result set, which is the normal outcome of an INSERT; so false is reported
                    // as saved.
                    boolean ret = ps.execute();
                    System.out.println("After update");
                    if (ret == false) {
                        JOptionPane.showMessageDialog(this, "Record has been Saved.");
                        txtClear();
                    } else {
                        JOptionPane.showMessageDialog(this, "Problem while Saving the Record.");
                    }
                    ps.close();
                    st.close();
                } catch (Exception e) {
                    // Any failure, from parsing or from JDBC, is shown as its message text; "" + a
                    // null message displays "null".
                    JOptionPane.showMessageDialog(this, "" + e.getMessage());
                }
            }
        }
        if (obj == btnCancel) {
            dispose();
        }

    }

    public void focusLost(FocusEvent fe) {
    }

    public void focusGained(FocusEvent fe) {
    }

    /**
     * Empties all three fields and puts focus back on the id, ready for the next item.
     */
    private void txtClear() {
        txtItemId.setText("");
        txtItemName.setText("");
        txtItemRate.setText("");
        txtItemId.requestFocus();
    }
}
