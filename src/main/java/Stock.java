/*
 * Builds a centered internal window for picking a stock location (Shop or Godown1 to Godown4) and
 * a from/to date range. On Ok it lists every row of the table named by the chosen location in a
 * read-only JTable handed to TableDisp. actionPerformed copies each date combo's choice into an
 * int field and keeps the static from in step with the location combo. showDatabse opens its own
 * ODBC connection, reads all rows into a 14-column grid of values, and closes the connection after
 * a successful read. from is shared by every Stock instance and supplies the displayed table's
 * title.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class Stock extends JInternalFrame implements ActionListener,FocusListener
{
 private JPanel panUpper,panDown;

 private JLabel lblStockIn,lblFromDate,lblFromMonth,lblFromYear,lblToDate,lblToMonth,lblToYear;
 private JComboBox comboStock,comboFromDate,comboFromMonth,comboFromYear,comboToDate,comboToMonth,comboToYear;

 private  Connection con=null;
 private  Statement st=null;
 /**
  * Shared across listings; reassigned by each query and closed once its rows are copied.
  */
 private  ResultSet rs=null;


 private JButton btnOk;
 /**
  * Static, so any Stock window or Ok click overwrites the value seen by all instances; the
  * constructor title sets it first, then comboStock.
  */
 public static String from;

 /**
  * Hold the chosen day, month and year of each date. They stay 0 until the matching combo is
  * changed, because each setSelectedIndex in the constructor runs before its listener is added.
  */
 int intFD,intFM,intFY,intTD,intTM,intTY;
 Stock(String title)
 {
  // Resizable, closable, maximizable and iconifiable, unlike the search window.
  super("Stock in "+title,true,true,true,true);

   setSize(750,600);

   // Centers on the screen size; for example a 1366-pixel-wide screen gives x=(1366-750)/2=308,
   // taken in the parent container's coordinates.
   setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-getWidth())/2,(Toolkit.getDefaultToolkit().getScreenSize().height-getHeight())/2);

      from=title;

   lblStockIn=new JLabel("Stock in");

   lblStockIn.setForeground(Color.BLACK);

   comboStock=new JComboBox();

   comboStock.addItem("Shop");

   comboStock.addItem("Godown1");

   comboStock.addItem("Godown2");

   comboStock.addItem("Godown3");

   comboStock.addItem("Godown4");

   // Selecting before addActionListener fires no event, so from keeps the constructor title until
   // a location is picked.
   comboStock.setSelectedIndex(0);

   comboStock.addActionListener(this);

   lblFromDate=new JLabel("From Date");

   lblFromDate.setForeground(Color.BLUE);

   comboFromDate=new JComboBox();

   for(int i=1;i<=31;i++)

   comboFromDate.addItem(""+i);

   comboFromDate.setSelectedIndex(0);

   comboFromDate.addActionListener(this);

   lblFromMonth=new JLabel("Month");

   lblFromMonth.setForeground(Color.BLUE);

   comboFromMonth=new JComboBox();

   for(int i=1;i<=12;i++)

   comboFromMonth.addItem(""+i);

   comboFromMonth.setSelectedIndex(0);

   comboFromMonth.addActionListener(this);

   lblFromYear=new JLabel("Year");

   lblFromYear.setForeground(Color.BLUE);

   comboFromYear=new JComboBox();

   for(int i=2009;i<=2020;i++)

   comboFromYear.addItem(""+i);

   // Index 8 picks the ninth year of 2009..2020, that is 2017.
   comboFromYear.setSelectedIndex(8);

   comboFromYear.addActionListener(this);

 // Today's date preselects the "To" fields
 GregorianCalendar calF=new GregorianCalendar();

 int dateF=calF.get(Calendar.DAY_OF_MONTH);

 // Calendar.MONTH counts from 0, so 1 is added to get 1..12; index monthF-1 below maps it back to
 // the combo position.
 int monthF=calF.get(Calendar.MONTH)+1;

 int yearF=calF.get(Calendar.YEAR);


   lblToDate=new JLabel("To Date");

   lblToDate.setForeground(Color.orange);

   comboToDate=new JComboBox();

   for(int i=1;i<=31;i++)

   comboToDate.addItem(""+i);

   System.out.print(" "+dateF+" "+monthF+" "+yearF);

   // Day d sits at index d-1, since the list starts at 1.
   comboToDate.setSelectedIndex(dateF-1);

   comboToDate.addActionListener(this);

   lblToMonth=new JLabel("Month");

   lblToMonth.setForeground(Color.orange);

   comboToMonth=new JComboBox();

   for(int i=1;i<=12;i++)

   comboToMonth.addItem(""+i);

   comboToMonth.setSelectedIndex(monthF-1);

   comboToMonth.addActionListener(this);

   lblToYear=new JLabel("Year");

   lblToYear.setForeground(Color.orange);

   comboToYear=new JComboBox();

   // The upper bound grows to the current year, so for any current year from 2001 on, index
   // yearF-2001 below stays inside the list.
   for(int i=2001;i<=Math.max(2020,yearF);i++)

   comboToYear.addItem(""+i);

   comboToYear.setSelectedIndex(yearF-2001);

   comboToYear.addActionListener(this);

   btnOk=new JButton("  Ok  ");

   btnOk.setForeground(Color.green);

   btnOk.setBackground(Color.BLACK);

   btnOk.addActionListener(this);

   panUpper=new JPanel(new FlowLayout());

   panUpper.setBackground(Color.gray);

   panUpper.add(lblStockIn);

   panUpper.add(comboStock);

   panUpper.add(lblFromDate);

   panUpper.add(comboFromDate);

   panUpper.add(lblFromMonth);

   panUpper.add(comboFromMonth);

   panUpper.add(lblFromYear);

   panUpper.add(comboFromYear);

   panUpper.add(lblToDate);

   panUpper.add(comboToDate);

   panUpper.add(lblToMonth);

   panUpper.add(comboToMonth);

   panUpper.add(lblToYear);

   panUpper.add(comboToYear);

   panUpper.add(btnOk);



   getContentPane().add(panUpper,BorderLayout.NORTH);


   setVisible(true);

  }

 public void actionPerformed(ActionEvent ae)

 {



   Object ob=ae.getSource();

   if(ob==btnOk)

   {
    // Reads the combo at click time, so the listing uses the location currently shown.
    from=comboStock.getSelectedItem().toString();

    // The location text is used directly as the table name in the query.
    showDatabse(from);
   }



   if(ob==comboFromDate)

   {

    // Each date branch parses its own selection; the item texts are the numbers added in the
    // constructor, so parseInt cannot fail.
    intFD=Integer.parseInt(comboFromDate.getSelectedItem().toString());

    System.out.println(""+intFD);

   }

   if(ob==comboFromMonth)

   {

    intFM=Integer.parseInt(comboFromMonth.getSelectedItem().toString());

    System.out.println(""+intFM);

   }

   if(ob==comboFromYear)

   {

    intFY=Integer.parseInt(comboFromYear.getSelectedItem().toString());

    System.out.println(""+intFY);

   }

   if(ob==comboToDate)

   {

    intTD=Integer.parseInt(comboToDate.getSelectedItem().toString());

    System.out.println(""+intTD);

   }

   if(ob==comboToMonth)

   {

    intTM=Integer.parseInt(comboToMonth.getSelectedItem().toString());

    System.out.println(""+intTM);

   }

   if(ob==comboToYear)

   {

    intTY=Integer.parseInt(comboToYear.getSelectedItem().toString());

    System.out.println(""+intTY);

   }

   if(ob==comboStock)

   {

    from=comboStock.getSelectedItem().toString();

   }

}

