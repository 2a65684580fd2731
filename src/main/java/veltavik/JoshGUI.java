/*
 * Builds a Swing window with File and Help menus and a scrollable panel holding a read-only text
 * area, a one-item list and a text field. main shows the window and then calls
 * JavaInterpreter.main with the same arguments on the main thread. Menu choices only print their
 * action command to standard output. Closing the window disposes it, prints a farewell line and
 * ends the process.
 */
package veltavik;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class JoshGUI extends JFrame implements ActionListener
{
  JoshGUI()
  {
    super("JOSH -- Java Old-Style Shell");
    // Passing true makes closing the window call System.exit, which also stops whatever
    // JavaInterpreter.main is still running.
    addWindowListener(new WindowClosingAdapter(this, true));
    JMenuBar menubar = new JMenuBar();
    menubar.add(createFileMenu());
    menubar.add(createHelpMenu());
    setJMenuBar(menubar);
    Container contentPane = getContentPane();
    Vector myVector = new Vector();
    myVector.addElement("Have fun ...");
    JList myJAWTList=new JList(myVector);
    // The second argument is a column count of 2000, so the field is very wide; the surrounding
    // JScrollPane lets the user scroll to reach it.
    JTextField myJAWTTextField=new JTextField("xxx", 2000);
    Container myJAWTPanel = new JPanel(new FlowLayout());
    // One row by 2000 columns, used as a fixed label because editing is switched off below.
    JTextComponent myJAWTLabel=new JTextArea("Have more fun ...", 1,2000);
    myJAWTLabel.setEditable(false);
    myJAWTPanel.add(myJAWTLabel);
    myJAWTPanel.add(myJAWTList);
    myJAWTPanel.add(myJAWTTextField);
    contentPane.add(new JScrollPane(myJAWTPanel));
  }

  private JMenu createFileMenu()
  {
    JMenu menu = new JMenu("File");
    menu.setMnemonic('F');
    JMenuItem exitItem = new JMenuItem("Exit", 'x');
    // The frame listens to every menu item, and actionPerformed does not tell them apart.
    exitItem.addActionListener(this);
    menu.add(exitItem);
    return menu;
  }

  private JMenu createHelpMenu()
  {
    JMenu menu = new JMenu("Help");
    menu.setMnemonic('H');
    JMenuItem commandsItem = new JMenuItem("Commands", 'c');
    commandsItem.addActionListener(this);
    menu.add(commandsItem);
    JMenuItem aboutItem = new JMenuItem("About JOSH", 'a');
    aboutItem.addActionListener(this);
    menu.add(aboutItem);
    return menu;
  }

  public static void main (String args[])
  {
    Component frame = new JoshGUI();
    frame.setLocation(100,100);
    frame.setSize(500,400);
    frame.setVisible(true);
    // Runs only after the window is visible, on the main thread, while Swing events are handled on
    // the event dispatch thread.
    JavaInterpreter.main(args);
  } // end main

  // Implemented method to satisfy the ActionListener interface
  public void actionPerformed(ActionEvent e)
  {
    // The action command defaults to the item's text, so choosing Exit prints "Exit" and does not
    // close the window.
    System.out.println( e.getActionCommand());
  }


  private static class WindowClosingAdapter extends WindowAdapter
  {
    private boolean exitSystem;
    private final JoshGUI gui;

    public WindowClosingAdapter(JoshGUI gui, boolean exitSystem)
    {
      this.gui = gui;
      this.exitSystem = exitSystem;
    }

    /**
     * Same as passing true, so this form always exits the process on close.
     */
    public WindowClosingAdapter(JoshGUI gui)
    {
      this(gui, true);
    }

    public void windowClosing(WindowEvent event)
    {
      // The window is hidden before dispose releases its native resources, and both happen before
      // the optional exit.
      event.getWindow().setVisible(false);
      event.getWindow().dispose();
      System.out.println("Thanks for using JOSH");
      if(exitSystem) System.exit(0);
    }
  }
}
