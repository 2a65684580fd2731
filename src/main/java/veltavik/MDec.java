/*
 * Plain holder of a return type, method name and parameter type names.
 */
package veltavik;

// method declarations
class MDec{
  String retType;
  String methName;
  String[] paramTypes;
}
