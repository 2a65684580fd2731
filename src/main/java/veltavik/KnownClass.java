/*
 * Pairs a class name with a string holding its declarations.
 */
package veltavik;

class KnownClass {
  String classname;
  String declarations;

  public KnownClass(String cname, String decls){
    classname=cname;
    declarations = decls;
  }
}