public void showDatabse(String tableName)

{

 //Connecting to the database

 try

 {

  // Same driver and data source as the search window; a failure here also ends the application.
  Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");

  String cs="jdbc:odbc:Music";

  // A connection that a failed listing left open is closed first.
  if(con!=null) con.close();

  con=null;

  con=DriverManager.getConnection(cs,"","");

  st = null;

  st=con.createStatement();

 }

   catch(ClassNotFoundException ce)

    {

	  JOptionPane.showMessageDialog(null," Databse driver not found.");

	  System.exit(0);

     }

   catch(SQLException se)

    {

      JOptionPane.showMessageDialog(null,"Unable to Connect to Database.");

      System.exit(0);

    }


 // Fourteen headers, one for each column read below, in the same order.
 String column[]={"Item No.","Item Name","P. Rate","R Rate","Vendor","Quantity","Moveto","Min Stock","Date","Month","Year","User","Prev Quantity","Total Quantity"};

 // Rows past the end of the result stay null and show as blank cells; more rows than 100 get
 // a row each.
 Object cell[][]=new Object[100][14];

 // Example: choosing Godown2 runs select * from Godown2, and the loop expects at least 14 columns
 // in the header order.
 String query="select * from "+tableName+"";
 try

 {

  rs=st.executeQuery(query);

  int i=0;

  while(rs.next())

  {

   System.out.println("I m in Loop.");

   if(i==cell.length)

   {

    // When the 101st row arrives, i is 100: the array is copied to 101 slots and the new last slot
    // gets its own 14-cell row; each further row repeats this one slot at a time.
    cell=Arrays.copyOf(cell,i+1);

    cell[i]=new Object[14];

   }

   // Numbers are stored as strings; columns 9 to 11 hold the date parts and are read as integers.
   cell[i][0]=""+rs.getInt(1)+"";

   cell[i][1]=rs.getString(2);

   cell[i][2]=""+rs.getFloat(3)+"";

   cell[i][3]=""+rs.getFloat(4)+"";

   cell[i][4]=rs.getString(5);

   cell[i][5]=""+rs.getInt(6)+"";

   cell[i][6]=rs.getString(7);

   cell[i][7]=""+rs.getInt(8)+"";

   cell[i][8]=""+rs.getInt(9)+"";

   cell[i][9]=""+rs.getInt(10)+"";

   cell[i][10]=""+rs.getInt(11)+"";

   cell[i][11]=rs.getString(12);

   cell[i][12]=""+rs.getInt(13)+"";

   cell[i][13]=""+rs.getInt(14)+"";

   i++;

  }

  // Closing is safe only after the loop, since the grid holds copied strings rather than live
  // result set values.
  rs.close();

  con.close();

  JTable table=new JTable(cell,column);

   // Disabling blocks selection and editing, so the grid is display only.
   table.setEnabled(false);

  System.out.println("hai we came here");

  JScrollPane scrollPane=new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

 // from still holds the selected location here, because actionPerformed set it before calling this
 // method.
 TableDisp tdisp=new TableDisp(table,800,600,"Stock in "+from);

 System.out.println("hai we came here");



  System.out.println("At last.");

 }



 catch(SQLException sql)

 {

  // Shows the exception's own text, and no table is displayed.
  JOptionPane.showMessageDialog(null," "+sql);

 }

}

/**
 * Required by FocusListener; both handlers do nothing.
 */
public void focusGained(FocusEvent fe)

{}

public void focusLost(FocusEvent fe)

{}

}
