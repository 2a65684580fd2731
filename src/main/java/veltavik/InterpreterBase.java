/*
 * Prints values and saves or loads interpreter state. The javaInterpreterEvaluate overloads print
 * a value followed by its type name, while the println overloads print the value alone. dump
 * writes this instance to a file by Java serialization, and undump reads one object back from such
 * a file.
 */
package veltavik;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class InterpreterBase implements Serializable {

  /**
   * Overload resolution uses the argument's compile-time type, so passing (byte)5 selects this
   * version and prints "5 : byte".
   */
  public static void javaInterpreterEvaluate(byte o) {
    System.out.println("" + o + " : byte");
  }

  public static void javaInterpreterEvaluate(int o) {
    System.out.println("" + o + " : int");
  }

  public static void javaInterpreterEvaluate(long o) {
    System.out.println("" + o + " : long");
  }

  public static void javaInterpreterEvaluate(float o) {
    System.out.println("" + o + " : float");
  }

  public static void javaInterpreterEvaluate(double o) {
    System.out.println("" + o + " : double");
  }

  public static void javaInterpreterEvaluate(char o) {
    System.out.println("" + o + " : char");
  }

  public static void javaInterpreterEvaluate(boolean o) {
    System.out.println("" + o + " : boolean");
  }

  /**
   * Reference values show their runtime class, so an Integer passed as Object prints "7 :
   * java.lang.Integer"; null prints just "null" with no type suffix.
   */
  public static void javaInterpreterEvaluate(Object o) {
    System.out.println("" + o + (o == null ? "" : " : " + o.getClass().getName()));
  }

  /**
   * Byte is widened and printed through PrintStream.println(int), so the output matches the int
   * version.
   */
  public static void println(byte o) {
    System.out.println(o);
  }

  public static void println(int o) {
    System.out.println(o);
  }

  public static void println(long o) {
    System.out.println(o);
  }

  public static void println(float o) {
    System.out.println(o);
  }

  public static void println(double o) {
    System.out.println(o);
  }

  public static void println(char o) {
    System.out.println(o);
  }

  public static void println(boolean o) {
    System.out.println(o);
  }

  public static void println(Object o) {
    System.out.println(o);
  }

  // The state is written to the file only once all of it is serialized, so a failure keeps the
  // previous file; it ends the evaluation, which JOSH then takes back.
  public void dump(String filename) {
    try {
      ByteArrayOutputStream bo = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bo);
      out.writeObject(this);
      out.close();
      FileOutputStream fo = new FileOutputStream(filename);
      bo.writeTo(fo);
      fo.close();
    } catch (Exception e) {
      // Only the exception's toString text is carried over; the original stack trace and cause are
      // not attached.
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * The caller must cast the result to the expected type.
   */
  public static Object undump(String filename) {
    try {
      FileInputStream fi = new FileInputStream(filename);
      ObjectInputStream in = new ObjectInputStream(fi);
      Object o = in.readObject();
      in.close();
      return o;
    } catch (Exception e) {
      // Any failure is printed and turned into a fresh plain Object instead of null or an
      // exception, so a cast by the caller is where a failed load surfaces.
      System.out.println(e);
      return new Object();
    }
  }
} // end class
